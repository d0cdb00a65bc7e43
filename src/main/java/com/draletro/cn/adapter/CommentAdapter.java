/*
 * Binds HomeComment items into a list layout: avatar, expandable comment text, name, time, a star
 * rating and a grid of images. Tapping a grid image opens an image view through JumpUtils, which
 * gets the row's image list and the tapped index. The adapter's context must be an Activity for
 * that tap to work.
 */
package com.draletro.cn.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draletro.cn.R;
import com.draletro.cn.adapter.found.MyGridAdapter;
import com.draletro.cn.bean.HomeComment;
import com.draletro.cn.util.EmojiUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.ExpandableView;
import com.draletro.cn.baiducity.MyGridView;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<HomeComment, BaseViewHolder> {

    public CommentAdapter(@Nullable List<HomeComment> data) {
        super(R.layout.layout_home_commit_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeComment item) {
        MyGridView myGridView = holder.getView(R.id.mygridview);
        CircleImgView ctv_head = holder.getView(R.id.ctv_head);
        UIUtils.loadImgHead(mContext, item.head_ico, ctv_head,true);
        final ExpandableView expandableView = holder.getView(R.id.expand_text_view);
        // The stored contents pass through EmojiUtil to become displayable text before they reach
        // the expandable view.
        String contents= EmojiUtil.utf8ToString(item.contents);
        expandableView.setText(contents);
        holder.setText(R.id.tv_name, item.nickname);
        holder.setText(R.id.tv_time, item.comment_time);
        ScaleRatingBar ratingBar = holder.getView(R.id.ratingbar);
        // Star count and rating both come from point, so a point of 3 shows three stars, all
        // filled.
        ratingBar.setNumStars(item.point);
        ratingBar.setRating(item.point);

        // A new grid adapter is built on each bind because holders are recycled and the grid must
        // show this item's images.
        MyGridAdapter myGridAdapter = new MyGridAdapter(mContext, item.img_list);
        myGridView.setAdapter(myGridAdapter);

        // The listener is replaced on each bind and captures the final item, so a tap always uses
        // the images of the row now shown.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast throws ClassCastException if the adapter was created with a context
                // that is not an Activity.
                JumpUtils.jumpLoadImg((Activity) mContext,item.img_list,position);
            }
        });

    }
}
