/*
 * Shows seller service items as a flat, selectable list with a single row layout and no add row.
 * Binding writes each item's name, hides the drag image and sets the selection marker's selected
 * state from the item's own flag, so changing a selection means updating the item and rebinding
 * its row. Row clicks go to the registered listener with only the tapped view. add, delete, clear
 * and addList change the backing list and then notify RecyclerView.
 */
package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.SellerService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ServiceItemSelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SellerService.ServiceItem> list = new ArrayList<>();
    private List<SellerService.ServiceItem> sellist = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * serviceHolder and si hold the most recently bound row and item; each bind overwrites them.
     */
    MyViewHolder serviceHolder = null;
    SellerService.ServiceItem si=null;
    public final static int ONE_ITEM = 1;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public ServiceItemSelAdapter(Context context) {
        this(context, new ArrayList<SellerService.ServiceItem>());
    }

    public ServiceItemSelAdapter(Context mContext, List<SellerService.ServiceItem> list) {
        this.mContext = mContext;
        // Keeps the caller's list reference, so edits made through this adapter show up in that
        // list.
        this.list = list;
    }

    /**
     * viewType is ignored because getItemViewType returns ONE_ITEM for every position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        view = layoutInflater.inflate(R.layout.station_item_manage_content, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            si = list.get(position);
            serviceHolder = (MyViewHolder) holder;
            serviceHolder.tv_staff.setText(si.getName());
            serviceHolder.gmc_zd_iv.setVisibility(View.GONE);
            serviceHolder.tv_sel.setVisibility(View.VISIBLE);
            // The marker's state is reset from isSelseted on every bind, so a recycled row does
            // not keep the previous item's state.
            serviceHolder.tv_sel.setSelected(si.isSelseted());
            // Rows bound while no listener is registered get no click listener until they are
            // rebound; no position is passed, so the listener must work it out from the view.
            if (mOnItemClickListener != null) {
                serviceHolder.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v);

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
    public int getItemViewType(int position) {
        return ONE_ITEM;
    }

    /**
     * posotion ranges from 0 to the list size inclusive; exactly one row is announced because
     * there is no add row.
     */
    public void add(SellerService.ServiceItem bean, int posotion) {
        list.add(posotion, bean);
        notifyItemInserted(posotion);
    }

    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Worked case: with three current items, a list of two replaces them and leaves two; an empty
     * or null list keeps the three and only refreshes.
     */
    public void addList(List<SellerService.ServiceItem> list) {
        if (list != null && list.size() > 0) {
            this.list.clear();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy; changes made through it are not notified.
     */
    public List<SellerService.ServiceItem> getList() {
        return list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_staff)
        TextView tv_staff;
        @ViewInject(R.id.gmc_zd_iv)
        ImageView gmc_zd_iv;
        @ViewInject(R.id.tv_sel)
        TextView tv_sel;

        /**
         * The fields are filled by xUtils injection here, so they are ready before any bind.
         */
        public MyViewHolder(View view) {
            super(view);
            //注入view和事件
            x.view().inject(this, view);
        }
    }
}
