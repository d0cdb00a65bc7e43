/*
 * Looks up cart counts and prices by group and child position in a list of ShopBean held by
 * reference, so later changes to that list are seen. Counts are returned directly, while both
 * price methods post a PayForTotalMoney "+" event carrying the amount and return nothing.
 */
package com.draletro.cn.activity.shoppingcar;

import com.draletro.cn.activity.shoppingcar.bean.GoodsBean;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForTotalMoney;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//计算总价格的接口
public class CountPriceImpl implements ICountPrice {

    private List<ShopBean> mList;

    public CountPriceImpl(List<ShopBean> mList) {
        this.mList = mList;
    }

    @Override
    public int setChooseGoodsBeanNum(int groupPosition, int childPosition) {
        GoodsBean goods = mList.get(groupPosition).getGoodsList().get(childPosition);
        return goods.getQty();
    }

    @Override
    public void setChooseGoodsBeanPrice(int groupPosition, int childPosition) {
        GoodsBean goods = mList.get(groupPosition).getGoodsList().get(childPosition);

        EventBus.getDefault().post(new PayForTotalMoney("+", goods.getGoodsTotalPrice()));
    }

    @Override
    public int setShopBeanNum() {
        // Counts every shop in the list, checked or not.
        return mList.size();
    }

    @Override
    public void setChooseShopBeanPrice(int groupPosition) {
        ShopBean shop = mList.get(groupPosition);

        EventBus.getDefault().post(new PayForTotalMoney("+", shop.getGroup_price()));
    }
}
