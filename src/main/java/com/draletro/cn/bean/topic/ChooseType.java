/*
 * Names one tag and lists the trade id and name pairs under it as CmType entries.
 */
package com.draletro.cn.bean.topic;

import java.io.Serializable;
import java.util.List;

public class ChooseType implements Serializable {
    public String tag_name;
    public List<CmType> tag_list;

    public class CmType implements Serializable {
        public String trade_id;
        public String trade_name;
    }
}
