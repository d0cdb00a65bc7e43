/*
 * Feeds a list or grid with one image per URL string, each shown as a square a third of the screen
 * wide. getView inflates a new row on every call and loads the image through UIUtils.loadImg.
 * addAll appends more URLs and redraws.
 */
package com.draletro.cn.adapter.home;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.draletro.cn.R;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class StaffHomeAdapter extends BaseAdapter {
    private List<String> solist = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    LinearLayout.LayoutParams params;

    /**
     * The list is kept by reference, so addAll grows the caller's list too.
     */
    public StaffHomeAdapter(Context mContext, List<String> list) {
        solist = list;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
    }

    public int getCount() {
        return solist.size();
    }

    public Object getItem(int position) {
        return solist.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewTag viewTag = new ItemViewTag();
        // A new view is inflated on every call even when convertView is given, and ItemViewTag is
        // used only locally, never stored as the view's tag.
        convertView = mInflater.inflate(R.layout.staff_home_item, null);
        viewTag.image = (CustomRoundAngleImageView) convertView
                .findViewById(R.id.image);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Example: on a 1080-pixel-wide display the image is sized 360 by 360, and integer
        // division drops any remainder.
        int width = wm.getDefaultDisplay().getWidth();
        // This local params is the image's own layout params and hides the centred field built in
        // the constructor.
        ViewGroup.LayoutParams params = viewTag.image.getLayoutParams();
        params.width = width / 3;
        params.height = width / 3;
        viewTag.image.setLayoutParams(params);

        UIUtils.loadImg(mContext, solist.get(position), viewTag.image, false);
        return convertView;
    }

    public void addAll(List<String> list) {
        solist.addAll(list);
        notifyDataSetChanged();
    }


    class ItemViewTag {
        public CustomRoundAngleImageView image;

        public ItemViewTag() {
        }

        public ItemViewTag(CustomRoundAngleImageView image) {
            super();
            this.image = image;
        }

    }
}
