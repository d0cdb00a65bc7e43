/*
 * Shows staff in a ranked, draggable, swipe-removable list, where each row's number and highlight
 * come from its position. onMove and onSwipe reorder or remove items in the caller's list. They
 * then rebind the rows whose rank changed, so numbers and colours follow the new order. Taps and
 * long taps go to one OnRecyclerViewItemClickListener, attached only while rows are bound.
 */
package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.draletro.cn.R;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, View.OnClickListener {

    private Context mContext;

    private List<StaffInfo> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    /**
     * Holds the last holder bound; each bind overwrites it.
     */
    MyViewHolder StaffInfoHolder = null;

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // A target of list.size() lies past the last item and is ignored, since the swap would
        // throw there.
        if (toPosition == list.size()) {
            return;
        }
        // Only the two end items trade places: moving from 2 to 5 swaps indices 2 and 5, then rows
        // 2 through 5 are rebound (start 2, count 4).
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // The rank and its colour come from the position, so the rows between are bound again.
        // The payload lets the dragged row keep its holder.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1, "rank");
    }

    @Override
    public void onSwipe(int position) {
        // list.size() is already one smaller here, so swiping row 1 of 5 leaves 4 items and
        // rebinds rows 1 to 3, a count of 3.
        list.remove(position);
        notifyItemRemoved(position);
        // The rows below move up a rank.
        notifyItemRangeChanged(position, list.size() - position);
    }

    /**
     * Stores the caller's list without copying.
     */
    public StarAdapter(Context mContext, List<StaffInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public StarAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Every row uses one layout, and viewType is ignored; the root view's click goes to
        // onClick.
        View view = LayoutInflater.from(mContext).inflate(R.layout.star_item_manage, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The rank shown is the position itself, so the first row reads 0.
        StaffInfo staffInfo = list.get(position);

        StaffInfoHolder = ((MyViewHolder) holder);
        // swipe layout of this row, so the long click closes the row that was pressed
        final SwipeItemLayout swipeLayout = StaffInfoHolder.mSwipeItemLayout;

        UIUtils.loadImgHead(mContext, staffInfo.getHead_ico(), StaffInfoHolder.img,true);

        StaffInfoHolder.tv_num.setText(position + "");
        StaffInfoHolder.tv_name.setText(staffInfo.getName());
        StaffInfoHolder.tv_job.setText(staffInfo.getJob_name());
        // Rows 0 through 5, six rows in all, get color_ff5 text, the white background and a
        // selected name; later rows get text_99 and text_f5. Because this depends on position,
        // rows must be rebound after a move or removal.
        if (position <= 5) {
            StaffInfoHolder.tv_num.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
            StaffInfoHolder.ll_top.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            StaffInfoHolder.tv_name.setSelected(true);

        } else {
            StaffInfoHolder.tv_num.setTextColor(mContext.getResources().getColor(R.color.text_99));
            StaffInfoHolder.ll_top.setBackgroundColor(mContext.getResources().getColor(R.color.text_f5));

            StaffInfoHolder.tv_name.setSelected(false);

        }

        StaffInfoHolder.gmc_zd_iv.setImageResource(R.mipmap.tuodong);
        StaffInfoHolder.mSwipeItemLayout.setSwipeEnable(true);

        // Listeners are attached only when one is set at bind time; the long click closes this
        // row's swipe menu before forwarding.
        if (mOnItemClickListener != null) {
            StaffInfoHolder.itemView.setOnClickListener(this);
            StaffInfoHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    swipeLayout.close();
                    mOnItemClickListener.onItemLongClick(view);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // There are no extra rows, so every position maps to an item.
        return list.size();
    }

    @Override
    public void onClick(View view) {

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    public void add(StaffInfo data, int position) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * 删除数据
     */
    public void delete(int position) {
        // Only this row is notified, so rows below keep their old rank text until rebound, whereas
        // onSwipe rebinds them.
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 清空数据
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }


    public void addList(List<StaffInfo> list) {
        // A null argument is ignored; otherwise the items are replaced, not appended to.
        if (list != null) {
            if(null != this.list && this.list.size()>0){
                this.list.clear();
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the live list; edits made through it send no notifications.
     */
    public List<StaffInfo> getList() {
        return list;
    }


    /**
     * The views of a staff row, filled by x.view().inject during construction.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_num)
        TextView tv_num;

        @ViewInject(R.id.tv_job)
        TextView tv_job;

        @ViewInject(R.id.img)
        CircleImgView img;

        @ViewInject(R.id.gmc_zd_iv)
        ImageView gmc_zd_iv;

        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;

        @ViewInject(R.id.right_edit)
        TextView right_edit;

        @ViewInject(R.id.ll_top)
        LinearLayout ll_top;

        public MyViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    /**
     * 添加点击监听的接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);

        void onItemClickAdd(View view);

        void onRightItemClick(View view, int position, String value);
    }
}
