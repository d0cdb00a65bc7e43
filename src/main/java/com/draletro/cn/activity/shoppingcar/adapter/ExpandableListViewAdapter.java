/*
 * Backs a two-level shopping-cart list. Each group row is a shop from mList, and each child row is
 * one of that shop's goods, read straight from the shop's goodsList. Each row view is inflated
 * once, cached in a ViewHolder tag and rebound on every call, with new click listeners built for
 * the current indexes. The quantity buttons change the GoodsBean in place. For checked goods they
 * post PayForTotalMoney events through the default EventBus, then call notifyDataSetChanged. The
 * adapter keeps the caller's list reference, so every edit lands in the beans the caller built.
 */
package com.draletro.cn.activity.shoppingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draletro.cn.R;
import com.draletro.cn.activity.shoppingcar.GoodsBeanCheckBox;
import com.draletro.cn.activity.shoppingcar.ShopBeanCheckBox;
import com.draletro.cn.activity.shoppingcar.bean.GoodsBean;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForTotalMoney;
import com.draletro.cn.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    private List<ShopBean> mList = null;
    private Context mContext;

    public Context getmContext() {
        return mContext;
    }

    public List<ShopBean> getmList() {
        return mList;
    }

    /**
     * Stores the given list itself rather than a copy, so selection and quantity changes made by
     * the rows show up in the caller's beans.
     */
    public ExpandableListViewAdapter(Context context, List<ShopBean> groups) {

        mContext = context;
        mList = groups;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Leaves mList, mInflater and mContext null, and every count and view method reads mList.
     */
    public ExpandableListViewAdapter() {
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupId) {
        // Requires the shop's goodsList to be non-null; a shop parsed from JSON without goods
        // leaves it null.
        return mList.get(groupId).goodsList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupId, int childPosition) {
        return mList.get(groupId).goodsList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false; a child id is
        // unique only within its own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupId, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * True only when every shop's checked flag is set; an empty list returns true because the loop
     * never runs.
     */
    public boolean isGroupAllTrue() {
        for (int i = 0; i < getGroupCount(); i++) {
            if (!mList.get(i).getChecked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View getGroupView(int groupId, boolean isExpanded, View view, ViewGroup parent) {
        ViewHolder holder;
        final ShopBean group = mList.get(groupId);
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.shopname_main, null);
            holder.tvshopname = (TextView) view.findViewById(R.id.txt_shop_name);
            holder.cbshop = (CheckBox) view.findViewById(R.id.cbshop);
            view.setTag(holder);
            holder.cbshop.setChecked(group.getChecked());//判断是否全选
            holder.cbshop.setOnClickListener(new ShopBeanCheckBox(this, groupId));
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvshopname.setText(mList.get(groupId).getSeller_name());
        // Set on every bind because a recycled group view may now show another group, and the
        // listener made at inflation still holds the old index.
        holder.cbshop.setOnClickListener(new ShopBeanCheckBox(this, groupId));
        holder.cbshop.setChecked(group.getChecked());//判断是否全选
        return view;
    }

    /**
     * One holder class serves both layouts: group rows fill only cbshop and tvshopname, child rows
     * fill the goods fields, and the holder is found again through the view tag when a view is
     * recycled.
     */
    class ViewHolder {
        public CheckBox cbshop;
        public TextView tvshopname;
        public CheckBox cbgoods;
        public SimpleDraweeView ivgoods;
        public TextView tvgoodsname, tv_laji, tv_goods_num, tv_minus, tv_add;
        public LinearLayout ll_b;
        public TextView tvgoodsmsg;
        RelativeLayout home_discount;
        public TextView tvprice, tvgoodsspecies;
    }

    @Override
    public View getChildView(int groupId, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ViewHolder holder;
        List<GoodsBean> children = mList.get(groupId).getGoodsList();
        // good is captured by the two button listeners below, so each click edits the bean this
        // row was bound to most recently.
        final GoodsBean good = mList.get(groupId).getGoodsList().get(childPosition);
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.shopcart_item, null);
            holder.ivgoods = (SimpleDraweeView) view.findViewById(R.id.iv_goods);
            holder.tvgoodsname = (TextView) view.findViewById(R.id.txt_goods_name);
            holder.tvprice = (TextView) view.findViewById(R.id.txt_goods_price);
            holder.tvgoodsmsg = (TextView) view.findViewById(R.id.txt_goods_spec);
            holder.tv_goods_num = (TextView) view.findViewById(R.id.txt_goods_num);
            holder.cbgoods = (CheckBox) view.findViewById(R.id.cbgoods);
            holder.tv_minus = (TextView) view.findViewById(R.id.tv_minus);
            holder.tv_add = (TextView) view.findViewById(R.id.tv_add);
            holder.ll_b = (LinearLayout) view.findViewById(R.id.ll_b);
            holder.cbgoods.setChecked(good.getChecked());
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The ll_b block shows only under a shop's last item: with three goods it is visible at
        // childPosition 2 and gone at 0 and 1. The GONE branch is needed because recycled views
        // keep their earlier visibility.
        if (childPosition == children.size() - 1) {
            holder.ll_b.setVisibility(View.VISIBLE);
        } else {
            holder.ll_b.setVisibility(View.GONE);
        }
        UIUtils.loadImg(mContext, good.getGoods_img(), holder.ivgoods, false);
        holder.tvgoodsname.setText(good.getGoods_name());
        // Shows the unit price, not qty times price.
        holder.tvprice.setText("¥" + good.getPrice());
        holder.tv_goods_num.setText(good.getQty() + "");
        // Replaced on each bind because a recycled row may now hold a different group and child
        // index.
        holder.cbgoods.setOnClickListener(new GoodsBeanCheckBox(this, groupId, childPosition));
        holder.cbgoods.setChecked(good.getChecked());
        holder.tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1. At 1 the toast says the item cannot go lower and
                // nothing is posted; at 3 it becomes 2, and a checked item posts one "-" event
                // carrying one unit price.
                int num = good.getQty();
                if (num <= 1) {
                    Toast.makeText(mContext, "亲，宝贝不能再少了！", Toast.LENGTH_SHORT).show();
                    num = 1;
                } else {
                    num = num - 1;
                    if (good.getChecked()) {
                        EventBus.getDefault().post(new PayForTotalMoney("-", (good.getPrice())));
                    }
                }
                good.setQty(num);
                holder.tv_goods_num.setText(num + "");
                // Rebinds the visible rows so each view reflects the changed bean.
                notifyDataSetChanged();
            }
        });
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = good.getQty();
                // Below stock, one unit is added: qty 3 with stock 5 becomes 4.
                if (num < good.getStock_num()) {
                    num = num + 1;
                    if (good.getChecked()) {
                        // The cart screen's PayForTotalMoney handler updates the total label.
                        EventBus.getDefault().post(new PayForTotalMoney("+", good.getPrice()));
                    }
                } else {
                    // At or above stock, quantity is clamped to stock_num. A checked item posts
                    // one "-" event per unit over stock: qty 7 with stock 5 posts two, at i = 5
                    // and 6, and qty equal to stock posts none.
                    if (good.getChecked()) {
                        for (int i = good.getStock_num(); i < num; i++) {
                            EventBus.getDefault().post(new PayForTotalMoney("-", good.getPrice()));
                        }
                    }
                    num = good.getStock_num();
                    Toast.makeText(mContext, "现库存仅有" + good.getStock_num(), Toast.LENGTH_SHORT).show();
                }
                good.setQty(num);
                holder.tv_goods_num.setText(num + "");
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every goods row is reported as selectable to the list view.
        return true;
    }
}
