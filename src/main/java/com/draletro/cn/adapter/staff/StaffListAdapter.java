/*
 * Shows StaffInfo records in a RecyclerView, one staff_item row each, with the name, the avatar
 * and an info line built from the adapter's station string and the member's job number. Row clicks
 * go to the adapter's own onClick, which passes the bare view to the registered listener. The
 * delete button asks for confirmation in an AlertView before it reports the row's current
 * position. add, delete, clear and addList edit the constructor's list in place and send the
 * matching RecyclerView change notice.
 */
package com.draletro.cn.adapter.staff;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.draletro.cn.R;
import com.draletro.cn.activity.staff.StaffListActivity;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 员工列表首页
 *
 */

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * The fields stay null until x.view().inject fills them in onCreateViewHolder. right_del is
     * null-checked before use, so a layout without that id still binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_title)
        TextView tv_title;
        @ViewInject(R.id.tv_staff_info)
        TextView tv_staff_info;

        @ViewInject(R.id.iv_staff)
        CircleImgView iv_staff;

        @ViewInject(R.id.right_del)
        TextView right_del;

        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;

        public MyViewHolder(View view) {
            super(view);
        }
    }

    private Context mContext;
    private List<StaffInfo> list;

    private int ShowType = 0;
    /**
     * Stays empty unless the one-argument constructor copies it from the activity; that one value
     * then appears in every row's info line.
     */
    private String station = "";

    //单击监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onRightItemClick(View view, int position, String id);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Works only with a StaffListActivity context, because the cast fails for any other Context.
     * The activity's station is read once here, so if the activity later assigns a new value, this
     * adapter does not see it.
     */
    public StaffListAdapter(Context context) {
        this(context, new ArrayList<StaffInfo>());
        StaffListActivity mStaff = (StaffListActivity) context;
        station = mStaff.station;
    }

    public StaffListAdapter(Context context, List<StaffInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // For 3 items, position 2 sets ShowType to 0 and positions 0 and 1 set it to 1. The
        // returned type comes from the base class, so all rows still share one view type and one
        // layout.
        if (position == this.list.size() - 1) {
            ShowType = 0;
        } else {
            ShowType = 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.staff_item, parent, false);
        // Set when the view is created, so a click reaches onClick even if the listener is
        // registered after this row was bound; onClick then checks for null.
        view.setOnClickListener(this);
        MyViewHolder vh = new MyViewHolder(view);
        x.view().inject(vh, view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        StaffInfo staff = list.get(position);
        String stationname = mContext.getResources().getString(R.string.tv_job_info);
        stationname = String.format(stationname, station, staff.getJob_num());
        holder.tv_staff_info.setText(stationname);
        holder.tv_title.setText(staff.getName());

        UIUtils.loadImgHead(mContext, staff.getHead_ico(), holder.iv_staff,true);
        //禁止 item 滑动
        holder.mSwipeItemLayout.setSwipeEnable(false);

        // The delete handler is attached only when a listener exists at bind time. A listener set
        // later affects a row only once that row is bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(this);
            if (holder.right_del != null) {
                holder.right_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        new AlertView(mContext.getResources().getString(R.string.ts), mContext.getResources().getString(R.string.delma)
                                , mContext.getResources().getString(R.string.cancel), null, new String[]{mContext.getResources().getString(R.string.del)},
                                mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int pos) {
                                int adapterPos = holder.getAdapterPosition();
                                // Position 0 is the first entry of the array of other buttons,
                                // here the single delete label; any other value leaves the row
                                // alone. The NO_POSITION check skips the call when the row has
                                // left the adapter while the dialog was open.
                                if (pos == 0 && adapterPos != RecyclerView.NO_POSITION) {
                                    // The row's current adapter position is read when deletion is confirmed.
                                    // "StationDel" is passed as the id argument.
                                    mOnItemClickListener.onRightItemClick(v, adapterPos, "StationDel");
                                    holder.mSwipeItemLayout.close();
                                }
                            }
                        }).show();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    /**
     * 添加数据
     *
     * @param item
     * @param position
     */
    public void add(StaffInfo item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * 删除数据
     *
     * @param position
     */
    public void delete(int position) {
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

    /**
     * 添加列表数据
     *
     * @param subList
     */
    public void addList(List<StaffInfo> subList) {
        if (subList != null) {
            // A null subList is ignored. Otherwise the records are appended and the whole list is
            // rebound rather than animated.
            list.addAll(subList);
            notifyDataSetChanged();
        }
    }

    /**
     * 返回数据
     *
     * @return
     */
    public List<StaffInfo> getList() {
        // Returns the live list, so a caller who edits it must also send a notify call for the
        // change to show.
        return list;
    }
}
