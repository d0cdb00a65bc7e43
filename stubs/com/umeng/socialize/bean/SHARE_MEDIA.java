// Stand-in for Umeng share (com.umeng.socialize; not served on Maven Central). It answers as if the platform app were not installed.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
