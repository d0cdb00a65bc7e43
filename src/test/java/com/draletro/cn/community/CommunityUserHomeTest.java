/*
 * Tests a user's community page. open signs in as user 1 and scripts the profile, the posts and an
 * empty collected list using the given user id and follow flag. It then starts the page with
 * "data" set to Constant.MY or a user id and waits until two post rows show. The tests check which
 * user id the requests carry, what the own page hides that another user's page shows, the follow
 * and delete flows, and the cover change. The cover is read from a temp file named in the
 * gallery.images system property, which noGallery clears after each test.
 */
package com.draletro.cn.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityUserHomeActivity;
import com.draletro.cn.constants.Constant;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A user's community page: the profile, the posts, following, the own page's cover and deletes. */
public class CommunityUserHomeTest extends CmTest {

    /**
     * System properties are JVM-wide, so this one is cleared after every test to keep it out of
     * the next.
     */
    @After
    public void noGallery() {
        System.clearProperty("gallery.images");
    }

    /** Opens the page as the app does ("data" is Constant.MY or the user's id), once it has shown. */
    private Activity open(String from, String userId, int follows) {
        signIn("1", "tk", "138");
        // is_follow is inserted as a bare JSON number. The tests pass 0, and the page then offers
        // the ll_follow button.
        server.setReply("Topic.home", ok("{\"user_id\":\"" + userId + "\",\"user_name\":\"Ann\",\"staff_name\":\"Stylist\","
                + "\"motto\":\"Hi all\",\"tote_follow\":\"3\",\"tote_fans\":\"4\",\"tote_like\":\"5\",\"tote_topic\":\"2\","
                + "\"is_follow\":" + follows + "}"));
        server.setReply("Topic.releaseList", CommunityTabTest.POSTS);
        server.setReply("Topic.collectList", ok("[]"));
        Activity page = AppRun.start(CommunityUserHomeActivity.class, new Intent().putExtra("data", from).putExtra("data1", ""));
        // The list is looked up again on each poll, and both it and its adapter are null-checked,
        // because the page may not have built them yet.
        AppRun.waitFor(() -> {
            RecyclerView posts = page.findViewById(R.id.recycler_view);
            return posts != null && posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2;
        });
        settle();
        return page;
    }

    @Test
    public void ownPageShowsTheProfileAndPosts() {
        // Constant.MY resolves to the signed-in user's id 1 in both the profile request and the
        // posts request.
        Activity page = open(Constant.MY, "1", 0);
        assertEquals("1", server.last("Topic.home").fields.get("user_id"));
        assertEquals("1", server.last("Topic.releaseList").fields.get("user_id"));
        // The name and staff name are joined as "Ann(Stylist)", and the four counts 3, 4, 5 and 2
        // come from the tote_ fields.
        assertTrue(AppRun.texts(page).containsAll(Arrays.asList("Ann(Stylist)", "Hi all", "3", "4", "5", "2")));
        RecyclerView posts = page.findViewById(R.id.recycler_view);
        assertEquals("world", ((TextView) row(posts, 1).findViewById(R.id.tv_content)).getText().toString());
        // The own page removes the follow button (GONE) but only hides chat (INVISIBLE). Another
        // user's page shows chat, as anotherUserIsFollowed checks.
        assertEquals(View.GONE, page.findViewById(R.id.ll_follow).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_chat).getVisibility());
    }

    @Test
    public void anotherUserIsFollowed() {
        server.setReply("Topic.setFollow", "{\"status\":\"success\"}");
        Activity page = open("9", "9", 0);
        assertEquals("9", server.last("Topic.home").fields.get("user_id"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_chat).getVisibility());
        tap(page.findViewById(R.id.ll_follow));
        AppRun.waitFor(() -> page.findViewById(R.id.tv_followed).getVisibility() == View.VISIBLE);
        assertEquals("9", server.last("Topic.setFollow").fields.get("user_id"));
        assertEquals(View.GONE, page.findViewById(R.id.ll_follow).getVisibility());
    }

    @Test
    public void ownPostIsDeleted() {
        server.setReply("Topic.delete", "{\"status\":\"success\"}");
        Activity page = open(Constant.MY, "1", 0);
        RecyclerView posts = page.findViewById(R.id.recycler_view);
        // Deletes row 0, topic 5, and confirms in the popup. Afterwards one row is left, and row 0
        // is now the "world" post.
        tap(row(posts, 0).findViewById(R.id.ll_del));
        tap(popup(R.id.tv_continue));
        AppRun.waitFor(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals("5", server.last("Topic.delete").fields.get("topic_id"));
        assertEquals("world", ((TextView) row(posts, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void coverIsChangedFromTheOwnPageOnly() throws Exception {
        // The file's text "cover" is what the upload must carry as its "value" file part.
        File picture = File.createTempFile("cover", ".jpg");
        picture.deleteOnExit();
        Files.write(picture.toPath(), "cover".getBytes());
        System.setProperty("gallery.images", picture.getPath());
        Activity other = open("9", "9", 0);
        // On another user's page, a tap on ll_share_edit must send no editUserInfo. settle lets
        // any pending work finish before that check.
        tap(other.findViewById(R.id.ll_share_edit));
        settle();
        assertNull(server.last("editUserInfo"));

        server.setReply("editUserInfo", "{\"status\":\"success\",\"data\":\"saved\"}");
        Activity own = open(Constant.MY, "1", 0);
        tap(own.findViewById(R.id.ll_share_edit));
        // The own page finishes once the upload has been answered, so the request can then be
        // read.
        AppRun.waitFor(own::isFinishing);
        ShopServer.Request sent = server.last("editUserInfo");
        assertEquals("topic_bg", sent.fields.get("key"));
        assertEquals("cover", sent.files.get("value"));
    }
}
