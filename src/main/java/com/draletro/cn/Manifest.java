/*
 * Holds this package's custom permission names as string constants, grouped under a nested
 * permission class for callers.
 */
package com.draletro.cn;

public final class Manifest {
  public static final class permission {
    public static final String INCOMING_CALL = "com.draletro.cn.permission.INCOMING_CALL";
    public static final String MIPUSH_RECEIVE = "com.draletro.cn.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.draletro.cn.permission.RECEIVE_MSG";
  }
}
