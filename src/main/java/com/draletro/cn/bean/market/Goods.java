/*
 * Goods entry with prices, image, share path, code URL, the two ratio strings and income_max. Each
 * value is held as an unparsed string.
 */
package com.draletro.cn.bean.market;

import java.io.Serializable;

public class Goods implements Serializable {
    public String income_max;
    public String code_url;
    public String indirect_ratio;
    public String direct_ratio;
    public String share_path;
    public String goods_id;
    public String goods_name;
    public String sub_name;
    public String market_price;
    public String sell_price;
    public String goods_img;

}
