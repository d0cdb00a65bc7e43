/*
 * Shows shopping-cart goods as swipeable RecyclerView rows, each with image, name, selling price,
 * struck-through market price, quantity, subtitle, a select checkbox and a type label. Taps on a
 * row write back into the shared goods list (the select flag and cart_num) and then report to the
 * PayCallBack. A checkbox change calls change(). Quantity steps call changeAdd or changeReduce,
 * but only for selected goods. A confirmed delete calls changeDelete. The add, delete, clear and
 * addList helpers change that same list in place and notify the view.
 */
package com.draletro.cn.adapter.shoppingcar;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.aitsuki.swipe.SwipeItemLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.draletro.cn.R;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.ShopCart;
import com.draletro.cn.util.UIUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShopcartItemCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The backing data is the very list the caller passed in, not a copy. Row taps and the helper
     * methods below change it in place, so the caller sees every edit.
     */
    private List<HomeServiceGoods.Goods> list;
    private ShopcartAdapter.PayCallBack payCallBack;
    private Context mContext;
    /**
     * Both fields are overwritten by each call to onBindViewHolder, so they refer to the most
     * recently bound row.
     */
    MyViewHolder holderChild=null;
    HomeServiceGoods.Goods goodsBean=null;
    private String mType;


    public ShopcartItemCodeAdapter(Context context, List<HomeServiceGoods.Goods> list, ShopcartAdapter.PayCallBack payCallBack) {
        this.mContext = context;
        this.payCallBack = payCallBack;
        this.list=list;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so RecyclerView adds it
        // itself and the layout params come from the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.shopcart_item_manage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates MyViewHolder, so this check passes for every row it
        // builds.
        if(holder instanceof MyViewHolder){
            goodsBean=list.get(position);
            holderChild=(MyViewHolder)holder;
            UIUtils.loadImg(mContext,goodsBean.getImg(),holderChild.ivgoods,false);
            holderChild.tvgoodsname.setText(goodsBean.getGoods_name());
            // Prices are prefixed with the yuan sign, so a sell price of "99.00" shows as
            // "¥99.00".
            holderChild.tvprice.setText("¥"+goodsBean.getSell_price());
            // The market price is shown only when present, else cleared. It is struck through so it
            // reads as the former price.
            if (!TextUtils.isEmpty(goodsBean.getMarket_price())) {
                holderChild.txt_price.setText("¥"+goodsBean.getMarket_price());
                // setFlags replaces all of the paint's flags with the strike-through flag alone,
                // rather than adding to the ones already set.
                holderChild.txt_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holderChild.txt_price.setText("");
            }
            holderChild.tv_goods_num.setText(goodsBean.getCart_num()+"");
            holderChild.tvgoodsmsg.setText(goodsBean.getSub_name());
            // 复用的视图上旧监听器不能因 setChecked 而触发
            holderChild.cbgoods.setOnCheckedChangeListener(null);
            holderChild.cbgoods.setChecked(goodsBean.isSelect());
            // Swiping is enabled on every row so that the delete button behind it can be reached.
            holderChild.mSwipeItemLayout.setSwipeEnable(true);
            // Only "code" items get the "项目" label with its own color and border. Other items
            // clear both, which a reused row may still show.
            if ("code".equals( goodsBean.getType() )) {
                holderChild.txt_goods_type.setText( "项目");
                holderChild.txt_goods_type.setTextColor( mContext.getResources().getColor( R.color.color_ff7 ) );
                holderChild.txt_goods_type.setBackgroundResource( R.drawable.bg_border_ff7 );
            } else {
                holderChild.txt_goods_type.setText("");
                holderChild.txt_goods_type.setBackgroundResource(0);
            }
            holderChild.cbgoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The position is read when the tap happens, not captured at bind time,
                    // because later inserts and removals shift rows without rebinding them.
                    // NO_POSITION, seen while a row is being removed or laid out, is ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    list.get(position).setSelect(isChecked);
                // The new flag is stored in the list before the callback runs, so the callback
                // reads the updated selection.
                payCallBack.change();
                }
            });
            holderChild.right_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog has a cancel button and a single "del" entry in its button array,
                    // so index 0 in the click handler means that delete button.
                    new AlertView( mContext.getResources().getString(R.string.ts), mContext.getResources().getString(R.string.delma),
                            mContext.getResources().getString(R.string.cancel), null,
                            new String[]{mContext.getResources().getString(R.string.del)}, mContext, AlertView.Style.Alert,
                            new OnItemClickListener() {

                                @Override
                                public void onItemClick(Object o, int which) {
                                    if (which == 0) {
                                        // The goods id is passed as the callback's id argument,
                                        // along with the row's position at the time of the tap.
                                        int position = holder.getAdapterPosition();
                                        if (position != RecyclerView.NO_POSITION) {
                                            // The adapter does not remove the row here; removal is
                                            // left to the callback, which receives the list
                                            // position so it can call delete(position).
                                            payCallBack.changeDelete("" + list.get( position ).getGoods_id(),position );
                                        }
                                        ((MyViewHolder) holder).mSwipeItemLayout.close();

                                    }
                                }
                            }).show();
                }
            });
            holderChild.tv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Integer.valueOf throws NumberFormatException if cart_num is not a whole
                    // number. For example, "3" becomes 2 and changeReduce is called if the item is
                    // selected. "1" shows the toast, stays at 1 and sends no callback.
                    int num = Integer.valueOf(list.get(position).getCart_num());
                    if (num <= 1) {
                        Toast.makeText(mContext, "亲，宝贝不能再少了！", Toast.LENGTH_SHORT).show();
                        num = 1;
                    } else {
                        num--;
                        if (list.get(position).isSelect()) {
                            payCallBack.changeReduce("" + list.get(position).getGoods_id());
                        }
                    }
                    // The count is stored back as a string, the same form getCart_num returned.
                    list.get(position).setCart_num(""+num);
                    holderChild.tv_goods_num.setText("" + num);
                    // notifyDataSetChanged rebinds every row, which refreshes the number shown and
                    // re-attaches each listener.
                    notifyDataSetChanged();
                }
            });
            holderChild.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    int num = Integer.valueOf(list.get(position).getCart_num());
                    // Nothing sets an upper limit, so the count grows by one on each tap.
                    num++;
                    // Only selected goods are reported, so a quantity change on an unselected item
                    // only updates the list and the row.
                    if (list.get(position).isSelect()) {
                        payCallBack.changeAdd("" + list.get(position).getGoods_id());
                    }
                    list.get(position).setCart_num(""+num);
                    holderChild.tv_goods_num.setText("" + num);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //添加数据
    public void add(HomeServiceGoods.Goods item, int position) {
        // The position must lie between 0 and the list size, or List.add throws
        // IndexOutOfBoundsException.
        list.add(position,item);
        notifyItemInserted(position);
    }

    //删除数据
    public void delete(int position) {
        // notifyItemRemoved animates just this row. The rows after it shift up without being
        // rebound, which is why the listeners resolve their position at tap time.
        list.remove(position);
        notifyItemRemoved(position);
    }

    //清空数据
    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. Otherwise the existing contents are replaced while the same list
     * object is kept, so an empty argument leaves the adapter empty.
     */
    public void addList(List<HomeServiceGoods.Goods> list) {
        if (list != null) {
            if (this.list != null && this.list.size() > 0) {
                this.list.clear();
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, so changes a caller makes to it show up only after a notify
     * call.
     */
    public List<HomeServiceGoods.Goods> getList(){
        return list;
    }

    /**
     * The view fields are filled by xUtils from the ViewInject ids found in the inflated row
     * layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.cbgoods)
        CheckBox cbgoods;
        @ViewInject(R.id.iv_goods)
        SimpleDraweeView ivgoods;
        @ViewInject(R.id.txt_goods_name)
        TextView tvgoodsname;
        @ViewInject(R.id.txt_goods_price)
        TextView tvprice;
        @ViewInject(R.id.txt_price)
        TextView txt_price;
        @ViewInject(R.id.tv_minus)
        TextView tv_minus;
        @ViewInject(R.id.tv_add)
        TextView tv_add;
        @ViewInject(R.id.txt_goods_num)
        TextView tv_goods_num;
        @ViewInject(R.id.txt_goods_spec)
        TextView tvgoodsmsg;
        @ViewInject(R.id.right_del)
        TextView right_del;
        @ViewInject(R.id.txt_goods_type)
        TextView txt_goods_type;
        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;

        public MyViewHolder(View view) {
            super(view);
            // Injection happens in the constructor so that every field is set before the first
            // bind reads it.
            x.view().inject(this,view);
        }
    }
    public  interface PayCallBack {
        void change(ShopCart shopCar);
        void changeDelete(String cart_id,int position);
        void changeAdd(String cart_id );
        void changeReduce(String cart_id);
    }

}
