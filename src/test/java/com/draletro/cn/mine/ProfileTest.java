/*
 * Robolectric tests for PersionDocActivity's profile edits and the QR code card screens. profile
 * signs in, stores the nickname Lin and starts the screen; editNickname opens the editor from the
 * nickname row, types and saves there, then hands the editor's result back to the profile screen.
 * The tests check what each edit sends to editUserInfo or uploadHeadImage, what UserData keeps,
 * and what the screen shows after a success or a failure. Other tests check that saved profile
 * fields survive a new UserData instance and that the code images are drawn and written.
 */
package com.draletro.cn.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.MyVCardActivity;
import com.draletro.cn.activity.mine.MyVisitingCardActivity;
import com.draletro.cn.activity.mine.PersionDocActivity;
import com.draletro.cn.activity.mine.PersionInfoEditActivity;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PopUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelectionModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile: the edits of PersionDocActivity, and the user's QR code cards. */
public class ProfileTest extends AppTest {

    private PersionDocActivity profile() {
        signIn("7", "tok", "13800000000");
        UserData.getInstance().setNickname("Lin");
        // Lin is stored before the screen starts, and editNickname expects the editor to open with
        // it.
        UserData.getInstance().saveUserInfo();
        return AppRun.start(PersionDocActivity.class, new Intent());
    }

    /** Taps the nickname row, types the text in the editor it opens and saves it there. */
    private static void editNickname(PersionDocActivity profile, String text) throws Exception {
        MineRun.tap(profile.findViewById(R.id.value_nickname));
        Intent open = AppRun.nextStarted();
        assertEquals("Lin", open.getStringExtra("NicknameOrMotto"));
        // The editor is started from the intent the profile screen asked for, so it receives the
        // same extras.
        Activity editor = AppRun.start(open);
        ((EditText) editor.findViewById(R.id.et_nickormotto)).setText(text);
        MineRun.tap(editor.findViewById(R.id.txt_right));
        // Saving in the editor finishes it with a result.
        assertTrue(editor.isFinishing());
        // Robolectric does not deliver the result by itself, so the editor's result code and
        // intent are handed to the profile screen's result handling here.
        shadowOf(profile).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void newNicknameIsSentStoredAndShown() throws Exception {
        PersionDocActivity profile = profile();
        server.setReply("editUserInfo", "{\"status\":\"success\",\"data\":{\"tips\":\"saved\"}}");
        // Surrounding spaces are expected to be trimmed: " Mei " is sent, stored and shown as Mei.
        editNickname(profile, " Mei ");
        AppRun.waitFor(() -> "saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("nickname", server.last("editUserInfo").fields.get("key"));
        assertEquals("Mei", server.last("editUserInfo").fields.get("value"));
        assertEquals("Mei", UserData.getInstance().getNickname());
        assertTrue(AppRun.texts(profile).contains("Mei"));
    }

    @Test
    public void nicknameTheServerCouldNotSaveGoesBackToTheOldOne() throws Exception {
        PersionDocActivity profile = profile();
        editNickname(profile, "Mei");
        // After the failure the nickname goes back to Lin in UserData and on screen, even though
        // Mei was sent.
        AppRun.waitFor(() -> "Lin".equals(UserData.getInstance().getNickname()));
        assertEquals("Mei", server.last("editUserInfo").fields.get("value"));
        assertTrue(AppRun.texts(profile).contains("Lin"));
        assertTrue(!AppRun.texts(profile).contains("Mei"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no reply for editUserInfo"));
    }

    @Test
    public void blankNicknameChangesNothing() throws Exception {
        PersionDocActivity profile = profile();
        // A nickname of spaces only must send no request and leave Lin stored.
        editNickname(profile, "  ");
        MineRun.sentNothing(server, "editUserInfo");
        assertEquals("Lin", UserData.getInstance().getNickname());
    }

    @Test
    public void sexPickedInThePopupIsSentAsItsCode() throws Exception {
        PersionDocActivity profile = profile();
        server.setReply("editUserInfo", "{\"status\":\"success\",\"data\":{\"tips\":\"saved\"}}");
        MineRun.tap(profile.findViewById(R.id.value_sex));
        // The sex popup is the last window shown; tapping its nv choice sends key sex with value
        // 2, which is also stored.
        MineRun.topWindow().findViewById(R.id.nv).performClick();
        AppRun.waitFor(() -> server.last("editUserInfo") != null);
        assertEquals("sex", server.last("editUserInfo").fields.get("key"));
        assertEquals("2", server.last("editUserInfo").fields.get("value"));
        assertEquals("2", UserData.getInstance().getSex());
    }

    @Test
    public void pickedPhotoIsUploadedAsTheAvatar() throws Exception {
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes("UTF-8"));
        // PictureSelectionModel.PROPERTY_IMAGES names the file whose bytes the test then expects
        // in the upload.
        System.setProperty(PictureSelectionModel.PROPERTY_IMAGES, photo.getPath());
        try {
            PersionDocActivity profile = profile();
            server.setReply("uploadHeadImage", "{\"status\":\"success\",\"data\":\"uploaded\"}");
            MineRun.tap(profile.findViewById(R.id.ll_head_sel));
            AppRun.waitFor(() -> "uploaded".equals(ShadowToast.getTextOfLatestToast()));
            ShopServer.Request upload = server.last("uploadHeadImage");
            // The upload sends the file's contents as the head_ico part.
            assertEquals("jpeg bytes", upload.files.get("head_ico"));
            // After a successful upload the profile screen finishes.
            assertTrue(profile.isFinishing());
        } finally {
            // The property and temp file are removed even on failure so later tests start without
            // a picked photo.
            System.clearProperty(PictureSelectionModel.PROPERTY_IMAGES);
            photo.delete();
        }
    }

    @Test
    public void savedAddressMottoAndShopsAreReadBackOnTheNextStart() throws Exception {
        signIn("7", "tok", "13800000000");
        UserData user = UserData.getInstance();
        user.setContact_addr("1 Lake Road");
        user.setMotto("Every day");
        user.setSelSellerList(new Gson().fromJson("[{\"id\":\"5\",\"true_name\":\"Rose Salon\"}]",
                new TypeToken<List<SellerSel>>() { }.getType()));
        user.saveUserInfo();
        Field instance = UserData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the singleton's instance field makes getInstance build a new UserData, so the
        // values below can only come from what saveUserInfo wrote.
        instance.set(null, null);
        user = UserData.getInstance();
        assertEquals("1 Lake Road", user.getContact_addr());
        assertEquals("Every day", user.getMotto());
        assertEquals("Rose Salon", user.getSelSellerList().get(0).getTrue_name());
    }

    @Test
    public void myQrCodeShowsTheUserAndACodeAndSavesAndSharesThatCard() {
        signIn("7", "tok", "13800000000");
        UserData.getInstance().setNickname("Lin");
        MyVCardActivity card = AppRun.start(MyVCardActivity.class, new Intent());
        assertTrue(AppRun.texts(card).contains("Lin"));
        // The code image is a BitmapDrawable with a bitmap once the screen has started.
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_code)).getDrawable()).getBitmap());
        // Save and share draw ll_view, the card that holds the code and the name.
        View drawn = card.findViewById(R.id.ll_view);
        assertNotNull(drawn.findViewById(R.id.iv_code));
        assertNotNull(drawn.findViewById(R.id.tv_name));
        MineRun.tap(card.findViewById(R.id.ll_save));
        // Saving shows the savetophone string as a toast.
        assertEquals(card.getString(R.string.savetophone), ShadowToast.getTextOfLatestToast());
        MineRun.tap(card.findViewById(R.id.tv_share));
        // Sharing opens a popup held in PopUtils.pop, and ll_share_wx is the option tapped.
        PopUtils.pop.getContentView().findViewById(R.id.ll_share_wx).performClick();
        AppRun.idle(10);
        // The share stand-in got the picture and answers as WeChat not installed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        // The drawing cache of ll_view, which save and share draw, has the full height of the
        // view.
        assertEquals(drawn.getHeight(), drawn.getDrawingCache().getHeight());
    }

    @Test
    public void visitingCardWritesItsCodeToAFileAndKeepsThePath() {
        signIn("7", "tok", "13800000000");
        MyVisitingCardActivity card = AppRun.start(MyVisitingCardActivity.class, new Intent());
        // Idling lets the code image be written before the stored path is checked.
        AppRun.idle(100);
        String path = UserData.getInstance().getMyEwmfilePath();
        // UserData keeps the path of the file written, and that file exists.
        assertTrue(new File(path).isFile());
        assertNotNull(((ImageView) card.findViewById(R.id.iv_code)).getDrawable());
    }
}
