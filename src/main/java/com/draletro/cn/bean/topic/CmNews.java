/*
 * Describes one notification: who acted, the action type, and the comment, reply and topic it
 * concerns, each held as its own nested object.
 */
package com.draletro.cn.bean.topic;

import java.io.Serializable;

public class CmNews implements Serializable {
    public String action_type;
    public String notify_id;
    public String comment_id;
    public String reply_id;
    public String user_id;
    public String user_name;
    public String user_ico;
    public Reply comment;
    public Reply reply;
    public Topic topic;
    public String release_str;

    /**
     * Used for both the comment and reply fields, so each holds an author, a target and content.
     */
    public class Reply {
        public String user_id;
        public String revert_id;
        public String revert_name;
        public String content;
    }

    public class Topic {
        public String topic_id;
        public String user_name;
        public String content;
        public String topic_img;
        public String video_img;
        public String video_src;
    }

}
