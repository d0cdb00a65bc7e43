/*
 * A RecyclerView adapter that shows staff entries, each as an avatar image and a name. It works on
 * the list object given at construction, and the position index selects the entry to bind.
 */
package com.draletro.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.util.UIUtils;

import java.util.List;

public class AfListAdapter extends RecyclerView.Adapter<AfListAdapter.ViewHolder> {

    private List<StaffInfo> mDataList;

    public AfListAdapter(List<StaffInfo> datas) {
        // The list is kept by reference, not copied, so later changes to it show after the adapter
        // is notified. A null list fails on the first count.
        mDataList = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_artificer_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StaffInfo horizontalData = mDataList.get(position);
        UIUtils.loadImg(UIUtils.getContext(), horizontalData.getHead_ico(), holder.imageAvatar, true);
        holder.nameText.setText(horizontalData.getName());
    }

    @Override
    public int getItemCount() {
        // The size of the shared list decides how many rows are bound, from 0 to size minus 1.
        return mDataList.size();
    }

    /**
     * Looks up the three child views once per inflated item, so rebinding a recycled row skips the
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageAvatar;
        TextView nameText;
        TextView contentsText;

        public ViewHolder(View itemView) {
            super(itemView);
            imageAvatar = (ImageView) itemView.findViewById(R.id.horizontalImageView);
            nameText = (TextView) itemView.findViewById(R.id.horizontalTextViewName);
            contentsText = (TextView) itemView.findViewById(R.id.horizontalTextViewContent);

        }
    }
}
