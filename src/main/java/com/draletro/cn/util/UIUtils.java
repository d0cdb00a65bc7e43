/*
 * Collects static helpers for the UI layer: resource lookups, screen sizes in pixels and dp,
 * conversions between px, dp and sp, Glide image loads with fixed placeholder and error pictures,
 * and EditText watcher handling. Helpers without a Context parameter use
 * MyApplication.getInstance(), so they return application-level resources and need the application
 * to exist. bindWatcher and removeWatcher share state through a view tag keyed by the field's id.
 * capDiscount adds a watcher that trims discounts above 10.
 */
package com.draletro.cn.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draletro.cn.MyApplication;
import com.draletro.cn.R;

public class UIUtils {

    public static Context getContext(){
        return MyApplication.getInstance();
    }

    public static Resources getResources(){
        return getContext().getResources();
    }

    public static String[] getStringArray(int id){
        return getResources().getStringArray(id);
    }

    public static int getColor(int id){
        return getResources().getColor(id);
    }

    public static int getDimens(int id){
        return getResources().getDimensionPixelSize(id);
    }
    public static View inflate(int id){
        return View.inflate(getContext(), id, null);
    }

    public static String getString(int id){
        return getResources().getString(id);
    }

    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }
    public static void startActivity(Context context, Class cls){
        context.startActivity(new Intent(context,cls));
    }
    public static void startActivity(Context context, Intent intent){
        context.startActivity(intent);
    }

    /**
     * Divides the default display's pixel width by density and rounds half up. For example, 1080
     * px at density 3 gives 360.5, which truncates to 360 dp.
     */
    public static int getWidthDP(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (wm.getDefaultDisplay().getWidth() / density + 0.5f);
    }
    /**
     * Same calculation as getWidthDP, applied to the display height.
     */
    public static int getHeightDP(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (wm.getDefaultDisplay().getHeight() / density + 0.5f);
    }
    public static int getWidthPX(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }
    /**
     * Same as getWidthPX(Context), but uses the application context.
     */
    public static int getWidthPX() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }
    public static int getHeightPX(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Adding 0.5f before the int cast rounds half up for positive values. For example, 100 px at
     * density 3 is 33.33, plus 0.5 is 33.83, which gives 33 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Example: 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, which gives 28 px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Uses the same rounding, but divides by scaledDensity, which also reflects the user's font
     * size setting.
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * The given drawable id serves as both the placeholder while loading and the error image.
     * Glide.with ties the request to the context's lifecycle.
     */
    public static void loadImg(Context context, String url, ImageView view, int id){
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(id)
                .error(id);
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }

    public static void loadImg(Context context, String url, ImageView view) {
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(R.mipmap.img_default_show)//加载成功之前占位图
                .error(R.mipmap.img_default_show);
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }
    public static void loadImgBig(Context context, String url, ImageView view) {
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(R.mipmap.img_default_bg_big)//加载成功之前占位图
                .error(R.mipmap.img_default_bg_big);
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }

    /**
     * No placeholder is set; only a failed load shows img_default_show.
     */
    public static void loadIcon(Context context, String url, ImageView view) {
        RequestOptions requestOptions=new RequestOptions()
                .error(R.mipmap.img_default_show);
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }

    /**
     * When isTransform is true, circleCrop is added to the options so the image is cropped to a
     * circle; the placeholder and error pictures stay img_default_show.
     */
    public static void loadImg(Context context, String url, ImageView view, boolean isTransform) {
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(R.mipmap.img_default_show)//加载成功之前占位图
                .error(R.mipmap.img_default_show);
        if (isTransform) {
            requestOptions.circleCrop();
        }
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }

    public static void loadImgHead(Context context, String url, ImageView view, boolean isTransform) {
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(R.mipmap.img_morentouxiang)//加载成功之前占位图
                .error(R.mipmap.img_morentouxiang);
        if (isTransform) {
            requestOptions.circleCrop();
        }
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }
    public static void loadImgIcon(Context context, String url, ImageView view, boolean isTransform) {
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(R.mipmap.icon)//加载成功之前占位图
                .error(R.mipmap.icon);
        if (isTransform) {
            requestOptions.circleCrop();
        }
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }

    /**
     * Only an error image, the given id, is set; there is no placeholder.
     */
    public static void loadImg(Context context, String url, ImageView view, boolean isTransform, int id) {
        RequestOptions requestOptions=new RequestOptions()
                .error(id);
        if (isTransform) {
            requestOptions.circleCrop();
        }
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }

    /**
     * Detaches the watcher that an earlier bind attached to this field.
     */
    public static void removeWatcher(EditText et) {
        // Anything stored under this key that is not a TextWatcher, including null, is left in
        // place.
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Attaches the watcher in place of the one an earlier bind attached, so a recycled field keeps
     * one watcher.
     */
    public static void bindWatcher(EditText et, TextWatcher watcher) {
        // The old watcher must be removed before the new one is added. Otherwise a rebind of the
        // same EditText would stack watchers, and every edit would run all of them.
        removeWatcher(et);
        et.addTextChangedListener(watcher);
        // Stores the watcher under the field's id as the tag key so the next call can find it.
        // View.setTag with a key requires an application resource id.
        et.setTag(et.getId(), watcher);
    }

    /**
     * Caps a discount typed into et at 10 by keeping only its first character, and shows tooHigh.
     * For example, "12" becomes "1" and "10.5" becomes "1". Text that is empty or not a number is
     * left as it is. The setText call fires this watcher again, but a single digit is never above
     * 10, so it does not loop.
     */
    public static void capDiscount(final Context context, final EditText et, final String tooHigh) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String discount = s.toString();
                if (TextUtils.isEmpty(discount)) {
                    return;
                }
                float value;
                try {
                    value = Float.valueOf(discount);
                } catch (NumberFormatException e) {
                    return;
                }
                // Exactly 10 is kept, and negative values pass unchanged. The other two watcher
                // methods do nothing.
                if (value > 10) {
                    et.setText(discount.substring(0, 1));
                    et.setSelection(1);
                    ToastUtil.show(context, tooHigh);
                }
            }
        });
    }
}
