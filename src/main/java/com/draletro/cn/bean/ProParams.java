package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Goods/project edit parameters. No field of it is read yet.
 */
public class ProParams implements Serializable {
}
