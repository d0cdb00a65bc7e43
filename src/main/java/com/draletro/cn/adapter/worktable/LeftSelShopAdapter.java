/*
 * Lists category names with single-choice selection. Each row shows its item's category_name, and
 * an item whose select flag is set gets a visible marker and a selected title. Tapping a title
 * sets the flag on that item, clears it on every other item, redraws all rows and then calls the
 * LeftCallBack with the tapped position. The adapter reads and writes the caller's list directly,
 * so the selection state lives in the HomeServiceGoods objects themselves.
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LeftSelShopAdapter extends RecyclerView.Adapter<LeftSelShopAdapter.ViewHolder>{
    private List<HomeServiceGoods> psList;
    private Context mContext;
    private LeftCallBack leftCallBack;
    public LeftSelShopAdapter(Context context, List<HomeServiceGoods> list, LeftCallBack leftCallBack){
        mContext=context;
        psList=list;
        this.leftCallBack=leftCallBack;
    }

    @Override
    public LeftSelShopAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.wt_selshop_item_l,viewGroup,false);
        return new LeftSelShopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeftSelShopAdapter.ViewHolder viewHolder, int i) {
        HomeServiceGoods ps= psList.get(i);
        // INVISIBLE rather than GONE keeps the marker's space, so unselected rows are laid out the
        // same as the selected one.
        if(!ps.isSelect()) {
            viewHolder.v_l.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.v_l.setVisibility(View.VISIBLE);
        }
        viewHolder.txtTitle.setSelected(ps.isSelect());
        viewHolder.txtTitle.setText(psList.get(i).category_name);
        viewHolder.txtTitle.setOnClickListener(new MyListener(i));
    }

    @Override
    public int getItemCount() {
        return psList.size();
    }


    /**
     * Keeps the position captured at bind time. Every selection change redraws all rows, which
     * rebinds them with fresh positions.
     */
    class MyListener implements View.OnClickListener{
        private int position;
        public MyListener(int i){
            position=i;
        }
        @Override
        public void onClick(View view) {
            if(view.getId()==R.id.txt_title){
                // Walks the whole list so that afterwards only the tapped item is flagged. For
                // example, tapping position 2 of 4 leaves the flags false, false, true, false.
                for(int i=0;i<psList.size();i++){
                    if(position==i){
                        psList.get(position).setSelect(true);
                    }else{
                        psList.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
                // The callback runs after the flags are updated, so the selection is already
                // applied to the list when the caller reacts.
                leftCallBack.changeLayout(position);
            }
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.txt_title)
        TextView txtTitle;
        @ViewInject(R.id.v_l)
        View v_l;

        public ViewHolder(View view) {
            super(view);
            x.view().inject(this,view);
        }
    }

}
