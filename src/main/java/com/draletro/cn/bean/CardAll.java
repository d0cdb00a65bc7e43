/*
 * Serializable card summary combining card, holder and seller fields; mod_tote is an int flag, so
 * an unset value reads as 0, the not-editable case.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

public class CardAll implements Serializable {


    /** 卡余额 */
    public String balance;
    public String card_no;
    public String seller_id;
    public String card_id;
    public String status;
    public String true_name;
    public String  head_ico;
    public String  img;

    /** 卡类型  */
    public String card_type;
    /** 颜色  */
    public String color ;

    public String card_name;
    public String logo;

    public String valid_time;
    public String create_at;
    /**  1.商户可修改,0.不可修改*/
    public int mod_tote;

    /**
     * Non-static inner class holding a subset of the outer fields, so creating one in code needs a
     * CardAll instance.
     */
    public class Card  implements Serializable{
        public String seller_id;
        public String card_id;
        public String status;
        /** NP用户名称  */
        public String true_name;
        /** 卡号*/
        public String card_no;
        /** 会员头像  */
        public String head_ico;
        public String img;
        public String color;
        public String card_name;

    }

}
