/*
 * Holds one page of SysNotice entries, with the page number and page count kept as strings.
 */
package com.draletro.cn.bean;

import java.util.ArrayList;

/**
 * 系统消息列表
 */

public class SysNoticeList {
    public String page;
    public String pagecount;
    public ArrayList<SysNotice> list;
}
