/*
 * Checks one comment's replies page: the comment and its replies from a fake Topic.replies reply,
 * and answering a reply by tapping its row or a clickable span in its text. open passes comment 3
 * of post 5 as the Comment under "data" and waits for the list adapter. answer taps the popup's
 * save view, sends the text through the reply box, and waits for the Topic.remark request. A row
 * or span must therefore be tapped first, so that the popup shows.
 */
package com.draletro.cn.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityReplyDetailsActivity;
import com.draletro.cn.bean.topic.Comment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One comment's replies: shown under the comment, and answered. */
public class CommunityReplyDetailsTest extends CmTest {

    /** Opens comment 3 of post 5 as the post's page does, once its replies have shown. */
    private Activity open() {
        // Two replies to comment 3: reply 21 by Dan and reply 22 by Eve. Each row's name is the
        // replier, and the ids show which reply an answer targets.
        server.setReply("Topic.replies", ok("[{\"reply_id\":\"21\",\"comment_id\":\"3\",\"user_name\":\"Dan\","
                + "\"revert_id\":\"7\",\"revert_name\":\"Cat\",\"content\":\"first answer\"},"
                + "{\"reply_id\":\"22\",\"comment_id\":\"3\",\"user_name\":\"Eve\",\"revert_id\":\"8\","
                + "\"revert_name\":\"Dan\",\"content\":\"second answer\"}]"));
        Comment comment = new Comment();
        comment.comment_id = "3";
        comment.user_name = "Cat";
        comment.content = "nice";
        comment.setTopic_id("5");
        Activity page = AppRun.start(CommunityReplyDetailsActivity.class, new Intent().putExtra("data", comment));
        AppRun.waitFor(() -> ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter() != null);
        return page;
    }

    private void answer(String text) {
        tap(popup(R.id.tv_save));
        send(text);
        AppRun.waitFor(() -> server.last("Topic.remark") != null);
    }

    @Test
    public void showsTheCommentAndItsReplies() {
        Activity page = open();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(AppRun.texts(page).containsAll(Arrays.asList("Cat", "nice")));
        assertEquals("Dan", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Eve", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", server.last("Topic.replies").fields.get("comment_id"));
        assertEquals("1", server.last("Topic.replies").fields.get("page"));
    }

    @Test
    public void answerToAReplyCarriesItsIdsAndReloads() {
        signIn("1", "tk", "138");
        server.setReply("Topic.remark", "{\"status\":\"success\"}");
        Activity page = open();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        tap(row(list, 1));
        // The reload reply has one row, so a count of one shows the list was fetched again after
        // the answer.
        server.setReply("Topic.replies", ok("[{\"reply_id\":\"23\",\"user_name\":\"Me\",\"content\":\"agreed\"}]"));
        answer("agreed");
        Map<String, String> sent = server.last("Topic.remark").fields;
        assertEquals("5", sent.get("topic_id"));
        assertEquals("3", sent.get("comment_id"));
        // Tapping row 1 makes the answer carry that row's reply_id "22" along with the comment and
        // post ids.
        assertEquals("22", sent.get("reply_id"));
        assertEquals("agreed", sent.get("content"));
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void tappingARowsTextAnswersThatRow() {
        signIn("1", "tk", "138");
        Activity page = open();
        TextView text = row(page.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_content);
        // The last clickable span in row 0's text is clicked directly, and the answer is expected
        // to go to reply 21, that row's own reply.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(text);
        answer("to the first");
        assertEquals("21", server.last("Topic.remark").fields.get("reply_id"));
    }
}
