/*
 * Holds one page of FriendBean entries with its page number and total page count.
 */
package com.draletro.cn.bean;

import java.util.ArrayList;

public class FriendList {

    public int pagecount;
    public int page;
    public ArrayList<FriendBean> list;

}
