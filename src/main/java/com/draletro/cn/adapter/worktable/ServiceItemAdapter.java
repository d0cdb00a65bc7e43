/*
 * Shows a list of seller service items as swipeable rows, each with a name, a drag handle image
 * and hidden edit and delete buttons. When the list is non-empty, one extra add row is appended
 * after the last item. RecyclerView asks getItemCount and getItemViewType for the layout,
 * onCreateViewHolder inflates either kind of row, and onBindViewHolder fills it and routes taps to
 * the single registered listener. The drag and swipe callbacks and the add and delete methods
 * change the backing list first, then send ranged notifications that count the add row appearing
 * or disappearing. Edit and delete taps read the row's position at the moment of the tap, not at
 * bind time.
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
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ServiceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,ItemTouchHelperAdapter {
    private Context mContext;
    /**
     * Backing list; the constructor replaces this default with the caller's list reference, so
     * changes made here show up in the caller's list and the other way round.
     */
    private List<SellerService.ServiceItem> list = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Hold the most recently bound row of each kind; every bind overwrites them.
     */
    MyViewHolder serviceHolder = null;
    AddViewHolder addHolder = null;
    /**
     * View type of a service row; TWO_ITEM marks the trailing add row.
     */
    public final static int ONE_ITEM = 1;
    public final static int TWO_ITEM = 2;

    /**
     * Drops a move that targets the add row, whose index equals the list size, so the add row
     * stays last; any other move swaps the two entries and tells RecyclerView the row moved.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (toPosition==list.size()){
            return;
        }
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Worked case: with one item, the row count goes from 2 to 0, so two rows are reported
     * removed; with three items it goes from 4 to 3, so one row is.
     */
    @Override
    public void onSwipe(int position) {
        // The item is removed from the backing list before notifying, so getItemCount already
        // reflects the removal. The last item takes the add row with it.
        list.remove(position);
        notifyItemRangeRemoved(position, list.isEmpty() ? 2 : 1);
    }

    /**
     * Receives every row event; onRightItemClick gets the row's current adapter position and a tag
     * of StationEdit or StationDel telling which swipe button fired.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
        void onItemClickAdd(int position);    //添加
        void onRightItemClick(final View v, final int pos,final String tag);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public ServiceItemAdapter(Context context) {
        // Starts with an empty, writable list so add can be used before any data arrives.
        this(context, new ArrayList<SellerService.ServiceItem>());
    }

    public ServiceItemAdapter(Context mContext, List<SellerService.ServiceItem> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Only service rows get this adapter as their click listener here; the add row's listener is
     * set during binding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (ONE_ITEM == viewType) {
            view = layoutInflater.inflate(R.layout.service_item_manage, parent, false);
            holder = new MyViewHolder(view);
            view.setOnClickListener(this);
        } else {
            view = layoutInflater.inflate(R.layout.layout_add_station, parent, false);
            holder = new AddViewHolder(view);
        }
        //注入view和事件
        x.view().inject(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // For service rows, position indexes the list directly, because the add row only ever sits
        // after the last item.
        if (holder instanceof MyViewHolder) {
            SellerService.ServiceItem item = list.get(position);
            serviceHolder = (MyViewHolder) holder;
            serviceHolder.tv_staff.setText(item.getName());
            serviceHolder.gmc_zd_iv.setImageResource(R.mipmap.img_tuodong);
            serviceHolder.mSwipeItemLayout.setSwipeEnable(true);
            // Click, long-click and swipe-button listeners are attached only if a listener is
            // registered at bind time; rows bound before setOnItemClickListener get none until
            // they are rebound.
            if (mOnItemClickListener != null) {
                serviceHolder.itemView.setOnClickListener(this);
                serviceHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        serviceHolder.mSwipeItemLayout.close();
                        mOnItemClickListener.onItemLongClick(v);
                        return true;
                    }
                });
                if (serviceHolder.right_edit != null) {
                    serviceHolder.right_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when tapped, so a row that has moved since
                            // binding reports its new index; NO_POSITION means the row is being
                            // removed or its data is pending layout, and the tap is ignored.
                            int pos = holder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) {
                                return;
                            }
                            mOnItemClickListener.onRightItemClick(v, pos, "StationEdit");
                            serviceHolder.mSwipeItemLayout.close();
                        }
                    });
                }
                if (serviceHolder.right_del != null) {
                    serviceHolder.right_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Deletion asks for confirmation in a dialog with a cancel button and
                            // one destructive button; the adapter itself removes nothing, so the
                            // listener has to do it, for example through delete.
                            new AlertView(mContext.getResources().getString(R.string.ts), mContext.getResources().getString(R.string.delma), mContext.getResources().getString(R.string.cancel), null,
                                    new String[]{mContext.getResources().getString(R.string.del)},
                                    mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int index) {
                                    int pos = holder.getAdapterPosition();
                                    // Index 0 is the only entry of the destructive button array;
                                    // the position is re-read here because the list can change
                                    // while the dialog is open.
                                    if (index == 0 && pos != RecyclerView.NO_POSITION) {
                                        mOnItemClickListener.onRightItemClick(v, pos, "StationDel");
                                        serviceHolder.mSwipeItemLayout.close();
                                    }
                                }
                            }).show();
                        }
                    });
                }
            }
        } else if (holder instanceof AddViewHolder) {
            addHolder = (AddViewHolder) holder;
            addHolder.tv_add.setText("添加服务");
            // The add row passes the position captured at bind time, which is the list size at
            // that moment, e.g. 3 with three items.
            addHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClickAdd(position);
                }
            });
        }
    }

    /**
     * Worked case: three items give four rows, the last being the add row; an empty list gives
     * zero rows, so no add row appears either.
     */
    @Override
    public int getItemCount() {
        if (list.size() >= 1) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    /**
     * Index list.size() is the row after the last item, which getItemCount only exposes for a
     * non-empty list.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == list.size()) {
            return TWO_ITEM;
        } else {
            return ONE_ITEM;
        }
    }

    /**
     * Used by service rows; it passes the tapped view, not a position, so the listener has to find
     * the position itself.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }


    /**
     * posotion must lie between 0 and the list size inclusive, or List.add throws
     * IndexOutOfBoundsException. Worked case: adding to an empty list makes the size 1 and the row
     * count go from 0 to 2, so two rows are announced.
     */
    public void add(SellerService.ServiceItem bean, int posotion) {
        list.add(posotion, bean);
        // the first item brings the add row with it
        notifyItemRangeInserted(posotion, list.size() == 1 ? 2 : 1);
    }

    /**
     * position must index an existing item; the add row's index is out of range for list.remove.
     */
    public void delete(int position) {
        list.remove(position);
        // the last item takes the add row with it
        notifyItemRangeRemoved(position, list.isEmpty() ? 2 : 1);
    }

    /**
     * A full refresh covers the add row disappearing along with every item.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The current contents are replaced by the new list, so an empty list leaves no item.
     */
    public void addList(List<SellerService.ServiceItem> list) {
        if (list != null && this.list.size() > 0) {
            this.list.clear();
        }
        this.list.addAll(list);
        // A full refresh is used because both the item count and the presence of the add row can
        // change in one call.
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself; changes made through it skip the notify calls, so the
     * caller must notify the adapter afterwards.
     */
    public List<SellerService.ServiceItem> getList() {
        return list;
    }

    /**
     * Its views are filled by the inject call in onCreateViewHolder, because this constructor does
     * not inject.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_staff)
        TextView tv_staff;
        @ViewInject(R.id.gmc_zd_iv)
        ImageView gmc_zd_iv;
        /**
         * Binding null-checks right_edit and right_del and skips wiring a button that injection
         * left null.
         */
        @ViewInject(R.id.right_edit)        /*编辑*/
        TextView right_edit;
        @ViewInject(R.id.right_del)        /*删除*/
        TextView right_del;
        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;

        public MyViewHolder(View view) {
            super(view);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_add)
        TextView tv_add;

        /**
         * Injects its own views here, and onCreateViewHolder injects the same holder again after
         * construction.
         */
        public AddViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

}
