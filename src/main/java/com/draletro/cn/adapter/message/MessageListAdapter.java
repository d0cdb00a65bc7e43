/*
 * Shows a RecyclerView row for each SysNotice using the message_staff_add_item layout, without
 * binding any notice data into it. Every row view forwards its clicks to an optional
 * OnRecyclerViewItemClickListener, which receives only the clicked view. add, delete, clear and
 * addList edit the held list and send the matching change notice.
 */
package com.draletro.cn.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draletro.cn.R;
import com.draletro.cn.bean.SysNotice;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference, so edits here and in the caller's list affect each other; getList returns
     * this same list.
     */
    private List<SysNotice> list;
    private int ShowType = 0;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MessageListAdapter(Context mContext, List<SysNotice> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;


    }

    public MessageListAdapter(Context context) {
        this(context, new ArrayList<SysNotice>());
    }

    @Override
    public int getItemViewType(int position) {
        // For a list of 3, position 2 sets ShowType to 0 and positions 0 and 1 set it to 1. The
        // value returned is still the default type, so all rows share one view type.
        if (position == (list.size() - 1)) {
            ShowType = 0;
        } else {
            ShowType = 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder = null;
        // The click listener is attached once per created view, and a recycled view keeps it.
        View view = inflater.inflate(R.layout.message_staff_add_item, parent, false);
        view.setOnClickListener(this);
        holder = new MyViewHolder(view);
        // xUtils fills @ViewInject fields of the holder; MyViewHolder declares none, so there is
        // nothing to set.
        x.view().inject((MyViewHolder) holder, view);

        return (MyViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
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
     * position must lie between 0 and the list size, else List.add throws; notifyItemInserted lets
     * only that row animate in.
     */
    public void add(SysNotice item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addList(List<SysNotice> datas) {
        if (datas != null) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<SysNotice> getList() {
        return list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onRightItemClick(View v, int position, String text);
    }
}
