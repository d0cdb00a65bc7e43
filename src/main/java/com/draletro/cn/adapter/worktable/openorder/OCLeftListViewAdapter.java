/*
 * Shows SellerService names as a vertical list of selectable tabs and keeps the selection in a
 * caller-supplied map from row position to a 0/1 flag. Binding colours each row from its flag. A
 * tap rewrites the map so that only the tapped position holds 1, redraws every row, then reports
 * that position to LeftCallBack.changeLayout. setMap has to be called before the first bind.
 */
package com.draletro.cn.adapter.worktable.openorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.callback.LeftCallBack;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 左部类别
 */
public class OCLeftListViewAdapter extends RecyclerView.Adapter<OCLeftListViewAdapter.ViewHolder> {

    private Context mContext;
    private List<SellerService> listData;

    private LeftCallBack leftCallBack;

    /**
     * Flag per row: 1 marks the selected tab and 0 the others; it needs a key for every position
     * from 0 to the list size minus one.
     */
    private Map<Integer,Integer> map;

    public Map<Integer, Integer> getMap() {
        return map;
    }

    public void setMap(Map<Integer, Integer> map) {
        this.map = map;
    }

    public OCLeftListViewAdapter(Context context, List<SellerService> listData, LeftCallBack leftCallBack) {
        this.mContext = context;
        this.listData = listData;
        this.leftCallBack = leftCallBack;
    }

    @Override
    public OCLeftListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wt_project_item_v2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OCLeftListViewAdapter.ViewHolder holder, int position) {

        // Comparing with 0 unboxes the Integer, so a position missing from the map throws here.
        if (map.get(position) == 0) {
            holder.txtTitle.setBackgroundColor(mContext.getResources().getColor(R.color.background));
        } else {
            holder.txtTitle.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // The selected state follows the same flag, so state-based backgrounds or text colours in
        // the layout match the colour set above.
        holder.txtTitle.setSelected(map.get(position)!= 0);

        holder.txtTitle.setText(listData.get(position).getName());
        holder.txtTitle.setOnClickListener(new MyListener(position));

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.txt_title)
        TextView txtTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    /**
     * Keeps the position seen at bind time; each rebind gives the row a fresh listener with its
     * current position.
     */
    class MyListener implements View.OnClickListener{

        private int position;

        public MyListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.txt_title:
                    // Walks keys 0 to map.size() minus one; with three entries and position 1
                    // tapped, the map becomes {0:0, 1:1, 2:0}.
                    for (int i = 0; i < map.size(); i++) {
                        if (i == position){
                            map.put(position,1);
                        }else {
                            map.put(i,0);
                        }
                    }
                    // The whole list is redrawn because the previously selected row may be
                    // anywhere.
                    notifyDataSetChanged();
                    // Called after the map is updated, so the callback already sees the new
                    // selection.
                    leftCallBack.changeLayout(position);
                    break;

            }
        }
    }


}
