/*
 * Lists SellerService entries in edit mode by name, plus one trailing row that starts adding a
 * service category. The item count and view type both treat the last position as that add row, and
 * they also cope with a null list by showing only the add row. Item rows expose edit and delete
 * swipe buttons whose taps go to OnRecyclerViewItemClickListener, delete only after the user
 * confirms in an AlertView. Reordering and swipe removal come in through ItemTouchHelperAdapter
 * and act directly on the caller's list, which getdbList returns.
 */
package com.draletro.cn.adapter.worktable.project;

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
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 编辑模式下
 */
public class ServiceManageEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, View.OnClickListener {

    private Context mContext;
    /**
     * ONE_ITEM marks a service row, TWO_ITEM the add row at the end.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    /**
     * The constructor overwrites this with the caller's list, so edits made here are visible to
     * whoever passed it in.
     */
    private List<SellerService> list = new ArrayList<SellerService>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Last-bound holders; the handlers below use the captured holder parameter, not these fields.
     */
    ItemViewHolder itemHolder = null;
    AddViewHolder AddHolder = null;

    public ServiceManageEditAdapter(Context context, List<SellerService> slist) {
        mContext = context;
        list = slist;
    }

    /**
     * Must be set before the add row is tapped, because that row calls it directly. Item rows
     * bound while it is null are left without handlers.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {

        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (ONE_ITEM == viewType) {
            View view = inflater.inflate(R.layout.wt_pro_item_manage, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.layout_add_station, parent, false);

            // Tapping anywhere on the add row asks the host to add an entry.
            view.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClickAdd();
                }
            });

            holder = new AddViewHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {//final 多注意，这里涉及内部类回掉问题，多注意

        if (holder instanceof ItemViewHolder) {
            itemHolder = (ItemViewHolder) holder;
            itemHolder.tv.setText(list.get(position).getName());

            // The row layout is shared with other lists; its checkbox is not used here.
            itemHolder.cb.setVisibility(View.GONE);


            if (mOnItemClickListener != null) {
                itemHolder.itemView.setOnClickListener(this);

                itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        mOnItemClickListener.onItemLongClick(view);
                        // Returning true marks the long press as handled, so no click event
                        // follows.
                        return true;
                    }
                });

                if (itemHolder.right_edit != null){
                    itemHolder.right_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The live adapter position is used because dragging may have shifted
                            // the row after binding; the swipe menu closes afterwards.
                            mOnItemClickListener.onRightItemClick(view, holder.getAdapterPosition(), Constant.UPDATE);
                            ((ItemViewHolder) holder).mSwipeItemLayout.close();
                        }
                    });
                }

                if (itemHolder.right_del != null){
                    itemHolder.right_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {

                            // Shows a confirmation dialog whose only extra button is the delete
                            // text, so p equal to 0 means the user chose delete.
                            new AlertView(mContext.getResources().getString(R.string.ts), mContext.getResources().getString(R.string.delma), mContext.getResources().getString(R.string.cancel), null, new String[]{mContext.getResources().getString(R.string.del)}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int p) {
                                    if (p ==0){
                                        mOnItemClickListener.onRightItemClick(v, holder.getAdapterPosition(), Constant.DEL);
                                        ((ItemViewHolder) holder).mSwipeItemLayout.close();
                                    }
                                }
                            }).show();

                        }
                    });
                }

            }
        }else if (holder instanceof AddViewHolder){
            AddHolder = (AddViewHolder) holder;
            AddHolder.tv_add.setText("添加服务分类");

        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields one row, the add row.
        if(list == null){
            return 1;
        }
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(list == null){
            return TWO_ITEM;
        }
        if (list.size() == 0) {
            return TWO_ITEM;
        }
        // For two services, positions 0 and 1 are service rows and position 2 is the add row.
        if (position == list.size()) {
            return TWO_ITEM;
        }
        return ONE_ITEM;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // A target at or past the list size is the add row's slot, so the move is dropped; this
        // keeps the add row at the end.
        if ((toPosition) >= list.size()) {
            return;
        }

        // Swaps the two entries in the shared list, then tells the RecyclerView to animate the
        // move.
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        Log.e("==list==", list.toString());

    }

    @Override
    public void onSwipe(int position) {
        // Deletes the entry from the shared list; the RecyclerView is told which single position
        // was removed.
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Host callbacks; onRightItemClick receives Constant.UPDATE for edit or Constant.DEL after a
     * confirmed delete.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);

        void onRightItemClick(View view, int position, String code);

        void onItemClickAdd();
    }

    /**
     * The swipe container and its edit and delete buttons come from xUtils injection, while the
     * name and checkbox are found by id.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;
        @ViewInject(R.id.right_edit)
        TextView right_edit;
        @ViewInject(R.id.right_del)
        TextView right_del;


        private TextView tv;
        private CheckBox cb;

        public ItemViewHolder(View itemView) {
            super(itemView);

           x.view().inject(this,itemView);

            tv = (TextView) itemView.findViewById(R.id.txt_name);
            cb = (CheckBox) itemView.findViewById(R.id.cr_cb);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_add)
        TextView tv_add;


        public AddViewHolder(View itemView) {
            super(itemView);

            x.view().inject(this,itemView);
        }
    }


    /**
     * Gives back the list instance this adapter edits, including any reordering or removals.
     */
    public List<SellerService> getdbList(){

        return list;
    }



    @Override
    public void onClick(View view) {
    }
}
