/*
 * Bundles a list of service-code entries with seller and goods names, the used and total counts as
 * strings, an is_unite int and a list of CsStore store entries.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

public class serveCode implements Serializable {
    public List<Code> code_list;
    public int is_unite;
    public List<CsStore> unite_store; public class CsStore implements Serializable {
        public String seller_id;
        public String seller_name;
        public String logo;
        public String phone;
        public String address;
        public String lng;

        /**
         * Unlike the public store fields, select is private, has accessors and starts false, so a
         * newly built store reads as unselected.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public String seller_name;

    public class Code implements Serializable {
        public String order_id;
        public String wield_id;
        public String serve_code;
        public int serve_state;
    }

    public String goods_name;
    public String use_num;
    public String total_num;
}
