/*
 * Groups a seller's goods into two public lists plus all_list, which is reached only through
 * accessors; nothing here fills all_list from the other two.
 */
package com.draletro.cn.bean.topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseGoods implements Serializable {
    public String seller_id;
    public String seller_name;
    public List<CmGoodsPro> default_list;
    public List<CmGoodsPro> code_list;

    /**
     * Starts as an empty list, so the getter returns a non-null list unless the setter is given
     * null.
     */
    private List<CmGoodsPro> all_list = new ArrayList<>();

    public List<CmGoodsPro> getAll_list() {
        return all_list;
    }

    public void setAll_list(List<CmGoodsPro> all_list) {
        this.all_list = all_list;
    }

    /**
     * Not static, so each instance is tied to an enclosing ChooseGoods object.
     */
    public class CmGoodsPro implements Serializable {
        public String goods_id;
        public String seller_id;
        public String goods_name;
        public String sub_name;
        public String img;
        public String sell_price;
        public String seller_name;
        public String goods_stat;
        public String is_del;
        public String type;
    }
}
