/*
 * Drives shop search by name and the Discover tab's nearby shop lists under Robolectric, on a
 * 2000dp tall screen so whole lists are laid out and rows can be reached by position. Both flows
 * call Home.nearShop, whose reply shops() builds from a list of names. The tests check the search,
 * page and tag_type fields sent, and whether a page appends or starts over. They also check that a
 * row opens the shop home page with its seller id.
 */
package com.draletro.cn.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.MainActivity;
import com.draletro.cn.R;
import com.draletro.cn.activity.found.SellerSearchActivity;
import com.draletro.cn.activity.home.HomeSetActivity;
import com.draletro.cn.constants.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding shops: by name, and nearby by tag from the Discover tab. A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public class ShopSearchTest extends AppTest {

    /**
     * Shop i gets seller_id 8 + i and address "Road i", so the second name gets id 9. The list is
     * wrapped in data.list of a success reply.
     */
    private static String shops(String... names) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"seller_id\":\"").append(8 + i).append("\",\"true_name\":\"").append(names[i])
                    .append("\",\"province_name\":\"Hubei\",\"city_name\":\"Wuhan\",\"address\":\"Road " + i + "\"}");
        }
        return "{\"status\":\"success\",\"data\":{\"list\":[" + list + "]}}";
    }

    /**
     * In these tests, setting the text alone starts a search; no search key is pressed.
     */
    private static void type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
    }

    @Test
    public void searchByNameListsShopsAndOpensOne() {
        server.setReply("Home.nearShop", shops("Rose Salon", "Rosa Nails"));
        Activity search = AppRun.start(SellerSearchActivity.class, new Intent());
        type(search, "Ros");
        AppRun.waitFor(() -> AppRun.texts(search).contains("Rosa Nails"));
        // The typed text is sent as search, and the first request asks for page 1.
        assertEquals("Ros", server.last("Home.nearShop").fields.get("search"));
        assertEquals("1", server.last("Home.nearShop").fields.get("page"));
        // Each row's location line joins province, city and address with no separator.
        assertTrue(AppRun.texts(search).containsAll(Arrays.asList("Rose Salon", "HubeiWuhanRoad 0", "HubeiWuhanRoad 1")));

        Ui.row(search.findViewById(R.id.recycler_view), 1).performClick();
        Intent shop = AppRun.nextStarted();
        assertEquals(HomeSetActivity.class.getName(), shop.getComponent().getClassName());
        // Row 1 is the second shop, so the home page opens for seller 9.
        assertEquals("9", shop.getStringExtra(Constant.SELLER_ID));
    }

    @Test
    public void loadMoreAppendsAndANewNameStartsAgainFromPageOne() {
        server.setReply("Home.nearShop", shops("Rose Salon"));
        Activity search = AppRun.start(SellerSearchActivity.class, new Intent());
        type(search, "Ros");
        AppRun.waitFor(() -> AppRun.texts(search).contains("Rose Salon"));
        server.setReply("Home.nearShop", shops("Rosa Nails"));
        // An upward pull loads more: page 2 is requested and its shops are added below those
        // already listed.
        Ui.pull(search.findViewById(R.id.refreshLayout), -300);
        AppRun.waitFor(() -> AppRun.texts(search).contains("Rosa Nails"));
        assertEquals("2", server.last("Home.nearShop").fields.get("page"));
        assertTrue(AppRun.texts(search).contains("Rose Salon"));

        server.setReply("Home.nearShop", shops("Lily Spa"));
        // A new name starts again from page 1 and replaces the list.
        type(search, "Lil");
        AppRun.waitFor(() -> AppRun.texts(search).contains("Lily Spa"));
        assertEquals("1", server.last("Home.nearShop").fields.get("page"));
        assertFalse(AppRun.texts(search).contains("Rose Salon"));
    }

    @Test
    public void searchKeyWithNoNameAsksForOneAndSendsNothing() {
        Activity search = AppRun.start(SellerSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的店名", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.tv_search).performClick();
        AppRun.idle(100);
        assertNull(server.last("Home.nearShop"));
    }

    @Test
    public void discoverListsNearbyShopsPerTag() {
        // Both location providers are turned off, so the Discover list has no position to load
        // with on its own.
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        server.setReply("Home.nearTag", "{\"status\":\"success\",\"data\":[{\"tag_name\":\"Hair\",\"tag_type\":\"3\"},{\"tag_name\":\"Nails\",\"tag_type\":\"4\"}]}");
        server.setReply("Home.nearShop", shops("Rose Salon", "Lily Spa"));
        Activity main = AppRun.start(MainActivity.class, new Intent());
        // The found radio button switches to the Discover tab, which fetches the tags first.
        main.findViewById(R.id.rb_found).performClick();
        AppRun.waitFor(() -> AppRun.texts(main).contains("Nails"));

        // With location off the page asks for it and waits for a pull; the pull loads tag 3's shops.
        ViewPager pager = main.findViewById(R.id.viewPager);
        PagerAdapter tags = pager.getAdapter();
        // For a position the pager already holds, instantiateItem returns that existing fragment,
        // here the first tag's.
        Fragment hair = (Fragment) tags.instantiateItem(pager, 0);
        // Nothing is fetched before the pull.
        assertNull(server.last("Home.nearShop"));
        // A downward pull refreshes, requesting page 1 with the first tag's tag_type, 3.
        Ui.pull(hair.getView().findViewById(R.id.refreshLayout), 300);
        AppRun.waitFor(() -> AppRun.texts(main).contains("Lily Spa"));
        assertEquals("3", server.last("Home.nearShop").fields.get("tag_type"));
        assertEquals("1", server.last("Home.nearShop").fields.get("page"));

        Ui.row(hair.getView().findViewById(R.id.recycler_view), 0).performClick();
        Intent shop = AppRun.nextStarted();
        assertEquals(HomeSetActivity.class.getName(), shop.getComponent().getClassName());
        // Row 0 is the first shop, seller 8.
        assertEquals("8", shop.getStringExtra(Constant.SELLER_ID));
    }
}
