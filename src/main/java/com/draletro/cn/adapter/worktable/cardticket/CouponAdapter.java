/*
 * Lists coupons (CouponBean) as styled cards followed by one extra "add coupon" row, and supports
 * swipe removal and drag reordering through ItemTouchHelperAdapter. The extra row exists only
 * while at least one coupon exists: getItemCount adds one, and getItemViewType gives position
 * list.size() the TWO_ITEM type. Each bind formats the coupon's amount, minimum spend, name and
 * expiry date, then chooses the labels, colours and backgrounds by whether the type is "goods".
 * Three click paths reach the listener: the whole card through the adapter's onClick, the share
 * label through onRightItemClick with Constant.SHARE, and the add row through onItemClickAdd.
 */
package com.draletro.cn.adapter.worktable.cardticket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.CouponBean;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ItemTouchHelperAdapter,View.OnClickListener {
    private Context mContext;
    private List<CouponBean> list;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * These hold the holders from the most recent bind and are reassigned on every bind.
     */
    MyViewHolder CouponBeanHolder = null;
    AddCouponBeanViewHolder AddHolder = null;

    @Override
    public void onSwipe(int position) {
        list.remove(position);
        // the last coupon takes the "add" row with it
        notifyItemRangeRemoved(position, list.isEmpty() ? 2 : 1);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // A drop target at the add row's index is refused, which keeps that row last. For example,
        // with 3 coupons a toPosition of 3 returns without moving anything.
        if(toPosition == list.size()){
            return;
        }
        Collections.swap(list,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v);
        void onItemClickAdd(View v);
        void onRightItemClick(View v,int pos,String flag);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public CouponAdapter(Context mContext, List<CouponBean> list) {
        this.mContext = mContext;
        this.list = list;
    }


    public CouponAdapter(Context mContext) {
        this(mContext, new ArrayList<CouponBean>());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (ONE_ITEM == viewType) {
            View view = inflater.inflate(R.layout.item_coupon_ct, parent, false);
            holder = new MyViewHolder(view);
            // Only coupon rows get the adapter as their click listener, and it is set once when
            // the view is created.
            view.setOnClickListener(this);
        } else {
            View view = inflater.inflate(R.layout.layout_add_station, parent, false);
            holder = new AddCouponBeanViewHolder(view);
        }
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_coupon_money)TextView tv_coupon_money;
        @ViewInject(R.id.tv_coupon_name)TextView tv_coupon_name;
        @ViewInject(R.id.tv_tj)TextView tv_tj;
        @ViewInject(R.id.tv_ts)TextView tv_ts;
        @ViewInject(R.id.tv_time)TextView tv_time;
        @ViewInject(R.id.tv_share)TextView tv_share;
        @ViewInject(R.id.tv_type)TextView tv_type;
        @ViewInject(R.id.ll_l)LinearLayout ll_l;
        @ViewInject(R.id.rl_r)RelativeLayout rl_r;

        public MyViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    class AddCouponBeanViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_add)TextView tv_add;

        public AddCouponBeanViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            CouponBean bean = list.get(position);
            CouponBeanHolder = (MyViewHolder) holder;
            // Strips ".00", so "20.00" shows as "20". replace acts on every occurrence, and a
            // value such as "20.50" is left unchanged.
            CouponBeanHolder.tv_coupon_money.setText(bean.getValue().replace(".00",""));
            // Builds the text as 满 + amount + 可用. For example, a use_condition of "100.00" gives
            // 满100可用.
            CouponBeanHolder.tv_tj.setText("满"+bean.getUse_condition().replace(".00","") + "可用");
            CouponBeanHolder.tv_coupon_name.setText(bean.getName());
            // Shows the first ten characters of end_time. end_time must be at least ten characters
            // long, or substring throws.
            CouponBeanHolder.tv_time.setText("有效期至 " + bean.getEnd_time().substring(0,10));
            // getType() must be non-null here. Any type other than "goods" is styled as a project
            // coupon in the else branch.
            if (bean.getType().equals("goods")) {
                CouponBeanHolder.tv_type.setText("商品券");
                // Comparing from the literal side means a null use_scope falls through to the
                // whole-store text.
                if ("part".equals(bean.use_scope)) {
                    CouponBeanHolder.tv_ts.setText("部分商品通用");
                } else {
                    CouponBeanHolder.tv_ts.setText("全场商品通用");
                }
                CouponBeanHolder.tv_type.setTextColor(mContext.getResources().getColor(R.color.color_92a));
                CouponBeanHolder.tv_type.setBackgroundResource(R.drawable.bg_border_92a);
                CouponBeanHolder.tv_share.setTextColor(mContext.getResources().getColor(R.color.color_92a));
                CouponBeanHolder.tv_share.setBackgroundResource(R.drawable.bg_border_92a);

                // Goods coupons use img_coupon_lanbj on the left and project coupons use
                // img_coupon_hongbj. Both use img_coupon_hong on the right.
                CouponBeanHolder.ll_l.setBackgroundResource(R.mipmap.img_coupon_lanbj);
                CouponBeanHolder.rl_r.setBackgroundResource(R.mipmap.img_coupon_hong);
            } else {
                CouponBeanHolder.tv_type.setText("项目券");
                if ("part".equals(bean.use_scope)) {
                    CouponBeanHolder.tv_ts.setText("部分项目通用");
                } else {
                    CouponBeanHolder.tv_ts.setText("全场项目通用");
                }
                CouponBeanHolder.tv_type.setTextColor(mContext.getResources().getColor(R.color.color_ff7));
                CouponBeanHolder.tv_type.setBackgroundResource(R.drawable.bg_border_ff7);
                CouponBeanHolder.tv_share.setTextColor(mContext.getResources().getColor(R.color.color_ff7));
                CouponBeanHolder.tv_share.setBackgroundResource(R.drawable.bg_border_ff7);
                CouponBeanHolder.ll_l.setBackgroundResource(R.mipmap.img_coupon_hongbj);
                CouponBeanHolder.rl_r.setBackgroundResource(R.mipmap.img_coupon_hong);
            }

            // Passes the row's position at tap time with Constant.SHARE. There is no null
            // check, so a listener must be set before share is tapped.
            CouponBeanHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onRightItemClick(view,holder.getAdapterPosition(), Constant.SHARE);
                }
            });
        } else if (holder instanceof AddCouponBeanViewHolder) {
            AddHolder = (AddCouponBeanViewHolder) holder;
            AddHolder.tv_add.setText("添加优惠券");

            AddHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClickAdd(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 2 coupons give 3 rows. An empty list gives 0 rows, which hides the add row.
        if (list.size()>= 1) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the position after the last bean is the "add" item
        if (position == list.size()) {
            return TWO_ITEM;
        }
        return ONE_ITEM;
    }

    @Override
    public void onClick(View view) {
        // Card taps pass only the row view, so the listener has to work out the position itself.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    public void add(CouponBean bean,int positon){
        list.add(positon,bean);
        // the first coupon brings the "add" row with it
        notifyItemRangeInserted(positon, list.size() == 1 ? 2 : 1);
    }

    public void delete(int position){
        list.remove(position);
        // the last coupon takes the "add" row with it
        notifyItemRangeRemoved(position, list.isEmpty() ? 2 : 1);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addList(List<CouponBean> list) {
        if (list == null) {
            return;
        }
        // Replaces the current coupons with the given ones while keeping the same list object.
        if (this.list != null && this.list.size() > 0) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<CouponBean> getList() {
        // Returns the held list itself, so changes made through it need a notify call before they
        // show.
        return this.list;
    }
}
