/*
 * Read-only WeChat token reply holding the access_token for later calls and the openid of the
 * user, both as strings.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * WeChat access token reply.
 */
public class WeiXinToken implements Serializable {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
