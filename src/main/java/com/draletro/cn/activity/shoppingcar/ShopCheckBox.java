/*
 * Handles a click on one shop's check box in a cart list. It flips that shop's checked flag,
 * copies the new flag to every goods item of the shop, and posts EventBus events so listeners can
 * adjust the item count, the total money and the select-all box. checkChildBox first calls
 * getGoodsSpecies, which takes back each already-checked item one at a time, and only then
 * overwrites the items. The list, adapter and shop index are fixed at construction, and the
 * adapter is refreshed only after all events are posted.
 */
package com.draletro.cn.activity.shoppingcar;

import android.view.View;

import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.activity.shoppingcar.eventbusc.CBoxAllChoose;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForTotalMoney;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForZongShu;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:店铺单位
 */

public class ShopCheckBox implements  View.OnClickListener {
    BaseRecyclerAdapter<ShopBean> adapter;
    private List<ShopBean> mList;
    private int groupPosition;

    public ShopCheckBox(BaseRecyclerAdapter<ShopBean> adapter, List<ShopBean> list, int groupPosition) {
        this.adapter = adapter;
        this.mList = list;
        this.groupPosition = groupPosition;
    }

    //店铺的单项选择
    @Override
    public void onClick(View v) {
        // The toggle must come first, because checkChildBox copies the shop's new flag to its
        // goods.
        mList.get(groupPosition).toggle();//然后店铺选中状态取反
        checkChildBox();//选中所有子集商品
        // Posts whether every shop in the list is now checked, which drives the select-all box.
        EventBus.getDefault().post(new CBoxAllChoose(isGroupAllTrue()));
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断group是否全选
     */

    public boolean isGroupAllTrue() {
        // Returns false at the first unchecked shop; an empty list gives true.
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).getChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 选中所有的子元素：根据parent的checBox属性，处理子元素的checkBox
     */
    public void checkChildBox() {
        int size = mList.get(groupPosition).getGoodsList().size();
        boolean isChecked = mList.get(groupPosition).getChecked();
        // Runs before the loop below, while the goods still hold their old flags, so each
        // previously checked item is taken back exactly once.
        getGoodsSpecies();
        //1.店铺勾选，选择所有的商品，类型，价格一并改变，
        for (int i = 0; i < size; i++) {
            mList.get(groupPosition).getGoodsList().get(i).setIsChecked(isChecked);
        }
        int shopNum = mList.get(groupPosition).getGoodsList().size();
        //2.发射事件，给ShopAdapter
        if (isChecked == true) {//此时处于选中状态
            // Example: 3 goods and a species counter of 1 after the subtraction gives 4, and the
            // whole shop price is then posted with "+".
            int addNum = shopNum + mList.get(groupPosition).getGoodsspecies();
            mList.get(groupPosition).setGoodsspecies(addNum);
            EventBus.getDefault().post(new PayForZongShu("groupadd", shopNum));
            EventBus.getDefault().post(new PayForTotalMoney("+", mList.get(groupPosition).getGroup_price()));
        } else {//此时店铺所有已经取消选中状态（也就是全选）
            // On uncheck only a zero count is posted, because the amounts were already taken back
            // in getGoodsSpecies.
            EventBus.getDefault().post(new PayForZongShu("groupadd", 0));

        }

    }


    /**
     * 统计选中的商品有几件：当点击group的checkbox时重新计算商品种类
     */
    public void getGoodsSpecies() {
        int size = mList.get(groupPosition).getGoodsList().size();
        for (int i = 0; i < size; i++) {
            // Each checked item lowers the species counter by 1 and posts its own total price and
            // a count of 1, both with "-".
            if (mList.get(groupPosition).getGoodsList().get(i).getChecked()) {
                //此时这个商品是勾选的，根据勾选情况，真确定现在的商品是否给勾选
                int addNum = mList.get(groupPosition).getGoodsspecies() - 1;
                mList.get(groupPosition).setGoodsspecies(addNum);
                //发送事件
                EventBus.getDefault().post(new PayForTotalMoney("-", mList.get(groupPosition).getGoodsList().get(i).getGoodsTotalPrice()));
                EventBus.getDefault().post(new PayForZongShu("-", 1));

            }
        }
    }
}
