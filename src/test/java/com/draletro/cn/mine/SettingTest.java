/*
 * Checks the settings screen and the screens it opens, each against the scripted server. It covers
 * the screen each setting leads to, the linked-account list and unbinding, feedback with and
 * without a chosen topic, and identity verification with a valid and a malformed number.
 * Confirmation dialogs are accepted through confirmAlert. The two verification tests share the
 * certification helper, which signs in, types and submits; any reply must therefore be set before
 * calling it.
 */
package com.draletro.cn.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.address.AddressManageActivity;
import com.draletro.cn.activity.login.SendSMSActivity;
import com.draletro.cn.activity.login.WebViewActivity;
import com.draletro.cn.activity.mine.BindThreadActivity;
import com.draletro.cn.activity.mine.CertificationActivity;
import com.draletro.cn.activity.mine.SettingActivity;
import com.draletro.cn.activity.mine.setting.ComplaintSuggestionsActivity;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings, linked accounts, feedback and identity verification. */
public class SettingTest extends AppTest {

    /**
     * Presses the positive button of the latest AlertDialog, then idles so the confirmed action
     * has run before the next check.
     */
    private static void confirmAlert() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(10);
    }

    @Test
    public void settingsShowTheMaskedNumberAndOpenTheirScreens() {
        signIn("7", "tok", "13800000000");
        SettingActivity settings = AppRun.start(SettingActivity.class, new Intent());
        // The bound number shows masked, keeping its first three and last four digits.
        assertTrue(AppRun.texts(settings).contains("138****0000"));
        MineRun.tap(settings.findViewById(R.id.value_bind));
        assertEquals(BindThreadActivity.class.getName(), MineRun.started());
        MineRun.tap(settings.findViewById(R.id.value_complaint_suggestions));
        assertEquals(ComplaintSuggestionsActivity.class.getName(), MineRun.started());
        MineRun.tap(settings.findViewById(R.id.value_address));
        assertEquals(AddressManageActivity.class.getName(), MineRun.started());
        MineRun.tap(settings.findViewById(R.id.value_about));
        Intent about = AppRun.nextStarted();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // About opens the web view with Constant.ABOUT as its content extra.
        assertEquals(Constant.ABOUT, about.getStringExtra("content"));
        // Changing the bound mobile asks for confirmation first. Only after confirming does it
        // open the SMS screen with Constant.UPDATE as its data.
        MineRun.tap(settings.findViewById(R.id.value_bindmobie));
        confirmAlert();
        Intent change = AppRun.nextStarted();
        assertEquals(SendSMSActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(Constant.UPDATE, change.getStringExtra("data"));
    }

    @Test
    public void linkedAccountsShowWhatIsBoundAndUnbindOnConfirm() {
        signIn("7", "tok", "13800000000");
        // The stored user result binds the qq key, and only the QQ row, whose file is qq, is
        // expected to show as bound; the WeChat row shows as unbound.
        UserData.getInstance().setResult("{\"status\":\"success\",\"data\":{\"oauth\":{\"qq\":{\"id\":\"1\"}}}}");
        server.setReply("getOauthList", "{\"status\":\"success\",\"data\":[{\"id\":\"2\",\"name\":\"QQ\",\"file\":\"qq\"},"
                + "{\"id\":\"5\",\"name\":\"WeChat\",\"file\":\"wechatOauth\"}]}");
        BindThreadActivity bind = AppRun.start(BindThreadActivity.class, new Intent());
        MineRun.row(bind.findViewById(R.id.recycler_view), 1);
        List<String> texts = AppRun.texts(bind);
        assertTrue(texts.containsAll(java.util.Arrays.asList("QQ", "已绑定", "WeChat", "未绑定")));
        server.setReply("unbindOauth", "{\"status\":\"success\"}");
        // Unbinding the first row and confirming sends that row's list id, 2, as the type. The
        // bound label then disappears from the list.
        MineRun.row(bind.findViewById(R.id.recycler_view), 0).findViewById(R.id.value_seller).performClick();
        confirmAlert();
        AppRun.waitFor(() -> !AppRun.texts(bind).contains("已绑定"));
        assertEquals("2", server.last("unbindOauth").fields.get("type"));
    }

    @Test
    public void feedbackSendsTheChosenTopicAndText() {
        signIn("7", "tok", "13800000000");
        ComplaintSuggestionsActivity feedback = AppRun.start(ComplaintSuggestionsActivity.class, new Intent());
        // Choosing row 1 as the topic is expected to be sent as type 2.
        MineRun.row(feedback.findViewById(R.id.recycler_view), 1).performClick();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("Slow pages");
        server.setReply("Base.message", "{\"status\":\"success\"}");
        MineRun.tap(feedback.findViewById(R.id.tv_commit));
        // Success finishes the screen, sends the typed text as message, and toasts.
        AppRun.waitFor(feedback::isFinishing);
        assertEquals("2", server.last("Base.message").fields.get("type"));
        assertEquals("Slow pages", server.last("Base.message").fields.get("message"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithoutATopicIsRefused() {
        signIn("7", "tok", "13800000000");
        ComplaintSuggestionsActivity feedback = AppRun.start(ComplaintSuggestionsActivity.class, new Intent());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("Slow pages");
        // Text alone without a topic is refused with a toast, and no message request goes out.
        MineRun.tap(feedback.findViewById(R.id.tv_commit));
        assertEquals("请选择你想反馈的问题点", ShadowToast.getTextOfLatestToast());
        MineRun.sentNothing(server, "Base.message");
    }

    /** The verification screen as the open-shop guide starts it, with the name and number typed. */
    private static CertificationActivity certification(String idNumber) {
        // Signs in itself, so callers need no sign-in, but they must set the certification reply
        // first.
        signIn("7", "tok", "13800000000");
        CertificationActivity screen = AppRun.start(CertificationActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_name)).setText("Wang Fang");
        ((EditText) screen.findViewById(R.id.et_idcardnum)).setText(idNumber);
        MineRun.tap(screen.findViewById(R.id.tv_commit));
        return screen;
    }

    @Test
    public void verificationSendsNameAndNumberAndStoresThem() throws Exception {
        server.setReply("certification", "{\"status\":\"success\"}");
        CertificationActivity screen = certification("11010519491231002X");
        // Waits until the number reaches UserData, which happens only after the success reply.
        AppRun.waitFor(() -> "11010519491231002X".equals(UserData.getInstance().getId_card()));
        assertEquals("Wang Fang", server.last("certification").fields.get("name"));
        assertEquals("11010519491231002X", server.last("certification").fields.get("idcard"));
        assertEquals("Wang Fang", UserData.getInstance().getTrue_name());
        // A window with tv_certification appears on top, and tapping it finishes the verification
        // screen.
        MineRun.topWindow().findViewById(R.id.tv_certification).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void malformedIdNumberIsRefused() {
        // A five-digit number fails the check on the device: a toast shows and no certification
        // request is sent.
        certification("12345");
        assertEquals("身份证号码不合法", ShadowToast.getTextOfLatestToast());
        MineRun.sentNothing(server, "certification");
    }
}
