/*
 * Carries a refund form's item id and amount string, the refund types as type and msg pairs, and a
 * list of cause strings.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class RefoundApply implements Serializable {
    public String item_id;
    public String amount;
    public List<Type> type_list;
    public List<String> cause_list;

    public class Type implements Serializable {
        public String type;
        public String msg;
    }
}
