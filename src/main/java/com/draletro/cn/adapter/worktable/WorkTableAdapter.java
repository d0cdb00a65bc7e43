/*
 * Shows titled sections, each with a grid of entries, and reports which entry was tapped. Every
 * bind gives the section's grid a fresh GridAdapter over that section's item list. A tap finds the
 * section from the holder's current adapter position and the entry from the grid position, then
 * passes that entry to OnItemClickListener. The public field wt holds the section that was last
 * bound or tapped.
 */
package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.ConsoleInfo;
import com.draletro.cn.view.TabGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WorkTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ONE_ITEM = 1;

    private Context mContext;
    private List<ConsoleInfo.ConsoleTitle> list;
    private OnItemClickListener mOnItemClickListener = null;

    private List<Map<String, Object>> dataList = null;



    public WorkTableAdapter(Context mContext, List<ConsoleInfo.ConsoleTitle> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public WorkTableAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.worktable_center_so_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // MyViewHolder's constructor injects nothing, so the fields are filled here before the
        // holder is returned; without this, tv_title and gridView would be null when bound.
        x.view().inject(holder, view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {

            wt = list.get(position);

            MyViewHolder myHolder = ((MyViewHolder) holder);

            myHolder.tv_title.setText(wt.getTitle());


            // A new GridAdapter is built on each bind, so a recycled holder never keeps the
            // previous section's entries.
            GridAdapter adapter = new GridAdapter(mContext, wt.getItemList());
            myHolder.gridView.setAdapter(adapter);

            myHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // position is the value captured at bind time and can go stale after list
                    // changes; the lookup below does not use it.
                    Log.e("====", position + "");
                    // The section index is read from the holder at click time, and position1 is the
                    // cell within that section's grid.
                    int sectionPos = myHolder.getAdapterPosition();
                    if (sectionPos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    wt = list.get(sectionPos);
                    // position1 indexes the section's item list: tapping the third cell of section
                    // 1 yields list.get(1).getItemList().get(2).
                    ConsoleInfo.ConsoleTitle.Info inf = wt.getItemList().get(position1);

                    // The listener is checked at tap time, so one set after binding still receives
                    // taps.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(inf);
                    }

                }
            });

        }


    }



    /**
     * Every bind and every grid tap overwrites this field, so it reflects only the most recent of
     * either.
     */
    public ConsoleInfo.ConsoleTitle wt;

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 添加数据
     */
    public void add(ConsoleInfo.ConsoleTitle data, int position) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * 删除数据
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
     * 添加数据
     */
    public void addList(List<ConsoleInfo.ConsoleTitle> data) {
        if (data != null) {
            // Appends to the current sections rather than replacing them; a null argument is
            // ignored.
            this.list.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据
     */
    public List<ConsoleInfo.ConsoleTitle> getList() {
        return list;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, and onCreateViewHolder inflates one layout regardless.
        return ONE_ITEM;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_title)
        TextView tv_title;

        @ViewInject(R.id.gridView)
        TabGridView gridView;

        public MyViewHolder(View view) {
            super(view);
        }
    }


    /**
     * 添加点击监听的接口
     */
    public interface OnItemClickListener {
        void onItemClick(ConsoleInfo.ConsoleTitle.Info info);
    }
}
