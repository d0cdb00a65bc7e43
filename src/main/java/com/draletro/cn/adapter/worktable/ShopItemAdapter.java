/*
 * Shows goods as swipeable rows, each with a drag handle and hidden right-side buttons, and may
 * add one trailing row for adding an item. getItemCount decides whether that trailing row exists,
 * and getItemViewType marks index list.size() as that row. onCreateViewHolder then inflates one of
 * two layouts, and onBindViewHolder fills each holder according to its class. Taps, long taps, the
 * add row and the right-side buttons are all forwarded to one OnRecyclerViewItemClickListener, and
 * the adapter edits the list it was given in place.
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
import com.draletro.cn.bean.mGoods;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;
import com.draletro.cn.util.StoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShopItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, View.OnClickListener {

    /**
     * View type of a goods row. TWO_ITEM is the trailing add row, returned only for index
     * list.size().
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;

    private Context mContext;

    private List<mGoods> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    /**
     * These fields hold the last bound holder, add-row holder and item, and each bind overwrites
     * them. That is why the click handlers look the item up again by adapter position instead of
     * reading mg.
     */
    MyViewHolder mGoodsHolder = null;
    AddmGoodsViewHolder AddHolder = null;
    private String mType;

    mGoods mg = null;

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // The add row sits at index list.size(), so a drop onto it is ignored; Collections.swap
        // with that index would throw IndexOutOfBoundsException.
        if (toPosition == list.size()) {
            return;
        }
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        // Only the removed row is notified, so rows below shift up without being rebound; the
        // button handlers cope because they read the adapter position when tapped.
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Stores the caller's list without copying, so the caller and this adapter change the same
     * list; mType stays null here.
     */
    public ShopItemAdapter(Context mContext, List<mGoods> list) {
        this.mContext = mContext;
        this.list = list;
    }
    /**
     * type is stored as mType. Only the value "0" gives the add row the goods label. Any
     * other value, null included, gives the project label.
     */
    public ShopItemAdapter(Context mContext, List<mGoods> list,String type) {
        this.mContext = mContext;
        this.list = list;
        this.mType = type;
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Starts with an empty ArrayList that addList fills later.
     */
    public ShopItemAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // ONE_ITEM gets the goods-row layout with this adapter as its root click listener; any
        // other type, which only TWO_ITEM reaches, gets the add-row layout.
        if (ONE_ITEM == viewType) {
            View view = inflater.inflate(R.layout.station_item_manage, parent, false);
            holder = new MyViewHolder(view);

            view.setOnClickListener(this);
        } else {
            View view = inflater.inflate(R.layout.layout_add_station, parent, false);
            holder = new AddmGoodsViewHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class, so the bind code follows whichever layout
        // onCreateViewHolder chose.
        if (holder instanceof MyViewHolder) {

            mg = list.get(position);
            mGoodsHolder = ((MyViewHolder) holder);
            // swipe layout of this row, so the listeners close the row that was clicked
            final SwipeItemLayout swipeLayout = mGoodsHolder.mSwipeItemLayout;

            mGoodsHolder.tv_staff.setText(mg.getGoods_name());

            mGoodsHolder.gmc_zd_iv.setImageResource(R.mipmap.tuodong);
            mGoodsHolder.mSwipeItemLayout.setSwipeEnable(true);
            mGoodsHolder.right_edit.setVisibility(View.GONE);

            // goods_stat 1 shows the first shelf label and the recommend button, and
            // recommend_stat then decides the img visibility and the button text. Any other
            // goods_stat hides both img and the recommend button, whatever recommend_stat holds.
            if (mg.getGoods_stat() == 1) {
                mGoodsHolder.right_sxj.setText("下架");
                mGoodsHolder.tv_staff.setSelected(true);

                mGoodsHolder.right_recommened.setVisibility(View.VISIBLE);
                if (mg.getRecommend_stat() == 1) {//已经推荐
                    mGoodsHolder.img.setVisibility(View.VISIBLE);
                    mGoodsHolder.right_recommened.setText(mContext.getResources().getString(R.string.qxtj));
                } else {//未推荐
                    mGoodsHolder.img.setVisibility(View.INVISIBLE);
                    mGoodsHolder.right_recommened.setText(mContext.getResources().getString(R.string.tj));
                }
            } else {
                mGoodsHolder.img.setVisibility(View.INVISIBLE);
                mGoodsHolder.right_sxj.setText("上架");
                mGoodsHolder.tv_staff.setSelected(false);

                //下架状态没有改推荐
                mGoodsHolder.right_recommened.setVisibility(View.GONE);
            }
            // Row listeners are attached only if a listener is already set when the row is bound,
            // so a listener set later reaches only rows bound after it.
            if (mOnItemClickListener != null) {
                mGoodsHolder.itemView.setOnClickListener(this);
                mGoodsHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        swipeLayout.close();
                        mOnItemClickListener.onItemLongClick(view);
                        return true;
                    }
                });

                //推荐
                mGoodsHolder.right_recommened.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, not captured at bind, because drags
                        // and removals move rows without rebinding; NO_POSITION means the row is
                        // leaving. Code 5 is sent for an item with recommend_stat 1 and code 4
                        // otherwise, so tapping row 2 of a recommended item calls
                        // onRightItemClick(view, 2, 5).
                        int posotision = holder.getAdapterPosition();
                        if (posotision == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (list.get(posotision).getRecommend_stat() == 1) {//已经推荐
                            mOnItemClickListener.onRightItemClick(view, posotision,5);
                        }else{
                            mOnItemClickListener.onRightItemClick(view, posotision, 4);
                        }
                        swipeLayout.close();
                    }
                });

                //上下架
                mGoodsHolder.right_sxj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same position lookup as the recommend button: goods_stat 1 sends code 2,
                        // any other value sends 1, and then the swipe menu closes.
                        int posotision = holder.getAdapterPosition();
                        if (posotision == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (list.get(posotision).getGoods_stat() == 1) {
                            mOnItemClickListener.onRightItemClick(view, posotision, 2);
                        } else {
                            mOnItemClickListener.onRightItemClick(view, posotision, 1);
                        }
                        swipeLayout.close();
                    }
                });
            }
        } else if (holder instanceof AddmGoodsViewHolder) {

            AddHolder = ((AddmGoodsViewHolder) holder);
            // equals is called on the literal, so a null mType falls to the else branch instead of
            // throwing.
            if ("0".equals(mType)) {
                AddHolder.tv_add.setText("添加商品");

            } else {
                AddHolder.tv_add.setText("添加项目");
            }

            // The add row passes only the tapped view to onItemClickAdd.
            AddHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClickAdd(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With a store only the items are shown. Otherwise a non-empty list gets one extra row: 3
        // goods give 4 rows, the add row at index 3. An empty list gives 0 rows, so the add row
        // never appears alone.
        if (StoreUtils.GetStoreType()) {//如果有门店 不需要加按钮
            return list.size();
        }
        if (list.size() >= 1) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Index list.size() is reachable only when getItemCount added the trailing row.
        if (position == list.size()) {
            return TWO_ITEM;
        } else {
            return ONE_ITEM;
        }
    }

    @Override
    public void onClick(View view) {

        // Only the view is forwarded, with no position, so the receiver has to work out the row
        // from the view.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    /**
     * position may be 0 through list.size(); List.add throws IndexOutOfBoundsException outside
     * that range.
     */
    public void add(mGoods data, int position) {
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
        // notifyDataSetChanged rebinds every row and also re-evaluates whether the add row exists.
        list.clear();
        notifyDataSetChanged();
    }


    public void addList(List<mGoods> list) {
        // A null argument is ignored. Otherwise the current items are replaced, not appended to,
        // and the whole list is rebound.
        if (list != null) {
            if(null != this.list && this.list.size()>0){
                this.list.clear();
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the live list, so edits made through it skip the notify calls the other methods
     * make.
     */
    public List<mGoods> getList() {
        return list;
    }


    /**
     * x.view().inject fills the annotated fields from the row view, so they are set by the time
     * construction ends.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_staff)
        TextView tv_staff;

        @ViewInject(R.id.img)
        ImageView img;

        @ViewInject(R.id.gmc_zd_iv)
        ImageView gmc_zd_iv;

        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;

        @ViewInject(R.id.right_edit)
        TextView right_edit;

        @ViewInject(R.id.right_sxj)
        TextView right_sxj;

        @ViewInject(R.id.right_del)
        TextView right_del;

        @ViewInject(R.id.right_recommened)
        TextView right_recommened;

        public MyViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    class AddmGoodsViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_add)
        TextView tv_add;


        public AddmGoodsViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    /**
     * 添加点击监听的接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);

        void onItemClickAdd(View view);

        /**
         * type is the action code from the right-side buttons: 1 or 2 from the shelf button, 4 or
         * 5 from the recommend button.
         */
        void onRightItemClick(View view, int position,int type);
    }
}
