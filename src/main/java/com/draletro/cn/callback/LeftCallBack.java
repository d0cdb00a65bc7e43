/*
 * Tells a listener to change its layout for a given int position.
 */
package com.draletro.cn.callback;

public interface LeftCallBack {
    public void changeLayout(int position);
}
