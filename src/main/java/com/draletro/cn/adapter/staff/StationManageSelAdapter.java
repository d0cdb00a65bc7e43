/*
 * Lists StationList entries as plain tappable rows from station_item_manage_content. Each row
 * shows the station name and the size of its member list as HTML-formatted text. There is one view
 * type and no extra row, so each position is the list index. Clicks pass through the adapter's
 * onClick to the listener as the bare view.
 */
package com.draletro.cn.adapter.staff;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
 * 岗位管理选择
 */

public class StationManageSelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_staff)
        TextView tv_staff;

        public MyViewHolder(View view) {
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

    public StationManageSelAdapter(Context context) {
        this(context, new ArrayList<StationList>());
    }

    public StationManageSelAdapter(Context context, List<StationList> list) {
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
        // A single-row notice is enough here, because this adapter has no trailing row like the
        // one in StationManageAdapter.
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
        return list;
    }

    /**
     * Overwritten with each holder as it is bound, so it refers to the most recently bound row.
     */
    MyViewHolder StationListHolder = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        MyViewHolder holderOne = null;
        View view = null;

        // getItemViewType always returns ONE_ITEM, so this branch is always taken and the inject
        // below gets a real holder and view.
        if (StationManageSelAdapter.ONE_ITEM == viewType) {//条目一类型的holder
            view = inflater.inflate(R.layout.station_item_manage_content, parent, false);
            holderOne = new MyViewHolder(view);
            view.setOnClickListener(this);
        }
        // Fills tv_staff from its @ViewInject id, which onBindViewHolder reads directly.
        x.view().inject(holderOne, view);
        return holderOne;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            final StationList station = list.get(position);

            StationListHolder = (MyViewHolder) holder;

            String stationname = mContext.getResources().getString(R.string.tv_job);
            // The count is the size of the station's own member list as a string. The formatted
            // text is parsed with Html.fromHtml, so any markup in it, including markup in the
            // station name, is rendered.
            stationname = String.format(stationname, station.name, station.list.size() + "");
            StationListHolder.tv_staff.setText(Html.fromHtml(stationname));

            // Row clicks were already routed to onClick in onCreateViewHolder; this sets it again
            // on each bind while a listener is present.
            if (mOnItemClickListener != null) {
                StationListHolder.itemView.setOnClickListener(this);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        //只有一种条目类型
        return ONE_ITEM;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }


}
