package com.draletro.cn;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draletro.cn.activity.splash.SplashActivity;
import com.draletro.cn.data.UserData;
import com.draletro.cn.xutil.MyHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The network layer: identity headers, replies on the main thread, errors, uploads. */
public class NetworkTest extends AppTest {

    /** What one request's callback got. */
    private static class Result implements MyHttpUtils.MyHttpCallBack {
        /**
         * Set by both callbacks; done() tests it, so a callback that passed a null method would
         * still read as not done.
         */
        String method;
        String reply;
        String error;
        /**
         * Recorded inside the callback by comparing the calling thread's looper with the main
         * looper; on a worker thread this is false.
         */
        boolean onMainThread;

        @Override
        public void onSuccess(String method, String result) {
            this.method = method;
            reply = result;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(String method, String errorMsg) {
            this.method = method;
            error = errorMsg;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * True once onSuccess or onError has run; tests hand it to AppRun.waitFor as the condition
         * to wait on.
         */
        boolean done() {
            return method != null;
        }
    }

    /**
     * Each request gets its own MyHttpUtils on the application context, with initHeader called
     * first using the same method name that the request is later sent with.
     */
    private static MyHttpUtils http(String method) {
        MyHttpUtils http = new MyHttpUtils(RuntimeEnvironment.getApplication());
        http.initHeader(method, false);
        return http;
    }

    @Test
    public void updateCheckCarriesTheUsersIdentityAndItsReplyOffersTheUpdate() {
        signIn("42", "t-42", "13800138000");
        server.setReply("Home.androidVersion", "{\"status\":\"success\",\"data\":{\"version_code\":99,"
                + "\"version_name\":\"9.9\",\"content\":\"news\",\"download\":\"http://127.0.0.1:9/a.apk\"}}");
        // With isfirst set, the splash goes on to the main tabs after a second instead of the
        // guide, as in StartUpTest's later-run case.
        UserData.getInstance().setIsfirst(true);
        AppRun.start(SplashActivity.class, new Intent());
        AppRun.idle(1000);
        // The intent the splash started is launched; the update check is judged done once a pop-up
        // window appears.
        AppRun.start(MainActivity.class, AppRun.nextStarted());
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // server.last gives the latest request for that method; its headers carry the id and token
        // that signIn stored.
        ShopServer.Request request = server.last("Home.androidVersion");
        assertEquals("42", request.headers.get("user_id"));
        assertEquals("t-42", request.headers.get("token"));

        PopupWindow update = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("9.9", ((TextView) update.getContentView().findViewById(R.id.tv_jobnum)).getText().toString());
        // Tapping update must end in a toast containing 未下载; nothing else about the download is
        // checked.
        update.getContentView().findViewById(R.id.tv_update).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未下载"));
    }

    @Test
    public void replyReachesOnSuccessOnTheMainThreadAndNoReplyReachesOnError() {
        server.setReply("getUserInfo", "{\"status\":\"success\"}");
        Map<String, String> fields = new HashMap<>();
        fields.put("page", "2");
        Result ok = new Result();
        http("getUserInfo").xutilsPost("getUserInfo", fields, ok, false);
        Result missing = new Result();
        // No reply is set for Home.index and the fields are null, so the server answers with an
        // error naming the method, which must reach onError on the main thread.
        http("Home.index").xutilsPost("Home.index", null, missing, false);
        AppRun.waitFor(() -> ok.done() && missing.done());

        assertEquals("{\"status\":\"success\"}", ok.reply);
        assertTrue(ok.onMainThread);
        // The field map arrives as form fields under the same keys, here page=2.
        assertEquals("2", server.last("getUserInfo").fields.get("page"));
        assertEquals("Home.index", missing.method);
        assertTrue(missing.error.contains("no reply for Home.index"));
        assertTrue(missing.onMainThread);
    }

    @Test
    public void unreachableServerReachesOnError() throws Exception {
        // With the server stopped the get cannot connect; the finally block calls AppRun.server()
        // again even if waiting throws.
        AppRun.stopServer();
        Result result = new Result();
        try {
            http("getUserInfo").xutilsGet("getUserInfo", new HashMap<String, String>(), result);
            AppRun.waitFor(result::done);
        } finally {
            AppRun.server();
        }
        assertEquals("getUserInfo", result.method);
        // Only a non-empty error text is required, not its wording.
        assertFalse(result.error.isEmpty());
    }

    @Test
    public void uploadSendsEachFileUnderItsKeyAndSkipsEmptyPaths() throws Exception {
        File picture = File.createTempFile("head", ".jpg");
        Files.write(picture.toPath(), "jpeg".getBytes("UTF-8"));
        server.setReply("uploadHead", "{\"status\":\"success\"}");
        Map<String, String> fields = new HashMap<>();
        fields.put("user_id", "42");
        Result result = new Result();
        // Paths pair with keys by position: the empty path at index 0 is skipped, the picture at
        // index 1 goes under img_2, and img_3 has no path, so exactly one file arrives.
        http("uploadHead").xutilsPost("uploadHead", fields, Arrays.asList("", picture.getPath()),
                new String[]{"img_1", "img_2", "img_3"}, result);
        AppRun.waitFor(result::done);

        ShopServer.Request request = server.last("uploadHead");
        assertEquals("jpeg", request.files.get("img_2"));
        assertEquals(1, request.files.size());
        assertEquals("42", request.fields.get("user_id"));
    }
}
