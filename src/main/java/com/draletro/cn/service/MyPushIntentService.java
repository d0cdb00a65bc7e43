/*
 * Receives Umeng push payloads and turns each one into a single system notification whose tap
 * opens a screen chosen from the payload. onMessage parses the "body" JSON twice: into a UMessage
 * for the displayed title, text and ticker, and into the pushData field for routing. It then posts
 * an arrival event through NotificationCenter and asks messageHandler for the notification. The
 * handler reads pushData and the context that onMessage stored in fields, so onMessage must set
 * them before calling it. Routing differs by whether the app process is running: a running app
 * gets the full event table, otherwise only two events open a specific screen.
 */
package com.draletro.cn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.draletro.cn.MainActivity;
import com.draletro.cn.MyApplication;
import com.draletro.cn.R;
import com.draletro.cn.activity.news.NewsDetailActivity;
import com.draletro.cn.activity.news.NewsMyFriendActivity;
import com.draletro.cn.activity.news.NewsSellerInviteActivity;
import com.draletro.cn.activity.seller.SellerDetailActivity;
import com.draletro.cn.activity.staff.StaffDetailSysActivity;
import com.draletro.cn.activity.worktable.openorder.OODOrderDetailsActivity;
import com.draletro.cn.bean.PushBody;
import com.draletro.cn.bean.PushExtra;
import com.draletro.cn.bean.ServeOrderDetail;
import com.draletro.cn.bean.SysNotice;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.dialog.CommomDialog;
import com.draletro.cn.easeui.ChatActivity;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.util.SystemUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {
    /**
     * Used as the log tag when onMessage catches an exception.
     */
    private static final String TAG = MyPushIntentService.class.getName();

    /**
     * Obtained at field initialisation with this service as context; onMessage registers
     * messageHandler on it at the end of every call.
     */
    PushAgent mPushAgent = PushAgent.getInstance(this);
    /**
     * Context from the latest onMessage call; the handler builds its activity Intents with it
     * rather than with its own context parameter.
     */
    Context mContext;

    @Override
    public void onMessage(final Context mContext, final Intent intent) {
        // Stored before anything can throw, so the handler sees the same context for this message.
        this.mContext = mContext;
        try {
            String message = intent.getStringExtra("body");
            // A missing or non-JSON extra makes this constructor throw, and the catch below then
            // skips the notification entirely.
            UMessage msg = new UMessage(new JSONObject(message));
            Log.e("==push msg==", message);
            // pushData is a field shared with the handler, which reads its extra and body to
            // choose the tap target.
            if (!TextUtils.isEmpty(message))
                pushData = new Gson().fromJson(message, ReceivedData.pushData.class);
            //推送消息到达
            NotificationCenter.defaultCenter.postNotification(NotificationKey.MSG);

            // Android 8+ needs a channel before posting; the first creation of "channel_id" fixes
            // its importance, so creating it here with high importance means the handler's later
            // default-importance creation does not lower it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationChannel mChannel = new NotificationChannel("channel_id", "channel_name",
                        NotificationManager.IMPORTANCE_HIGH);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
                Notification.Builder builder = new Notification.Builder(mContext, "channel_id");
                builder.setSmallIcon(R.mipmap.icon)
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon))
                        .setContentTitle(msg.title)
                        .setContentText(msg.text)
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);
                builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setPriority(Notification.PRIORITY_HIGH);
            }
            Log.i("====", "1");
            // Seeded from nanoTime, so each post gets an unpredictable id; cancelAll on the next
            // line still leaves only this one visible.
            int id = new Random(System.nanoTime()).nextInt();
            NotificationManager mNoticationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Clears every notification this app has showing, so only the newest push remains.
            mNoticationManager.cancelAll();
            // The handler returns the notification with its tap intent already attached.
            mNoticationManager.notify(id, messageHandler.getNotification(mContext, msg));
        } catch (Exception e) {
            Log.i("====", "2");
            // Any parse or lookup failure in the block above lands here and no notification is
            // posted.
            Log.e(TAG, e.getMessage());
        }
        Log.i("====", "3");
        // Runs whether or not the block above succeeded.
        mPushAgent.setMessageHandler(messageHandler);
    }

    /**
     * Overwritten by each onMessage call; the handler always reads the most recent payload.
     */
    private ReceivedData.pushData pushData;
    /**
     * Taken from pushData's extra on each handler call; null selects the after_open routing
     * instead of the event table.
     */
    private PushExtra.Command command;
    private CommomDialog dialog;
    /**
     * Filled only for event 10007 and passed to the order details screen.
     */
    private ServeOrderDetail od;

    /**
     * Builds the notification, then replaces its contentIntent with a PendingIntent chosen from
     * pushData and whether the app is running.
     */
    UmengMessageHandler messageHandler = new UmengMessageHandler() {
        @Override
        public Notification getNotification(Context context, UMessage msg) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            Bitmap bm = BitmapFactory.decodeResource(
                    context.getResources(), R.mipmap.icon);
            Notification.Builder builder;
            Log.i("====", "4");
            // Channel settings only apply from Android 8; older versions use the plain builder and
            // the priority set below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationChannel mChannel = new NotificationChannel("channel_id", "channel_name",
                        NotificationManager.IMPORTANCE_DEFAULT);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
                Log.i("====", "5");
                builder = new Notification.Builder(MyPushIntentService.this, "channel_id");
            } else {
                Log.i("====", "6");
                builder = new Notification.Builder(MyPushIntentService.this);
            }
            Log.i("====", "7");
            builder.setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setTicker(msg.ticker)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setLargeIcon(bm)
                    .setSmallIcon(R.mipmap.icon)
                    .setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            // Priority only matters before Android 8; from then on the channel's importance
            // governs.
            builder.setPriority(Notification.PRIORITY_HIGH);
            // Built before the tap target is known; contentIntent is assigned directly on the
            // built object further down.
            final Notification notification = builder.build();
            // A message without extra carries no command.
            PushExtra extra = pushData.extra;
            command = extra != null ? extra.command : null;

            Intent intent;
            Log.i("====", "8");
            // With the app running, every listed event can open its own screen; otherwise only
            // 10004 and 10005 can.
            if (SystemUtils.isAppAlive(context, "com.draletro.cn")) {
                // Default target for any event not matched below: relaunch the app, reusing its
                // existing task where possible.
                intent = context.getPackageManager().getLaunchIntentForPackage("com.draletro.cn");
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                if (command != null) {
                    // The notice copies the event, event id and body text; because of the ""
                    // prefix a null body title becomes the string "null".
                    SysNotice notice = new SysNotice();
                    notice.setEvent(command.getEvent());
                    notice.setEvent_id(command.getEvent_id());
                    PushBody body = pushData.body;
                    if (body != null) {
                        notice.setTitle("" + body.getTitle());
                        notice.setContent(body.getText());
                    }
                    intent = context.getPackageManager().getLaunchIntentForPackage("com.draletro.cn");
                    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Events are compared as strings; an event matching no branch keeps the launch
                    // intent.
                    if (command.getEvent().equals("10001")) {
                        intent = new Intent(mContext, NewsSellerInviteActivity.class);
                        intent.putExtra("data", notice);
                    } else if (command.getEvent().equals("10003")) {
                        // This route passes the raw event id as "data", unlike 10000, which passes
                        // the SysNotice to the message screen.
                        MyApplication.getInstance().ActivityFrom = "10003";
                        intent = new Intent(mContext, SellerDetailActivity.class);
                        intent.putExtra("data", command.getEvent_id());
                    } else if (command.getEvent().equals("10000")) {
                        intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("data", notice);
                    } else if (command.getEvent().equals("10002")) {
                        intent = new Intent(mContext, StaffDetailSysActivity.class);
                        intent.putExtra("data", notice);
                    } else if (command.getEvent().equals("10008")) {
                        intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("data", notice);
                        // Same screen as 10000, distinguished only by the extra "id" set to
                        // "notice".
                        intent.putExtra("id", "notice");
                    } else if ("10004".equals(command.getEvent())) {
                        intent = new Intent(mContext, NewsMyFriendActivity.class);
                    } else if ("10005".equals(command.getEvent())) {
                        intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("userId", command.getEvent_id());
                    } else if (command.getEvent().equals("10007")) {
                        // The refresh flag is set to true and the staff id comes from
                        // getStaaff_id.
                        od = new ServeOrderDetail();
                        od.setStaff_id(command.getStaaff_id());
                        od.setOrder_id(command.getEvent_id());
                        od.setRefresh(true);
                        intent = new Intent(mContext, OODOrderDetailsActivity.class);
                        intent.putExtra("data", od);
                    }
                } else {
                    // Without a command, an after_open of "go_app" opens MainActivity; a null
                    // value becomes "null" and any other value keeps the launch intent.
                    if ("go_app".equals("" + pushData.body.getAfter_open())) {
                        intent = new Intent(mContext, MainActivity.class);
                    }
                }
            } else {
                //app is not alive
                //startApp
                Log.i("====", "10");
                // The app is not running, so relaunching it is the default here.
                intent = context.getPackageManager().getLaunchIntentForPackage("com.draletro.cn");
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                if (command != null) {
                    if ("10004".equals(command.getEvent())) {
                        intent = new Intent(mContext, NewsMyFriendActivity.class);
                    } else if ("10005".equals(command.getEvent())) {
                        intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("userId", command.getEvent_id());
                    }
                } else {
                    if ("go_app".equals("" + pushData.body.getAfter_open())) {
                        intent = new Intent(mContext, MainActivity.class);
                    }
                }
                Log.i("====", "11");
            }
            Log.i("====", "12");
            // Request code 1 is fixed and extras do not count in PendingIntent matching, so two
            // pushes targeting the same activity share one PendingIntent and FLAG_UPDATE_CURRENT
            // gives it the newer extras, matching the single notification left by cancelAll.
            notification.contentIntent =
                    PendingIntent.getActivity(MyPushIntentService.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Log.i("====", "13");
            // onMessage posts this under its random id.
            return notification;
        }
    };
}
