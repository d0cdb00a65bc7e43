/*
 * Starts screens directly with the extras their starters would pass, and checks what each shows
 * and asks for. It covers an article's text and picture blocks, the open-city picker and its
 * result, and nearby posts leading to a staff page that pages and refreshes. It also covers the
 * seller list retrying a failed page and searching, and the post video player. Replies are set
 * before the screen that asks for them starts, and rows() reads a recycler's adapter count so
 * waits can poll list sizes.
 */
package com.draletro.cn.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.PlayVideoActivity;
import com.draletro.cn.activity.article.ArticleDetailActivity;
import com.draletro.cn.activity.home.OpenCityActivity;
import com.draletro.cn.activity.home.StaffHomeActivity;
import com.draletro.cn.activity.shop.ShopListActivity;
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.fragment.found.FoundNearbyPersonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens whose starters the app never reaches, started as those starters would: articles,
 *  open cities, nearby people and a staff page, the seller list; and the post video player. */
@Config(qualifiers = "h2000dp")
public class BrowseMoreTest extends AppTest {

    /**
     * A recycler with no adapter yet counts as 0 rows, so waits can poll before the first reply is
     * bound.
     */
    private static int rows(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Content type "1" is a text block and type "2" a picture. Both become list rows, and clicking
     * the picture row at position 1 shows a dialog.
     */
    @Test
    public void articleShowsItsTextAndPicturesAndAPictureOpensLarge() {
        server.setReply("Article.getContent", "{\"status\":\"success\",\"data\":{\"title\":\"Spring hair\",\"nickname\":\"Amy\","
                + "\"create_time\":\"2024-03-01\",\"content\":[{\"type\":\"1\",\"content\":\"Short cuts are back.\"},"
                + "{\"type\":\"2\",\"content\":\"a.jpg\"}]}}");
        Activity article = AppRun.start(ArticleDetailActivity.class, new Intent().putExtra("article_id", "77"));
        AppRun.waitFor(() -> AppRun.texts(article).contains("Short cuts are back."));
        assertEquals("77", server.last("Article.getContent").fields.get("article_id"));
        assertTrue(AppRun.texts(article).containsAll(Arrays.asList("Spring hair", "Amy", "2024-03-01")));

        ListView blocks = article.findViewById(R.id.list_view);
        assertEquals(2, blocks.getAdapter().getCount());
        // getChildAt only returns rows that have been laid out; the h2000dp qualifier gives the
        // list room for them.
        blocks.performItemClick(blocks.getChildAt(1), 1, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Cities are grouped under letter headers in header order, so the reply's id 3 then id 5 is
     * shown as B, 北京市, W, 武汉市. Picking a city finishes the screen with result code 10002 and that
     * city's id and name.
     */
    @Test
    public void openCitiesAreListedByLetterAndAPickGoesBack() {
        server.setReply("getCity", "{\"status\":\"success\",\"data\":[{\"id\":\"3\",\"name\":\"武汉市\"},{\"id\":\"5\",\"name\":\"北京市\"}]}");
        Activity cities = AppRun.start(OpenCityActivity.class, new Intent());
        AppRun.waitFor(() -> AppRun.texts(cities).contains("武汉市"));
        // The sublist runs from the B header to the W city, so it pins down both the headers and
        // their order.
        assertEquals(Arrays.asList("B", "北京市", "W", "武汉市"),
                AppRun.texts(cities).subList(AppRun.texts(cities).indexOf("B"), AppRun.texts(cities).indexOf("武汉市") + 1));

        ListView list = cities.findViewById(R.id.list_view);
        ((View) Ui.withText(list, "武汉市").getParent()).performClick();
        assertTrue(cities.isFinishing());
        assertEquals(10002, shadowOf(cities).getResultCode());
        assertEquals("3", shadowOf(cities).getResultIntent().getStringExtra("city_id"));
        assertEquals("武汉市", shadowOf(cities).getResultIntent().getStringExtra("city"));
    }

    /**
     * The nearby fragment is hosted in a plain activity and added with commitNow, so it is
     * attached before the wait. Its first row opens StaffHomeActivity, which is then started from
     * that same intent.
     */
    @Test
    public void nearbyPeopleOpenAStaffPageThatPagesAndRefreshes() throws Exception {
        signIn("9", "tok", "13800000000");
        server.setReply("Home.listDynamics", "{\"status\":\"success\",\"data\":{\"list\":["
                + "{\"user_id\":\"31\",\"seller_id\":\"8\",\"nickname\":\"Amy\",\"content\":\"New look\",\"location\":\"Wuhan\",\"images\":[]},"
                + "{\"user_id\":\"32\",\"seller_id\":\"8\",\"nickname\":\"Bob\",\"content\":\"Fresh fade\",\"location\":\"Wuhan\",\"images\":[]}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FoundNearbyPersonFragment()).commitNow();
        AppRun.waitFor(() -> AppRun.texts(host).contains("Fresh fade"));
        assertEquals("1", server.last("Home.listDynamics").fields.get("page"));
        assertTrue(AppRun.texts(host).containsAll(Arrays.asList("Amy", "New look", "Bob")));

        // Row 0's user_id 31 and seller_id 8 come back as member_id and seller_id in the staff
        // request.
        Ui.row(host.findViewById(R.id.recycler_view), 0).findViewById(R.id.rl_home).performClick();
        Intent page = AppRun.nextStarted();
        assertEquals(StaffHomeActivity.class.getName(), page.getComponent().getClassName());

        server.setReply("Home.staffDynamics", "{\"status\":\"success\",\"data\":{\"user_id\":\"31\",\"nickname\":\"Amy\",\"images\":[\"a.jpg\",\"b.jpg\"]}}");
        Activity staff = AppRun.start(page);
        AppRun.waitFor(() -> AppRun.texts(staff).contains("Amy"));
        assertEquals("31", server.last("Home.staffDynamics").fields.get("member_id"));
        assertEquals("8", server.last("Home.staffDynamics").fields.get("seller_id"));
        // Each image becomes one row, so two images give two rows.
        assertEquals(2, rows(staff, R.id.recycler_view));
        assertEquals(View.VISIBLE, staff.findViewById(R.id.txt_private).getVisibility());

        // A pull-up asks for page 2 and appends the same two images, giving 4 rows. A pull-down
        // asks for page 1 and replaces them, going back to 2.
        Ui.pull(staff.findViewById(R.id.refreshLayout), -300);
        AppRun.waitFor(() -> rows(staff, R.id.recycler_view) == 4);
        assertEquals("2", server.last("Home.staffDynamics").fields.get("page"));
        Ui.pull(staff.findViewById(R.id.refreshLayout), 300);
        AppRun.waitFor(() -> rows(staff, R.id.recycler_view) == 2);
        assertEquals("1", server.last("Home.staffDynamics").fields.get("page"));
    }

    /**
     * Pages are counted in the uid field, and a failed page must not advance it. The retry after
     * the failure asks for page 2 again, and the list grows from 2 to 4 rows.
     */
    @Test
    public void sellerListShowsEachPageOfSellersAndAsksAgainForOneThatFailed() {
        String page = "{\"status\":\"success\",\"data\":{\"list\":[{\"id\":1},{\"id\":2}]}}";
        server.setReply("getSellerList", page);
        Activity sellers = AppRun.start(ShopListActivity.class, new Intent());
        AppRun.waitFor(() -> rows(sellers, R.id.recycler_view) == 2);
        server.clear(); // no reply: the next page fails
        Ui.pull(sellers.findViewById(R.id.refreshLayout), -300);
        // The failure is reported in a toast whose text mentions the missing reply.
        AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no reply"));
        server.setReply("getSellerList", page);
        Ui.pull(sellers.findViewById(R.id.refreshLayout), -300);
        AppRun.waitFor(() -> rows(sellers, R.id.recycler_view) == 4);
        assertEquals("2", server.last("getSellerList").fields.get("uid"));
    }

    /**
     * Searching from the keyboard's search action sends the typed keyword and restarts at page 1
     * (uid "1").
     */
    @Test
    public void sellerListSearchKeySendsTheKeywordFromPageOne() {
        server.setReply("getSellerList", "{\"status\":\"success\",\"data\":{\"list\":[{\"id\":1}]}}");
        Activity sellers = AppRun.start(ShopListActivity.class, new Intent());
        AppRun.waitFor(() -> rows(sellers, R.id.recycler_view) == 1);
        EditText search = sellers.findViewById(R.id.et_search);
        search.setText("Lily");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor(() -> "Lily".equals(server.last("getSellerList").fields.get("search")));
        assertEquals("1", server.last("getSellerList").fields.get("uid"));
    }

    @Test
    public void videoPlaysThePostsMovieAndANoVideoPostSaysSo() {
        // The post's images mix a picture and a video; the player takes v.mp4 as its URI.
        TagItemDetail post = new com.google.gson.Gson().fromJson("{\"images\":[\"p.jpg\",\"v.mp4\"]}", TagItemDetail.class);
        Activity video = AppRun.start(PlayVideoActivity.class, new Intent().putExtra("data", post));
        assertEquals("v.mp4", shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
        assertFalse(video.isFinishing());

        // With no images, the screen finishes at once and toasts screens_video_error.
        Activity none = AppRun.start(PlayVideoActivity.class, new Intent().putExtra("data",
                new com.google.gson.Gson().fromJson("{\"images\":[]}", TagItemDetail.class)));
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.screens_video_error), ShadowToast.getTextOfLatestToast());
    }
}
