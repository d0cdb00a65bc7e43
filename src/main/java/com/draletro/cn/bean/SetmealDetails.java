/*
 * Holds one set meal's full details, including start and end times and a detail page address, plus
 * the goods it contains; state here is a string, while SetMealB keeps it as an int.
 */
package com.draletro.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐详情
 */

public class SetmealDetails implements Serializable {

    public String combo_id;
    public String price;
    public String img;
    public String begin_at;
    public String state;
    public String end_at;
    public String title;
    public String seller_id;
    public String detail_url;

    public List<HomeServiceGoods.Goods> goods_list;

}
