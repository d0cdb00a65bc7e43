package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Local service tab: a name, a type and the channel type.
 */
public class HomeTabBean implements Serializable {

    private String name;
    private int type;
    private int channelType;

    public HomeTabBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
