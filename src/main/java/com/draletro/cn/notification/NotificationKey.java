/*
 * Public static String fields that name app events, each holding a fixed key string. None of them
 * is final, so a reassignment changes the key for every later reader.
 */
package com.draletro.cn.notification;

public class NotificationKey {

    public static String MSG = "MESSAGE";

    public static String CSDETAILSSEL = "csdetailssel";

    public static String CSDETAILSSELCARD = "csdetailsselcard";

    public static String SELSTAFF = "selStaff";

    public static String EDITSTAFF = "EditStaff";

    public static String DELSTAFF = "DelStaff";

    public static String SERVICETYPESEL = "servicetypesel";

    public static String WORKTABLE = "worktable";

    /**
     * "orderchange" here and SELLERORDERCHANGE's "orderChange" differ only in letter case. String
     * equality is case-sensitive, so they are two separate keys.
     */
    public static String ORDERCHANGE = "orderchange";

    public static String SHOWSEND = "showsend";

    public static String SERVICETYPE = "servicetype";

    public static String HOMESEL = "homesel";

    public static String CSDETAILSEDIT = "csdetailsedit";

    public static String PROJECTCARD = "projectcard";

    public static String PROJECTEDIT = "projectedit";

    public static String ORDERPRICEPRO = "orderpricepro";

    public static String ORDERPRICEWORKORDER = "orderpriceworkorder";

    public static String ORDERPRICEGOOD = "orderpricegood";

    public static String PROJECTTYPE = "projecttype";

    public static String ETCODE = "EtCode";

    public static String SELLERORDERCHANGE = "orderChange";

    public static String RECHANGECARD = "rechangecard";

    public static String SERVICETYPESELDEL = "servicetypeseldel";

    public static String MEMBERSHIPCARD = "membershipcard";

    public static String SELGOODS = "selgoods";

    public static String SETMEALCARD = "setmealcard";

    public static String TIPICSEARCH = "TipicSearch";

    public static String MY = "my";

    public static String SELCITY = "selcity";

    public static String PAYSUCCESS = "paysuccess";

    /**
     * str has no initializer, so it stays null until some code assigns it.
     */
    public static String str;

}
