/*
 * Drives the all-posts screen through its three filter popups and checks the fields of each list
 * request the fake server records. open builds two tags, sets the list reply and starts the
 * screen. choose taps a popup view, waits for a new request, then reads the latest list request's
 * fields. Filters add up: the sort request still carries the chosen tag_type, and the city request
 * still carries sort_type, so the steps of the filter test must run in this order.
 */
package com.draletro.cn.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityAllActivity;
import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.util.PopUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** All posts, filtered by type, order and city. */
public class CommunityAllTest extends CmTest {

    /** Opens the screen with the tags the community tab passes, once its list has shown. */
    private Activity open() {
        // These tags are handed over as the community tab would; the type test expects the popup's
        // second row to give "Food" and tag_type "2".
        ArrayList<Tag> tags = new ArrayList<>();
        for (String[] t : new String[][]{{"Hot", "1"}, {"Food", "2"}}) {
            Tag tag = new Tag();
            tag.tag_name = t[0];
            tag.tag_type = t[1];
            tags.add(tag);
        }
        server.setReply("Topic.getList", CommunityTabTest.POSTS);
        Activity page = AppRun.start(CommunityAllActivity.class, new Intent().putParcelableArrayListExtra("data", tags));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return page;
    }

    /** Taps the view in the popup, then waits for the list request it leads to. */
    private Map<String, String> choose(View target) {
        // Counting requests before the tap means the wait ends only on a request made after it;
        // without this, the earlier list request would satisfy the wait at once.
        int before = server.requests().size();
        tap(target);
        AppRun.waitFor(() -> server.requests().size() > before);
        return server.last("Topic.getList").fields;
    }

    @Test
    public void typeOrderAndCityFilterThePosts() {
        server.setReply("Base.openAreas", ok("[{\"name\":\"Hubei\",\"city_list\":[{\"city\":\"420100\",\"name\":\"Wuhan\"},"
                + "{\"city\":\"420500\",\"name\":\"Yichang\"}]}]"));
        Activity page = open();
        assertEquals("all", server.last("Topic.getList").fields.get("role_type"));

        tap(page.findViewById(R.id.tv_alltype));
        assertEquals("2", choose(row(popup(R.id.recycler_view), 1).findViewById(R.id.tv_name)).get("tag_type"));
        assertEquals("Food", ((TextView) page.findViewById(R.id.tv_alltype)).getText().toString());

        tap(page.findViewById(R.id.tv_hot));
        Map<String, String> sorted = choose(row(popup(R.id.recycler_view), 1).findViewById(R.id.tv_name));
        assertEquals("2", sorted.get("sort_type"));
        assertEquals("2", sorted.get("tag_type"));

        // The city popup needs the city list, so the test waits for that request and lets its
        // reply be handled before it taps the city button.
        AppRun.waitFor(() -> server.last("Base.openAreas") != null);
        settle();
        tap(page.findViewById(R.id.tv_allcity));
        Map<String, String> city = choose(row(popup(R.id.recycler_view), 1));
        assertEquals("420500", city.get("city_id"));
        assertEquals("2", city.get("sort_type"));
        assertEquals("Yichang", ((TextView) page.findViewById(R.id.tv_allcity)).getText().toString());
        settle();
    }

    @Test
    public void cityButtonDoesNothingWithoutTheCityList() {
        // Unlike the filter test, no Base.openAreas reply is set here, and the test expects the
        // city tap to open no popup at all.
        Activity page = open();
        AppRun.waitFor(() -> server.last("Base.openAreas") != null);
        settle();
        tap(page.findViewById(R.id.tv_allcity));
        assertNull(PopUtils.pop);
    }
}
