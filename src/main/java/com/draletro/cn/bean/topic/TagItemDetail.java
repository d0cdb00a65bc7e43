/*
 * A community post as lists and detail screens show it: ids of the post, comment and reply, the
 * author's profile, content and media, a linked goods item, and the viewer's follow, like and
 * collect state with totals. Identity and display fields are mostly public. The state flags and
 * totals are private with accessors; the browse and comment totals have getters only, so callers
 * cannot change them through this class.
 */
package com.draletro.cn.bean.topic;

import java.io.Serializable;
import java.util.List;

/**
 * Community post with its author, goods and counters.
 */
public class TagItemDetail implements Serializable {

    public String topic_id;
    private String comment_id;
    private String reply_id;
    public String user_id;
    public String user_name;
    public String user_ico;
    public int user_sex;
    public int user_role;
    public String seller_id;
    public String seller_name;
    public String content;
    public List<String> images;
    public String video_img;
    public String release_str;
    public String h5_url;
    public String goods_id;
    public String goods_name;
    public String goods_price;
    /**
     * Follow, like and collect states are ints, not booleans; nothing in this class gives
     * particular values a meaning.
     */
    private int is_follow;
    private int is_like;
    private int is_collect;
    /**
     * Totals are kept as strings, so a screen that changes a count after a like or collect must
     * parse and re-format it itself before calling the setter.
     */
    private String tote_like;
    private String tote_collection;
    private String tote_browse;
    private String tote_comment;

    public String getTopic_id() {
        return topic_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getTote_like() {
        return tote_like;
    }

    public void setTote_like(String tote_like) {
        this.tote_like = tote_like;
    }

    public String getTote_collection() {
        return tote_collection;
    }

    public void setTote_collection(String tote_collection) {
        this.tote_collection = tote_collection;
    }

    public String getTote_browse() {
        return tote_browse;
    }

    public String getTote_comment() {
        return tote_comment;
    }
}
