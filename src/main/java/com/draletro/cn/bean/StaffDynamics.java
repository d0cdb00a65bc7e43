/*
 * Holds one staff post: its id, text, creation time, the author's avatar, nickname and id,
 * distance, location, sort key and a list of image strings.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 员工动态
 */

public class StaffDynamics implements Serializable {
    public String dynamic_id;
    public String content;
    public String create_time;
    public String head_ico;
    public String nickname;
    public String user_id;
    public String distance;
    public String location;
    public String sort;
    public List<String> images;

}
