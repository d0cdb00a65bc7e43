package com.draletro.cn.news;

import com.draletro.cn.AppTest;
import com.draletro.cn.helper.EaseUIHelper;

import org.junit.Before;

/** Base of the news-area tests: no one is signed in to chat. */
public abstract class NewsTest extends AppTest {

    @Before
    public void signedOutOfChat() {
        EaseUIHelper.logout();
    }

    /** A reply with status success and the given data (JSON). */
    static String ok(String data) {
        return "{\"status\":\"success\",\"data\":" + data + "}";
    }

    static String error(String message) {
        return "{\"status\":\"error\",\"error\":\"" + message + "\"}";
    }
}
