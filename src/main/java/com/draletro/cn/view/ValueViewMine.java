/*
 * A horizontal, clickable row that shows a key label, an optional left icon, a value text or hint,
 * an optional right icon and an optional round head image. The two-argument constructor reads the
 * ValueView XML attributes once, inflates value_item_layout into this view and sets the initial
 * content and visibility. Public setters then change single child views, and getValueText reads
 * the value back.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.UIUtils;

public class ValueViewMine extends LinearLayout {
    private TextView tv_key;
    private TextView tv_value;
    private ImageView iv_value;
    private ImageView iv_icon;
    private CircleImgView iv_head;
    private Context mContext;

    public ValueViewMine(Context context) {
        this(context, null);
        // The two-argument constructor has already set mContext by this point.
        mContext = context;
    }

    public ValueViewMine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(HORIZONTAL);
        setClickable(true);
        setPadding(ABPixelUtil.dp2px(13.0F), 0, ABPixelUtil.dp2px(13.0F), 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValueView);
        String key = a.getString(R.styleable.ValueView_vvValueKey);
        String value = a.getString(R.styleable.ValueView_vvValue);
        String hint = a.getString(R.styleable.ValueView_vvValueHint);
        // The left icon is hidden below whenever this decode gives null.
        Bitmap key_bitmap = BitmapFactory.decodeResource(getResources(), a.getResourceId(R.styleable.ValueView_vvIcon, 0));
        Bitmap value_bitmap = BitmapFactory.decodeResource(getResources(), a.getResourceId(R.styleable.ValueView_vvIconRight, 0));
        boolean isShow = a.getBoolean(R.styleable.ValueView_vvIsShow, false);
        boolean isShowHead = a.getBoolean(R.styleable.ValueView_vvIsShowHead, false);
        boolean isShowTxt = a.getBoolean(R.styleable.ValueView_vvIsShowTxt, true);
        // Passing this with attachToRoot true adds the layout's children straight into this
        // LinearLayout, so the returned view is this row itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.value_item_layout, this, true);
        tv_key = (TextView) rootView.findViewById(R.id.tv_key);
        tv_value = (TextView) rootView.findViewById(R.id.tv_value);
        iv_value = (ImageView) rootView.findViewById(R.id.iv_value);
        iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        iv_head = (CircleImgView) rootView.findViewById(R.id.iv_head);


        // If the attributes are absent, the value text is shown and the right icon and head are
        // hidden.
        tv_value.setVisibility(isShowTxt ? View.VISIBLE : View.GONE);
        iv_value.setVisibility(isShow ? View.VISIBLE : View.GONE);
        iv_head.setVisibility(isShowHead ? View.VISIBLE : View.GONE);


        if (!TextUtils.isEmpty(key)) {
            tv_key.setText(key);
        }


        // A non-empty value wins; the hint is applied only when no value is given.
        if (!TextUtils.isEmpty(value)) {
            tv_value.setText(value);
        } else {
            if (!TextUtils.isEmpty(hint)) {
                tv_value.setHint(hint);
            }
        }

        //设置key左侧图片
        if (key_bitmap != null) {
            iv_icon.setImageBitmap(key_bitmap);
        } else {
            iv_icon.setVisibility(View.GONE);
        }

        //设置value右侧图片
        if (value_bitmap != null) {
            // This sets only the image; whether it shows still depends on vvIsShow, so a right
            // icon with vvIsShow false stays hidden.
            iv_value.setImageBitmap(value_bitmap);
        }

        // This comes after every attribute read, since the TypedArray must not be used once
        // recycled.
        a.recycle();

    }


    /**
     * 设置key的值
     *
     * @param key
     */
    public void setTextKey(String key) {
        tv_key.setText(key);
    }

    public void setTextKey(CharSequence key) {
        tv_key.setText(key);
    }

    public void setIv_Head(String url) {
        // This uses the context saved by the constructor.
        UIUtils.loadImg(mContext,url,iv_head,true);
    }

    public void setIv_Head(Bitmap head) {
        iv_head.setImageBitmap(head);
    }

    /**
     * 可在这设置右侧图标
     *
     * @param resId
     */
    public void setIv_value(int resId) {
        iv_value.setImageResource(resId);
    }

    /**
     * 设置右侧图标是否显示
     *
     * @param visibility
     */
    public void isShow(int visibility) {
        // The argument is a View visibility constant such as View.VISIBLE or View.GONE.
        iv_value.setVisibility(visibility);
    }

    /**
     * 设置value的值
     *
     * @param value
     */
    public void setTextValue(String value) {
        tv_value.setText(value);
    }
    /**
     * 设置value的值
     *
     * @param value
     */
    public void setTxtValue(String value) {
        tv_value.setText(value);
        // The color stays after this call; setTextValue does not reset it.
        tv_value.setTextColor(getResources().getColor(R.color.tv_pay));
    }

    /**
     * 设置value的值及左侧图标
     *
     * @param value
     */
    public void setTextValue(String value, int gold_cnt) {
        tv_value.setText(value);
        Drawable drawable = getResources().getDrawable(R.mipmap.jingshi);
        tv_value.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The padding is in raw pixels, not dp.
        tv_value.setCompoundDrawablePadding(4);
    }

    /**
     * 获取View里面的内容
     *
     * @return
     */
    public String getValueText() {
        // Only the entered text counts, not the hint, so a row showing just its hint returns an
        // empty string; text "  12 " returns "12".
        String s = tv_value.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }
}
