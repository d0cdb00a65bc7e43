/*
 * Lists shop banners in a RecyclerView, with each row built in code as a horizontal strip of
 * picture, name and a delete label. onBindViewHolder loads the picture through UIUtils.loadImg and
 * sets the name. It also wires both click handlers to whatever listener was last given to
 * setOnItemClickListener; with none set, taps do nothing. The row tap passes only the tapped view,
 * while the delete tap passes the view and the holder's position at the moment of the tap.
 */
package com.draletro.cn.adapter.seller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.bean.Banner;
import com.draletro.cn.util.UIUtils;

import java.util.List;

/**
 * Shop banners being decorated: picture and name, with a "删除" button on the right. Tapping the
 * row reports the row view to onItemClick; the button reports onRightItemClick with the row.
 */
public class DecorateBannerAdapter extends RecyclerView.Adapter<DecorateBannerAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onRightItemClick(View v, int position);
    }

    private final Context mContext;
    private final List<Banner> list;
    /**
     * Stays null until setOnItemClickListener is called, which is why each handler checks it
     * first.
     */
    private OnRecyclerViewItemClickListener listener;

    public DecorateBannerAdapter(Context context, List<Banner> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built entirely in code, so parent and viewType are not used here.
        return new ViewHolder(mContext);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Banner banner = list.get(position);
        UIUtils.loadImg(mContext, banner.getBanner(), holder.image);
        holder.name.setText(banner.getName());
        // The handlers are set again on every bind, so a recycled row always reports to the
        // current listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays correct after rows above are inserted or removed. It can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    listener.onRightItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked for one.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView delete;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are dp scaled to pixels and truncated; for example, at density 2 the
            // horizontal padding is 30 px and the vertical padding 15 px.
            int pad = (int) (15 * density);
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(0xFFFFFFFF);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            // RecyclerView needs its own LayoutParams type on the item view; MATCH_PARENT makes
            // each row span the list's width.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture is fixed at 120 by 60 dp, and CENTER_CROP fills that box by cropping any
            // image of another shape.
            row.addView(image, new LinearLayout.LayoutParams((int) (120 * density), (int) (60 * density)));
            name = new TextView(context);
            name.setTextSize(15);
            name.setTextColor(0xFF333333);
            name.setPadding(pad, 0, pad, 0);
            // Zero width with weight 1 gives the name all the space left over, which pushes the
            // delete label to the right edge.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            delete = new TextView(context);
            delete.setText("删除");
            delete.setTextSize(14);
            delete.setTextColor(0xFFFF505B);
            row.addView(delete);
        }
    }
}
