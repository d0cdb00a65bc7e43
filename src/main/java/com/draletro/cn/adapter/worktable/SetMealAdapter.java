/*
 * Lists set-meal items in a RecyclerView, each row with a swipe menu, and applies drag and swipe
 * gestures through ItemTouchHelperAdapter. Every row shows its image, its position as a sort
 * number and listing labels that depend on the item's state. The adapter is its own click listener
 * and forwards row clicks, long clicks and menu-button clicks to one
 * OnRecyclerViewItemClickListener. add, delete, clear, addList, onMove and onSwipe change the
 * backing list and then send the matching notify call.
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
import com.draletro.cn.R;
import com.draletro.cn.bean.SetMealB;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.RotateTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 套餐商品管理 adapter
 *
 */
public class SetMealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, View.OnClickListener {

    /**
     * Backing data, held by reference from the constructor and returned as is by getList, so
     * gestures and mutators here change the caller's list too.
     */
    private List<SetMealB> list;
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Holds whichever holder was bound last and is overwritten on each bind, so click callbacks
     * use the final itemHolder copy taken in onBindViewHolder instead.
     */
    MyViewHolder setmealHolder = null;

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // A target equal to the list size lies past the last row, so the move is ignored.
        if (toPosition == list.size()) {
            return;
        }
        // Swaps only the two entries: with [A,B,C], a move from 1 to 2 gives [A,C,B].
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        // The position must lie inside the list, otherwise remove throws.
        list.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);

        void onItemClickAdd(View view);

        void onRightItemClick(View view, int position, String tag);
    }

    public SetMealAdapter(Context context, List<SetMealB> list) {
        this.mContext = context;
        this.list = list;
    }

    public SetMealAdapter(Context context) {
        this(context, new ArrayList<SetMealB>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.setmeal_item_manage, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SetMealB setMealB = list.get(position);
        setmealHolder = (MyViewHolder) holder;
        final MyViewHolder itemHolder = setmealHolder;
        UIUtils.loadImg(mContext, setMealB.img, setmealHolder.img);
        // Shows the bound position, so the first row reads "0".
        setmealHolder.tv_sort.setText("" + position);

        // Any state other than 1 hides tv_m and shows 下架 on the menu button and 上架 on the rotated
        // label; state 1 shows tv_m and swaps the two texts.
        if (1 != setMealB.state) {
            setmealHolder.tv_m.setVisibility(View.GONE);
            setmealHolder.right_edit.setText("下架");
            setmealHolder.rt_sxj.setText("上架");
        } else {
            setmealHolder.tv_m.setVisibility(View.VISIBLE);
            setmealHolder.right_edit.setText("上架");
            setmealHolder.rt_sxj.setText("下架");
        }
        setmealHolder.mSwipeItemLayout.setSwipeEnable(true);

        // Listeners are attached only when a listener was already set, so a listener set later
        // reaches only rows bound after that.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            setmealHolder.itemView.setOnClickListener(this);
            if (1 != setMealB.state) {
                setmealHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemHolder.mSwipeItemLayout.close();
                        mOnItemClickListener.onItemLongClick(v); // 长按
                        return true;
                    }
                });
            } else {
                // Recycled rows may still carry the long-click listener of a row in another state,
                // so it is removed and long clicks turned off.
                setmealHolder.itemView.setOnLongClickListener(null);
                setmealHolder.itemView.setLongClickable(false);
            }
            setmealHolder.right_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemHolder.mSwipeItemLayout.close();
                    // Passes the row's current adapter position, with the fixed tag
                    // "StationDel".
                    int currentPosition = itemHolder.getAdapterPosition();
                    // NO_POSITION means the row is no longer in the adapter, for example after
                    // removal, so the click is dropped.
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.onRightItemClick(v, currentPosition, "StationDel");
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_m)
        TextView tv_m;

        @ViewInject(R.id.img)
        ImageView img;

        @ViewInject(R.id.tv_sort)
        TextView tv_sort;

        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;

        @ViewInject(R.id.rt_sxj)
        RotateTextView rt_sxj;

        @ViewInject(R.id.right_edit)
        TextView right_edit;

        public MyViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    //为条目设置监听器，回调方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Clicks before any listener is set are ignored.
            mOnItemClickListener.onItemClick(v);
        }
    }

    public void add(SetMealB bean, int positon) {
        // positon may run from 0 to the list size; the size appends at the end.
        list.add(positon, bean);
        notifyItemInserted(positon);
    }

    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole contents rather than appending; a null argument leaves the list
     * unchanged.
     */
    public void addList(List<SetMealB> setMeals) {
        if (null != setMeals) {
            if (list != null) {
                if (list.size() > 0) {
                    list.clear();
                }
            }
            list.addAll(setMeals);
            notifyDataSetChanged();

        }
    }

    public List<SetMealB> getList() {
        return list;
    }
}
