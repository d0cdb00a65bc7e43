package com.draletro.cn.constants;

/**
 * Shared string constants: action types, share platforms, payment types, SMS flows, intent keys
 * and page names. Each value only has to be distinct within its group.
 */
public class Constant {

    // List/row actions
    public static final String ADD = "add";
    public static final String DEL = "del";
    public static final String UPDATE = "update";
    public static final String SORT = "sort";
    public static final String SHARE = "share";

    // Share platforms reported by the share popup
    public static final String WX = "wx";
    public static final String PYQ = "pyq";
    public static final String QQ = "qq";
    public static final String CANCEL = "cancel";
    /** Share type for a WeChat mini-program card. */
    public static final String MINIPROGRAM = "miniprogram";
    /** Original id of the WeChat mini-program opened by shared cards. */
    public static final String WXUSERNAME = "YOUR_MINIPROGRAM_ORIGINAL_ID";

    // Payment types, as the server names them
    public static final String PAYALIPAY = "alipay";
    public static final String PAYAWX = "wxpay";

    // SMS code flows
    public static final String Login = "login";
    public static final String Bind = "bind";

    // Whose page / which kind of item is shown
    public static final String MY = "my";
    public static final String USER = "user";
    public static final String GOODS = "goods";
    public static final String PRO = "pro";
    public static final String LIMIT = "limit";
    public static final String STORE = "store";
    /** store_type of a store account (1: opened on mobile, 2: moved from the website). */
    public static final String STORETYPE = "1";

    // Where a card screen was opened from
    public static final String OPENCARD = "opencard";
    public static final String CARDDETAIL = "carddetail";

    // Promoter screens
    public static final String SPREAD_Y = "spread_y";
    public static final String SPREAD_W = "spread_w";
    public static final String SPREAD_ZT = "spread_zt";
    public static final String SPREAD_JT = "spread_jt";

    // Intent extra key
    public static final String SELLER_ID = "seller_id";

    // Pages shown in the web view
    public static final String XIEYI = "xieyi";
    public static final String ABOUT = "about";
    public static final String ILLUSTRATE = "illustrate";
}
