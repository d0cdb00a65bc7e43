/*
 * Shows the signed-in user's card: avatar, nickname, and a QR code whose text is "user_id:"
 * followed by the user id. The user can save or share a capture of the card container llView.
 * initData fills the views from the UserData singleton and stops early if it is null, which leaves
 * the card blank. Saving and sharing both go through getScreenShot, which renders llView through
 * its drawing cache, so they only work once that view has been laid out. Sharing first opens a
 * platform picker and maps the choice to a SHARE_MEDIA target.
 */
package com.draletro.cn.activity.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ShareBean;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.BaseUtils;
import com.draletro.cn.util.BitmapUtils;
import com.draletro.cn.util.DisplayUtil;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.ShareUtil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CustomRoundAngleImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类描述：名片
 */
public class MyVCardActivity extends BaseActivity {

    public static final int REFRESH_COMPLETE = 10001;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.ll_view)
    LinearLayout llView;
    @ViewInject(R.id.iv_head)
    CustomRoundAngleImageView iv_head;
    @ViewInject(R.id.iv_code)
    ImageView iv_code;
    @ViewInject(R.id.tv_name)
    TextView tv_name;

    Bitmap bitmap;
    private String filePath;
    private UserData instance;
    private ShareBean shareBean = new ShareBean();

    @Override
    public void initData() {
        instance = UserData.getInstance();

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // The typeface is set before this check, so the back button gets its font even when there
        // is no user data.
        if (instance==null){
            return;
        }
        UIUtils.loadImg(mContext, instance.getHead_ico(), iv_head);
        tv_name.setText(instance.getNickname());
        // The QR image is square, 250 dp per side converted to pixels for this screen, and encodes
        // "user_id:" plus the id; for id 42 the text is "user_id:42".
        Bitmap mBitmap = BitmapUtils.createImage("user_id:"+ UserData.getInstance().getUser_id(), DisplayUtil.dip2px(mContext,250), DisplayUtil.dip2px(mContext,250), null);
        iv_code.setImageBitmap(mBitmap);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_v_card);
    }

    @Override
    public void initView() {

        txtTitle.setText(getResources().getString(R.string.myewm));

    }

    /**
     * One xUtils-bound click handler for the back button, the save row and the share button; an id
     * with no matching case does nothing.
     */
    @Event({R.id.txt_left, R.id.ll_save, R.id.ll_share_pyq, R.id.tv_share})
    private void event(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.ll_save:
                saveCurrentImage();
                break;
            case R.id.tv_share:
                // The picker is anchored to llView, and its callback receives a platform constant.
                // Each match builds a ShareUtil with a new screenshot, while any other value
                // shares nothing.
                PopUtils.ShowPopShareMyewm(mContext, llView, new PopUtils.PopShareCallback() {
                    @Override
                    public void onShare(String platform) {
                        if (Constant.WX.equals(platform)) {
                            new ShareUtil(MyVCardActivity.this, SHARE_MEDIA.WEIXIN, getScreenShot());
                        } else if (Constant.PYQ.equals(platform)) {
                            new ShareUtil(MyVCardActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, getScreenShot());
                        } else if (Constant.QQ.equals(platform)) {
                            new ShareUtil(MyVCardActivity.this, SHARE_MEDIA.QQ, getScreenShot());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    //保存当前屏幕
    private void saveCurrentImage() {
        // Nothing is saved and no toast appears when no screenshot is produced; the name passed to
        // the gallery is always screenshot.jpg.
        Bitmap screenShot = getScreenShot();
        if (screenShot != null) {
            BitmapUtils.saveImageToGallery(mContext, screenShot, "screenshot.jpg");
            ToastUtil.show(mContext, getResources().getString(R.string.savetophone));
        }
    }

    /**
     * 合成图片
     *
     * @param backBitmap 背景图片
     * @param frontBitmap 前面图片
     */
    private Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
        // The result takes the size and pixel config of the background, so any part of the front
        // image that reaches past those bounds is clipped. The front image's top-left corner sits
        // 37.5 dp from the left and 108 dp from the top.
        Bitmap bitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), backBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(backBitmap, new Matrix(), null);
        canvas.drawBitmap(frontBitmap, BaseUtils.dip2px(mContext, 37.5f), BaseUtils.dip2px(mContext, 108), null);
        return bitmap;
    }


    // 获取指定Activity的屏幕快照 但是不包括状态栏
    private Bitmap getScreenShot() {
        // Captures only llView, not the whole window, so the status bar and anything outside that
        // container are left out.
        View view = llView;
        int w = llView.getWidth();
        int h = llView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Enabling and building the drawing cache renders llView into a bitmap; before layout the
        // view has no size and no cache to take.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }

    // 获取SDCard的目录路径功能
    private String getFileRoot(Context context) {
        // Prefers the app's folder on external storage when it is mounted; getExternalFilesDir can
        // still return null, and then the app's internal files folder is used.
        File external = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            external = context.getExternalFilesDir(null);
        }
        if (external != null) {
            return external.getAbsolutePath();
        } else {
            return context.getFilesDir().getAbsolutePath();
        }
    }

    String myEwmfilePath = "";

    @Override
    public void sendReq(String str) {
    }

}
