/*
 * Public fields hold one review's text, time string, poster avatar and nickname, attached image
 * list and an integer point score.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

//商品评论
public class HomeComment implements Serializable {
    public String contents;
    public String comment_time;
    public String head_ico;
    public String nickname;
    public List<String> img_list;
    public int point;

}
