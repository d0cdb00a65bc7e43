package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * City where the service is open.
 */
public class OpenCity implements Serializable {

    public String id;
    public String name;
}
