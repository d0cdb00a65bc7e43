/*
 * Wraps a list of Dynamic posts, each with id, text, location, sort and time strings, a distance,
 * the poster's nickname and head icon, and a list of image strings.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class Dynamics implements Serializable {
    /**
     * 动态列表
     */
    public List<Dynamic> list;

    /**
     * 单个动态
     */
    public class Dynamic implements Serializable {
        public String dynamic_id;
        public String user_id;
        public String seller_id;
        public String content;
        public String location;
        public String sort;
        public String create_time;
        public String distance;
        public String nickname;
        public String head_ico;
        public List<String> images;
    }
}
