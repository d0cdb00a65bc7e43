/*
 * Holds one page of Staff entries, with the current page number and the page count.
 */
package com.draletro.cn.bean;

import java.util.ArrayList;

/**
 * 员工列表bean
 */

public class StaffList {

    public ArrayList<Staff> list;
    public int page;
    public int pagecount;
}
