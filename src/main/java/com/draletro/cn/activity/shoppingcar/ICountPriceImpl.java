/*
 * Answers the same count and price lookups as CountPriceImpl, but reads the list through the
 * ExpandableListViewAdapter on each call, so each call sees the adapter's list at that moment.
 * Prices are not returned; they are posted as PayForTotalMoney "+" events.
 */
package com.draletro.cn.activity.shoppingcar;

import com.draletro.cn.activity.shoppingcar.adapter.ExpandableListViewAdapter;
import com.draletro.cn.activity.shoppingcar.bean.GoodsBean;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForTotalMoney;

import org.greenrobot.eventbus.EventBus;

//计算总价格的接口
public class ICountPriceImpl implements ICountPrice {

    private ExpandableListViewAdapter expandableListViewAdapter;


    public ICountPriceImpl(ExpandableListViewAdapter expandableListViewAdapter) {
        this.expandableListViewAdapter = expandableListViewAdapter;
    }

    @Override
    public int setChooseGoodsBeanNum(int groupPosition, int childPosition) {
        GoodsBean goods = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(childPosition);
        return goods.getQty();
    }

    @Override
    public void setChooseGoodsBeanPrice(int groupPosition, int childPosition) {
        GoodsBean goods = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(childPosition);

        EventBus.getDefault().post(new PayForTotalMoney("+", goods.getGoodsTotalPrice()));
    }

    @Override
    public int setShopBeanNum() {
        // The shop count comes from the adapter's group count rather than a list size.
        return expandableListViewAdapter.getGroupCount();
    }

    @Override
    public void setChooseShopBeanPrice(int groupPosition) {
        ShopBean shop = expandableListViewAdapter.getmList().get(groupPosition);

        // Posts the shop's stored group price; its items are not summed here.
        EventBus.getDefault().post(new PayForTotalMoney("+", shop.getGroup_price()));
    }
}
