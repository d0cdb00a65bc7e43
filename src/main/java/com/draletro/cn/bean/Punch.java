/*
 * Wraps one PunchBean record, reached through getInfo. The field is null if no record was set.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Punch result (ReceivedData.PunchData).
 */
public class Punch implements Serializable {

    private PunchBean info;

    public PunchBean getInfo() {
        return info;
    }
}
