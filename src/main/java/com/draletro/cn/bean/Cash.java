/*
 * Holds one seller's withdrawal view: seller and bank details, a money total and settle fields as
 * strings, and money log entries, each with a title, amount, creation time and running total.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提现条目
 */

public class Cash implements Serializable {

    public String seller_id;
    public String seller_name;
    public String bank_name;
    public String bank_no;
    public String money_total;
    public String settle_name;
    public String settle_rank;
    public List<Info> money_logs;

    public class Info implements Serializable{
        public String title;
        public String amount;
        public String create_at;
        public String cur_total;
    }
}
