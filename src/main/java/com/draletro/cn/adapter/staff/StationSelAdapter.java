/*
 * Lists StationList entries as selectable rows from the power_item layout. Each row shows the
 * station name and a tv_sel marker whose selected state follows the entry's isIsselect flag.
 * Changing a selection means updating the entry and rebinding, since the adapter only reads the
 * flag. Each bind wires a new click handler that passes the bare view to onItemClick.
 */
package com.draletro.cn.adapter.staff;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.StationList;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 岗位选择
 */

public class StationSelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_sel)
        TextView tv_sel;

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

    //单击监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public StationSelAdapter(Context context) {
        this(context, new ArrayList<StationList>());
    }

    public StationSelAdapter(Context context, List<StationList> list) {
        this.mContext = context;
        // The list passed in is kept, not copied, so the caller and the adapter share it.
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
    public void addList(List<StationList> subList) {
        if (subList != null) {
            list.addAll(subList);
            // A null subList is ignored; otherwise the whole list is rebound rather than animated.
            notifyDataSetChanged();
        }
    }

    /**
     * 返回数据
     *
     * @return
     */
    public List<StationList> getList() {
        // Returns the live list, so edits made through it need a notify call from the caller.
        return list;
    }

    /**
     * Overwritten on each bind with the holder being bound.
     */
    MyViewHolder StationListHolder = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        MyViewHolder holderOne = null;
        View view = null;

        // getItemViewType always returns ONE_ITEM, so a holder is built for every row.
        if (StationSelAdapter.ONE_ITEM == viewType) {//条目一类型的holder
            view = inflater.inflate(R.layout.power_item, parent, false);
            holderOne = new MyViewHolder(view);
        }
        //item构造之后注入view
        x.view().inject(holderOne, view);
        return holderOne;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            final StationList station = list.get(position);

            StationListHolder = (MyViewHolder) holder;
            StationListHolder.tv_name.setText(station.name);
            StationListHolder.tv_sel.setVisibility(View.VISIBLE);
            // Set on every bind, so a recycled holder takes the new entry's state and not the old
            // one's.
            StationListHolder.tv_sel.setSelected(station.isIsselect());
            // onCreateViewHolder sets no click handler here. A row bound while no listener is
            // present stays without one until it is bound again after setOnItemClickListener.
            if (mOnItemClickListener != null) {
                StationListHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(view);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows nothing.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        //只有一种条目类型
        return ONE_ITEM;
    }

}
