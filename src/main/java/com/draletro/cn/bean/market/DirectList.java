/*
 * Entry for one directly linked user, with nickname, add time, avatar and mobile, all kept as
 * strings.
 */
package com.draletro.cn.bean.market;

import java.io.Serializable;

public class DirectList implements Serializable {
    public String user_id;
    public String nickname;
    public String add_time;
    public String head_ico;
    public String mobile;
}
