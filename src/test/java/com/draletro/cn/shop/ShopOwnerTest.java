/*
 * Drives the shop owner's screens under Robolectric against the recording server from AppTest.
 * Each test queues one reply per API method with server.setReply, opens a screen through AppRun,
 * acts on its views, then reads back what was sent with server.last. The @Before step signs in and
 * queues the shop reply that the detail screen loads, so every test starts signed in with that
 * reply ready. Screens started for a result are opened with follow, and their results are handed
 * back with receiveResult, because nothing moves between activities on its own. The @After step
 * clears the picture property that galleryHas sets.
 */
package com.draletro.cn.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.seller.AddBannerActivity;
import com.draletro.cn.activity.seller.BannerDetailActivity;
import com.draletro.cn.activity.seller.SellerDetailActivity;
import com.draletro.cn.activity.seller.SellerEditActivity;
import com.draletro.cn.activity.seller.SellerVCardActivity;
import com.draletro.cn.activity.seller.ShopDecorateActivity;
import com.draletro.cn.bean.Banner;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.data.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's shop: its detail, edit, card, delete, and banner decoration. */
public class ShopOwnerTest extends AppTest {
    /**
     * Shop 4 with its name, mobile, address and three region parts. The detail shows the region
     * parts joined into one line, and the edit test makes a renamed copy of this reply with
     * String.replace.
     */
    private static final String SHOP = "{\"status\":\"success\",\"data\":{\"id\":4,\"true_name\":\"Rose Salon\",\"mobile\":\"13800000000\","
            + "\"address\":\"1 Lake Road\",\"province_text\":\"湖北省\",\"city_text\":\"武汉市\",\"area_text\":\"洪山区\"}}";
    /**
     * Bare success reply for the edit and upload calls, which need no data back.
     */
    private static final String OK = "{\"status\":\"success\"}";

    /**
     * Runs before each test: signs in and queues the shop reply, so detail() finds data without
     * each test setting it up.
     */
    @Before
    public void owner() {
        signIn("9", "tok", "13800000000");
        server.setReply("getSellerInfo", SHOP);
    }

    /**
     * Clears the picked-picture property after each test, so a file picked in one test can't reach
     * the next; clearing a property that was never set does nothing.
     */
    @After
    public void noPicks() {
        System.clearProperty("gallery.images");
    }

    /** Opens the shop as the work table does, with its id as "data". */
    private Activity detail() {
        // The shop id travels as the string extra "data", and the screen's fetch sends it back as
        // the sid field.
        Activity detail = AppRun.start(SellerDetailActivity.class, new Intent().putExtra("data", "4"));
        // Waits until the shop name is on screen, meaning the queued reply has been loaded and
        // bound, before callers click anything.
        AppRun.waitFor(() -> AppRun.texts(detail).contains("Rose Salon"));
        return detail;
    }

    /** Starts the screen the given one asked for last. */
    private Activity follow(Activity from) throws Exception {
        // Takes the latest startActivityForResult intent recorded on the activity and launches it.
        // The caller must click the starter first; otherwise there is no recorded intent and the
        // call fails.
        return AppRun.start(shadowOf(from).getNextStartedActivityForResult().intent);
    }

    /**
     * Replaces the text of the view with the given id, which must be an EditText or the cast
     * throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A picture the stand-in gallery hands back. */
    private static void galleryHas(String content) throws Exception {
        // Writes the given text into a fresh temp .jpg and puts its path in the gallery.images
        // system property. The later upload carries this content, which lets the assertions match
        // on the string.
        File picture = File.createTempFile("pick", ".jpg");
        // The file is removed when the JVM exits, not when the test ends.
        picture.deleteOnExit();
        Files.write(picture.toPath(), content.getBytes());
        System.setProperty("gallery.images", picture.getPath());
    }

    @Test
    public void detailShowsTheShopAndEditSavesIt() throws Exception {
        Activity detail = detail();
        // The detail fetch must send the id from the intent as sid.
        assertEquals("4", server.last("getSellerInfo").fields.get("sid"));
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("13800000000", "湖北省武汉市洪山区", "1 Lake Road")));
        // Opening the detail also stores the shop id as the signed-in user's seller id.
        assertEquals("4", UserData.getInstance().getSellerid());

        // The second right-hand title button opens the edit screen for a result. The edit reply is
        // queued before that screen starts.
        detail.findViewById(R.id.txt_right2).performClick();
        server.setReply("editSellerInfo", OK);
        Activity edit = follow(detail);
        // The edit form starts filled from the loaded shop.
        assertEquals("Rose Salon", ((EditText) edit.findViewById(R.id.et_shop_name)).getText().toString());
        // The detail reloads after a save, so the renamed reply is queued before saving; that way
        // the reload shows the new name.
        server.setReply("getSellerInfo", SHOP.replace("Rose Salon", "Rose Spa"));
        type(edit, R.id.et_shop_name, "Rose Spa");
        // Saving sends every field of the form, not only the changed name, then finishes the edit
        // screen.
        AppRun.click(edit.findViewById(R.id.txt_right));
        AppRun.waitFor(edit::isFinishing);
        Map<String, String> sent = server.last("editSellerInfo").fields;
        assertEquals("4", sent.get("sid"));
        assertEquals("Rose Spa", sent.get("true_name"));
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals("1 Lake Road", sent.get("address"));
        // This result code is handed back to the detail by hand below, since the edit screen's
        // result never reaches it otherwise.
        assertEquals(8192, shadowOf(edit).getResultCode());

        // Back on the detail the shop is reloaded; leaving tells the work table its new name.
        shadowOf(detail).receiveResult(new Intent(detail, SellerEditActivity.class), 8192, null);
        // The detail refetches on that result and shows the name from the renamed reply.
        AppRun.waitFor(() -> AppRun.texts(detail).contains("Rose Spa"));
        detail.onBackPressed();
        // A back press sets result 1002 and puts the current shop name under "data" for the
        // caller.
        assertEquals(1002, shadowOf(detail).getResultCode());
        assertEquals("Rose Spa", shadowOf(detail).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void editWithABadMobileSaysSoAndSendsNothing() throws Exception {
        // A shop built straight from JSON with Gson, with a three-digit mobile. It goes to the
        // edit screen as the "seller" extra, so no detail fetch takes place.
        Seller shop = new com.google.gson.Gson().fromJson("{\"id\":4,\"true_name\":\"Rose Salon\",\"mobile\":\"138\",\"address\":\"1 Lake Road\"}", Seller.class);
        Activity edit = AppRun.start(SellerEditActivity.class, new Intent().putExtra("shop_id", "4").putExtra("seller", shop));
        // Saving checks the mobile before anything is sent, and a short number gives the
        // mobile-format toast.
        AppRun.click(edit.findViewById(R.id.txt_right));
        assertEquals(edit.getString(R.string.sb_toast_mobile), ShadowToast.getTextOfLatestToast());
        // Idles 100 ms so any request that was about to go out would be recorded, then checks that
        // none was.
        AppRun.idle(100);
        assertNull(server.last("editSellerInfo"));
    }

    @Test
    public void deleteAsksThenRemovesTheShop() {
        Activity detail = detail();
        // The remove reply is a success with empty data.
        server.setReply("removeSeller", "{\"status\":\"success\",\"data\":\"\"}");
        // The first right-hand title button asks for confirmation in a dialog, and clicking the
        // dialog's positive button confirms it.
        detail.findViewById(R.id.txt_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(detail::isFinishing);
        assertEquals("4", server.last("removeSeller").fields.get("sid"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1002, shadowOf(detail).getResultCode());
        // After a delete, the detail reports an empty string under "data" instead of a name.
        assertEquals("", shadowOf(detail).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void cardShowsTheShopsCode() throws Exception {
        Activity detail = detail();
        // The code reply has an empty url, so the test checks only the request and the shop name,
        // not a picture.
        server.setReply("Weapp.getUnlimited", "{\"status\":\"success\",\"data\":{\"url\":\"\"}}");
        detail.findViewById(R.id.ll_seller_ewm).performClick();
        // The card is started without a result, so it is taken from AppRun.nextStarted. Its target
        // class is checked before it is launched.
        Intent card = AppRun.nextStarted();
        assertEquals(SellerVCardActivity.class.getName(), card.getComponent().getClassName());
        Activity vcard = AppRun.start(card);
        AppRun.waitFor(() -> server.last("Weapp.getUnlimited") != null);
        // The card asks for its code with the shop id under seller_id, a different key from the
        // sid used by the detail.
        assertEquals("4", server.last("Weapp.getUnlimited").fields.get("seller_id"));
        assertTrue(AppRun.texts(vcard).contains("Rose Salon"));
    }

    @Test
    public void decorationListsBannersDeletesOneAndAddsOne() throws Exception {
        // Two banners are queued before the detail opens; the decorate screen fetches them using
        // seller_id.
        server.setReply("getSellerBanner", "{\"status\":\"success\",\"data\":[{\"banner_id\":\"1\",\"name\":\"Spring\"},{\"banner_id\":\"2\",\"name\":\"Summer\"}]}");
        Activity detail = detail();
        // The edit label on the detail starts the decorate screen.
        detail.findViewById(R.id.tv_edit).performClick();
        Activity decorate = AppRun.start(AppRun.nextStarted());
        AppRun.waitFor(() -> AppRun.texts(decorate).contains("Summer"));
        assertEquals("4", server.last("getSellerBanner").fields.get("seller_id"));

        // The first delete gets an error reply. Its error text becomes the toast and the row
        // stays, so the same row view can be clicked again.
        server.setReply("sellerDelBanner", "{\"status\":\"error\",\"error\":\"Banner in use\"}");
        // Row 1 is the second banner, and its last child view is the delete control.
        ViewGroup second = (ViewGroup) Ui.row(decorate.findViewById(R.id.recycler_view), 1);
        second.getChildAt(second.getChildCount() - 1).performClick();
        AppRun.waitFor(() -> "Banner in use".equals(ShadowToast.getTextOfLatestToast()));
        server.setReply("sellerDelBanner", OK);
        second.getChildAt(second.getChildCount() - 1).performClick();
        // The queued list reply still holds both banners, so the row disappearing shows it was
        // removed from the list locally, not refetched.
        AppRun.waitFor(() -> !AppRun.texts(decorate).contains("Summer"));
        assertEquals("2", server.last("sellerDelBanner").fields.get("banner_id"));
        assertEquals("4", server.last("sellerDelBanner").fields.get("seller_id"));

        server.setReply("sellerUploadBanner", OK);
        // A short idle lets the delete settle before the add control is pressed.
        AppRun.idle(10);
        // The add control starts the add screen for a result. The picture file is written before
        // that screen is launched.
        decorate.findViewById(R.id.ll_add).performClick();
        galleryHas("autumn picture");
        Activity add = follow(decorate);
        // The add screen receives the shop id as "data".
        assertEquals("4", add.getIntent().getStringExtra("data"));
        // Tapping the picture area picks the file set up by galleryHas, and the idle lets the pick
        // finish before the name is typed.
        AppRun.click(add.findViewById(R.id.iv_banner));
        AppRun.idle(10);
        type(add, R.id.et_name, "Autumn");
        AppRun.click(add.findViewById(R.id.txt_right));
        AppRun.waitFor(add::isFinishing);
        assertEquals("4", server.last("sellerUploadBanner").fields.get("seller_id"));
        assertEquals("Autumn", server.last("sellerUploadBanner").fields.get("name"));
        // The picked file's content arrives among the request's files; the key of that part is not
        // checked here.
        assertTrue(server.last("sellerUploadBanner").files.containsValue("autumn picture"));
        assertEquals(8192, shadowOf(add).getResultCode());

        // The refetch after the add must return the new list, so it is queued before the result is
        // delivered.
        server.setReply("getSellerBanner", "{\"status\":\"success\",\"data\":[{\"banner_id\":\"1\",\"name\":\"Spring\"},{\"banner_id\":\"3\",\"name\":\"Autumn\"}]}");
        // The add screen's own intent, result code and result data are replayed on the decorate
        // screen as its activity result.
        shadowOf(decorate).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppRun.waitFor(() -> AppRun.texts(decorate).contains("Autumn"));
    }

    @Test
    public void aBannerOpensAndSavesItsChanges() throws Exception {
        // The seller id is set directly, because this test skips the detail screen that normally
        // stores it.
        UserData.getInstance().setSellerid("4");
        server.setReply("getSellerBanner", "{\"status\":\"success\",\"data\":[{\"banner_id\":\"1\",\"name\":\"Spring\",\"value\":\"sale/spring\"}]}");
        Activity decorate = AppRun.start(ShopDecorateActivity.class, new Intent().putExtra("data", "4"));
        AppRun.waitFor(() -> AppRun.texts(decorate).contains("Spring"));
        // Tapping a banner row opens its detail for a result, filled with the banner's name and
        // value.
        Ui.row(decorate.findViewById(R.id.recycler_view), 0).performClick();
        Activity banner = follow(decorate);
        assertTrue(AppRun.texts(banner).containsAll(Arrays.asList("Spring", "sale/spring")));

        server.setReply("sellerUploadBanner", OK);
        type(banner, R.id.et_name, "Spring sale");
        AppRun.click(banner.findViewById(R.id.txt_right));
        AppRun.waitFor(banner::isFinishing);
        // Editing an existing banner uses the same upload call as adding one, marked with type
        // "update" and the banner's banner_id.
        Map<String, String> sent = server.last("sellerUploadBanner").fields;
        assertEquals("1", sent.get("banner_id"));
        assertEquals("update", sent.get("type"));
        assertEquals("Spring sale", sent.get("name"));
        assertEquals("4", sent.get("seller_id"));
        assertEquals(8192, shadowOf(banner).getResultCode());
    }

    @Test
    public void bannerWithNoPictureOrNameIsNotSent() throws Exception {
        // The add screen is given a name but no picture; saving shows the picture toast.
        Activity add = AppRun.start(AddBannerActivity.class, new Intent().putExtra("data", "4"));
        type(add, R.id.et_name, "Autumn");
        AppRun.click(add.findViewById(R.id.txt_right));
        assertEquals(add.getString(R.string.sb_toast_banner_image), ShadowToast.getTextOfLatestToast());

        Banner banner = new com.google.gson.Gson().fromJson("{\"banner_id\":\"2\",\"name\":\"Summer\"}", Banner.class);
        // The banner edit screen is opened with a banner whose name is then cleared, and saving
        // shows the name prompt as a toast.
        Activity edit = AppRun.start(BannerDetailActivity.class, new Intent().putExtra("banner", banner));
        type(edit, R.id.et_name, "");
        AppRun.click(edit.findViewById(R.id.txt_right));
        assertEquals(edit.getString(R.string.sb_hint_banner_name), ShadowToast.getTextOfLatestToast());
        // Neither save may send anything; the idle gives any stray request time to be recorded.
        AppRun.idle(100);
        assertNull(server.last("sellerUploadBanner"));
    }
}
