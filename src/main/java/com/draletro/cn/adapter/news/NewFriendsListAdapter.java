/*
 * Lists friend invitations in a RecyclerView, each row showing the inviter's avatar and nickname.
 * Depending on the invitation's status, the row shows either agree and refuse buttons or a status
 * text. Button taps pass the inviter's uid to OnRecyclerViewItemClickListener.onAgree or onRefuse,
 * and avatar taps go to onItemClick. add, delete, clear and addList edit the held list and send
 * the matching change notice.
 */
package com.draletro.cn.adapter.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.FriendInvite;
import com.draletro.cn.bean.FriendInviteList;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewFriendsListAdapter extends RecyclerView.Adapter<NewFriendsListAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference from the constructor; getList exposes this same list.
     */
    private ArrayList<FriendInviteList> list;
    private int ShowType = 0;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public NewFriendsListAdapter(Context mContext, ArrayList<FriendInviteList> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;


    }

    public NewFriendsListAdapter(Context context) {
        this(context, new ArrayList<FriendInviteList>());
    }

    @Override
    public int getItemViewType(int position) {
        // Records in ShowType whether position is last (0) or not (1), then returns the default
        // type, so every row uses layout_new_friends.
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
        View view = inflater.inflate(R.layout.layout_new_friends, parent, false);
        // Registers the row for clicks, but onClick only reacts to views whose id is R.id.image. A
        // tap elsewhere on the row reaches the listener only if the row root carries that id.
        view.setOnClickListener(this);
        holder = new MyViewHolder(view);
        x.view().inject((MyViewHolder) holder, view);

        return (MyViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        FriendInviteList bean = list.get(position);
        // userinfo must be non-null here, since its getters are called straight away.
        final FriendInvite user = list.get(position).userinfo;

        UIUtils.loadImg(mContext, user.getHead_ico(), viewHolder.image, true);
        viewHolder.tv_name.setText(user.getNickname());
        // New click listeners are set on every bind, replacing those from the item the recycled
        // view showed before, so a tap reports the uid of the current row.
        viewHolder.tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnItemClickListener must be
                // called before agree or refuse can be tapped.
                mOnItemClickListener.onAgree(view, user.getUid());
            }
        });

        viewHolder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onRefuse(view, user.getUid());
            }
        });

        // Routes avatar taps to this adapter's onClick, whose R.id.image case calls onItemClick.
        viewHolder.image.setOnClickListener(NewFriendsListAdapter.this);
        // Status "0" shows the buttons, "1" shows the refused text and "2" shows the added text.
        // status must be non-null, and any other value leaves both views as an earlier bind set
        // them.
        if (bean.status.equals("0")) {
            viewHolder.ll_btn.setVisibility(View.VISIBLE);
            viewHolder.txt_status.setVisibility(View.GONE);
        } else if (bean.status.equals("1")) {
            viewHolder.ll_btn.setVisibility(View.GONE);
            viewHolder.txt_status.setVisibility(View.VISIBLE);
            viewHolder.txt_status.setText(mContext.getResources().getString(R.string.yrefuse));
        } else if (bean.status.equals("2")) {
            viewHolder.ll_btn.setVisibility(View.GONE);
            viewHolder.txt_status.setVisibility(View.VISIBLE);
            viewHolder.txt_status.setText(mContext.getResources().getString(R.string.added));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            switch (view.getId()) {
                case R.id.image:
                    mOnItemClickListener.onItemClick(view);
                    break;
            }
        }
    }

    public void add(FriendInviteList item, int position) {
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

    /**
     * Appends and redraws every row; null is ignored.
     */
    public void addList(ArrayList<FriendInviteList> datas) {
        if (datas != null) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<FriendInviteList> getList() {
        return list;
    }

    /**
     * Fields are filled by x.view().inject in onCreateViewHolder from the listed ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_agree)
        TextView tv_agree;

        @ViewInject(R.id.tv_refuse)
        TextView tv_refuse;

        @ViewInject(R.id.image)
        CircleImgView image;

        @ViewInject(R.id.tv_name)
        TextView tv_name;

        @ViewInject(R.id.right_del)
        TextView right_del;

        @ViewInject(R.id.ll_btn)
        LinearLayout ll_btn;

        @ViewInject(R.id.txt_status)
        TextView txt_status;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onAgree(View view, String objid);

        void onRefuse(View view, String objid);

        void onRightItemClick(View v, int position, String text);
    }
}
