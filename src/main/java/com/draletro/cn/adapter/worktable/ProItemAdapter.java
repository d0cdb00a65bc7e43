/*
 * Lists project items as swipeable, drag-reorderable rows, with a trailing add row whenever the
 * list is not empty. Row taps and long presses go to the registered listener with the view only.
 * The swipe menu's delete button opens an AlertView and, once the delete entry is chosen, reports
 * the current position with the key "StationDel". The add row reports onItemClickAdd. List changes
 * go through add, delete, clear and addList, which update the shared list and notify the
 * RecyclerView.
 */
package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.draletro.cn.R;
import com.draletro.cn.bean.GoodsBean;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, View.OnClickListener {

    private List<GoodsBean> list;
    private Context mContext;
    /**
     * ONE_ITEM marks an item row and TWO_ITEM the add row, which sits at index list.size().
     */
    public final static int ONE_ITEM = 1;
    public final static int TWO_ITEM = 2;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Both fields are overwritten on each bind, so they refer to the last holder bound. The
     * listeners use the holder parameter instead.
     */
    MyViewHolder GoodsBeanHolder = null;
    AddGoodsBeanViewHolder AddHolder = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);    //点击事件
        void onItemClickAdd(View view);   //点击添加事件
        void onItemLongClick(View view);    //长按事件
        void onRightItemClick(View view, int pos, String key);  //滑动右边部分点击事件
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Index list.size() is the add row, so dragging onto it does nothing.
        if (toPosition == list.size()) {
            return;
        }
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public ProItemAdapter(Context context) {
        this(context, new ArrayList<GoodsBean>());
    }

    public ProItemAdapter(Context context, List<GoodsBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ONE_ITEM:
                View one_view = mInflater.inflate(R.layout.station_item_manage, parent, false);
                holder = new MyViewHolder(one_view);
                // The item view's click is routed to this adapter's onClick, which forwards only
                // the view.
                one_view.setOnClickListener(ProItemAdapter.this);
                break;
            case TWO_ITEM:
                // The add row's label and its click handler are set during bind, not here.
                View two_view = mInflater.inflate(R.layout.layout_add_station, parent, false);
                holder = new AddGoodsBeanViewHolder(two_view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            GoodsBean goods = list.get(position);
            GoodsBeanHolder = (MyViewHolder) holder;
            GoodsBeanHolder.tv_staff.setText(goods.getName());
            GoodsBeanHolder.gmc_zd_iv.setImageResource(R.mipmap.tuodong);
            GoodsBeanHolder.mSwipeItemLayout.setSwipeEnable(true);
            // right_edit is hidden on every bind, so right_del is the only action button given a
            // handler here.
            GoodsBeanHolder.right_edit.setVisibility(View.GONE);
            if (mOnItemClickListener != null) {
                //为ItemView设置点击事件
                GoodsBeanHolder.itemView.setOnClickListener(this);
                //为ItemView设置长按事件
                GoodsBeanHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ((MyViewHolder) holder).mSwipeItemLayout.close();
                        mOnItemClickListener.onItemLongClick(v);
                        return true;
                    }
                });
                if (GoodsBeanHolder.right_del != null) {
                    GoodsBeanHolder.right_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // The AlertView gets the cancel string as its cancel button and a
                            // single other entry, the delete string. Its title and message come
                            // from string resources.
                            AlertView alertView = new AlertView(mContext.getResources().getString(R.string.ts),
                                    mContext.getResources().getString(R.string.delma), mContext.getResources().getString(R.string.cancel), null, new String[]{mContext.getResources().getString(R.string.del)}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int p) {
                                    // p indexes the others array, so 0 is the delete entry. Only
                                    // then is the deletion reported, with the current adapter position
                                    // and the key "StationDel", and the swipe menu closed.
                                    int pos = holder.getAdapterPosition();
                                    if (p == 0 && pos != RecyclerView.NO_POSITION) {
                                        mOnItemClickListener.onRightItemClick(v, pos, "StationDel");
                                        ((MyViewHolder) holder).mSwipeItemLayout.close();
                                    }
                                }
                            });
                            alertView.show();
                        }
                    });


                }
            }
        } else if (holder instanceof AddGoodsBeanViewHolder) {
            AddHolder = (AddGoodsBeanViewHolder) holder;
            AddHolder.tv_add.setText("添加项目");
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
        // Example: 0 items gives 0 rows and no add row; 4 items gives 5 rows, with the add row at
        // index 4.
        return list.size() >= 1 ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to list.size() is the add row. Every lower index maps to an item
        // in the list.
        if (position == list.size()) {
            return TWO_ITEM;
        } else {
            return ONE_ITEM;
        }
    }

    @Override
    public void onClick(View v) {
        // The null check is needed because onCreateViewHolder attaches this handler to the item
        // view before any listener may have been set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    /**
     * 添加
     */
    public void add(GoodsBean item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * 删除
     */
    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addList(List<GoodsBean> list) {
        if (list != null) {
            if (this.list != null && this.list.size() > 0) this.list.clear();
            // Clears and refills the adapter's list in place, then redraws all rows, including the
            // add row when the new list is not empty.
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list. Edits to it appear only after a notify call.
     */
    public List<GoodsBean> getList() {
        return list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_staff)
        TextView tv_staff;
        @ViewInject(R.id.right_edit)
        TextView right_edit;
        @ViewInject(R.id.gmc_zd_iv)
        ImageView gmc_zd_iv;
        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;
        @ViewInject(R.id.right_del)
        TextView right_del;

        public MyViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the annotated fields from the row view by their ids here, so they are
            // null until this call returns.
            x.view().inject(this, itemView);
        }
    }

    class AddGoodsBeanViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_add)
        TextView tv_add;

        public AddGoodsBeanViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
