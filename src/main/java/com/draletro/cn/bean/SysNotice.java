/*
 * Notice record in which title, content, event and event_id can be rewritten, while id, type, time
 * and is_read are getter-only. seller_id is a public field read directly. event and event_id form
 * a pair, so setting only one leaves them mismatched.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * System message or notice; event/event_id say what it refers to.
 */
public class SysNotice implements Serializable {

    private String id;
    private String type;
    private String title;
    private String content;
    private String time;
    private String event;
    private String event_id;
    /**
     * is_read defaults to false and has no setter, so marking a notice read cannot be done through
     * this class.
     */
    private boolean is_read;
    public String seller_id;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public boolean isIs_read() {
        return is_read;
    }
}
