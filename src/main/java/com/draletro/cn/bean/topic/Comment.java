/*
 * Represents a comment with its author, content and nested replies. Each Reply carries its own
 * like count and liked flag. Counts and like flags are private ints reached through accessors, so
 * they read 0 until set. Most other fields are public strings.
 */
package com.draletro.cn.bean.topic;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
    public String comment_id;
    public String user_id;
    public String user_ico;
    public String user_name;
    public String user_sex;
    public String content;
    private String topic_id;
    /**
     * Counts stay ints here, unlike the string ids above, and are read and written only through
     * getTote_comment and setTote_comment.
     */
    private int tote_comment;
    private int tote_like;
    private int is_like;
    public String release_str;
    public String reply_id;
    /**
     * Null until set; each Reply also has its own comment_id and reply_id fields.
     */
    public List<Reply> reply_list;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getTote_like() {
        return tote_like;
    }

    public void setTote_like(int tote_like) {
        this.tote_like = tote_like;
    }

    public int getTote_comment() {
        return tote_comment;
    }

    public void setTote_comment(int tote_comment) {
        this.tote_comment = tote_comment;
    }

    /**
     * Not static, so every Reply instance is tied to an enclosing Comment object.
     */
    public class Reply implements Serializable {
        public String reply_id;
        public String comment_id;
        public String user_id;
        public String user_ico;
        public String revert_id;
        public String revert_name;
        public String user_name;
        public String content;
        /**
         * Like the outer class, the like count and flag are ints behind accessors and start at 0.
         */
        private int tote_like;
        private int is_like;
        public String release_str;

        public String user_sex;

        public int getTote_like() {
            return tote_like;
        }

        public void setTote_like(int tote_like) {
            this.tote_like = tote_like;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
