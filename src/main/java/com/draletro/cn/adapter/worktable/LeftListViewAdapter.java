/*
 * Shows category names in a RecyclerView with one row marked as selected. The selection lives in
 * map, which maps a position to a state. A row is drawn selected, on white and in the selected
 * state, when its value is present and nonzero; otherwise it uses the background colour. A tap
 * rewrites map so that only the tapped position holds 1, redraws all rows, and then calls
 * changeLayout with that position.
 */
package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.callback.LeftCallBack;

import java.util.List;
import java.util.Map;

/**
 * Left-hand category list of the project page. map holds one entry per row: 1 for the selected
 * row, 0 for the others (set with setMap before the first bind). A tap selects that row and
 * reports it to changeLayout.
 */
public class LeftListViewAdapter extends RecyclerView.Adapter<LeftListViewAdapter.ViewHolder> {

    private final Context mContext;
    private final List<HomeServiceGoods> listData;
    private final LeftCallBack leftCallBack;
    /**
     * This may stay null; every row then draws unselected, and taps still report their position.
     */
    private Map<Integer, Integer> map;

    public LeftListViewAdapter(Context context, List<HomeServiceGoods> listData, LeftCallBack leftCallBack) {
        this.mContext = context;
        this.listData = listData;
        this.leftCallBack = leftCallBack;
    }

    public Map<Integer, Integer> getMap() {
        return map;
    }

    public void setMap(Map<Integer, Integer> map) {
        this.map = map;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wt_project_item_v2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Integer state = map == null ? null : map.get(position);
        // A missing position counts as unselected; for example, map {0=1} selects row 0 only.
        boolean selected = state != null && state != 0;
        holder.txtTitle.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.white : R.color.background));
        holder.txtTitle.setSelected(selected);
        holder.txtTitle.setText(listData.get(position).category_name);
        holder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    // An entry is written for every row, so after a tap map holds exactly one 1,
                    // even if it had fewer entries before.
                    for (int i = 0; i < listData.size(); i++) {
                        map.put(i, i == position ? 1 : 0);
                    }
                }
                // Every row is rebound so the previous selection loses its colour before the
                // callback runs.
                notifyDataSetChanged();
                // position is the value captured when this row was bound.
                leftCallBack.changeLayout(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        }
    }
}
