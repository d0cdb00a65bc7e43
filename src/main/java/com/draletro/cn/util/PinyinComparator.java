/*
 * Orders SortModel items by their sort letters, placing any item whose letters contain "#" after
 * all others.
 */
package com.draletro.cn.util;

import com.draletro.cn.bean.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {

        //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.getSortLetters().contains("#")) {
            //如果第一个为井号,则排在第二位.
            if (o2.getSortLetters().contains("#")) {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
            return 1;
        } else if (o2.getSortLetters().contains("#")) {
            //如果第二个为井号,则第一个排在前面.
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
