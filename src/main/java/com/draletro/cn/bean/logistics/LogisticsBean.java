/*
 * Shipment tracking result: an express number and carrier name, plus a list of LbContent entries
 * that each hold a time string and a station string.
 */
package com.draletro.cn.bean.logistics;

import java.io.Serializable;
import java.util.List;

public class LogisticsBean implements Serializable {
    public String express_no;
    public String express_name;
    public List<LbContent> content;

    public class LbContent implements Serializable {
        public String AcceptTime;
        public String AcceptStation;
    }
}
