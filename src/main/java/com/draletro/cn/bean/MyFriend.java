package com.draletro.cn.bean;

/**
 * Has no fields or methods, so instances carry no data.
 */
public class MyFriend {

}
