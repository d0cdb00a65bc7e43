package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * WeChat auth reply posted on the EventBus: the auth code and the request type.
 */
public class WeiXin implements Serializable {

    private String type;
    private String code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
