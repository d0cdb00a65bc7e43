/*
 * Follows the screens the app moves through at start-up by starting each intent the app reports
 * and asserting on its component class. The isfirst flag in UserData chooses the path: left as
 * AppTest resets it, the splash starts the guide at once; set true, the splash starts nothing
 * until time passes, then the main tabs. assertHomeTab checks the first fragment, the checked
 * radio button and the visible bottom-bar labels.
 */
package com.draletro.cn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.draletro.cn.activity.GuideActivity;
import com.draletro.cn.activity.community.CommunityUserHomeActivity;
import com.draletro.cn.activity.splash.SplashActivity;
import com.draletro.cn.data.UserData;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.draletro.cn.fragment.home.HomeFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start-up: splash, first-run guide, main tabs, deep link. */
public class StartUpTest extends AppTest {

    private static void assertHomeTab(Activity tabs) {
        // The first fragment the support fragment manager holds must be HomeFragment.
        List<Fragment> shown = ((MainActivity) tabs).getSupportFragmentManager().getFragments();
        assertEquals(HomeFragment.class, shown.get(0).getClass());
        assertTrue(((RadioButton) tabs.findViewById(R.id.rb_home)).isChecked());
        // All five labels, in this order, must be visible with the home tab checked.
        assertEquals(Arrays.asList("首页", "发现", "社区", "消息", "我的"), shownTabs(tabs));
    }

    /** The labels of the bottom bar's tabs that show; 工作台 takes 我的's place only on the work table. */
    private static List<String> shownTabs(Activity tabs) {
        ViewGroup bar = tabs.findViewById(R.id.radiogroup);
        List<String> shown = new ArrayList<>();
        // Children that are not visible are left out, so only tabs a user could see are listed.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(((RadioButton) bar.getChildAt(i)).getText().toString());
            }
        }
        return shown;
    }

    private static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainTabs() throws Exception {
        AppRun.start(SplashActivity.class, new Intent());
        Intent guide = AppRun.nextStarted();
        assertEquals(GuideActivity.class.getName(), started(guide));

        Activity activity = AppRun.start(guide);
        activity.findViewById(R.id.tv_start).performClick();
        Intent main = AppRun.nextStarted();
        assertEquals(MainActivity.class.getName(), started(main));
        assertHomeTab(AppRun.start(main));
        // Passing the guide sets isfirst, so the next start skips it.
        assertEquals(true, UserData.getInstance().isIsfirst());
    }

    @Test
    public void laterRunGoesFromSplashToTheHomeTab() throws Exception {
        UserData.getInstance().setIsfirst(true);
        AppRun.start(SplashActivity.class, new Intent());
        // Nothing is started at once; the main intent appears only after 1000 ms of idle time.
        assertNull(AppRun.nextStarted());
        AppRun.idle(1000);
        Intent main = AppRun.nextStarted();
        assertEquals(MainActivity.class.getName(), started(main));
        assertHomeTab(AppRun.start(main));
    }

    @Test
    public void deepLinkOpensTheUsersCommunityPage() {
        UserData.getInstance().setIsfirst(true);
        // The link's query names the screen to open and the user id, 7.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("draletro://open?activity=CommunityUserHomeActivity&id=7"));
        AppRun.start(SplashActivity.class, link);
        AppRun.idle(1000);
        // The last started comes first: the user's page opens above the main tabs.
        assertEquals(CommunityUserHomeActivity.class.getName(), started(AppRun.nextStarted()));
        assertEquals(MainActivity.class.getName(), started(AppRun.nextStarted()));
    }
}
