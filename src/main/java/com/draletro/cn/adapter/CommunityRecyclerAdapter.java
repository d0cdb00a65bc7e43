/*
 * Shows article summaries in a RecyclerView. Each row is built in code by ViewHolder: a weighted
 * text column and a fixed-size picture on the right. onBindViewHolder fills a row from the article
 * at its position and reattaches the tap handler. Row taps go to the listener set through
 * setOnItemClickListener.
 */
package com.draletro.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.bean.Article;
import com.draletro.cn.util.UIUtils;

import java.util.List;

/**
 * Article list: title and "author · time" on the left, the first picture (src[0]) on the right.
 * Tapping a row reports the row view to onItemClick. The rows carry no delete or like buttons,
 * so onDelClick and onZanClick are not called.
 */
public class CommunityRecyclerAdapter extends RecyclerView.Adapter<CommunityRecyclerAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onDelClick(int position);

        void onZanClick(int position);
    }

    private final Context mContext;
    /**
     * The list is kept as given, not copied, so the caller must notify the adapter after changing
     * it.
     */
    private final List<Article.ArticleInfo> list;
    private OnRecyclerViewItemClickListener listener;

    public CommunityRecyclerAdapter(Context context, List<Article.ArticleInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are unused: every row has the same layout, built in code rather than
        // inflated.
        return new ViewHolder(mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Article.ArticleInfo info = list.get(position);
        holder.title.setText(info.title);
        // A null nickname or time becomes empty text, and the two parts are joined by two spaces.
        // For example, nickname "Ann" and a null time give "Ann  ".
        holder.info.setText((info.nickname == null ? "" : info.nickname) + "  "
                + (info.create_time == null ? "" : info.create_time));
        // Both branches set visibility because holders are recycled. Without the GONE branch, a
        // row with no picture would keep the previous row's picture.
        if (info.src != null && info.src.length > 0 && !TextUtils.isEmpty(info.src[0])) {
            holder.image.setVisibility(View.VISIBLE);
            UIUtils.loadImg(mContext, info.src[0], holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // The listener is read at tap time, so a listener set after binding still receives taps.
        // The row view is passed, not the position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView info;
        final ImageView image;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            // The density factor turns dp into pixels. For example, 15 dp at density 2.0 gives a
            // 30 px padding.
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (15 * density);
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(0xFFFFFFFF);
            row.setPadding(pad, pad, pad, pad);
            // RecyclerView.LayoutParams are needed because this row is the item view itself. It
            // spans the list's width and wraps its height.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            title.setTextSize(16);
            title.setTextColor(0xFF333333);
            // The title stops at two lines and ends with an ellipsis when longer.
            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(title);
            info = new TextView(context);
            info.setTextSize(12);
            info.setTextColor(0xFF999999);
            info.setPadding(0, (int) (8 * density), 0, 0);
            texts.addView(info);
            // A zero width with weight 1 gives the text column all the width left after the
            // picture and its margin. When the picture is GONE, that is the whole row.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture is 110 × 75 dp, for example 330 × 225 px at density 3, with a 10 dp gap
            // from the text.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (110 * density), (int) (75 * density));
            lp.leftMargin = (int) (10 * density);
            row.addView(image, lp);
        }
    }
}
