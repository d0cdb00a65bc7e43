/*
 * Builds span-styled text for an `EmojiTextview` in which user-name ranges are coloured and open a
 * community user home page when tapped. `set` makes one name range plus a grey clickable tail that
 * runs a reply callback. `setMore` makes two name ranges, each with its own target user. `set`
 * takes the callback from the static `mcallBack`, so `setOnCallBack` has to be called just before
 * the `set` it belongs to; `set` then clears the field. Both methods install `LinkMovementMethod`,
 * without which taps would not reach the clickable spans.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.green.hand.library.widget.EmojiTextview;
import com.draletro.cn.activity.community.CommunityUserHomeActivity;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.ScreenUtils;

public class ClickableSpanUtils {

    /**
     * 设置点击span事件
     *
     * @param text       文字内容
     * @param textSize   大小
     * @param user_id    用户id
     * @param startIndex 开始
     * @param endIndex   结束
     */
    public static void set(final Context mContext, EmojiTextview textView, String text, int textSize, final String user_id, final int startIndex, final int endIndex) {
// 改变文字颜色
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        //设置文字大小
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.spConvertPx(mContext, textSize)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#30598c")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A user id of "0" makes the name inert while it still draws as a link.
                if ("0".equals(user_id)) {
                    return;
                }
                JumpUtils.jumpCommunityUserHomeActivity(mContext, user_id,"");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with this blue and no underline.
                ds.setColor(Color.parseColor("#30598c"));
                ds.setUnderlineText(false);
            }

        }, startIndex, endIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Taps on the tail go to the callback registered when this text was set, if any.
        final ReplyCallBack callBack = mcallBack;
        // Captured into a local first and then cleared, so each registered callback serves only
        // one `set` call and a later `set` without registration gets a tail that does nothing.
        mcallBack = null;
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#666666"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (callBack != null) {
                    callBack.Reply();
                }
            }
        }, endIndex + 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Required for the `ClickableSpan` objects to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    /**
     * The callback the next set() call gives its text's tail; register it just before that call.
     */
    public static ReplyCallBack mcallBack;

    /**
     * Stores the callback statically until the next `set` consumes it; registering twice before
     * one `set` keeps only the second.
     */
    public static void setOnCallBack(ReplyCallBack mcallBack) {
        ClickableSpanUtils.mcallBack = mcallBack;
    }

    public interface ReplyCallBack {
        void Reply();
    }

    /**
     * 设置点击span事件
     *
     * @param text       文字内容
     * @param user_id    用户id
     * @param id         第二个用户id
     * @param startIndex 开始
     * @param endIndex   结束
     * @param Index      开始
     * @param indexeEnd  结束
     */
    public static void setMore(final Context mContext, EmojiTextview textView, String text, final String user_id, final String id, final int startIndex, final int endIndex, int Index, final int indexeEnd) {
// 改变文字颜色
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

        //设置文字大小
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.spConvertPx(mContext, 11)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 同一个span再次设置时只保留后一个范围
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#30598c"));
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, Index, indexeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if ("0".equals(user_id)) {
                    return;
                }
                JumpUtils.jumpCommunityUserHomeActivity(mContext, user_id,"");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // This draw-state colour also tints `startIndex..endIndex`, which the shared
                // colour span no longer covers after its second `setSpan`.
                ds.setColor(Color.parseColor("#30598c"));
                ds.setUnderlineText(false);
            }

        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // An id of "0" leaves the second name inert.
                if ("0".equals(id)) {
                    return;
                }
                // When the second user is the logged-in user, the home page opens with
                // `Constant.MY` instead of the id.
                if (UserData.getInstance().getUser_id().equals(id)){
                    UIHelper.startActivity(mContext, CommunityUserHomeActivity.class, Constant.MY);
                }else {
                    UIHelper.startActivity(mContext, CommunityUserHomeActivity.class, id,"");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#30598c"));
                ds.setUnderlineText(false);
            }
        },Index, indexeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

}
