/*
 * Binds a list of Power items to RecyclerView rows inflated from power_item. Each row shows the
 * item's name in tv_name and marks tv_sel selected when the item's sel flag is set. add, delete,
 * clear and addList change the backing list first and then send the matching notify call, so the
 * rows match the data. A separate list, sellist, is filled only by addSelList and read back
 * through getSelList, and binding never reads it. Row taps go to one optional listener, which
 * receives only the tapped view.
 */
package com.draletro.cn.adapter.power;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.Power;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PowerListAdapter extends RecyclerView.Adapter<PowerListAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * The two-argument constructor keeps the caller's list object, so edits made through this
     * adapter also change that list.
     */
    private List<Power> list;

    private int ShowType = 0;


    private List<Power> sellist = new ArrayList<>();

    public PowerListAdapter(Context context, List<Power> list) {
        this.mContext = context;
        this.list = list;
    }

    private PowerListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(PowerListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public PowerListAdapter(Context context) {
        // Starts from an empty ArrayList, so getItemCount returns 0 until data is added.
        this(context, new ArrayList());
    }


    @Override
    public int getItemViewType(int position) {
        if (position == list.size() - 1) {
            ShowType = 0;
        } else {
            ShowType = 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.power_item, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        // Fills the holder's @ViewInject fields from the inflated view; without this step tv_name
        // and tv_sel stay null and binding fails.
        x.view().inject(holder, view);
        return holder;
    }

    /**
     * Holds the item from the most recent bind, overwritten on every onBindViewHolder call.
     */
    Power power = null;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        power = list.get(position);
        holder.tv_name.setText(power.getName());

        holder.tv_sel.setSelected(power.isSel());

        // A click listener is attached only if one was set before this row binds. It passes the
        // view, not the position, so the receiver must work out which item was tapped.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.tv_sel)
        TextView tv_sel;

        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }

    public void add(Power item, int position) {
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

    public void addList(List<Power> dataList) {
        if (dataList != null) {
             list.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public void addSelList(List<Power> dataList) {
        if (dataList != null) {
            sellist.addAll(dataList);
        }
    }

    public List<Power> getList() {//获取全部数据
        return list;
    }

    public List<Power> getSelList() {//获取已选数据
        return sellist;
    }

    //点击事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }

}
