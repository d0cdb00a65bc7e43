/*
 * Builds one RecyclerView with a row per NewsNotice, each showing an icon, an unread count badge,
 * a title, a description and a date. One extra trailing row follows and hosts a
 * ConversationListFragment. getItemCount adds that trailing row to the list size and
 * getItemViewType picks the layout by position, so onCreateViewHolder and onBindViewHolder each
 * branch on the holder kind. Taps on notice rows go to an optional OnRecyclerViewItemClickListener
 * with only the clicked view.
 */
package com.draletro.cn.adapter.news;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.cn.MainActivity;
import com.draletro.cn.R;
import com.draletro.cn.bean.NewsNotice;
import com.draletro.cn.easeui.ConversationListFragment;
import com.draletro.cn.view.CircleImgView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View types: ONE_ITEM for notice rows, TWO_ITEM for the trailing conversation row.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    private Context mContext;
    private List<NewsNotice> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public NewsAdapter(Context mContext, List<NewsNotice> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;


    }

    public NewsAdapter(Context context) {
        this(context, new ArrayList<NewsNotice>());
    }

    @Override
    public int getItemViewType(int position) {
        //这里根据position告诉系统每个item别对应哪种样式
        if (position == (list.size())) {
            // Example: with 2 notices getItemCount is 3, so positions 0 and 1 are ONE_ITEM and
            // position 2 is TWO_ITEM. An empty list yields only the trailing row at position 0.
            return TWO_ITEM;
        } else {
            return ONE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder = null;
        View view = null;

        if (ONE_ITEM == viewType) {
            view = inflater.inflate(R.layout.news_item, parent, false);
            holder = new MyViewHolder(view);
            view.setOnClickListener(this);
        } else if (TWO_ITEM == viewType) {

            view = inflater.inflate(R.layout.em_activity_chat, parent, false);
            // No click listener is set on this row.
            holder = new AddFragmentHolder(view);
        }

        // xUtils fills the holder's @ViewInject fields from the view; AddFragmentHolder has none.
        // getItemViewType returns only the two known types, so holder and view are non-null here.
        x.view().inject(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            NewsNotice item = list.get(position);


            // Icons follow position, not the notice's content: the first row gets the system
            // notice icon and every later row the new friends icon.
            if (position == 0) {
                ((MyViewHolder) viewHolder).image.setImageResource(R.mipmap.xitongtongzhi);
            } else {
                ((MyViewHolder) viewHolder).image.setImageResource(R.mipmap.xindepengyou);
            }

            // A badge shows only for a non-empty count other than "0"; the text is still set
            // either way, so it is current whenever shown.
            if ("0".equals(item.num) || TextUtils.isEmpty(item.num)) {
                ((MyViewHolder) viewHolder).tv_num.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) viewHolder).tv_num.setVisibility(View.VISIBLE);
            }

            ((MyViewHolder) viewHolder).tv_num.setText(item.num);
            ((MyViewHolder) viewHolder).tv_title.setText(item.title);
            ((MyViewHolder) viewHolder).tv_content.setText(item.desc);
            // String concatenation turns date into text whatever its type, giving "null" if it is
            // a null reference.
            String time = item.date + "";
            ((MyViewHolder) viewHolder).tv_time.setText(time);

            if (mOnItemClickListener != null) {
                // The same listener is also set in onCreateViewHolder, so this only sets it again.
                viewHolder.itemView.setOnClickListener(this);
            }
        } else if (viewHolder instanceof AddFragmentHolder) {
            // The first bind of each trailing row view adds a ConversationListFragment to its
            // R.id.container through the static MainActivity.supportFragmentManager, in place of
            // the one an earlier row view held (a new adapter makes a new row view).
            // commitAllowingStateLoss lets it commit after state is saved, and the add can then be
            // lost on restore.
            View container = viewHolder.itemView.findViewById(R.id.container);
            if (container.getTag(R.id.container) == null) {
                container.setTag(R.id.container, Boolean.TRUE);
                FragmentTransaction transaction = MainActivity.supportFragmentManager.beginTransaction();
                Fragment shown = MainActivity.supportFragmentManager.findFragmentById(R.id.container);
                if (shown != null) {
                    transaction.remove(shown);
                }
                ConversationListFragment newFragment = new ConversationListFragment();
                transaction.add(R.id.container, newFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the trailing conversation row, which has no NewsNotice behind it, so
        // list.get is never called for it.
        return list.size() + 1;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }


    /**
     * Positions are list indexes, and the trailing row sits after the list, so inserting or
     * removing notices shifts it along.
     */
    public void add(NewsNotice item, int position) {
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

    public void addList(List<NewsNotice> datas) {
        if (datas != null) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<NewsNotice> getList() {
        return list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.image)
        CircleImgView image;

        @ViewInject(R.id.tv_num)
        TextView tv_num;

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
    }


    //末尾条目，用于添加会话列表fragment
    class AddFragmentHolder extends RecyclerView.ViewHolder {

        public AddFragmentHolder(View view) {
            super(view);
        }

    }
}
