/*
 * Checks the publish screen end to end: picking pictures, typing text, answering the location and
 * type screens, and sending Topic.release with the text, place, type and files. It also covers
 * refusing empty text and keeping or dropping a draft. Pictures are temp files whose paths the
 * test puts in the gallery.images system property before tapping the image list; the property is
 * cleared after each test. placeAndType turns GPS on, taps the place and type rows, and answers
 * each started intent with a result.
 */
package com.draletro.cn.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityPublishActivity;
import com.draletro.cn.activity.community.CommunitySelTypeActivity;
import com.draletro.cn.activity.mine.LocateActivity;
import com.draletro.cn.bean.SearchAddress;
import com.draletro.cn.bean.topic.ChooseType;
import com.draletro.cn.data.UserData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a post: pictures, text, place and type, sent with its files; the draft kept or dropped. */
public class CommunityPublishTest extends CmTest {

    @After
    public void noGallery() {
        // Clearing the property keeps one test's picked paths from reaching the next test.
        System.clearProperty("gallery.images");
    }

    /** Opens the publish screen for a user's picture post, as the community tab does. */
    private Activity open() {
        signIn("1", "tk", "138");
        Intent intent = new Intent().putExtra("type", 0).putExtra("id", 0);
        return AppRun.start(CommunityPublishActivity.class, intent);
    }

    /** Picks pictures with the given contents in the gallery. */
    private void pick(Activity page, String... contents) throws IOException {
        StringBuilder paths = new StringBuilder();
        for (String content : contents) {
            // Each picture is a temp file whose bytes are the given text, so the sent files can be
            // matched by content; the paths are joined, each followed by a comma.
            File file = File.createTempFile("pic", ".jpg");
            file.deleteOnExit();
            Files.write(file.toPath(), content.getBytes());
            paths.append(file.getPath()).append(',');
        }
        System.setProperty("gallery.images", paths.toString());
        RecyclerView images = page.findViewById(R.id.rv_img);
        // The pick starts from the image list's last row, whichever row that is after earlier
        // picks.
        tap(row(images, images.getAdapter().getItemCount() - 1));
    }

    /** Chooses a place and a type, answering the screens the publish screen opens. */
    private void placeAndType(Activity page) {
        // GPS is switched on before the location row is tapped; the test then expects the tap to
        // start LocateActivity.
        shadowOf((LocationManager) page.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowActivity shadow = shadowOf(page);
        tap(page.findViewById(R.id.rl_location));
        Intent locate = shadow.getNextStartedActivity();
        assertEquals(LocateActivity.class.getName(), locate.getComponent().getClassName());
        SearchAddress place = new SearchAddress();
        place.setName("East Lake");
        place.setCity("杭州市");
        place.setLatitude("30.5");
        place.setLongitude("114.3");
        // The place comes back with name, city and coordinates; the send test expects them as
        // address, lat, lng, and a city_id the screen derives from the city name.
        shadow.receiveResult(locate, LocateActivity.RESULT_PICKED, new Intent().putExtra("searchAddress", place));

        tap(page.findViewById(R.id.rl_setype));
        Intent types = shadow.getNextStartedActivity();
        assertEquals(CommunitySelTypeActivity.class.getName(), types.getComponent().getClassName());
        ChooseType.CmType type = new ChooseType().new CmType();
        type.trade_id = "12";
        type.trade_name = "Food";
        // The type result uses the same code and "seltype" extra that the type picker sets in
        // CommunityPickersTest.
        shadow.receiveResult(types, 10002, new Intent().putExtra("seltype", type));
    }

    @Test
    public void postIsSentWithItsPicturesTextPlaceAndType() throws Exception {
        server.setReply("Topic.release", "{\"status\":\"success\"}");
        Activity page = open();
        pick(page, "first", "second");
        // Picking twice adds to the chosen pictures: all three files, first to third, must be
        // sent.
        pick(page, "third");
        ((EditText) page.findViewById(R.id.et_content)).setText("Sunny day");
        placeAndType(page);
        tap(page.findViewById(R.id.ll_publish));
        AppRun.waitFor(page::isFinishing);

        ShopServer.Request sent = server.last("Topic.release");
        Map<String, String> fields = sent.fields;
        // The text is expected percent-encoded, so its space arrives as %20.
        assertEquals("Sunny%20day", fields.get("content"));
        assertEquals("30.5", fields.get("lat"));
        assertEquals("114.3", fields.get("lng"));
        assertEquals("East Lake", fields.get("address"));
        assertEquals("330100", fields.get("city_id"));
        assertEquals("12", fields.get("trade_id"));
        // A user's post goes with an empty staff_id.
        assertEquals("", fields.get("staff_id"));
        assertEquals(3, sent.files.size());
        assertTrue(sent.files.values().containsAll(Arrays.asList("first", "second", "third")));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postWithoutTextIsRefused() throws Exception {
        Activity page = open();
        pick(page, "first");
        placeAndType(page);
        tap(page.findViewById(R.id.ll_publish));
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        // Half a second of looper time gives any request the chance to appear before the test
        // checks that none was made.
        AppRun.idle(500);
        assertNull(server.last("Topic.release"));
    }

    @Test
    public void savedDraftComesBackAndADroppedOneStaysGone() throws Exception {
        Activity page = open();
        ((EditText) page.findViewById(R.id.et_content)).setText("half written");
        tap(page.findViewById(R.id.ll_back));
        // Saving from the back popup closes the screen and keeps the text, which the next open
        // fills in again.
        tap(popup(R.id.tv_save));
        assertTrue(page.isFinishing());

        Activity again = open();
        assertEquals("half written", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
        tap(again.findViewById(R.id.ll_back));
        // The dropped draft is checked only after restart reads the user store back, so the drop
        // must reach what is saved, not just memory.
        tap(popup(R.id.tv_nosave));

        restart();
        assertTrue(TextUtils.isEmpty(UserData.getInstance().getDraftData()));
    }

    /** The app starts anew: the user store is read back from what was saved. */
    private static void restart() throws Exception {
        // Nulling the static instance field makes the next getInstance build a new store from the
        // saved data.
        Field instance = UserData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        UserData.getInstance();
    }
}
