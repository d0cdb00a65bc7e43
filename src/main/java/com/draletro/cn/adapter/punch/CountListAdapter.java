/*
 * Fills RecyclerView rows from a list of Power items, using the shared power_item layout. Each row
 * gets the item's name and a selected state on tv_sel taken from the item's sel flag. The mutators
 * add, delete, clear and addList edit the backing list and then fire the matching notify call.
 * sellist is a separate list that only addSelList fills and getSelList returns; binding ignores
 * it. Taps are forwarded, as the bare view, to a single optional listener.
 */
package com.draletro.cn.adapter.punch;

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

public class CountListAdapter extends RecyclerView.Adapter<CountListAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * Held by reference from the constructor, so the caller's list and the adapter's data are the
     * same object.
     */
    private List<Power> list;

    private int ShowType = 0;


    private List<Power> sellist = new ArrayList<>();

    public CountListAdapter(Context context, List<Power> list) {
        this.mContext = context;
        this.list = list;
    }

    private CountListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(CountListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public CountListAdapter(Context context) {
        // An empty ArrayList makes the adapter start with zero rows.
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
        // xUtils injection sets tv_name and tv_sel from the view; binding relies on these fields
        // being non-null.
        x.view().inject(holder, view);
        return holder;
    }

    Power power = null;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        power = list.get(position);
        holder.tv_name.setText(power.getName());

        holder.tv_sel.setSelected(power.isSel());

        // Rows bound while no listener is set get no click handler. The callback gets only the
        // view, not the item or its position.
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
