/*
 * Shows a list of job groups, one row per Aritificer, where each row is a job name above a grid of
 * that group's StaffInfo entries. Every row uses the same layout, and each bind builds a new
 * ArtificerGvAdapter over the row's job list. A tap on a grid cell reads the row from the holder's
 * current adapter position, takes the StaffInfo at the tapped grid index and passes it to the
 * listener set through setOnItemClickListener. add, delete, clear and addList edit the held list
 * in place and then call the matching notify method.
 */
package com.draletro.cn.adapter.worktable.artificwer;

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
import com.draletro.cn.adapter.worktable.ArtificerGvAdapter;
import com.draletro.cn.bean.Aritificer;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.view.TabGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ArtificerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Aritificer> list;
    public static final int ONE_ITEM = 1;
    private OnItemClickListener mOnItemClickListener = null;
    private List<Map<String, Object>> dataList = null;
    /**
     * Holds the row that was bound or tapped most recently. Each bind and each grid tap overwrites
     * it, so it never stays tied to one fixed row.
     */
    public Aritificer wt;

    public interface OnItemClickListener {
        void onItemClick(StaffInfo bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }


    public ArtificerAdapter(Context mContext, List<Aritificer> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public ArtificerAdapter(Context mContext) {
        // Starts with an empty ArrayList so that add and addList have a list to write into.
        this(mContext, new ArrayList<Aritificer>());
    }

    @Override
    public int getItemViewType(int position) {
        return ONE_ITEM;//只有一个item的时候可以返回0，ONE_ITEM也只是一个常量而已
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_artificer_layout, parent, false);
        holder = new MyViewHolder(view);
        // Tell Xutils to inject the annotated views into the holder
        x.view().inject((MyViewHolder)holder, view);

        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_jobname) TextView tv_jobname;
        @ViewInject(R.id.gridView) TabGridView gridView;

        public MyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            wt = list.get(position);
            final MyViewHolder viewHolder = (MyViewHolder)holder;
            viewHolder.tv_jobname.setText(wt.getJob_name());
            ArtificerGvAdapter adapter = new ArtificerGvAdapter(mContext, wt.getJob_list());
            viewHolder.gridView.setAdapter(adapter);

            // The listener is replaced on each bind. The row index is read from the holder at tap
            // time, so it follows inserts and deletes made without a rebind.
            viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    int p = viewHolder.getAdapterPosition();
                    // NO_POSITION (-1) is returned while the row is being removed or a layout is
                    // pending. Returning here keeps list.get from being called with -1.
                    if (p == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Log.e("====",""+p);
                    wt = list.get(p);
                    // i is an index into the grid adapter, which was built from this same job
                    // list, so it indexes getJob_list() directly.
                    final StaffInfo staff = wt.getJob_list().get(i);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(staff);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void add(Aritificer bean,int positon){
        // positon must be between 0 and list.size(). For example, add(b, 2) on 5 rows moves rows
        // 2..4 to 3..5 and reports one insert at 2.
        list.add(positon,bean);
        notifyItemInserted(positon);
    }
    public void delete(int position){
        list.remove(position);
        notifyItemRemoved(position);
    }
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }
    public void addList(List<Aritificer> list) {
        // A null argument is ignored. An empty list still triggers a full refresh.
        if (list == null) {
            return;
        }
        // Appends to the current rows and does not replace them.
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public List<Aritificer> getList() {
        return this.list;
    }
}
