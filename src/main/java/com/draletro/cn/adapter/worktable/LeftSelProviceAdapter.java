/*
 * Lists provinces in a RecyclerView with single selection, stored on the items themselves through
 * isSelect and setSelect. On each bind, the v_l marker and the title's selected state appear only
 * for the selected province. A tap marks the tapped province as the only selected one, redraws
 * every row and passes the position to changeLayout.
 */
package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.topic.CMProvinceCity;
import com.draletro.cn.callback.LeftCallBack;

import java.util.List;

/**
 * Province list of the city picker, single selection: the selected row shows the v_l marker and
 * its title in the selected state. A tap selects that province and reports it to changeLayout.
 */
public class LeftSelProviceAdapter extends RecyclerView.Adapter<LeftSelProviceAdapter.ViewHolder> {

    private final Context mContext;
    private final List<CMProvinceCity> list;
    private final LeftCallBack leftCallBack;

    public LeftSelProviceAdapter(Context context, List<CMProvinceCity> list, LeftCallBack leftCallBack) {
        this.mContext = context;
        this.list = list;
        this.leftCallBack = leftCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wt_selshop_item_l, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CMProvinceCity province = list.get(position);
        // INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned whether or
        // not they are selected.
        holder.vL.setVisibility(province.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.txtTitle.setSelected(province.isSelect());
        holder.txtTitle.setText(province.name);
        holder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every other province is cleared while the tapped one is set, so exactly one is
                // selected afterwards.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == position);
                }
                // Every row is rebound so the previously selected row hides its marker as well.
                notifyDataSetChanged();
                // position is the value captured when this row was bound.
                leftCallBack.changeLayout(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle;
        final View vL;

        ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            vL = itemView.findViewById(R.id.v_l);
        }
    }
}
