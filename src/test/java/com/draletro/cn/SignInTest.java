package com.draletro.cn;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.activity.login.LoginActivity;
import com.draletro.cn.activity.login.LoginProofActivity;
import com.draletro.cn.activity.login.SMSLoginActivity;
import com.draletro.cn.activity.login.SendSMSActivity;
import com.draletro.cn.activity.mine.SettingActivity;
import com.draletro.cn.data.UserData;
import com.draletro.cn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign-in by phone, the tabs that need it, and sign-out. */
public class SignInTest extends AppTest {

    /**
     * Class name of a started intent's component, or null when nothing was started; an intent with
     * no component would throw here.
     */
    private static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The main tabs, as the app shows them before any sign-in screen. */
    private static MainActivity tabs() {
        // Started first in several tests so the sign-in screens open above the main tabs.
        return AppRun.start(MainActivity.class, new Intent());
    }

    @Test
    public void phoneSignInSendsNumberAndCodeAndStoresTheUser() throws Exception {
        tabs();
        Activity login = AppRun.start(LoginActivity.class, new Intent());
        // This tap leads to the screen that asks for the phone number and sends the code.
        AppRun.click(login.findViewById(R.id.txt_loginregister));
        Activity send = AppRun.start(AppRun.nextStarted());
        ((EditText) send.findViewById(R.id.et_phone)).setText("13800138000");
        // The first reply is an error, so its error text must appear as a toast; the reply then
        // switches to success for the second tap on the same button.
        server.setReply("sendMessage", "{\"status\":\"error\",\"error\":\"发送太频繁\"}");
        AppRun.click(send.findViewById(R.id.sendmsg));
        AppRun.waitFor(() -> "发送太频繁".equals(ShadowToast.getTextOfLatestToast()));
        server.setReply("sendMessage", "{\"status\":\"success\",\"data\":\"sent\"}");
        AppRun.click(send.findViewById(R.id.sendmsg));
        AppRun.waitFor(() -> server.last("sendMessage") != null);
        assertEquals("13800138000", server.last("sendMessage").fields.get("mobile"));
        // The code screen opens only after the asynchronous reply, so the next started intent is
        // waited for instead of read at once.
        Intent next = waitForStarted();
        assertEquals(SMSLoginActivity.class.getName(), started(next));

        Activity code = AppRun.start(next);
        ViewGroup box = code.findViewById(R.id.yccode);
        ((EditText) box.getChildAt(box.getChildCount() - 1)).setText("1234");
        server.setReply("userLogin", "{\"status\":\"success\",\"data\":{\"user_id\":\"42\",\"token\":\"t-42\","
                + "\"mobile\":\"13800138000\",\"token_deadline\":\"1999999999\"}}");
        AppRun.click(code.findViewById(R.id.login));
        // Completion is judged by the stored user id changing from "0" to "42".
        AppRun.waitFor(() -> "42".equals(UserData.getInstance().getUser_id()));
        ShopServer.Request request = server.last("userLogin");
        // The phone number and the code are sent as the username and password fields.
        assertEquals("13800138000", request.fields.get("username"));
        assertEquals("1234", request.fields.get("password"));
        assertEquals("t-42", UserData.getInstance().getToken());
        // After a successful sign-in the code screen finishes.
        assertTrue(code.isFinishing());
    }

    @Test
    public void weChatSignInExchangesTheCodeAndStoresTheUser() {
        tabs();
        AppRun.start(LoginActivity.class, new Intent());
        // onResp is called directly with a granted code; the app sends that code to access_token,
        // then passes the returned access_token and openid to wechatLogin.
        server.setReply("access_token", "{\"access_token\":\"a-1\",\"openid\":\"o-1\"}");
        server.setReply("wechatLogin", "{\"status\":\"success\",\"data\":{\"user_id\":\"7\",\"token\":\"t-7\","
                + "\"mobile\":\"13800138000\"}}");
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "code-1";
        AppRun.start(WXEntryActivity.class, new Intent()).onResp(granted);
        AppRun.waitFor(() -> "7".equals(UserData.getInstance().getUser_id()));
        assertEquals("code-1", server.last("access_token").fields.get("code"));
        assertEquals("a-1", server.last("wechatLogin").fields.get("access_token"));
        assertEquals("o-1", server.last("wechatLogin").fields.get("oauth_openid"));
        assertEquals("t-7", UserData.getInstance().getToken());
    }

    @Test
    public void wrongCodeShowsTheRepliesError() throws Exception {
        // Started without the main tabs beneath; only the toast and the unchanged user id are
        // checked.
        LoginProofActivity proof = AppRun.start(LoginProofActivity.class, new Intent());
        ((EditText) proof.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) proof.findViewById(R.id.et_phone_number_code)).setText("0000");
        server.setReply("userLogin", "{\"status\":\"error\",\"error\":\"wrong code\"}");
        AppRun.click(proof.findViewById(R.id.txt_proofLogin));
        AppRun.waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        // "0" is the user id with no one signed in, the state AppTest starts from.
        assertEquals("0", UserData.getInstance().getUser_id());
    }

    @Test
    public void codeCannotBeAskedAgainForTheTwoMinutesAfterItWasSent() throws Exception {
        LoginProofActivity proof = AppRun.start(LoginProofActivity.class, new Intent());
        ((EditText) proof.findViewById(R.id.et_phone)).setText("13800138000");
        server.setReply("sendMessage", "{\"status\":\"success\",\"data\":\"sent\"}");
        TextView send = proof.findViewById(R.id.tv_send_proof);
        AppRun.click(send);
        // The success toast marks the moment the countdown starts.
        AppRun.waitFor(() -> proof.getString(R.string.sendmsgsuccess).equals(ShadowToast.getTextOfLatestToast()));
        // 80 s after sending the button is still disabled; 41 s more makes 121 s, past two
        // minutes, when it is enabled again and shows the getmsg text.
        AppRun.idle(80_000);
        assertFalse(send.isEnabled());
        AppRun.idle(41_000);
        assertTrue(send.isEnabled());
        assertEquals(proof.getString(R.string.getmsg), send.getText().toString());
    }

    @Test
    public void tabsThatNeedSignInOpenLoginForASignedOutUser() throws Exception {
        MainActivity main = tabs();
        // rb_news needs a user: with none, tapping it starts LoginActivity and the checked tab
        // stays on rb_home.
        main.findViewById(R.id.rb_news).performClick();
        assertEquals(LoginActivity.class.getName(), started(AppRun.nextStarted()));
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_home)).isChecked());
    }

    @Test
    public void signOutClearsTheStoredUser() throws Exception {
        signIn("42", "t-42", "13800138000");
        MainActivity main = tabs();
        main.findViewById(R.id.rb_mine).performClick();
        AppRun.idle(10);
        Activity settings = AppRun.start(SettingActivity.class, new Intent());
        server.setReply("signOut", "{\"status\":\"success\",\"data\":\"bye\"}");
        // The settings screen finishes only after the signOut reply arrives, which the wait below
        // relies on.
        AppRun.click(settings.findViewById(R.id.tv_loginout));
        AppRun.waitFor(settings::isFinishing);
        // The request carries the signed-in user's id header; afterwards the token is empty and
        // the user id is back to "0".
        assertEquals("42", server.last("signOut").headers.get("user_id"));
        assertEquals("", UserData.getInstance().getToken());
        assertEquals("0", UserData.getInstance().getUser_id());
    }

    /**
     * A one-element array lets the lambda keep the intent it polled, since a lambda may only
     * capture effectively final locals; each poll takes one intent from nextStarted.
     */
    private static Intent waitForStarted() {
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null);
        return next[0];
    }
}
