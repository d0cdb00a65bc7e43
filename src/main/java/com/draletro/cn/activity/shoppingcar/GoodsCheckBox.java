/*
 * Same toggle logic as the expandable list's item check box, but for a cart shown in a
 * RecyclerView, working on one ShopBean passed in directly plus a child position. A click toggles
 * the item, moves the shop's species count and the global count by one, and recomputes the shop's
 * checked flag. It then posts the item's total as a price change, posts the select-all state from
 * isGroupAllTrue over the adapter's list, and redraws through shopcartAdapter.
 */
package com.draletro.cn.activity.shoppingcar;

import android.view.View;

import com.draletro.cn.activity.shoppingcar.bean.GoodsBean;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.activity.shoppingcar.eventbusc.CBoxAllChoose;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForTotalMoney;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForZongShu;
import com.draletro.cn.adapter.shoppingcar.ShopcartAdapter;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @see 子条目的CheckBox
 */
public class GoodsCheckBox implements View.OnClickListener {
    /**
     * Used here only to redraw.
     */
    private ShopcartAdapter shopcartAdapter;
    /**
     * Read only for its list of shops when the select-all state is worked out.
     */
    private BaseRecyclerAdapter<ShopBean> adapter;
    private ShopBean shopBean;

    /**
     * 在第几个子item
     */
    private int childPosition;

    /**
     * 构造
     */
    public GoodsCheckBox(ShopcartAdapter shopcartAdapter, ShopBean shopBean, int childPosition, BaseRecyclerAdapter<ShopBean> adapter) {

        this.shopcartAdapter = shopcartAdapter;
        this.shopBean = shopBean;
        this.adapter = adapter;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {

        //待优化
        GoodsBean goods = shopBean.getGoodsList().get(childPosition);
        goods.toggle();
        //状态改变唯一标准
        //判断此商品的状态，用于之后计算总价的依据
        boolean ischeck = goods.getChecked();
        // Example: shop species 1 becomes 2 when this item turns on; turning it off takes it back
        // to 1 and posts a "-" count.
        if (ischeck) {
            int num = shopBean.getGoodsspecies();
            num++;
            shopBean.setGoodsspecies(num);
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new PayForZongShu("+", 0));
        } else {
            int num = shopBean.getGoodsspecies();
            num--;
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new PayForZongShu("-", 0));

            shopBean.setGoodsspecies(num);

        }

        //判断子类是否全部选中
        boolean allChecked = true;
        // The shop stays checked only if every item in it is checked.
        int size = shopBean.getGoodsList().size();
        for (int i = 0; i < size; i++) {
            if (!shopBean.getGoodsList().get(i).getChecked()) {
                allChecked = false;
                break;
            }
        }
        //改变父列表item的选中状态，用此动态改变CheckBox的选中或者未选中
        shopBean.setIsChecked(allChecked);

        /**
         * @todo 底部总价格以及商品数目的加减
         */
        if (shopBean.getGoodsList().get(childPosition).getChecked()) {
            // The amount is the item's whole total, added on check and taken off on uncheck.
            EventBus.getDefault().post(new PayForTotalMoney("+", goods.getGoodsTotalPrice()));
        } else {
            EventBus.getDefault().post(new PayForTotalMoney("-", goods.getGoodsTotalPrice()));
        }

        //判断全选状态
        EventBus.getDefault().post(new CBoxAllChoose(isGroupAllTrue()));
        //刷新列表
        shopcartAdapter.notifyDataSetChanged();
    }

    /**
     * 判断列表中所有店铺是否都已选中，有未选中的则返回false
     */
    public boolean isGroupAllTrue() {
        // Returns false at the first unchecked shop and true for an empty list; e.g. shops
        // [checked, unchecked] give false at index 1.
        List<ShopBean> groupList = adapter.getList();
        for (int i = 0; i < groupList.size(); i++) {
            if (!groupList.get(i).getChecked()) {
                return false;
            }
        }
        return true;
    }
}
