/*
 * Checks a post's page against a fake server: the post and its first page of comments, commenting
 * and replying through the reply box, liking, paging comments, sharing and opening a comment's
 * replies. open sets replies for the detail and comments requests, starts the screen with post id
 * "5" under "data", and waits for text from both replies. Tests that send or like sign in first.
 * Several tests swap the Topic.comments reply before an action, so the list's row count shows
 * which reply the list last loaded.
 */
package com.draletro.cn.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityDetailsActivity;
import com.draletro.cn.activity.community.CommunityReplyDetailsActivity;
import com.draletro.cn.bean.topic.Comment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A post's page: the post, its comments, commenting, replying, liking, paging. */
public class CommunityDetailsTest extends CmTest {
    /**
     * Two comments: comment "3" by Cat holds one reply by Dan, which the page shows as "Dan：yes"
     * with a full-width colon; comment "4" has none, so page one gives two rows.
     */
    private static final String COMMENTS = ok("[{\"comment_id\":\"3\",\"user_name\":\"Cat\",\"content\":\"nice\","
            + "\"reply_list\":[{\"reply_id\":\"1\",\"user_name\":\"Dan\",\"revert_id\":\"0\",\"content\":\"yes\"}]},"
            + "{\"comment_id\":\"4\",\"user_name\":\"Eve\",\"content\":\"cool\"}]");

    /** Opens post 5 as the lists do (its id under "data") once it has shown. */
    private Activity open() {
        server.setReply("Topic.detail", ok("{\"topic_id\":\"5\",\"user_id\":\"9\",\"user_name\":\"Ann\","
                + "\"content\":\"hello\",\"images\":[],\"tote_like\":\"2\",\"is_like\":0}"));
        server.setReply("Topic.comments", COMMENTS);
        Activity page = AppRun.start(CommunityDetailsActivity.class, new Intent().putExtra("data", "5"));
        // Waiting on both "cool" from the comments and "hello" from the post makes sure both
        // requests have been handled, not just one.
        AppRun.waitFor(() -> AppRun.texts(page).contains("cool") && AppRun.texts(page).contains("hello"));
        return page;
    }

    @Test
    public void showsThePostAndItsComments() {
        Activity page = open();
        assertTrue(AppRun.texts(page).containsAll(Arrays.asList("Ann", "hello", "nice", "cool", "Dan：yes")));
        assertEquals("5", server.last("Topic.detail").fields.get("topic_id"));
        assertEquals("1", server.last("Topic.comments").fields.get("page"));
    }

    @Test
    public void commentAndReplySendWhatTheUserTyped() {
        signIn("1", "tk", "138");
        server.setReply("Topic.remark", "{\"status\":\"success\"}");
        Activity page = open();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The reply after commenting holds a single comment, so a row count of one proves the list
        // was reloaded after the comment was sent.
        server.setReply("Topic.comments", ok("[{\"comment_id\":\"9\",\"user_name\":\"Me\",\"content\":\"great post\"}]"));
        tap(page.findViewById(R.id.et_name));
        send("great post");
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Map<String, String> comment = server.last("Topic.remark").fields;
        assertEquals("5", comment.get("topic_id"));
        // A comment on the post itself goes with an empty comment_id; the reply sent next carries
        // the id of the comment it answers.
        assertEquals("", comment.get("comment_id"));
        assertEquals("great post", comment.get("content"));

        // Tapping row 0, which is now comment "9", opens the reply box for that comment; the
        // reload after sending brings back the two rows of COMMENTS.
        server.setReply("Topic.comments", COMMENTS);
        tap(row(list, 0));
        send("me too");
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("9", server.last("Topic.remark").fields.get("comment_id"));
        assertEquals("me too", server.last("Topic.remark").fields.get("content"));
    }

    @Test
    public void emptyCommentIsRefused() {
        signIn("1", "tk", "138");
        Activity page = open();
        tap(page.findViewById(R.id.et_name));
        // Text of only spaces counts as empty: the refusal toast shows, and after half a second of
        // looper time no Topic.remark request has been made.
        send("   ");
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        AppRun.idle(500);
        assertNull(server.last("Topic.remark"));
    }

    @Test
    public void likeIsSentAndCounted() {
        signIn("1", "tk", "138");
        server.setReply("Topic.setLike", "{\"status\":\"success\"}");
        Activity page = open();
        tap(page.findViewById(R.id.ll_like));
        // The post starts with tote_like "2" and is_like 0, so a sent like should show the count
        // "3".
        AppRun.waitFor(() -> AppRun.texts(page).contains("3"));
        assertEquals("5", server.last("Topic.setLike").fields.get("topic_id"));
    }

    @Test
    public void afterMoreCommentsACommentOrARefreshShowsPageOneAgain() {
        signIn("1", "tk", "138");
        server.setReply("Topic.remark", "{\"status\":\"success\"}");
        Activity page = open();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        View layout = page.findViewById(R.id.refreshLayout);
        String more = ok("[{\"comment_id\":\"8\",\"user_name\":\"Fay\",\"content\":\"later\"}]");
        server.setReply("Topic.comments", more);
        // A pull up asks for page 2, whose one comment is added after the two of page one, giving
        // three rows.
        pull(layout, -300);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", server.last("Topic.comments").fields.get("page"));

        server.setReply("Topic.comments", COMMENTS);
        tap(page.findViewById(R.id.et_name));
        // Commenting after paging reloads from page 1, so the list drops back to two rows and the
        // page field is "1" again.
        send("first!");
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", server.last("Topic.comments").fields.get("page"));

        server.setReply("Topic.comments", more);
        pull(layout, -300);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3);
        server.setReply("Topic.comments", COMMENTS);
        // A pull down after paging likewise asks for page 1 and replaces the three rows with the
        // two of COMMENTS.
        pull(layout, 300);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", server.last("Topic.comments").fields.get("page"));
    }

    @Test
    public void aPostWithoutPicturesIsShared() {
        Activity page = open();
        tap(page.findViewById(R.id.iv_right));
        // The post has no images; the test expects sharing to end in a toast beginning with 分享失败
        // while the page stays open.
        tap(popup(R.id.ll_share_wx));
        AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void repliesOfACommentOpenWithThePost() throws Exception {
        Activity page = open();
        // The ll_reply view in row 0 belongs to comment "3"; the Comment passed to the replies
        // screen must also carry the post id "5".
        tap(row(page.findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_reply));
        Intent next = AppRun.nextStarted();
        assertEquals(CommunityReplyDetailsActivity.class.getName(), next.getComponent().getClassName());
        Comment comment = (Comment) next.getSerializableExtra("data");
        assertEquals("3", comment.comment_id);
        assertEquals("5", comment.getTopic_id());
        assertFalse(page.isFinishing());
    }
}
