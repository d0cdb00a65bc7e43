/*
 * Carries a single public url string and nothing else.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class Evm implements Serializable {

    public String url;

}
