/*
 * Shows goods in a swipeable, drag-reorderable list and forwards row events to one registered
 * listener. A row's look follows the goods' is_close value: "0" enables the image, selects the
 * name and labels the swipe button 下架, and any other value does the reverse with 上架. Drag moves
 * swap entries in the backing list and swipes remove them, and each change is followed by the
 * matching RecyclerView notification. Clicks, long presses and the swipe button reach the caller
 * only after setOnItemClickListener has been called.
 */
package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.draletro.cn.R;
import com.draletro.cn.bean.Market;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, View.OnClickListener {

    private List<Market> list;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called. Each event path either checks it for null or is
     * only wired up while it is set.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Overwritten on every bind, so it refers to the last row bound. The listeners below use the
     * holder parameter instead.
     */
    MyViewHolder MarketHolder = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);    //点击事件
        void onItemClickAdd(View view);   //点击添加事件
        void onItemLongClick(View view);    //长按事件
        void onRightItemClick(View view, int pos, String key);  //滑动右边部分点击事件
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // A target one past the last item is ignored, so a drag never swaps with an index the list
        // does not have.
        if (toPosition == list.size()) {
            return;
        }
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public MarketAdapter(Context context) {
        this(context, new ArrayList<Market>());
    }

    public MarketAdapter(Context context, List<Market> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View v = mInflater.inflate(R.layout.market_item_manage, parent, false);
        final MyViewHolder holder = new MyViewHolder(v);
        // Every row's click goes to this adapter's onClick, which passes only the view on and no
        // position.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Market market = list.get(position);
        MarketHolder = (MyViewHolder) holder;
        if (market.getIs_close().equals("0")) {
            MarketHolder.img.setEnabled(true);
            MarketHolder.tv_name.setSelected(true);
            MarketHolder.right_edit.setText("下架");
        } else {
            MarketHolder.img.setEnabled(false);
            MarketHolder.tv_name.setSelected(false);
            MarketHolder.right_edit.setText("上架");
        }
        MarketHolder.tv_name.setText(market.getGoods_name());
        MarketHolder.gmc_zd_iv.setImageResource(R.mipmap.tuodong);
        MarketHolder.mSwipeItemLayout.setSwipeEnable(true);
        if (mOnItemClickListener != null) {
            //为ItemView设置点击事件
            MarketHolder.itemView.setOnClickListener(this);
            //为ItemView设置长按事件
            MarketHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((MyViewHolder) holder).mSwipeItemLayout.close();
                    mOnItemClickListener.onItemLongClick(v);
                    return true;
                }
            });
            if (MarketHolder.right_edit != null) {
                MarketHolder.right_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the holder's current adapter position, with the key "StationDel".
                        int pos = holder.getAdapterPosition();
                        // NO_POSITION is returned when the row is no longer part of the adapter's
                        // current data. Such clicks are dropped.
                        if (pos != RecyclerView.NO_POSITION) {
                            mOnItemClickListener.onRightItemClick(v, pos, "StationDel");
                        }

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
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    public void add(Market item, int position) {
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

    public void addList(List<Market> list) {
        if (list != null) {
            // The copy is taken before this.list is cleared, so passing the adapter's own list, as
            // returned by getList, still refills it instead of emptying it.
            List<Market> items = new ArrayList<Market>(list);
            if (this.list != null && this.list.size() > 0) this.list.clear();
            this.list.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list. Changes made to it show on screen only after a notify call.
     */
    public List<Market> getList() {
        return list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.gmc_zd_iv)
        ImageView gmc_zd_iv;
        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;
        @ViewInject(R.id.right_edit)
        TextView right_edit;

        public MyViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
