/*
 * Wraps a mutable ArrayList of Power entries in one public field.
 */
package com.draletro.cn.bean;

import java.util.ArrayList;

public class PowerList {
    public ArrayList<Power> list;
}
