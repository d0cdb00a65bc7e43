/*
 * Checks the signed-in user's notices screen, with one notice of each action type from a fake
 * Topic.notify reply, and answering the second notice. open signs in, sets that reply and waits
 * for the list adapter; row lays each row out so its text views can be read. An answer goes
 * through the row's reply view, a popup and the reply box. It should both send a Topic.remark
 * carrying the notice's ids and start the post's page.
 */
package com.draletro.cn.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityDetailsActivity;
import com.draletro.cn.activity.community.CommunityNewsActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The signed-in user's community notices: likes and replies, answered from the list. */
public class CommunityNewsTest extends CmTest {
    /**
     * Both notices point at post 5 by Ann, which the reply row shows as "Ann:" next to the post's
     * text.
     */
    private static final String TOPIC = "\"topic\":{\"topic_id\":\"5\",\"user_name\":\"Ann\",\"content\":\"hello\"}";

    private RecyclerView open() {
        signIn("1", "tk", "138");
        // The first notice, action_type "1", has only a user and the topic; the second,
        // action_type "2", adds notify_id "41", comment_id "3", reply_id "22" and a reply text,
        // the values the answer test expects back.
        server.setReply("Topic.notify", ok("[{\"action_type\":\"1\",\"notify_id\":\"40\",\"user_name\":\"Bob\","
                + TOPIC + "},{\"action_type\":\"2\",\"notify_id\":\"41\",\"comment_id\":\"3\",\"reply_id\":\"22\","
                + "\"user_name\":\"Cat\",\"reply\":{\"revert_id\":\"0\",\"content\":\"thanks\"},"
                + "\"comment\":{\"revert_id\":\"0\",\"revert_name\":\"Me\",\"content\":\"my note\"}," + TOPIC + "}]"));
        Activity page = AppRun.start(CommunityNewsActivity.class, new Intent());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLikesAndReplies() {
        RecyclerView list = open();
        assertEquals("1", server.last("Topic.notify").fields.get("page"));
        assertEquals("Bob", text(row(list, 0), R.id.tv_name));
        View reply = row(list, 1);
        assertEquals("Cat", text(reply, R.id.tv_name));
        assertEquals("thanks", text(reply, R.id.tv_reply));
        assertEquals("Ann:", text(reply, R.id.tv_username));
        assertEquals("hello", text(reply, R.id.tv_topic_content));
    }

    @Test
    public void answerCarriesTheNoticeAndOpensThePost() {
        server.setReply("Topic.remark", "{\"status\":\"success\"}");
        RecyclerView list = open();
        tap(row(list, 1).findViewById(R.id.reply));
        tap(popup(R.id.tv_save));
        // The notice reply is emptied before sending, so the row count falling to zero shows the
        // list was reloaded after the answer.
        server.setReply("Topic.notify", ok("[]"));
        send("you are welcome");
        Intent[] next = new Intent[1];
        // The started intent is kept in a one-element array because a lambda can only capture
        // effectively final locals.
        AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(CommunityDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("5", next[0].getStringExtra("data"));
        Map<String, String> sent = server.last("Topic.remark").fields;
        assertEquals("41", sent.get("notify_id"));
        assertEquals("3", sent.get("comment_id"));
        assertEquals("22", sent.get("reply_id"));
        assertEquals("you are welcome", sent.get("content"));
    }
}
