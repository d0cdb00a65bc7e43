/*
 * Shows staff names (StaffInfo) in swipeable rows that all use the single ONE_ITEM type, and
 * supports drag reordering and swipe removal through ItemTouchHelperAdapter. The first row's swipe
 * menu is locked. Other rows can swipe open to a delete button, which asks for confirmation in an
 * AlertView before calling the listener's onRightItemClick with Constant.DEL and the row's current
 * position. The delete button removes nothing itself, so the listener does any removal. AddList
 * replaces the contents without calling notify, so the caller must refresh the view afterwards.
 */
package com.draletro.cn.adapter.worktable.cardticket;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.draletro.cn.R;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StaffAppointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter,View.OnClickListener{
    private Context mContext;
    /**
     * This initial empty list is replaced by the constructor's argument.
     */
    private List<StaffInfo> list = new ArrayList<>();
    public static final int ONE_ITEM = 1;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    ItemViewHolder itemHolder = null;
    AddViewHolder AddHolder = null;

    @Override
    public void onSwipe(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Rejects targets at or past the end so that Collections.swap stays in bounds.
        if(toPosition >= list.size()){
            return;
        }
        Collections.swap(list,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);
        Log.e("==list==",list.toString());
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v);
        void onRightItemClick(View v,int pos,String flag);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public StaffAppointAdapter(Context mContext, List<StaffInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than ONE_ITEM. getItemViewType only returns ONE_ITEM, so
        // every row gets an ItemViewHolder.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (ONE_ITEM == viewType) {
            View view = inflater.inflate(R.layout.wt_pro_item_manage, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.swipe_layout)SwipeItemLayout mSwipeItemLayout;
        @ViewInject(R.id.right_edit)TextView right_edit;
        @ViewInject(R.id.right_del)TextView right_del;
        private TextView tv;
        private CheckBox cb;

        public ItemViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
            // tv and cb are looked up by id, alongside the fields set by injection.
            tv = (TextView) view.findViewById(R.id.txt_name);
            cb = (CheckBox) view.findViewById(R.id.cr_cb);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_add)TextView tv_add;

        public AddViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            itemHolder = (ItemViewHolder)holder;
            itemHolder.tv.setText(list.get(position).getName());
            // The checkbox and the edit button are hidden in every row, which leaves delete as the
            // only swipe action.
            itemHolder.cb.setVisibility(View.GONE);
            itemHolder.right_edit.setVisibility(View.GONE);

            // Both branches must set the flag because holders are recycled between positions.
            // Without the else branch, a holder moved away from position 0 would stay locked.
            if (position == 0) {
                itemHolder.mSwipeItemLayout.setSwipeEnable(false);
            } else {
                itemHolder.mSwipeItemLayout.setSwipeEnable(true);
            }

            // Click handlers are wired only if a listener was set before this bind. Rows bound
            // earlier get no handlers until they are bound again.
            if (mOnItemClickListener != null) {
                // The adapter's onClick has an empty body, so row taps do nothing.
                itemHolder.itemView.setOnClickListener(this);
                if (itemHolder.right_del != null) {
                    itemHolder.right_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's message and button texts come from string resources. It
                            // has a cancel button and one other button, which is the delete
                            // button.
                            AlertView alertView = new AlertView(mContext.getResources().getString(R.string.ts)
                                    ,mContext.getResources().getString(R.string.delma)
                                    , mContext.getResources().getString(R.string.cancel),null, new String[]{mContext.getResources().getString(R.string.del)},
                                    mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int which) {
                                    // index 0 is the "delete" button
                                    int pos = holder.getAdapterPosition();
                                    if (which == 0 && pos != RecyclerView.NO_POSITION) {
                                        mOnItemClickListener.onRightItemClick(v,pos, Constant.DEL);
                                        // Closes the swipe layout of the holder whose delete was clicked.
                                        ((ItemViewHolder) holder).mSwipeItemLayout.close();
                                    }
                                }
                            });
                            alertView.show();
                        }
                    });
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ONE_ITEM;
    }

    public void AddList(List<StaffInfo> list) {
        // Clears the existing list object and then refills it. The argument must be non-null,
        // because addAll throws on null.
        if (this.list != null && this.list.size() > 0) {
            this.list.clear();
        }
        this.list.addAll(list);
    }

    @Override
    public void onClick(View view) {

    }

    public List<StaffInfo> getdbList() {
        // Returns the held list itself, not a copy.
        return this.list;
    }
}
