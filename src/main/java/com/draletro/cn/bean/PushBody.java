/*
 * Read-only push body holding a title, a text and after_open. after_open is kept as a plain
 * string, and nothing here interprets or checks it.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Body of a push message.
 */
public class PushBody implements Serializable {

    private String title;
    private String text;
    private String after_open;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAfter_open() {
        return after_open;
    }
}
