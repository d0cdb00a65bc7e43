/*
 * Robolectric tests cover the announcement screens against scripted server replies. Publishing
 * trims the title and sends it with the content and shop id. Blank input is stopped with a toast
 * before any request is made. The history list loads page 1 and opens a tapped row in the news
 * detail screen.
 */
package com.draletro.cn.cards;

import android.content.Intent;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.news.NewsDetailActivity;
import com.draletro.cn.activity.worktable.notice.NoticeAddActivity;
import com.draletro.cn.activity.worktable.notice.NoticeListActivity;
import com.draletro.cn.bean.SysNotice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Announcements: publish one, list past ones. */
public class NoticeTest extends ShopTest {

    @Test
    public void publishSendsTitleAndContentToTheShop() {
        server.setReply("operSellerAnnouncements", "{\"status\":\"success\",\"data\":{\"tips\":\"已发布\"}}");
        // The data extra is present but null, and the form still starts empty and publishes.
        NoticeAddActivity add = start(NoticeAddActivity.class, new Intent().putExtra("data", (Serializable) null));
        type(add, R.id.et_title, " Closed Monday ");
        type(add, R.id.et_content, "Holiday");
        click(add, R.id.tv_fb);
        AppRun.waitFor(add::isFinishing);
        Map<String, String> sent = server.last("operSellerAnnouncements").fields;
        assertEquals("5", sent.get("sid"));
        // The spaces typed around " Closed Monday " are trimmed before sending.
        assertEquals("Closed Monday", sent.get("title"));
        assertEquals("Holiday", sent.get("content"));
        assertEquals("已发布", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutSending() {
        NoticeAddActivity add = start(NoticeAddActivity.class, new Intent());
        click(add, R.id.tv_fb);
        // The title is checked before the content, so an empty form reports the title first.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_title, "T");
        // Content of spaces only counts as empty.
        type(add, R.id.et_content, "   ");
        click(add, R.id.tv_fb);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        AppRun.idle(100);
        assertNull(server.last("operSellerAnnouncements"));
        click(add, R.id.txt_right);
        // txt_right opens the list of past announcements.
        assertEquals(NoticeListActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void pastNoticesAreListedAndOpen() {
        server.setReply("getSellerAnnouncementsList", "{\"status\":\"success\",\"data\":{\"list\":["
                + "{\"title\":\"Sale\",\"content\":\"Half price\",\"time\":\"2024-05-01\"},"
                + "{\"title\":\"Closed\",\"content\":\"Monday\",\"time\":\"2024-05-02\"}]}}");
        NoticeListActivity list = start(NoticeListActivity.class, new Intent());
        shows(list, "Closed");
        assertTrue(AppRun.texts(list).containsAll(java.util.Arrays.asList("Sale", "Half price", "Monday")));
        // The first load asks for page "1".
        assertEquals("1", server.last("getSellerAnnouncementsList").fields.get("page"));
        row(list, R.id.recycler_view, 1).performClick();
        Intent detail = AppRun.nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's item goes to the detail screen as a SysNotice, together with the id
        // "notice".
        assertEquals("Closed", ((SysNotice) detail.getSerializableExtra("data")).getTitle());
        assertEquals("notice", detail.getStringExtra("id"));
    }
}
