/*
 * Tests the community search screen against a scripted server. Each test opens the screen, scripts
 * the Topic.search reply, types a keyword and taps search, then waits for the post list and the
 * user list to fill. open first checks that the screen shows no results and has sent no request
 * before a keyword is given. searches narrows the server's recorded requests to Topic.search
 * calls, and list finds the RecyclerView inside whichever attached fragment has the given class.
 * One search is expected to send two requests, one for each s_type, and the same scripted reply
 * answers both.
 */
package com.draletro.cn.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunitySearchActivity;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.community.CMSearchFragment;
import com.draletro.cn.fragment.community.CMSearchUserFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching the community: posts on one page, users on the other. */
public class CommunitySearchTest extends CmTest {
    /**
     * One reply serves both the post request and the user request, so each list shows Ann at row 0
     * and Bob at row 1. The two contents differ, so the post row being checked can be told apart.
     */
    private static final String FOUND = ok("[{\"topic_id\":\"5\",\"user_id\":\"9\",\"user_name\":\"Ann\",\"content\":\"tea time\","
            + "\"images\":[]},{\"topic_id\":\"6\",\"user_id\":\"8\",\"user_name\":\"Bob\",\"content\":\"green tea\",\"images\":[]}]");

    /** Opens the search as the community tab does: its results and their pages wait for a keyword. */
    private Activity open() {
        Activity page = AppRun.start(CommunitySearchActivity.class, new Intent());
        settle();
        // A hidden ll_content and zero recorded searches show that the screen waits for a keyword
        // and loads nothing when it starts.
        assertEquals(View.GONE, page.findViewById(R.id.ll_content).getVisibility());
        assertEquals(0, searches().size());
        return page;
    }

    /**
     * Keeps the order of server.requests(), so index 0 is the first Topic.search sent.
     * userResultsRefreshFromPageOne relies on this order when it reads indices 2 and 3.
     */
    private List<ShopServer.Request> searches() {
        List<ShopServer.Request> found = new ArrayList<>();
        for (ShopServer.Request r : server.requests()) {
            if (r.method.equals("Topic.search")) {
                found.add(r);
            }
        }
        return found;
    }

    /** The list of the page that shows the fragment class. */
    private static RecyclerView list(Activity page, Class<? extends Fragment> type) {
        // Returns null when no attached fragment has the type, and a caller would then throw on
        // first use. Each page is searched inside its own view because both pages use the same
        // recycler_view id.
        for (Fragment f : ((AppCompatActivity) page).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    private static void search(Activity page, String keyword) {
        ((EditText) page.findViewById(R.id.et_search)).setText(keyword);
        tap(page.findViewById(R.id.tv_search));
    }

    @Test
    public void keywordSearchesPostsAndUsers() {
        Activity page = open();
        server.setReply("Topic.search", FOUND);
        search(page, "tea");
        RecyclerView posts = list(page, CMSearchFragment.class);
        RecyclerView users = list(page, CMSearchUserFragment.class);
        // Both adapters are null-checked before their counts are read, because the condition is
        // polled from the moment the search is tapped.
        AppRun.waitFor(() -> posts.getAdapter() != null && users.getAdapter() != null
                && posts.getAdapter().getItemCount() == 2 && users.getAdapter().getItemCount() == 2);
        assertEquals("tea", UserData.getInstance().getKeyword());
        List<ShopServer.Request> sent = searches();
        assertEquals(2, sent.size());
        for (ShopServer.Request r : sent) {
            assertEquals("tea", r.fields.get("keyword"));
            assertEquals("1", r.fields.get("page"));
        }
        // The two requests may be recorded in either order, so each s_type is accepted at either
        // index.
        assertTrue(sent.get(0).fields.get("s_type").equals("0") || sent.get(1).fields.get("s_type").equals("0"));
        assertTrue(sent.get(0).fields.get("s_type").equals("1") || sent.get(1).fields.get("s_type").equals("1"));
        assertEquals("green tea", ((TextView) row(posts, 1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Bob", ((TextView) row(users, 1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyKeywordIsRefused() {
        Activity page = open();
        // A keyword made only of spaces is refused. settle lets any pending work run before the
        // check that no Topic.search went out.
        search(page, "  ");
        assertEquals("请输入搜索的文字", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, searches().size());
    }

    @Test
    public void userResultsRefreshFromPageOne() {
        Activity page = open();
        server.setReply("Topic.search", FOUND);
        search(page, "tea");
        RecyclerView users = list(page, CMSearchUserFragment.class);
        AppRun.waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 2);
        settle();
        // A pull of -300 on the list's parent asks for the next page. The third recorded search
        // (index 2, after the first search's two) carries page 2, and FOUND's two rows are added
        // to make four.
        pull((View) users.getParent(), -300);
        AppRun.waitFor(() -> users.getAdapter().getItemCount() == 4);
        assertEquals("2", searches().get(2).fields.get("page"));
        // A pull of +300 sends a fourth search at page 1, and its rows replace the list, so the
        // count goes from 4 back to 2 instead of growing.
        pull((View) users.getParent(), 300);
        AppRun.waitFor(() -> searches().size() == 4);
        settle();
        assertEquals("1", searches().get(3).fields.get("page"));
        assertEquals(2, users.getAdapter().getItemCount());
    }
}
