/*
 * Tests what the app's push service does with a message: the notification it posts, and the screen
 * that a tap on it opens, chosen by the event code in the message's command. Bodies are built as
 * JSON strings and handed straight to onMessage of a freshly set up service. The posted
 * notification is read from the shadowed notification manager, and its content PendingIntent is
 * unwrapped to the saved intent. Whether the app counts as running is set beforehand through the
 * task list of the shadowed activity manager.
 */
package com.draletro.cn.news;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.draletro.cn.AppRun;
import com.draletro.cn.MainActivity;
import com.draletro.cn.activity.news.NewsDetailActivity;
import com.draletro.cn.activity.news.NewsMyFriendActivity;
import com.draletro.cn.activity.news.NewsSellerInviteActivity;
import com.draletro.cn.activity.seller.SellerDetailActivity;
import com.draletro.cn.activity.splash.SplashActivity;
import com.draletro.cn.activity.staff.StaffDetailSysActivity;
import com.draletro.cn.activity.worktable.openorder.OODOrderDetailsActivity;
import com.draletro.cn.bean.ServeOrderDetail;
import com.draletro.cn.bean.SysNotice;
import com.draletro.cn.easeui.ChatActivity;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.service.MyPushIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Umeng push messages: the notification and the screen its tap opens, by event code. */
public class PushTest extends NewsTest {

    private static String message(String event, String eventId, String afterOpen) {
        // A null event leaves out the whole extra block, so the message carries no command.
        // Otherwise event, event_id and a fixed staaff_id of "s3" go into extra.command.
        String extra = event == null ? "" : ",\"extra\":{\"command\":{\"event\":\"" + event + "\",\"event_id\":\"" + eventId
                + "\",\"staaff_id\":\"s3\"}}";
        // Title and text are "Title " and "Text " followed by the event, e.g. "Title 10004", which
        // the checks match against.
        return "{\"display_type\":\"notification\",\"msg_id\":\"m1\",\"body\":{\"title\":\"Title " + event
                + "\",\"text\":\"Text " + event + "\",\"ticker\":\"t\",\"after_open\":\"" + afterOpen + "\"}" + extra + "}";
    }

    /** Marks the app as running (a task of its own), as it is when a screen is open. */
    private static void appRunning() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // One task whose base activity is MainActivity, replacing whatever task list the shadow
        // held.
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Delivers the messages to one push service, as Umeng does, and returns the notification shown last. */
    private static Notification push(String... bodies) {
        MyPushIntentService service = Robolectric.setupService(MyPushIntentService.class);
        for (String body : bodies) {
            // Each body arrives as the "body" extra of the intent handed to onMessage.
            service.onMessage(service, new Intent().putExtra("body", body));
        }
        List<Notification> shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification must be showing after all bodies, so with several messages the
        // one returned is the one left in place.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static Intent tap(String event, String eventId) {
        // All taps use after_open go_custom; the saved intent is what the notification's
        // PendingIntent would start.
        return shadowOf(push(message(event, eventId, "go_custom")).contentIntent).getSavedIntent();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aFriendRequestPushIsShownAndOpensTheRequests() {
        appRunning();
        List<String> posted = new ArrayList<>();
        NotificationCenter.defaultCenter.addListener(NotificationKey.MSG, new NotificationListener() {
            @Override
            public boolean onNotification(NotificationListener.Notification notification) {
                // Records the key of each MSG post, so the check below can demand exactly one.
                posted.add(notification.key);
                return true;
            }
        });
        Notification shown = push(message("10004", "21", "go_custom"));
        assertEquals("Title 10004", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text 10004", shown.extras.getString(Notification.EXTRA_TEXT));
        // A friend request opens NewsMyFriendActivity and also posts MSG once through the
        // notification center.
        assertEquals(NewsMyFriendActivity.class.getName(), screen(shadowOf(shown.contentIntent).getSavedIntent()));
        assertEquals(Collections.singletonList(NotificationKey.MSG), posted);
    }

    @Test
    public void whileTheAppRunsEachEventOpensItsScreen() throws Exception {
        appRunning();
        Intent invite = tap("10001", "9");
        assertEquals(NewsSellerInviteActivity.class.getName(), screen(invite));
        // A seller invite, 10001, carries the message as a SysNotice, with event_id and title
        // taken from the push.
        SysNotice notice = (SysNotice) invite.getSerializableExtra("data");
        assertEquals("9", notice.getEvent_id());
        assertEquals("Title 10001", notice.getTitle());

        Intent message = tap("10000", "4");
        assertEquals(NewsDetailActivity.class.getName(), screen(message));
        // The message screen is started from the tap's intent and must show the push text.
        assertTrue(AppRun.texts(AppRun.start(message)).contains("Text 10000"));
        Intent staff = tap("10002", "6");
        assertEquals(StaffDetailSysActivity.class.getName(), screen(staff));
        assertEquals("6", ((SysNotice) staff.getSerializableExtra("data")).getEvent_id());
        Intent shop = tap("10003", "12");
        assertEquals(SellerDetailActivity.class.getName(), screen(shop));
        // For a shop, 10003, the event_id travels as a plain string, not as a notice.
        assertEquals("12", shop.getStringExtra("data"));
        Intent chat = tap("10005", "u7");
        assertEquals(ChatActivity.class.getName(), screen(chat));
        assertEquals("u7", chat.getStringExtra("userId"));
        Intent order = tap("10007", "o8");
        assertEquals(OODOrderDetailsActivity.class.getName(), screen(order));
        assertEquals("o8", ((ServeOrderDetail) order.getSerializableExtra("data")).getOrder_id());
        // Order 10007 builds a ServeOrderDetail from event_id as the order id and staaff_id "s3"
        // as the staff id.
        assertEquals("s3", ((ServeOrderDetail) order.getSerializableExtra("data")).getStaff_id());
        Intent notice8 = tap("10008", "2");
        assertEquals(NewsDetailActivity.class.getName(), screen(notice8));
        // 10008 reuses the message screen and is told apart by the id "notice".
        assertEquals("notice", notice8.getStringExtra("id"));
    }

    @Test
    public void whenTheAppIsNotRunningOnlyRequestsAndChatsOpenDirectly() {
        // With no running task set, a seller invite goes to SplashActivity instead, while requests
        // and chats still open their screens directly.
        assertEquals(SplashActivity.class.getName(), screen(tap("10001", "9")));
        assertEquals(NewsMyFriendActivity.class.getName(), screen(tap("10004", "21")));
        Intent chat = tap("10005", "u7");
        assertEquals(ChatActivity.class.getName(), screen(chat));
        assertEquals("u7", chat.getStringExtra("userId"));
    }

    @Test
    public void aMessageWithoutCommandOpensTheAppEvenAfterAChatMessage() {
        appRunning();
        // A chat message, then a go_app message with no command: the notification left opens
        // MainActivity, so the later message decides the target.
        Notification shown = push(message("10005", "u7", "go_custom"), message(null, null, "go_app"));
        assertEquals(MainActivity.class.getName(), screen(shadowOf(shown.contentIntent).getSavedIntent()));
    }
}
