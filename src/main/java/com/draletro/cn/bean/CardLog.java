/*
 * One page of card log entries; unlike Article, page and pagecount are Strings, so callers must
 * parse them before doing arithmetic.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class CardLog  implements Serializable{
    public  String  page;
    public String  pagecount;
    public List<Info> list;
    public class Info implements Serializable{
        public String card_id;
        public String cur_total;
        public String user_id;
        public String amount;
        public String create_at;
        public String title;
    }
}
