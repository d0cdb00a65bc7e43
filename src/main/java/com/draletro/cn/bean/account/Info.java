/*
 * Account summary: a balance string, the user's id and name, and a list of MoneyLogs entries.
 */
package com.draletro.cn.bean.account;

import java.io.Serializable;
import java.util.List;

public class Info implements Serializable {
    public String money;
    public String user_id;
    public String user_name;
    public List<MoneyLogs> money_logs;

    /**
     * MoneyLogs is an inner class, not a static one, so each instance has to be created through an
     * enclosing Info object.
     */
    public class MoneyLogs implements Serializable {
        public String cur_total;
        public String amount;
        public String create_at;
        public String title;
    }
}
