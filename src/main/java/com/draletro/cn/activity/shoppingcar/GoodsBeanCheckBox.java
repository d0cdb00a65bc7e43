/*
 * Click handler for one goods item's check box in the expandable cart list, addressed by the group
 * and child positions given at creation. A click toggles the item, moves the shop's checked
 * species count and the global count by one, and recomputes whether the shop is fully checked. It
 * then posts the item's total as a price change, posts the select-all state and redraws.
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
 * @see 子条目的CheckBox
 */
public class GoodsBeanCheckBox implements View.OnClickListener {
    private ExpandableListViewAdapter expandableListViewAdapter;
    //在第几组
    private int groupPosition;
    //在第几个
    private int childPosition;

    /**
     * 构造
     */
    public GoodsBeanCheckBox(ExpandableListViewAdapter expandableListViewAdapter, int groupPosition, int childPosition) {

        this.expandableListViewAdapter = expandableListViewAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {

        //待优化
        GoodsBean goods = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(childPosition);
        //状态改变唯一标准
        goods.toggle();
        //判断此商品的状态，用于之后计算总价的依据
        boolean ischeck = goods.getChecked();
        // Example: a shop with 2 checked items goes to 3 when this one turns on and back to 2 when
        // it turns off; the PayForZongShu sign follows the same direction.
        if (ischeck) {
            int num = expandableListViewAdapter.getmList().get(groupPosition).getGoodsspecies();
            num++;
            expandableListViewAdapter.getmList().get(groupPosition).setGoodsspecies(num);
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new PayForZongShu("+", 0));
        } else {
            int num = expandableListViewAdapter.getmList().get(groupPosition).getGoodsspecies();
            num--;
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new PayForZongShu("-", 0));

            expandableListViewAdapter.getmList().get(groupPosition).setGoodsspecies(num);

        }

        //判断子类是否全部选中
        boolean allChecked = true;
        // The shop counts as checked only when every item is; one unchecked item makes it false.
        int size = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().size();
        for (int i = 0; i < size; i++) {
            if (!expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(i).getChecked()) {
                allChecked = false;
                break;
            }
        }
        //改变父列表item的选中状态，用此动态改变CheckBox的选中或者未选中
        expandableListViewAdapter.getmList().get(groupPosition).setIsChecked(allChecked);

        /**
         * @todo 底部总价格以及商品数目的加减
         */
        if (expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(childPosition).getChecked()) {
            // The item's whole total is added when it turns on and taken off when it turns off, so
            // the sum holds each checked item once.
            EventBus.getDefault().post(new PayForTotalMoney("+", goods.getGoodsTotalPrice()));

        } else {
            EventBus.getDefault().post(new PayForTotalMoney("-", goods.getGoodsTotalPrice()));
        }

        //判断全选状态
        EventBus.getDefault().post(new CBoxAllChoose(expandableListViewAdapter.isGroupAllTrue()));
        //刷新列表
        expandableListViewAdapter.notifyDataSetChanged();
    }
}
