/*
 * Wraps a list of card usage records. Unlike CConsumeDetail, type is a String here, so compare it
 * against "0", "1" or "2" rather than ints.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class CardConsume  implements Serializable {
    public List<Consume>list;
    public class Consume implements Serializable {
        /**   会员ID*/
        public String user_id;
        /**  1会员卡 */
        public String card_id;
        /** 消费金额/增加积分/服务次数或天数  */
        public String amount;
        /** 0消费金额,1增加积分,2服务次数或天数  */
        public String type;
        public String amount_log;
        public String time;
        public String event;
    }


}
