/*
 * Lists freight templates as swipeable rows, followed by a trailing add row while there are one to
 * five templates. Tapping a template row reports its MoveBean. Its delete icon first asks for
 * confirmation through PopUtils, then reports the item and its position. The add row reports the
 * tap alone. The add, delete and swipe helpers keep RecyclerView's row notifications in step with
 * getItemCount, which hides the add row when the list is empty or holds six or more templates.
 * Swiping is enabled only while jumpType is "jump", which is its default.
 */
package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.draletro.cn.R;
import com.draletro.cn.bean.logistics.MoveBean;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;
import com.draletro.cn.util.PopUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 运费模板
 */

public class MoveItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, View.OnClickListener {

    private List<MoveBean> list;
    private Context mContext;
    private String mType;
    /**
     * ONE_ITEM is the view type for a template row. TWO_ITEM is the add row, which sits at index
     * list.size().
     */
    public final static int ONE_ITEM = 1;
    public final static int TWO_ITEM = 2;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * MoveBeanHolder, AddHolder and moveBean are overwritten by each bind and hold only the last
     * row bound. The click handlers read the holder parameter and the list instead.
     */
    MyViewHolder MoveBeanHolder = null;
    AddMoveBeanViewHolder AddHolder = null;
    MoveBean moveBean = null;
    /**
     * Layout passed to PopUtils when the delete confirmation is shown. It is null when one of the
     * two shorter constructors was used.
     */
    private LinearLayout ll_show;
    private String jumpType = "jump";

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, MoveBean sectionsBean);    //点击事件
        void onItemClickAdd(View view);    //点击添加事件
        void onRightItemClick(View view,MoveBean sectionsBean,int posstion);  //点击删除
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Index list.size() is the add row, so a drag onto it is ignored and the add row keeps its
        // place.
        if (toPosition == list.size()) {
            return;
        }
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwipe(int position) {
        list.remove(position);
        // the last template takes the add row with it, and one of six brings the add row back
        notifyItemRangeRemoved(position, list.isEmpty() ? 2 : 1);
        if (list.size() == 5) notifyItemInserted(5);
    }

    public MoveItemAdapter(Context context) {
        this(context, new ArrayList<MoveBean>());
    }

    /**
     * This constructor and the one-argument form leave mType and ll_show null and jumpType at
     * "jump".
     */
    public MoveItemAdapter(Context context, List<MoveBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public MoveItemAdapter(Context context, List<MoveBean> list, String type, LinearLayout ll_d) {
        this.mContext = context;
        this.list = list;
        this.mType = type;
        this.ll_show = ll_d;
    }

    public MoveItemAdapter(Context context, List<MoveBean> list, String type, LinearLayout ll_d,String jt) {
        this.mContext = context;
        this.list = list;
        this.mType = type;
        this.ll_show = ll_d;
        this.jumpType = jt;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ONE_ITEM:
                View one_view = mInflater.inflate(R.layout.move_item_manage, parent, false);
                holder = new MyViewHolder(one_view);
                one_view.setOnClickListener(MoveItemAdapter.this);
                break;
            case TWO_ITEM:
                View two_view = mInflater.inflate(R.layout.layout_add_recharge, parent, false);
                holder = new AddMoveBeanViewHolder(two_view);
                AddMoveBeanViewHolder add = (AddMoveBeanViewHolder) holder;
                add.tv_add.setText("添加运费模板");
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            moveBean = list.get(position);
            MoveBeanHolder = (MyViewHolder) holder;
            //名称
            MoveBeanHolder.tv_move_name.setText("" + moveBean.move_name);
            // Only the exact string "jump" enables swiping. Any other jumpType, including null,
            // turns swiping off for the row.
            if("jump".equals(jumpType)){
                MoveBeanHolder.mSwipeItemLayout.setSwipeEnable(true);
            }else{
                MoveBeanHolder.mSwipeItemLayout.setSwipeEnable(false);
            }
            if (mOnItemClickListener != null) {
                MoveBeanHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnItemClickListener != null) {
                            // Looks up the item at the row's position when the click happens.
                            mOnItemClickListener.onItemClick(v, list.get(holder.getAdapterPosition()));
                        }
                    }
                });

                //点击删除
                if (MoveBeanHolder.iv_del != null) {
                    MoveBeanHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // The title, message and button labels come from string resources. The
                            // listener is called only from onContinue, so cancelling just closes
                            // the swipe menu.
                            PopUtils.ShowPopRechargeTs(mContext, mContext.getResources().getString(R.string.ts), mContext.getResources().getString(R.string.delma),
                                    mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), ll_show, new PopUtils.PopContinueCancleCallback() {
                                        @Override
                                        public void onContinue() {
                                            // The position is read when the user confirms, not at
                                            // bind time, so a row that moved while the popup was
                                            // open is reported at its new index.
                                            mOnItemClickListener.onRightItemClick(v,list.get(holder.getAdapterPosition()),holder.getAdapterPosition());
                                            ((MyViewHolder) holder).mSwipeItemLayout.close();
                                        }

                                        @Override
                                        public void onCancel() {
                                            ((MyViewHolder) holder).mSwipeItemLayout.close();
                                        }
                                    });
                        }
                    });
                }
            }
        } else if (holder instanceof AddMoveBeanViewHolder) {
            AddHolder = (AddMoveBeanViewHolder) holder;
            AddHolder.tv_add.setText("添加运费模板");
            AddHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClickAdd(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With n templates: n = 0 gives 0 rows; n = 3 gives 4 rows, with the add row at index 3; n
        // = 6 or more gives n rows and no add row.
        return list.size() >= 6 ? list.size() : list.size() >= 1 ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With six or more templates, position never reaches list.size(), so every row is a
        // template row.
        if (position == list.size()) {
            return TWO_ITEM;
        } else {
            return ONE_ITEM;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 添加
     */
    public void add(MoveBean item, int position) {
        list.add(position, item);
        // the first template brings the add row with it, and the sixth takes it away
        notifyItemRangeInserted(position, list.size() == 1 ? 2 : 1);
        // Example: five templates sit at 0 to 4 with the add row at 5. Inserting at 2 notifies one
        // insert, which pushes the add row to 6, and then row 6 is removed, leaving six template
        // rows.
        if (list.size() == 6) notifyItemRemoved(6);
    }

    /**
     * 删除
     */
    public void delete(int position) {
        list.remove(position);
        // the last template takes the add row with it, and one of six brings the add row back
        notifyItemRangeRemoved(position, list.isEmpty() ? 2 : 1);
        // Example: six templates and no add row. Deleting index 1 notifies one removal and then
        // inserts row 5, the returning add row after the five remaining templates.
        if (list.size() == 5) notifyItemInserted(5);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addList(List<MoveBean> list) {
        if (list != null) {
            // Replaces the contents in place, so the list object shared with the caller stays the
            // same. All rows are then redrawn.
            if (this.list != null && this.list.size() > 0) this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<MoveBean> getList() {
        return list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_move_name)
        TextView tv_move_name;
        @ViewInject(R.id.iv_del)
        ImageView iv_del;                               //删除
        @ViewInject(R.id.swipe_layout)
        SwipeItemLayout mSwipeItemLayout;

        /**
         * xUtils fills the annotated fields from the row view by their ids during this
         * constructor.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    class AddMoveBeanViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_add)
        TextView tv_add;

        public AddMoveBeanViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
