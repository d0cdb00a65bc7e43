/*
 * Holds a user's topic home page details: identity, motto, background, and the follow, fan, like
 * and topic totals as strings. Only is_follow is a private int.
 */
package com.draletro.cn.bean.topic;

import java.io.Serializable;

public class TopicHome implements Serializable {
    public String user_id;
    public String user_ico;
    public String user_name;
    public int user_sex;
    public String motto;
    public String staff_name;
    public String topic_bg;
    public String tote_follow;
    public String tote_fans;
    public String tote_like;
    public String tote_topic;
    /**
     * Reads 0 until set through setIs_follow.
     */
    private int is_follow;

    /**
     * Lists ten fields; staff_name and tote_fans are left out, and user_sex is quoted although it
     * is an int.
     */
    @Override
    public String toString() {
        return "TopicHome{" +
                "user_id='" + user_id + '\'' +
                ", user_ico='" + user_ico + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_sex='" + user_sex + '\'' +
                ", motto='" + motto + '\'' +
                ", topic_bg='" + topic_bg + '\'' +
                ", tote_follow='" + tote_follow + '\'' +
                ", tote_like='" + tote_like + '\'' +
                ", tote_topic='" + tote_topic + '\'' +
                ", is_follow=" + is_follow +
                '}';
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }


}
