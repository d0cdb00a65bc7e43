/*
 * Click handler for a shop's check box in the expandable cart list. A click toggles the shop, then
 * checkChildBox makes every item follow it. Before that, getGoodsSpecies withdraws the price,
 * count and species of each item that was checked, and when the shop turned on it is added back
 * whole. Last, it posts the select-all state and redraws.
 */
package com.draletro.cn.activity.shoppingcar;

import android.view.View;

import com.draletro.cn.activity.shoppingcar.adapter.ExpandableListViewAdapter;
import com.draletro.cn.activity.shoppingcar.bean.GoodsBean;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.activity.shoppingcar.eventbusc.CBoxAllChoose;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForTotalMoney;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForZongShu;

import org.greenrobot.eventbus.EventBus;

/**
 * @see 父条目的CheckBox
 */
public class ShopBeanCheckBox implements View.OnClickListener {
    private ExpandableListViewAdapter expandableListViewAdapter;

    //在第几组
    private int groupPosition;

    /**
     * 构造
     */
    public ShopBeanCheckBox(ExpandableListViewAdapter expandableListViewAdapter, int groupPosition) {

        this.expandableListViewAdapter = expandableListViewAdapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {

        //相应的父类的状态改变，会有checkBox状态的改变
        expandableListViewAdapter.getmList().get(groupPosition).toggle();
        checkChildBox();

        //判断全选状态
        EventBus.getDefault().post(new CBoxAllChoose(expandableListViewAdapter.isGroupAllTrue()));
        //刷新列表
        expandableListViewAdapter.notifyDataSetChanged();
    }

    /**
     * @todo 按该组CheckBox的选中状态更改该组所有子元素的CheckBox状态
     */
    public void checkChildBox() {
        int size = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().size();
        // Read after the toggle in onClick, so this is the shop's new state.
        boolean ischeck = expandableListViewAdapter.getmList().get(groupPosition).getChecked();

        // Must run before the loop below, which overwrites the items' old checked states that
        // getGoodsSpecies reads.
        getGoodsSpecies();
        for (int j = 0; j < size; j++) {
            //改变每一个子item的状态
            expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(j).setIsChecked(ischeck);
        }

        //判断总价格以及总数量
        int listsize = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().size();
        // Example: a shop of 3 items with 1 checked is turned on; the undo takes species 1 to 0
        // and posts that item's "-" price and count, then species becomes 0 + 3 = 3, "groupadd" 3
        // is posted and the group price is added.
        if (ischeck) {

            int gnum = expandableListViewAdapter.getmList().get(groupPosition).getGoodsspecies() + listsize;
            expandableListViewAdapter.getmList().get(groupPosition).setGoodsspecies(gnum);
            //总数量改变
            EventBus.getDefault().post(new PayForZongShu("groupadd", listsize));

            //设置总价格
            EventBus.getDefault().post(new PayForTotalMoney("+", expandableListViewAdapter.getmList().get(groupPosition).getGroup_price()));
        } else {
            //总数量改变
            EventBus.getDefault().post(new PayForZongShu("groupadd", 0));
        }
    }

    /**
     * 撤销该组已选中商品的种数、价格和数量
     */
    public void getGoodsSpecies() {
        int size = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().size();
        for (int i = 0; i < size; i++) {
            if (expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(i).getChecked()) {

                // Each checked item lowers the species count by one and posts its own price and a
                // count of 1 as "-" events.
                int num = expandableListViewAdapter.getmList().get(groupPosition).getGoodsspecies();

                num--;
                expandableListViewAdapter.getmList().get(groupPosition).setGoodsspecies(num);
                EventBus.getDefault().post(new PayForTotalMoney("-", expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(i).getGoodsTotalPrice()));
                EventBus.getDefault().post(new PayForZongShu("-", 1));
            }
        }
    }
}
