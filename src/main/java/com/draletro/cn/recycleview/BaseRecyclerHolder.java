package com.draletro.cn.recycleview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CustomRoundAngleImageView;
import com.draletro.cn.view.ValueViewMine;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Row holder of BaseRecyclerAdapter. Views are looked up by id in the row once and cached; the
 * setters take the view id first.
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public BaseRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    /** The row's text view may be an emoji text view; it renders the text itself. */
    public void setTextEmoji(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    /** Fills the string resource's %s with value and shows it as HTML. */
    public void setTextHtml(int viewId, int stringId, String value) {
        TextView tv = getView(viewId);
        tv.setText(Html.fromHtml(String.format(context.getString(stringId), value)));
    }

    public void setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
    }

    /** Adds paint flags such as Paint.STRIKE_THRU_TEXT_FLAG. */
    public void setTextFlags(int viewId, int flags) {
        TextView tv = getView(viewId);
        tv.setPaintFlags(tv.getPaintFlags() | flags);
    }

    public void setTypeface(Typeface typeface, int viewId) {
        TextView tv = getView(viewId);
        tv.setTypeface(typeface);
    }

    public void setEt(int viewId, String text) {
        EditText et = getView(viewId);
        et.setText(text);
    }

    /** Sets the label of a ValueViewMine row. */
    public void setValueView(int viewId, String key) {
        ValueViewMine vv = getView(viewId);
        vv.setTextKey(key);
    }

    /** Sets the value text of a ValueViewMine row. */
    public void setTextValue(int viewId, String value) {
        ValueViewMine vv = getView(viewId);
        vv.setTextValue(value);
    }

    /** true shows the view, false removes it from the layout (GONE). */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Takes View.VISIBLE, View.INVISIBLE or View.GONE. */
    public void setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    /** true shows the view, false hides it but keeps its space (INVISIBLE). */
    public void setInVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
    }

    public void setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
    }

    /** Loads url into the image view; isTransform crops it to a circle. */
    public void setImage(int viewId, String url, boolean isTransform) {
        ImageView iv = getView(viewId);
        UIUtils.loadImg(context, url, iv, isTransform);
    }

    /** Like setImage, with the default avatar as placeholder. */
    public void setImageHead(int viewId, String url, boolean isTransform) {
        ImageView iv = getView(viewId);
        UIUtils.loadImgHead(context, url, iv, isTransform);
    }

    /** Loads url into a CustomRoundAngleImageView. */
    public void setImageCaiv(int viewId, String url, boolean isTransform) {
        CustomRoundAngleImageView iv = getView(viewId);
        UIUtils.loadImg(context, url, iv, isTransform);
    }

    /** Shows uri in a Fresco SimpleDraweeView (an ImageView). */
    public void setSimpViewImageUri(int viewId, Uri uri) {
        ImageView iv = getView(viewId);
        iv.setImageURI(uri);
    }

    /** Shows as many stars as the grade rounds up to (at least one). */
    public void setNumStars(int viewId, String grade) {
        ScaleRatingBar bar = getView(viewId);
        bar.setNumStars(Math.max(1, (int) Math.ceil(toFloat(grade))));
    }

    public void setScaleRatingBar(int viewId, String grade) {
        ScaleRatingBar bar = getView(viewId);
        bar.setRating(toFloat(grade));
    }

    public ViewGroup.LayoutParams getParams(int viewId) {
        return getView(viewId).getLayoutParams();
    }

    public void setParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    private static float toFloat(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0f;
        }
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
