/*
 * Starts a share through the Umeng ShareAction as soon as a ShareUtil is constructed, then acts as
 * that share's listener and turns the outcome into a toast. The three constructors build different
 * media: a bitmap image, a web link with a thumbnail, title and description, or a WeChat
 * mini-program card. Each constructor keeps the activity's base context in mContext, and the
 * listener callbacks use it for their toasts.
 */
package com.draletro.cn.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.draletro.cn.R;
import com.draletro.cn.bean.ShareBean;
import com.draletro.cn.constants.Constant;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import info.wangchen.simplehud.SimpleHUD;

public class ShareUtil implements UMShareListener {
    private Context mContext;
    private UMImage image = null;

    /**
     * @title 图片分享
     */
    public ShareUtil(Activity context, SHARE_MEDIA platform, Bitmap bitmap) {
        // The activity itself is passed to ShareAction; only the toasts use the base context.
        mContext = context.getBaseContext();
        UMImage image = new UMImage(mContext, bitmap);
        new ShareAction(context).withMedia(image).setPlatform(platform)
                .setCallback(this)
                .share();
    }

    /**
     * @param context
     * @title 链接分享
     */

    public ShareUtil(Activity context, SHARE_MEDIA share_media, ShareBean bean) {
        mContext = context.getBaseContext();
        // An empty or null logo uses the app icon, the exact text timg uses the bundled timg
        // picture, and any other value goes to UMImage as an image address.
        if (!TextUtils.isEmpty(bean.getLogo())) {
            if ("timg".equals(bean.getLogo())) {
                image = new UMImage(mContext, R.mipmap.timg);
            } else {
                image = new UMImage(mContext, bean.getLogo());
            }
        } else {
            image = new UMImage(mContext, R.mipmap.icon);
        }
        UMWeb web = new UMWeb(bean.getUrl());
        // Title and description come from the bean on every platform; the description is set once
        // more after the thumbnail.
        if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            web.setTitle(bean.getTitle());
            web.setDescription(bean.getDesc());
        } else {
            web.setTitle(bean.getTitle());//标题
            web.setDescription(bean.getDesc());//描述
        }
        web.setThumb(image);
        web.setDescription(bean.getDesc());
        new ShareAction(context).withMedia(web).setPlatform(share_media)
                .setCallback(this)
                .share();

    }

    //分享小程序
    public ShareUtil(Activity context, SHARE_MEDIA share_media, ShareBean bean, String type) {
        mContext = context.getBaseContext();
        // Only the MINIPROGRAM type shares anything. Any other type returns without sharing, so no
        // listener callback fires.
        if (type.equals(Constant.MINIPROGRAM)) {
            // WeChat moments gets a plain image from a fixed remote address instead of a
            // mini-program card.
            if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
                UMImage image = new UMImage(context, "http://203.0.113.10/pic/thumb/img/dbX8B7sbb52eF4k3L538Vaz2ZbX4IcvfN6id93oeZ9W8F6kbafW3N7veL7zaIdw9MTkwODI2MDMzNTIyMjk1LmpwZy93LzEyOC9oLzEyOAO0O0OO0O0O");

                new ShareAction(context).withMedia(image).setPlatform(share_media)
                        .setCallback(this)
                        .share();
            } else {
                // Other platforms get a mini-program card. Its thumbnail falls back to the app
                // icon when the logo is empty, and its page path and user name come from the bean
                // and Constant.WXUSERNAME.
                UMMin umMin = new UMMin("http://mobile.umeng.com/social");
                if (!TextUtils.isEmpty(bean.getLogo())) {
                    image = new UMImage(mContext, bean.getLogo());
                } else {
                    image = new UMImage(mContext, R.mipmap.icon);
                }
                umMin.setThumb(image);  //小程序消息封面图片

                umMin.setTitle(bean.getTitle());  //小程序消息title
                umMin.setDescription(bean.getDesc());  //小程序消息描述
                umMin.setPath(bean.getPages());  //小程序页面路径
                umMin.setUserName(Constant.WXUSERNAME);  //微信小程序原始id
                new ShareAction(context).withMedia(umMin).setPlatform(share_media)
                        .setCallback(this)
                        .share();
            }
        }

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Dismisses the SimpleHUD dialog once sharing starts.
        SimpleHUD.dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.show(mContext, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable e) {
        // String.valueOf logs a null message as the text null, and the toast's string
        // concatenation shows it the same way.
        Log.e("==getMessage()", String.valueOf(e.getMessage()));
        ToastUtil.show(mContext, "分享失败" + e.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.show(mContext, "分享取消");
    }

}
