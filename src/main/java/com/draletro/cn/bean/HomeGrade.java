/*
 * Public integer counters summarise ratings: totals by category, a positive ratio, and per-star
 * counts for stars one to four.
 */
package com.draletro.cn.bean;

import java.io.Serializable;

//商品评分
public class HomeGrade implements Serializable {
    public int all_tote;
    public int good_tote;
    public int common_tote;
    public int img_tote;
    public int positive_ratio;

    public int star_1;
    public int star_2;
    public int star_3;
    public int star_4;
}
