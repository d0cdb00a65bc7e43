/*
 * Lists system notices in a RecyclerView, one news_sys_item row per SysNotice showing title,
 * content, time and a red dot while the notice is unread. Row taps go to an optional
 * OnRecyclerViewItemClickListener with only the clicked view. add, delete, clear and addList edit
 * the held list and send the matching change notice.
 */
package com.draletro.cn.adapter.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.SysNotice;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsSysListAdapter extends RecyclerView.Adapter<NewsSysListAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference, and getList hands back this same list, so outside edits need a notify
     * call before they show.
     */
    private List<SysNotice> list;
    private int ShowType = 0;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public NewsSysListAdapter(Context mContext, List<SysNotice> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;


    }

    public NewsSysListAdapter(Context context) {
        this(context, new ArrayList<SysNotice>());
    }

    @Override
    public int getItemViewType(int position) {
        // Sets ShowType to 0 for the last position and 1 otherwise, then returns the default type,
        // so all rows use one layout.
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
        View view = inflater.inflate(R.layout.news_sys_item, parent, false);
        // Every created row view gets this adapter as its click listener, whether or not a
        // listener has been set yet; onClick checks for one at tap time.
        view.setOnClickListener(this);
        holder = new MyViewHolder(view);
        x.view().inject((MyViewHolder) holder, view);

        return (MyViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        SysNotice item = list.get(position);

        viewHolder.tv_title.setText(item.getTitle());
        viewHolder.tv_content.setText(item.getContent());
        viewHolder.tv_time.setText(item.getTime());
        // INVISIBLE rather than GONE keeps the dot's space in the layout for read notices.
        if (!item.isIs_read()) {
            viewHolder.v_red.setVisibility(View.VISIBLE);
        } else {
            viewHolder.v_red.setVisibility(View.INVISIBLE);
        }
        // Repeats the registration from onCreateViewHolder with the same listener.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(this);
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

    public void add(SysNotice item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * position must be a valid index, else List.remove throws; the rows after it move up by one.
     */
    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * null adds nothing and sends no notice; otherwise items go to the end and all rows redraw.
     */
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

        @ViewInject(R.id.v_red)
        View v_red;

        @ViewInject(R.id.tv_title)
        TextView tv_title;

        @ViewInject(R.id.tv_content)
        TextView tv_content;

        @ViewInject(R.id.tv_time)
        TextView tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onRightItemClick(View v, int position, String text);
    }
}
