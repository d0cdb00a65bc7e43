/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.draletro.cn.bean;

public class OauthData {

}
