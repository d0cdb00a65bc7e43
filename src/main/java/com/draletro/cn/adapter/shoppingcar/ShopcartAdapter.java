/*
 * Drives a ListView-style list of goods for one ShopCart, taking its rows from the cart's
 * default_list and drawing each from shopcart_item_manage. User actions change the Goods objects
 * in place and then report to the PayCallBack. Toggling the checkbox calls change, minus and plus
 * adjust cart_num and call changeReduce or changeAdd for selected goods, and a confirmed delete
 * calls changeDelete. The adapter never removes a row itself, so deletion depends on the callback.
 * Quantity steps end with notifyDataSetChanged so every visible row is redrawn.
 */
package com.draletro.cn.adapter.shoppingcar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aitsuki.swipe.SwipeItemLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.draletro.cn.R;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.ShopCart;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopcartAdapter extends BaseAdapter {

    private List<HomeServiceGoods.Goods> solist = new ArrayList<>();

    private ShopCart bean;
    private PayCallBack payCallBack;

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout.LayoutParams params;
    /**
     * A single holder field shared by all getView calls; it points at whichever row was built or
     * fetched last.
     */
    ItemViewTag holderChild = null;

    private BaseRecyclerAdapter<ShopCart> adapter;

    public ShopcartAdapter(Context context, ShopCart bean, BaseRecyclerAdapter<ShopCart> adapter, PayCallBack payCallBack) {
        this.bean = bean;
        this.payCallBack = payCallBack;

        // solist now refers to the cart's own default_list, so select and quantity changes below
        // are visible through bean as well. bean and its default_list must not be null.
        solist = bean.default_list;
        this.mContext = context;
        this.adapter = adapter;
        mInflater = LayoutInflater.from(mContext);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

    }


    @Override
    public int getCount() {
        return solist.size();
    }

    @Override
    public Object getItem(int position) {

        return solist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeServiceGoods.Goods goodsBean = solist.get(position);

        // A null convertView means no recycled row is available: inflate one, look up its views
        // once and store them as the tag. Otherwise the holder kept in the tag is reused.
        if (convertView == null) {
            holderChild = new ItemViewTag();
            convertView = mInflater.inflate(R.layout.shopcart_item_manage, null);


            holderChild.ivgoods = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods);
            holderChild.tvgoodsname = (TextView) convertView.findViewById(R.id.txt_goods_name);
            holderChild.tvprice = (TextView) convertView.findViewById(R.id.txt_goods_price);
            holderChild.tvgoodsmsg = (TextView) convertView.findViewById(R.id.txt_goods_spec);
            holderChild.tv_goods_num = (TextView) convertView.findViewById(R.id.txt_goods_num);

            holderChild.cbgoods = (CheckBox) convertView.findViewById(R.id.cbgoods);

            holderChild.tv_minus = (TextView) convertView.findViewById(R.id.tv_minus);
            holderChild.tv_add = (TextView) convertView.findViewById(R.id.tv_add);

            holderChild.right_del = (TextView) convertView.findViewById(R.id.right_del);

            holderChild.mSwipeItemLayout = (SwipeItemLayout) convertView.findViewById(R.id.swipe_layout);
            convertView.setTag(holderChild);

        } else {
            holderChild = (ItemViewTag) convertView.getTag();
        }

        UIUtils.loadImg(mContext, goodsBean.getImg(), holderChild.ivgoods, false);

        holderChild.tvgoodsname.setText(goodsBean.getGoods_name());
        holderChild.tvprice.setText("¥" + goodsBean.getSell_price());
        holderChild.tv_goods_num.setText("" + goodsBean.getCart_num());
        holderChild.tvgoodsmsg.setText(goodsBean.getSub_name());
        // 复用的视图上旧监听器不能因 setChecked 而触发
        holderChild.cbgoods.setOnCheckedChangeListener(null);
        holderChild.cbgoods.setChecked(goodsBean.isSelect());
        holderChild.mSwipeItemLayout.setSwipeEnable(true);
        /**设置checkbox 监听*/
        holderChild.cbgoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the one captured when this row was last drawn. The listener is
                // replaced on every getView, so it follows the row's current item.
                solist.get(position).setSelect(isChecked);
                payCallBack.change();

            }
        });

        // A final local keeps this row's holder, so the dialog callback closes the swipe layout of
        // the tapped row even after holderChild has moved on.
        final ItemViewTag rowHolder = holderChild;
        /**设置删除 监听*/
        holderChild.right_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertView(mContext.getResources().getString(R.string.ts),
                        mContext.getResources().getString(R.string.delma),
                        mContext.getResources().getString(R.string.cancel), null,
                        new String[]{mContext.getResources().getString(R.string.del)},
                        mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        // Index 0 is the single entry of the button array, the delete label. The
                        // cancel choice does nothing here.
                        if (index == 0) {
                            payCallBack.changeDelete(solist.get(position).getGoods_id() + "", position);
                            rowHolder.mSwipeItemLayout.close();
                        }
                    }
                }).show();

            }
        });

        /**设置- 监听*/
        holderChild.tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cart_num is a string and must parse as a decimal int, or Integer.valueOf throws
                // NumberFormatException. Example: "3" becomes 2, and changeReduce runs if the item
                // is selected; "1" stays 1, the toast shows and no callback fires.
                int num = Integer.valueOf(goodsBean.getCart_num());
                if (num <= 1) {
                    num = 1;
                    Toast.makeText(mContext, "亲，宝贝不能再少了！", Toast.LENGTH_SHORT).show();
                } else {
                    num = num - 1;
                    if (solist.get(position).isSelect()) {
                        payCallBack.changeReduce(solist.get(position).getGoods_id() + "");
                    }
                }

                // The new count is written back as a string to the shared Goods object before the
                // redraw, so the next getView shows it.
                solist.get(position).setCart_num(num + "");
                holderChild.tv_goods_num.setText(num + "");

                notifyDataSetChanged();
            }
        });

        /**设置+ 监听*/
        holderChild.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper bound: "4" becomes 5. changeAdd is called only for selected
                // goods.
                int num = Integer.valueOf(goodsBean.getCart_num());
                num = num + 1;

                if (solist.get(position).isSelect()) {
                    payCallBack.changeAdd(solist.get(position).getGoods_id() + "");
                }


                solist.get(position).setCart_num(num + "");
                holderChild.tv_goods_num.setText(num + "");


                notifyDataSetChanged();

            }
        });
        return convertView;
    }


    /**
     * Receives each cart edit from a row. Goods ids arrive as strings built from getGoods_id, and
     * changeDelete also gets the row position.
     */
    public interface PayCallBack {

        void change();

        void changeDelete(String goods_id, int pos);

        void changeAdd(String goods_id);

        void changeReduce(String goods_id);
    }


    //ViewHolder
    class ItemViewTag {
        /**
         * Views of one row, cached as the row view's tag so recycled rows skip the lookups.
         */
        public CheckBox cbshop, cbgoods;
        public TextView tvgoodsname, tvprice, tvgoodsmsg, tv_minus, tv_add, tv_goods_num, right_del;
        public SimpleDraweeView ivgoods;
        public SwipeItemLayout mSwipeItemLayout;

    }
}
