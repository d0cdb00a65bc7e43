/*
 * Punch record, created either empty or from time, type, status and address. The four-argument
 * constructor leaves id null, and nothing in the class sets it later. After construction only type
 * and status can change, so a caller can update an existing record's kind and state in place.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * One punch record; type "0" is clock-in, "1" clock-out; status "1" means updated.
 */
public class PunchBean implements Serializable {

    private String id;
    private String time;
    private String type;
    private String status;
    private String address;

    public PunchBean(String time, String type, String status, String address) {
        this.time = time;
        this.type = type;
        this.status = status;
        this.address = address;
    }

    public PunchBean() {
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }
}
