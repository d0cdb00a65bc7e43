/*
 * Shows StationList entries as swipeable rows, each with the station name and its member count.
 * When at least one station exists, one trailing add row follows them. getItemCount and
 * getItemViewType agree on this: with n > 0 stations there are n + 1 rows and position n is the
 * add row, while an empty list shows no rows at all. The edit and delete buttons behind each row
 * report the position the row had when it was bound, and delete waits for an AlertView
 * confirmation. add and delete send range notices sized to keep the add row in step with the list.
 */
package com.draletro.cn.adapter.staff;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.draletro.cn.R;
import com.draletro.cn.bean.StationList;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 岗位管理
 *
 */

public class StationManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Station row holder. Its fields stay null until x.view().inject runs, and the edit and delete
     * buttons are null-checked before use.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_staff)
        TextView tv_staff;

        @ViewInject(R.id.right_del)
        TextView right_del;

        @ViewInject(R.id.right_edit)
        TextView right_edit;

        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;

        public MyViewHolder(View view) {
            super(view);
        }
    }

    class AddStationListViewHolder extends RecyclerView.ViewHolder {

        public AddStationListViewHolder(View view) {
            super(view);
        }
    }

    private Context mContext;
    private List<StationList> list;

    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;

    //单击监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onItemClickAdd();

        void onRightItemClick(View view, int position, String istr);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public StationManageAdapter(Context context) {
        this(context, new ArrayList<StationList>());
    }

    public StationManageAdapter(Context context, List<StationList> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * 添加数据
     *
     * @param item
     * @param position
     */
    public void add(StationList item, int position) {
        list.add(position, item);
        // The first station brings the add row with it.
        notifyItemRangeInserted(position, list.size() == 1 ? 2 : 1);
    }

    /**
     * 删除数据
     *
     * @param position
     */
    public void delete(int position) {
        list.remove(position);
        // The last station takes the add row with it.
        notifyItemRangeRemoved(position, list.isEmpty() ? 2 : 1);
    }

    /**
     * 清空数据
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加列表数据
     *
     * @param subList
     */
    public void addList(List<StationList> subList) {
        if (subList != null) {
            list.addAll(subList);
            notifyDataSetChanged();
        }
    }

    /**
     * 返回数据
     *
     * @return
     */
    public List<StationList> getList() {
        return list;
    }

    /**
     * Reassigned on every bind to the holder being bound, so it refers to the latest bound row.
     * The click handlers use the captured holder instead of this field.
     */
    MyViewHolder StationListHolder = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        MyViewHolder holderOne = null;
        AddStationListViewHolder viewHolder;
        View view = null;

        if (StationManageAdapter.ONE_ITEM == viewType) {//条目一类型的holder
            view = inflater.inflate(R.layout.staff_item_manage, parent, false);
            holderOne = new MyViewHolder(view);
            view.setOnClickListener(this);
            x.view().inject(holderOne, view);
            return holderOne;
        } else {//条目二类型的holder
            view = inflater.inflate(R.layout.layout_add_station, parent, false);
            // The add row calls onItemClickAdd directly with no null check, so
            // setOnItemClickListener must have been called before this row is tapped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClickAdd();
                }
            });
            viewHolder = new AddStationListViewHolder(view);
            x.view().inject(viewHolder, view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            final StationList station = list.get(position);

            StationListHolder = (MyViewHolder) holder;

            String stationname = mContext.getResources().getString(R.string.tv_job);
            // The member count is the size of the station's own list, turned into a string. The
            // result is parsed as HTML, so markup from the resource or from the station name is
            // rendered rather than shown as text.
            stationname = String.format(stationname, station.name, station.list.size() + "");
            StationListHolder.tv_staff.setText(Html.fromHtml(stationname));
            // The first station row cannot be swiped, so its edit and delete buttons cannot be
            // reached. Every other row can, also in a holder first bound at position 0.
            if (position == 0) {
                //禁止首个 item 滑动
                StationListHolder.mSwipeItemLayout.setSwipeEnable(false);
            } else {
                StationListHolder.mSwipeItemLayout.setSwipeEnable(true);
            }

            // The edit and delete handlers are attached only if a listener exists at bind time.
            // Both pass the position captured at this bind, which stays the same until the row is
            // bound again.
            if (mOnItemClickListener != null) {
                StationListHolder.itemView.setOnClickListener(this);
                if (StationListHolder.right_edit != null) {
                    StationListHolder.right_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnItemClickListener.onRightItemClick(view, position, "StationEdit");
                            ((MyViewHolder) holder).mSwipeItemLayout.close();
                        }
                    });
                }
                if (StationListHolder.right_del != null) {
                    StationListHolder.right_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            new AlertView(mContext.getResources().getString(R.string.ts), mContext.getResources().getString(R.string.delma)
                                    , mContext.getResources().getString(R.string.cancel), null, new String[]{mContext.getResources().getString(R.string.del)},
                                    mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int pos) {
                                    // Entry 0 is the single delete label in the array of other
                                    // buttons; any other choice does nothing.
                                    if (pos == 0) {
                                        mOnItemClickListener.onRightItemClick(v, position, "StationDel");
                                        ((MyViewHolder) holder).mSwipeItemLayout.close();
                                    }
                                }
                            }).show();
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 stations give 4 rows, the fourth being the add row.
        if (list.size() >= 1) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        //最后一项为添加条目
        int itemType = 0;
        // A position equal to the list size is one past the last station, which is the add row;
        // that row is counted only when the list is not empty.
        if (position == list.size()) {//to show item is two !
            itemType = TWO_ITEM;
        } else {
            itemType = ONE_ITEM;
        }
        return itemType;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }


}
