/*
 * Lists StaffInfo records as selectable rows from the staff_item_info layout. Each row shows the
 * name, the avatar, an info line built from the station string and the job number, and a tv_sel
 * marker whose selected state mirrors the record's isSelect flag. Row clicks go through the
 * adapter's onClick to the listener as the bare view, so the listener must work out which row was
 * tapped. Changing a selection means updating the record and rebinding the row, because the
 * adapter only reads the flag.
 */
package com.draletro.cn.adapter.staff;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * 员工列表选择
 *
 */

public class StaffSelAdapter extends RecyclerView.Adapter<StaffSelAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * These fields are null until x.view().inject runs in onCreateViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_title)
        TextView tv_title;
        @ViewInject(R.id.tv_staff_info)
        TextView tv_staff_info;

        @ViewInject(R.id.iv_staff)
        CircleImgView iv_staff;

        @ViewInject(R.id.tv_sel)
        TextView tv_sel;

        public MyViewHolder(View view) {
            super(view);
        }
    }

    private Context mContext;
    private List<StaffInfo> list;

    private int ShowType = 0;
    private String station = "";

    //单击监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Needs a StaffListActivity context, because the cast fails for any other type. The station
     * value is copied once here; the two-argument constructor leaves it empty.
     */
    public StaffSelAdapter(Context context) {
        this(context, new ArrayList<StaffInfo>());
        StaffListActivity mStaff = (StaffListActivity) context;
        station = mStaff.station;
    }

    public StaffSelAdapter(Context context, List<StaffInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Records in ShowType whether this is the last row. The returned type comes from the base
        // class, so all rows share one layout.
        if (position == this.list.size() - 1) {
            ShowType = 0;
        } else {
            ShowType = 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.staff_item_info, parent, false);
        // Attached when the view is created, so onClick runs for every row and drops the click
        // while no listener is set.
        view.setOnClickListener(this);
        MyViewHolder vh = new MyViewHolder(view);
        x.view().inject(vh, view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        StaffInfo staff = list.get(position);
        String stationname = mContext.getResources().getString(R.string.tv_job_info);
        // As in StaffListAdapter, the second format argument is the staff member's job number.
        stationname = String.format(stationname, station, staff.getJob_num());
        holder.tv_staff_info.setText(stationname);
        holder.tv_title.setText(staff.getName());
        //选中状态
        holder.tv_sel.setVisibility(View.VISIBLE);
        // Set on every bind, so a recycled holder never keeps the previous record's selected
        // state.
        holder.tv_sel.setSelected(staff.isSelect());

        UIUtils.loadImgHead(mContext, staff.getHead_ico(), holder.iv_staff,true);
        // This repeats the click wiring done in onCreateViewHolder, and only while a listener is
        // present.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(this);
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
            list.addAll(subList);
            // A null subList is ignored; otherwise the whole list is rebound.
            notifyDataSetChanged();
        }
    }

    /**
     * 返回数据
     *
     * @return
     */
    public List<StaffInfo> getList() {
        // Returns the live list, so edits made through it need a notify call from the caller.
        return list;
    }
}
