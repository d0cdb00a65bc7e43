/*
 * Returns true only for the exact status string success; null gives false.
 */
package com.draletro.cn.util;

public class StatusUtils {

    public static boolean Success(String status){
        if ("success".equals(status)) {
            return true;
        }else {
            return false;
        }
    }
}
