/*
 * Push extra with one public Command field. The Command carries an event string, an event_id and a
 * staaff_id, all read-only through getters. The Command is null until assigned.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

/**
 * Extra of a push message.
 */
public class PushExtra implements Serializable {

    public Command command;

    public static class Command implements Serializable {

        private String event;
        private String event_id;
        private String staaff_id;

        public String getEvent() {
            return event;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getStaaff_id() {
            return staaff_id;
        }
    }
}
