/*
 * Click handler that removes one goods item from the expandable cart list once the user confirms.
 * On confirm, removeItem takes a checked item's price, species and count out through posted
 * events, removes the item, recomputes the shop's checked flag, drops a shop left empty, posts the
 * select-all state and redraws.
 */
package com.draletro.cn.activity.shoppingcar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.draletro.cn.activity.shoppingcar.adapter.ExpandableListViewAdapter;
import com.draletro.cn.activity.shoppingcar.bean.GoodsBean;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.activity.shoppingcar.eventbusc.CBoxAllChoose;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForTotalMoney;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForZongShu;

import org.greenrobot.eventbus.EventBus;

/**
 * @see 内部Dialog，根据groupPosition和childPosition删除对应的商品
 */
public class DeleteDialog implements View.OnClickListener {
    private ExpandableListViewAdapter expandableListViewAdapter;

    /**
     * Positions into the adapter's list as it was when this listener was made; they must still
     * match it when the user confirms.
     */
    private int groupPosition;
    private int childPosition;


    public DeleteDialog(ExpandableListViewAdapter expandableListViewAdapter, int groupPosition, int childPosition) {
        this.expandableListViewAdapter = expandableListViewAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // Nothing changes until the positive button is pressed; the dialog is built on the
        // adapter's context.
        new AlertDialog.Builder(expandableListViewAdapter.getmContext())
                .setTitle("提示")//设置对话框的标题
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("确定移除此商品？")//设置对话框的内容


                //设置对话框的按钮
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        removeItem();

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Cancel closes the dialog and leaves the list and totals as they were.
                        dialog.cancel();
                    }
                }).create().show();


    }

    /**
     * @todo 删除一个子item之后的改变，思路为：
     * 1.判断该子item是否被选中，是则使商品种数量减少一种,如果子
     * item状态为被选中，则需要更改结算价格。
     * 2.删除子item，判断此时该子item所属的组的item数量是否为0，如果是则移除组item。
     * 3.使父item的状态进行刷新，因为若初始时不满足全选状态，但是逐渐删除类别到最后就是可能是被选中状态
     * 若初始时满足全选状态，则要判断删除item后则有可能不满足全选状态
     * 4.更新列表显示
     */
    private void removeItem() {
        ShopBean shop = expandableListViewAdapter.getmList().get(groupPosition);

        GoodsBean goods = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(childPosition);
        // Only a checked item counted toward the totals, so only then is its price taken off and
        // the shop's species count and the global count lowered by one; e.g. species 3 becomes 2.
        if (goods.getChecked()) {
            EventBus.getDefault().post(new PayForTotalMoney("-", goods.getGoodsTotalPrice()));
            int num = shop.getGoodsspecies();
            num--;
            //更新商品种数
            shop.setGoodsspecies(num);

            EventBus.getDefault().post(new PayForZongShu("-", 0));
        }

        //待优化
        shop.getGoodsList().remove(childPosition);

        //更新子item状态
        childrenAllIsChecked();
        //判断该组是否还有子item
        if (shop.getGoodsList().size() == 0) {
            // childrenAllIsChecked ran first because it reads the group at groupPosition; after
            // this removal that index would point to another shop or past the end.
            expandableListViewAdapter.getmList().remove(groupPosition);
        }
        //判断全选框的状态
        EventBus.getDefault().post(new CBoxAllChoose(expandableListViewAdapter.isGroupAllTrue()));

        //判断商品列表是否有数据
        if (expandableListViewAdapter.getmList().size() == 0) {
            // Posted after the select-all state above, so for an empty cart the last select-all
            // value sent is false.
            EventBus.getDefault().post(new CBoxAllChoose(false));
        }


        expandableListViewAdapter.notifyDataSetChanged();

    }

    /**
     * 当有子条目的状态改变是时，判断父条目状态是否改变
     */
    public void childrenAllIsChecked() {

        // Starts true and turns false at the first unchecked item, so a group with no items stays
        // true; e.g. items [checked, unchecked] with the unchecked one removed leave the shop
        // checked.
        boolean ischecked = true;
        int size = expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().size();
        for (int i = 0; i < size; i++) {
            if (!expandableListViewAdapter.getmList().get(groupPosition).getGoodsList().get(i).getChecked()) {
                ischecked = false;
                break;
            }
        }
        ShopBean shop = expandableListViewAdapter.getmList().get(groupPosition);
        shop.setIsChecked(ischecked);
    }
}
