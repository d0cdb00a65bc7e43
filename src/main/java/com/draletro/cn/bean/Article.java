/*
 * One page of articles: page and pagecount as ints plus entries with title, time, author nickname,
 * an array of src strings and an id.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class Article implements Serializable {

    public int pagecount;
    public int page;
    public List<ArticleInfo> list;
    public class ArticleInfo {
        public String title;
        public String create_time;
        public String nickname;
        public String[] src;
        public String article_id;
    }

}
