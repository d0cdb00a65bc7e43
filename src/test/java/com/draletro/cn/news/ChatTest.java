/*
 * Tests sending text in the chat screen opened for user 30 while signed in as user 5. chatWithZoe
 * sets the app sign-in, the user's own nickname and the friend's saved name before starting the
 * screen. send types into the message box, clicks send and idles. A message reaches the chat SDK's
 * conversation only after EaseUIHelper.login, and blank text sends nothing.
 */
package com.draletro.cn.news;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.data.UserData;
import com.draletro.cn.easeui.ChatActivity;
import com.draletro.cn.easeui.helper.DemoHelper;
import com.draletro.cn.helper.EaseUIHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Text chat with a friend, as the friend list opens it. */
public class ChatTest extends NewsTest {

    private static Activity chatWithZoe() {
        signIn("5", "tk", "13800000000");
        UserData.getInstance().setNickname("Max");
        // Saves the name Zoe for id 30, which the chat is expected to show as the friend's name.
        DemoHelper.getInstance().SavaLoginInfo("30", null, "Zoe");
        return AppRun.start(ChatActivity.class, new Intent().putExtra("userId", "30"));
    }

    private static void send(Activity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        AppRun.click(chat.findViewById(R.id.tv_send));
        AppRun.idle(100);
    }

    @Test
    public void aSignedInUserSendsAMessageThatTheChatShows() throws Exception {
        Activity chat = chatWithZoe();
        EaseUIHelper.login("5", "pw");
        // Padding spaces are trimmed: the chat shows "Hello Zoe", conversation 30 holds exactly
        // one message from id 5, and the box is cleared.
        send(chat, " Hello Zoe ");
        List<String> texts = AppRun.texts(chat);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Zoe", "Max", "Hello Zoe")));
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("30").getAllMessages();
        assertEquals(1, sent.size());
        assertEquals("5", sent.get(0).getFrom());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message)).getText().toString());
    }

    @Test
    public void aBlankMessageOrNoChatSignInSendsNothing() throws Exception {
        Activity chat = chatWithZoe();
        // Before EaseUIHelper.login, a send only shows the not-signed-in toast.
        send(chat, "Hello");
        assertEquals(chat.getString(R.string.sb_chat_not_signed_in), ShadowToast.getTextOfLatestToast());
        EaseUIHelper.login("5", "pw");
        send(chat, "   ");
        // Even after signing in, blank text creates no conversation for id 30.
        assertNull(EMClient.getInstance().chatManager().getConversation("30"));
    }
}
