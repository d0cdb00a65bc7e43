/*
 * Shows shopping-cart goods in a RecyclerView, with one shopcart_item_manage row per Goods in the
 * list passed in. Each row has prices, quantity, a type label, a select checkbox and a
 * swipe-to-delete button. Edits go into the Goods objects and are reported through a
 * ShopcartAdapter.PayCallBack. It calls change on selection, changeAdd or changeReduce on quantity
 * steps for selected goods, and changeDelete after a confirmed delete, which leaves row removal to
 * the callback. Each row listener looks up the holder's current adapter position when it fires
 * instead of using the bind-time position. addList replaces the contents rather than appending.
 */
package com.draletro.cn.adapter.shoppingcar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.draletro.cn.bean.HomeServiceGoods.Goods;
import com.draletro.cn.bean.ShopCart;
import com.draletro.cn.util.UIUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShopcartItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;

    private List<Goods> list;
    private ShopcartAdapter.PayCallBack payCallBack;
    /**
     * Both fields are overwritten on every bind, so they refer to the last row bound, not to any
     * particular row.
     */
    MyViewHolder holderChild = null;
    HomeServiceGoods.Goods goodsBean = null;

    private String mType;


    public ShopcartItemAdapter(Context context, List<Goods> list, ShopcartAdapter.PayCallBack payCallBack) {
        this.mContext = context;
        this.payCallBack = payCallBack;
        // The list is kept by reference, so select and quantity edits land in the caller's Goods
        // objects.
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shopcart_item_manage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Holders from onCreateViewHolder are always MyViewHolder, so for this adapter's own
        // holders this branch runs.
        if (holder instanceof MyViewHolder) {

            goodsBean = list.get(position);
            holderChild = (MyViewHolder) holder;
            // The listeners below run later, after holderChild may point at another row, so they
            // use this final copy of the row's holder.
            final MyViewHolder rowHolder = holderChild;

            UIUtils.loadImg(mContext, goodsBean.getImg(), holderChild.ivgoods, false);

            holderChild.tvgoodsname.setText(goodsBean.getGoods_name());
            holderChild.tvprice.setText("¥" + goodsBean.getSell_price());
            // A null or empty market price clears txt_price. Otherwise the price is shown
            // with strike-through.
            if (!TextUtils.isEmpty(goodsBean.getMarket_price())) {
                holderChild.txt_price.setText("¥" + goodsBean.getMarket_price());
                holderChild.txt_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holderChild.txt_price.setText("");
            }
            holderChild.tv_goods_num.setText(goodsBean.getCart_num() + "");
            holderChild.tvgoodsmsg.setText(goodsBean.getSub_name());
            // 复用的视图上旧监听器不能因 setChecked 而触发
            holderChild.cbgoods.setOnCheckedChangeListener(null);
            holderChild.cbgoods.setChecked(goodsBean.isSelect());
            // The row container's selected state follows the item's select flag as well.
            holderChild.ll_selbg.setSelected(goodsBean.isSelect());
            holderChild.mSwipeItemLayout.setSwipeEnable(true);


            // Only the "code" type gets the 项目 label and its colors. Other types get
            // txt_goods_type as the layout defines it.
            if ("code".equals(goodsBean.getType())) {
                holderChild.txt_goods_type.setText("项目");
                holderChild.txt_goods_type.setTextColor(mContext.getResources().getColor(R.color.color_ff7));
                holderChild.txt_goods_type.setBackgroundResource(R.drawable.bg_border_ff7);
            } else {
                // Restores the label values captured in the holder constructor, because a recycled
                // holder may still show the 项目 text and colors from a "code" item.
                holderChild.txt_goods_type.setText(holderChild.typeText);
                holderChild.txt_goods_type.setTextColor(holderChild.typeColors);
                holderChild.txt_goods_type.setBackgroundDrawable(holderChild.typeBackground);
            }

            /**设置checkbox 监听*/
            holderChild.cbgoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is read at click time, so inserts or deletes since binding do
                    // not shift which item changes. NO_POSITION means the holder has no valid
                    // position, and the event is dropped.
                    int position = rowHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    list.get(position).setSelect(isChecked);
                    payCallBack.change();

                }
            });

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
                            if (index == 0) {
                                int position = rowHolder.getAdapterPosition();
                                if (position != RecyclerView.NO_POSITION) {
                                    payCallBack.changeDelete(list.get(position).getGoods_id() + "", position);
                                }
                                // The swipe layout closes after a confirmed delete even when no
                                // position was found and no callback fired.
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
                    int position = rowHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Reads cart_num from the item at the current position, which must parse as an
                    // int. Example: "2" becomes 1 and a selected item triggers changeReduce; "1"
                    // stays 1, with the toast and no callback.
                    int num = Integer.valueOf(list.get(position).getCart_num());
                    if (num <= 1) {
                        num = 1;
                        Toast.makeText(mContext, "亲，宝贝不能再少了！", Toast.LENGTH_SHORT).show();
                    } else {
                        num = num - 1;
                        if (list.get(position).isSelect()) {
                            payCallBack.changeReduce(list.get(position).getGoods_id() + "");
                        }
                    }

                    list.get(position).setCart_num(num + "");
                    holderChild.tv_goods_num.setText(num + "");

                    // The full rebind redraws every row from the updated Goods, and each bind
                    // installs fresh listeners.
                    notifyDataSetChanged();
                }
            });

            /**设置+ 监听*/
            holderChild.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = rowHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // No upper limit: "7" becomes 8, and only selected goods notify changeAdd.
                    int num = Integer.valueOf(list.get(position).getCart_num());
                    num = num + 1;

                    if (list.get(position).isSelect()) {
                        payCallBack.changeAdd(list.get(position).getGoods_id() + "");
                    }


                    list.get(position).setCart_num(num + "");
                    holderChild.tv_goods_num.setText(num + "");


                    notifyDataSetChanged();

                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.iv_goods)
        SimpleDraweeView ivgoods;
        @ViewInject(R.id.txt_goods_name)
        TextView tvgoodsname;
        @ViewInject(R.id.txt_goods_price)
        TextView tvprice;
        @ViewInject(R.id.txt_price)
        TextView txt_price;
        @ViewInject(R.id.txt_goods_num)
        TextView tv_goods_num;
        @ViewInject(R.id.txt_goods_spec)
        TextView tvgoodsmsg;
        @ViewInject(R.id.cbgoods)
        CheckBox cbgoods;

        @ViewInject(R.id.tv_minus)
        TextView tv_minus;
        @ViewInject(R.id.tv_add)
        TextView tv_add;
        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;

        @ViewInject(R.id.right_del)
        TextView right_del;
        @ViewInject(R.id.ll_selbg)
        LinearLayout ll_selbg;
        @ViewInject(R.id.txt_goods_type)
        TextView txt_goods_type;
        CharSequence typeText;
        ColorStateList typeColors;
        Drawable typeBackground;

        /**
         * Injects the annotated fields once per holder. It then saves txt_goods_type's text,
         * colors and background as the layout defines them, to restore on non-code items.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            x.view().inject(this, itemView);
            typeText = txt_goods_type.getText();
            typeColors = txt_goods_type.getTextColors();
            typeBackground = txt_goods_type.getBackground();
        }
    }

    /**
     * position must be between 0 and the list size inclusive, or List.add throws
     * IndexOutOfBoundsException.
     */
    public void add(Goods item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * position must be a valid index. The removed item also leaves the caller's list, since both
     * are the same object.
     */
    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument changes nothing. Otherwise the current items are cleared and replaced by
     * goodsList, then the whole list refreshes. Example: 3 rows followed by addList of 2 goods
     * gives 2 rows.
     */
    public void addList(List<Goods> goodsList) {
        if (goodsList != null) {
            if (list != null && list.size() > 0)
                list.clear();
            list.addAll(goodsList);
            notifyDataSetChanged();
        }
    }

    public List<Goods> getList() {
        return list;
    }


    /**
     * A callback variant whose change method receives the ShopCart; this adapter reports through
     * ShopcartAdapter.PayCallBack instead.
     */
    public interface PayCallBack {

        void change(ShopCart bean);

        void changeDelete(String goods_id, int pos);


        void changeAdd(String goods_id);

        void changeReduce(String goods_id);
    }

}
