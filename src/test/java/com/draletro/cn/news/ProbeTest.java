package com.draletro.cn.news;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.MainActivity;
import com.draletro.cn.R;

import org.junit.Test;

public class ProbeTest extends AppTest {
    @Test
    public void probe() throws Exception {
        signIn("5", "tok", "13800000000");
        server.setReply("Member.systemNoticeNum", "{\"status\":\"success\",\"data\":[{\"num\":\"3\",\"title\":\"系统通知\",\"desc\":\"d1\",\"date\":\"t1\"},{\"num\":\"0\",\"title\":\"新的朋友\",\"desc\":\"d2\",\"date\":\"t2\"}]}");
        Activity main = AppRun.start(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb_news)).setChecked(true);
        AppRun.waitFor(() -> AppRun.texts(main).contains("系统通知"));
        System.out.println("TEXTS " + AppRun.texts(main));
        Intent i;
        while ((i = AppRun.nextStarted()) != null) System.out.println("STARTED " + i);
    }
}
