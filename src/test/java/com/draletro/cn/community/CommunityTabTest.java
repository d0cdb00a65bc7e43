/*
 * Tests the community tab of the main screen. open scripts the tag and post replies, checks the
 * community radio button and waits until both tag names and the posts show. tab looks views up
 * only inside the CommunityNewFragment, because a hidden tab holds views with the same ids. listed
 * scans the recorded Topic.getList requests for a field value. The tests check the requests sent
 * for each tag, the city picker's filter and the stored city, the intents started by the header's
 * buttons, and keyword search on a CommunityFragment hosted alone in a bare FragmentActivity.
 */
package com.draletro.cn.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.MainActivity;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityAllActivity;
import com.draletro.cn.activity.community.CommunityNewsActivity;
import com.draletro.cn.activity.community.CommunityPublishActivity;
import com.draletro.cn.activity.community.CommunitySearchActivity;
import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.community.CommunityFragment;
import com.draletro.cn.fragment.community.CommunityNewFragment;
import com.draletro.cn.util.PopUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab: tag pages of posts, the city, and the ways out to all posts, news, search, publish. */
public class CommunityTabTest extends CmTest {
    /**
     * Package-visible so CommunityUserHomeTest and FoundTest reuse it as their post-list reply.
     * Row 1 is Bob's "world" post.
     */
    static final String POSTS = ok("[{\"topic_id\":\"5\",\"user_id\":\"9\",\"user_name\":\"Ann\",\"content\":\"hello\","
            + "\"images\":[]},{\"topic_id\":\"6\",\"user_id\":\"8\",\"user_name\":\"Bob\",\"content\":\"world\",\"images\":[]}]");

    /** Opens the main tabs and taps the community tab once its tags and posts have shown. */
    private Activity open() {
        UserData.getInstance().setIsfirst(true);
        server.setReply("Topic.headTag", ok("[{\"tag_name\":\"Hot\",\"tag_type\":\"1\"},{\"tag_name\":\"Food\",\"tag_type\":\"2\"}]"));
        server.setReply("Topic.getList", POSTS);
        Activity main = AppRun.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioButton) main.findViewById(R.id.rb_community)).setChecked(true);
        // The visible texts must contain both tag names from the headTag reply and the first
        // post's content before the post list itself is read.
        AppRun.waitFor(() -> AppRun.texts(main).containsAll(Arrays.asList("Hot", "Food", "hello")));
        RecyclerView posts = tab(main, R.id.recycler_view);
        AppRun.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2);
        // Row 1 is the second entry of POSTS, which shows that the list holds the whole reply and
        // in its order.
        assertEquals("world", ((TextView) row(posts, 1).findViewById(R.id.tv_content)).getText().toString());
        settle();
        return main;
    }

    /** The view with the id on the community tab (the hidden home tab has views with the same ids). */
    @SuppressWarnings("unchecked")
    private static <V extends View> V tab(Activity main, int id) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityNewFragment) {
                // The cast is unchecked, so a V that does not match the view fails only where the
                // result is used. Returns null when no CommunityNewFragment is attached.
                return (V) f.getView().findViewById(id);
            }
        }
        return null;
    }

    /**
     * A request without the field gives null from the map, so value.equals returns false rather
     * than throwing.
     */
    private boolean listed(String field, String value) {
        for (ShopServer.Request r : server.requests()) {
            if (r.method.equals("Topic.getList") && value.equals(r.fields.get(field))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tagsShowWithTheirPosts() {
        open();
        // Each tag type from the headTag reply, 1 for Hot and 2 for Food, must have led to its own
        // Topic.getList request.
        assertTrue(listed("tag_type", "1"));
        assertTrue(listed("tag_type", "2"));
        // Only the latest Topic.getList request is checked for page 1 and role_type "all".
        ShopServer.Request first = server.last("Topic.getList");
        assertEquals("1", first.fields.get("page"));
        assertEquals("all", first.fields.get("role_type"));
    }

    @Test
    public void pickedCityFiltersThePostsAndIsKept() {
        Activity main = open();
        // Scripted after open so the reply serves only the city tap. Row 1 of the popup is the
        // second city, Yichang, with id 420500.
        server.setReply("Base.openAreas", ok("[{\"name\":\"Hubei\",\"city_list\":[{\"city\":\"420100\",\"name\":\"Wuhan\"},"
                + "{\"city\":\"420500\",\"name\":\"Yichang\"}]}]"));
        tap(tab(main, R.id.tv_city));
        // Waits until the city popup exists before its list is looked up.
        AppRun.waitFor(() -> PopUtils.pop != null);
        tap(row(popup(R.id.recycler_view), 1));
        // The pick is checked three ways: a new Topic.getList carrying city_id 420500, the tab's
        // label, and the id and name kept in UserData.
        AppRun.waitFor(() -> listed("city_id", "420500"));
        assertEquals("Yichang", ((TextView) tab(main, R.id.tv_city)).getText().toString());
        assertEquals("420500", UserData.getInstance().getCity_id());
        assertEquals("Yichang", UserData.getInstance().getCity_name());
        settle();
    }

    @Test
    public void headerOpensAllPostsNewsSearchAndPublish() {
        // The header's ways out are tested with a signed-in user.
        signIn("1", "tk", "138");
        Activity main = open();
        tap(tab(main, R.id.ll_all));
        Intent all = AppRun.nextStarted();
        assertEquals(CommunityAllActivity.class.getName(), all.getComponent().getClassName());
        // The all-posts screen gets the tags as a parcelable list under "data", in the headTag
        // reply's order, so index 1 is Food with tag_type "2".
        List<Tag> tags = all.getParcelableArrayListExtra("data");
        assertEquals("2", tags.get(1).tag_type);

        tap(tab(main, R.id.iv_news));
        assertEquals(CommunityNewsActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        tap(tab(main, R.id.ll_search));
        assertEquals(CommunitySearchActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // The GPS provider is enabled in the shadow location manager before the publish icon is
        // tapped. Its popup's tv_image choice must then start the publish screen with type 0 and
        // id 0.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(tab(main, R.id.iv_dfa));
        tap(popup(R.id.tv_image));
        Intent publish = AppRun.nextStarted();
        assertEquals(CommunityPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(0, publish.getIntExtra("type", -1));
        assertEquals(0, publish.getIntExtra("id", -1));
    }

    @Test
    public void articleSearchSendsItsKeywords() {
        // The first reply lists two articles. The second reply, set after the fragment shows,
        // drops Nails, so the disappearance of Nails marks the moment the keyword search has been
        // answered.
        server.setReply("Article.getList", ok("{\"list\":[{\"article_id\":\"3\",\"title\":\"Hair care\"},{\"article_id\":\"4\",\"title\":\"Nails\"}]}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists when the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commitNow();
        AppRun.waitFor(() -> AppRun.texts(host).contains("Nails"));
        server.setReply("Article.getList", ok("{\"list\":[{\"article_id\":\"3\",\"title\":\"Hair care\"}]}"));
        tap(host.findViewById(R.id.txt_left));
        EditText box = host.findViewById(R.id.et_search);
        box.setText("hair");
        // The search is started through the keyboard's search action. The request must carry the
        // keyword as "keywords" and start at page 1.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor(() -> !AppRun.texts(host).contains("Nails"));
        assertEquals("hair", server.last("Article.getList").fields.get("keywords"));
        assertEquals("1", server.last("Article.getList").fields.get("page"));
    }
}
