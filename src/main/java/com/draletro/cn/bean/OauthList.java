package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Third-party login platform; file is the key of the user's oauth map.
 */
public class OauthList implements Serializable {

    private String id;
    private String name;
    private String file;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }
}
