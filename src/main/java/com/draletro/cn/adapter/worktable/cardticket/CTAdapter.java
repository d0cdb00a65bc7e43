/*
 * Lists card types (CardTicketBean) followed by one extra "add" row, and supports swipe removal
 * and drag reordering through ItemTouchHelperAdapter. The add row exists only while at least one
 * card exists: getItemCount then returns list.size()+1, and getItemViewType gives position
 * list.size() the TWO_ITEM type. Because of that extra row, removals and inserts report two
 * positions when the list goes to or from empty, which keeps the RecyclerView's count equal to
 * getItemCount. Clicks on card rows go through the adapter's own onClick to the listener's
 * onItemClick, and the add row calls onItemClickAdd.
 */
package com.draletro.cn.adapter.worktable.cardticket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.draletro.cn.R;
import com.draletro.cn.bean.CardTicketBean;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CTAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ItemTouchHelperAdapter,View.OnClickListener {
    private Context mContext;
    private List<CardTicketBean> list;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * These hold the holders from the most recent bind and are reassigned on every bind.
     */
    MyViewHolder CardTicketBeanHolder = null;
    AddCardTicketBeanViewHolder AddHolder = null;

    @Override
    public void onSwipe(int position) {
        list.remove(position);
        // Removing the last card also removes the add row. With one card the count is 2 and drops
        // to 0, so two rows are reported removed starting at position 0.
        notifyItemRangeRemoved(position, list.isEmpty() ? 2 : 1);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // A drag onto the add row's position is ignored, which keeps the add row last and keeps
        // Collections.swap inside the list.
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

    public CTAdapter(Context mContext, List<CardTicketBean> list) {
        this.mContext = mContext;
        this.list = list;
    }


    public CTAdapter(Context mContext) {
        this(mContext, new ArrayList<CardTicketBean>());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (ONE_ITEM == viewType) {
            View view = inflater.inflate(R.layout.card_txt_item_manage, parent, false);
            holder = new MyViewHolder(view);
            // Only card rows get the adapter as their click listener. It is set once when the view
            // is created and reused on every rebind.
            view.setOnClickListener(this);
        } else {
            View view = inflater.inflate(R.layout.layout_add_station, parent, false);
            holder = new AddCardTicketBeanViewHolder(view);
        }
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.swipe_layout)SwipeItemLayout mSwipeItemLayout;
        @ViewInject(R.id.tv_staff)TextView tv_staff;
        @ViewInject(R.id.right_edit)TextView right_edit;
        @ViewInject(R.id.tv_jy)TextView tv_jy;
        @ViewInject(R.id.gmc_zd_iv)ImageView gmc_zd_iv;

        public MyViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    class AddCardTicketBeanViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_add)TextView tv_add;

        public AddCardTicketBeanViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            CardTicketBean bean = list.get(position);
            CardTicketBeanHolder = (MyViewHolder) holder;
            CardTicketBeanHolder.tv_staff.setText(bean.card_name);
            CardTicketBeanHolder.gmc_zd_iv.setVisibility(View.GONE);
            // For every card, the gmc_zd_iv image is hidden and the row's swipe menu is turned
            // off.
            CardTicketBeanHolder.mSwipeItemLayout.setSwipeEnable(false);

        } else if (holder instanceof AddCardTicketBeanViewHolder) {
            AddHolder = (AddCardTicketBeanViewHolder) holder;
            AddHolder.tv_add.setText("添加卡种");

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
        // For example, 3 cards give 4 rows (positions 0-2 are cards and 3 is the add row). 0 cards
        // give 0 rows, so an empty list shows no add row.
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
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    public void add(CardTicketBean bean,int positon){
        list.add(positon,bean);
        // Adding the first card takes the count from 0 to 2 (the card plus the add row), so two
        // insertions are reported.
        notifyItemRangeInserted(positon, list.size() == 1 ? 2 : 1);
    }

    public void delete(int position){
        list.remove(position);
        // Deleting the last card takes the count from 2 to 0, so two removals are reported at
        // position 0.
        notifyItemRangeRemoved(position, list.isEmpty() ? 2 : 1);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addList(List<CardTicketBean> list) {
        if (list == null) {
            return;
        }
        // Replaces the contents and does not append. The existing list object is kept and
        // refilled.
        if (this.list != null && this.list.size() > 0) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<CardTicketBean> getList() {
        return this.list;
    }
}
