/*
 * Shows the user's visiting card with avatar, nickname and a QR code for the user id, and lets the
 * user save a capture of llView or share it to the WEIXIN, WEIXIN_CIRCLE and QQ targets. initData
 * reads the UserData singleton, picks a fresh file path for the QR image, loads the avatar bitmap
 * and posts REFRESH_COMPLETE to mHandler. The handler builds the QR image into that file with the
 * avatar bitmap passed along, shows it, and stores the path back into UserData. Save and share
 * reuse getScreenShot, which needs llView to be laid out.
 */
package com.draletro.cn.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.BaseUtils;
import com.draletro.cn.util.BitmapUtils;
import com.draletro.cn.util.QRCodeUtil;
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
 * 类描述：我的名片
 */
public class MyVisitingCardActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.ll_view)
    LinearLayout llView;
    @ViewInject(R.id.iv_code)
    ImageView iv_code;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.ll_top)
    LinearLayout ll_top;

    @ViewInject(R.id.iv_head)
    CustomRoundAngleImageView iv_head;
    @ViewInject(R.id.tv_station)
    TextView tv_station;
    @ViewInject(R.id.tv_sellername)
    TextView tv_sellername;



    private UserData instance;

    @Override
    public void initData() {
        instance = UserData.getInstance();

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // With no user data the method returns before posting to mHandler, so no QR image is made;
        // handleMessage relies on instance being set.
        if (instance==null){
            return;
        }
        UIUtils.loadImg(mContext, instance.getHead_ico(), iv_head);
        tv_name.setText(instance.getNickname());
        myEwmfilePath = instance.getMyEwmfilePath();
        // The name is "qr_" followed by System.currentTimeMillis(), so each run of initData writes
        // a new file instead of reusing an earlier QR image.
        filePath = getFileRoot(mContext) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        bitmap = BitmapUtils.returnBitMap(instance.getHead_ico());

        // A delay of 0 still defers the QR work to a later turn of the main thread's message
        // queue, after initData and the current setup have returned.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 0);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_visiting_card);
    }

    @Override
    public void initView() {


    }

    /**
     * Each share row builds a ShareUtil with a new capture of llView, while ll_save stores the
     * capture in the gallery instead.
     */
    @Event({R.id.txt_left, R.id.ll_save, R.id.ll_share_pyq, R.id.ll_share_wx, R.id.ll_share_qq})
    private void event(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.txt_left:
                finish();
                break;

            case R.id.ll_save:
                saveCurrentImage();
                break;

            case R.id.ll_share_wx:
                new ShareUtil(MyVisitingCardActivity.this,SHARE_MEDIA.WEIXIN,getScreenShot());
                break;
            case R.id.ll_share_pyq:
                new ShareUtil(MyVisitingCardActivity.this,SHARE_MEDIA.WEIXIN_CIRCLE,getScreenShot());

                break;
            case R.id.ll_share_qq:
                new ShareUtil(MyVisitingCardActivity.this,SHARE_MEDIA.QQ,getScreenShot());
                break;

        }

    }

    //保存当前屏幕
    private void saveCurrentImage() {
        Bitmap screenShot = getScreenShot();
        // Nothing is saved and no toast appears when no capture is produced; the name passed to
        // the gallery is always screenshot.jpg.
        if (screenShot != null) {
            BitmapUtils.saveImageToGallery(mContext, screenShot, "screenshot.jpg");
            ToastUtil.show(mContext, getResources().getString(R.string.savetophone));
        }
    }

    /**
     * 合成图片
     *
     * @param backBitmap  背景图片
     * @param frontBitmap 前面图片
     */
    private Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
        // The output has the background's size and config, and the front image is drawn with its
        // top-left corner 37.5 dp from the left and 108 dp from the top, clipped to those bounds.
        Bitmap bitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), backBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(backBitmap, new Matrix(), null);
        canvas.drawBitmap(frontBitmap, BaseUtils.dip2px(mContext, 37.5f), BaseUtils.dip2px(mContext, 108), null);
        return bitmap;
    }

    private String filePath;
    Bitmap bitmap;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_COMPLETE) {
                // createQRImage gets the user id, a 480 by 480 size, the avatar bitmap and the
                // target path. Only a true result leads to reading the file back; on false the
                // code view stays as it was.
                if (QRCodeUtil.createQRImage(instance.getUser_id(), 480, 480, bitmap, filePath)) {
                    // 更新UI
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_code.setImageBitmap(BitmapFactory.decodeFile(filePath));
                            UserData.getInstance().setMyEwmfilePath(filePath);
                            UserData.getInstance().saveUserInfo();
                        }
                    });
                }
            }
        }
    };

    /**
     * The message code that initData posts and handleMessage checks to start the QR build.
     */
    public static final int REFRESH_COMPLETE = 10001;

    // 获取指定Activity的屏幕快照 但是不包括状态栏
    private Bitmap getScreenShot() {
        // Captures only llView, not the status bar or the rest of the window; before layout the
        // view has no size and its drawing cache has nothing to copy.
        View view = llView;
        int w = llView.getWidth();
        int h = llView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }

    // 获取SDCard的目录路径功能
    private String getFileRoot(Context context) {
        // initData places the QR file under this folder: external app storage when mounted and
        // available, otherwise the app's internal files folder.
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

    @Override
    public void onClick(View v) {

    }
}
