package com.draletro.cn.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.MainActivity;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.*;

import org.junit.Test;

public class SmokeTest extends AppTest {
    static final String LIST = "{\"status\":\"success\",\"data\":[{\"topic_id\":\"5\",\"user_id\":\"9\",\"user_name\":\"Ann\",\"content\":\"hello\",\"images\":[\"a.jpg\"],\"tote_like\":\"2\"},{\"topic_id\":\"6\",\"user_id\":\"8\",\"user_name\":\"Bob\",\"content\":\"world\",\"images\":[]}]}";

    @Test
    public void tab() throws Exception {
        UserData_first();
        server.setReply("Topic.headTag", "{\"status\":\"success\",\"data\":[{\"tag_name\":\"推荐\",\"tag_type\":\"1\"},{\"tag_name\":\"美食\",\"tag_type\":\"2\"}]}");
        server.setReply("Topic.getList", LIST);
        Activity main = AppRun.start(MainActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioButton) main.findViewById(R.id.rb_community)).setChecked(true);
        AppRun.waitFor(() -> AppRun.texts(main).contains("hello"));
        System.out.println("TEXTS " + AppRun.texts(main));
        System.out.println("REQ " + server.last("Topic.getList").fields);
    }

    static void UserData_first() {
        com.draletro.cn.data.UserData.getInstance().setIsfirst(true);
    }

    @Test
    public void details() throws Exception {
        signIn("1", "t", "138");
        server.setReply("Topic.detail", "{\"status\":\"success\",\"data\":{\"topic_id\":\"5\",\"user_id\":\"9\",\"user_name\":\"Ann\",\"content\":\"hello\",\"images\":[\"a.jpg\"],\"tote_like\":\"2\"}}");
        server.setReply("Topic.comments", "{\"status\":\"success\",\"data\":[{\"comment_id\":\"3\",\"user_name\":\"Cat\",\"content\":\"nice\",\"reply_list\":[{\"reply_id\":\"1\",\"user_name\":\"Dan\",\"revert_id\":\"0\",\"content\":\"yes\"}]}]}");
        Activity a = AppRun.start(CommunityDetailsActivity.class, new Intent().putExtra("data", "5"));
        AppRun.waitFor(() -> AppRun.texts(a).contains("nice"));
        System.out.println("TEXTS " + AppRun.texts(a));
    }
}
