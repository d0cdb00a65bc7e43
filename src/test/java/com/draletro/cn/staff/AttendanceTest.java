/*
 * Drives the staff attendance screens under Robolectric: the shop's daily overview, the punch
 * clock with its punch and summary tabs, the punch calendar, and the signed-in staff member's
 * profile with its edit screen. The @Before step signs in and stores seller 4 and staff 12, which
 * the screens send as seller_id, sid and staff_id. punches and punch build the calendar replies
 * and stamp each record with today's date. Location fixes are passed straight into the punch
 * fragment's listener, so no real location is needed.
 */
package com.draletro.cn.staff;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.StaffAttendanceActivity;
import com.draletro.cn.activity.worktable.persion.PersionDetailActivity;
import com.draletro.cn.activity.worktable.persion.PersionDetailEditActivity;
import com.draletro.cn.activity.worktable.punch.CalendarActivity;
import com.draletro.cn.activity.worktable.punch.PunchTheClockActivity;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.punch.CountFrament;
import com.draletro.cn.fragment.punch.PunchFrament;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendance: the day's overview, the punch clock and its calendar, one's own staff profile. */
public class AttendanceTest extends AppTest {
    /**
     * Today as yyyy-MM-dd in the default time zone, computed once when the class loads.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Runs before each test: signs in and sets the shop and staff ids the screens read.
     */
    @Before
    public void staff() {
        signIn("9", "tok", "13800000000");
        UserData.getInstance().setSellerid("4");
        UserData.getInstance().setStaffid("12");
    }

    /**
     * One day of punch records, its date plus the comma-joined record objects, for the list of a
     * punchInCalendar reply.
     */
    private static String punches(String day, String... records) {
        return "{\"date\":\"" + day + "\",\"data\":[" + String.join(",", records) + "]}";
    }

    /**
     * One record stamped with today's date and the given time; type chooses which kind of punch it
     * is.
     */
    private static String punch(String id, String time, String type) {
        return "{\"id\":\"" + id + "\",\"time\":\"" + TODAY + " " + time + "\",\"type\":\"" + type + "\",\"address\":\"Main St\"}";
    }

    @Test
    public void showsTheDaysAttendanceOfTheShop() {
        // Overview reply: 3 of 4 staff present and 2 late, with two staff rows.
        server.setReply("Seller.attendance", "{\"status\":\"success\",\"data\":{\"overview\":{\"total_staff\":\"4\","
                + "\"attendance\":\"3\",\"absence\":\"1\",\"be_late\":\"2\",\"leave_early\":\"0\",\"rest_time\":\"1\"},\"staff_list\":["
                + "{\"name\":\"Bob\",\"job_num\":\"7\",\"job\":\"Stylist\",\"be_late\":\"2\"},{\"name\":\"Cat\",\"job_num\":\"8\",\"job\":\"Nails\"}]}}");
        StaffAttendanceActivity screen = AppRun.start(StaffAttendanceActivity.class, new Intent());
        // Waits for the attendance count shown with a trailing slash before the total.
        AppRun.waitFor(() -> AppRun.texts(screen).contains("3/"));
        Map<String, String> sent = server.last("Seller.attendance").fields;
        assertEquals("4", sent.get("seller_id"));
        Calendar now = Calendar.getInstance();
        // The date is sent without padding, with the month made one-based: month index 2 and day 5
        // give year-3-5.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH), sent.get("datetime"));
        // The late count from the overview goes into tv_cd_num.
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_cd_num)).getText().toString());
        // Each staff row shows the name and job number joined by a space.
        assertTrue(Rows.texts(screen).containsAll(Arrays.asList("Bob 7", "Stylist", "Cat 8", "Nails")));
    }

    @Test
    public void punchesTheKindThatFollowsTodaysRecords() throws Exception {
        // Today holds only a type-0 punch, so the clock offers the other kind next.
        server.setReply("punchInCalendar", "{\"status\":\"success\",\"data\":{\"list\":[" + punches(TODAY, punch("51", "09:00:00", "0")) + "]}}");
        PunchTheClockActivity clock = AppRun.start(PunchTheClockActivity.class, new Intent());
        AppRun.waitFor(() -> AppRun.texts(clock).contains("上班打卡时间 09:00:00"));
        assertEquals("4", server.last("punchInCalendar").fields.get("sid"));
        // The clock's calendar request uses type 0.
        assertEquals("0", server.last("punchInCalendar").fields.get("type"));
        assertTrue(AppRun.texts(clock).contains("Main St"));
        assertTrue(AppRun.texts(clock).contains("下班打卡"));

        // The punch tab is the first fragment; its location listener is called directly below.
        PunchFrament punchTab = (PunchFrament) clock.getSupportFragmentManager().getFragments().get(0);
        server.setReply("punchIn", "{\"status\":\"success\",\"data\":{\"info\":" + punch("52", "18:00:00", "1") + "}}");
        // Pressing punch waits for a location, and a fix carrying a permission error sends
        // nothing.
        Rows.click(clock, R.id.fl_punch);
        AMapLocation noFix = new AMapLocation("gps");
        noFix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        punchTab.mLocationListener.onLocationChanged(noFix);
        AppRun.idle(100);
        assertNull(server.last("punchIn"));
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.5);
        fix.setLongitude(114.25);
        // A good fix sends the punch, with lat and lng as text and an empty id for a new record.
        punchTab.mLocationListener.onLocationChanged(fix);
        AppRun.waitFor(() -> AppRun.texts(clock).contains("下班打卡时间 18:00:00"));
        Map<String, String> sent = server.last("punchIn").fields;
        assertEquals("1", sent.get("type"));
        assertEquals("", sent.get("id"));
        assertEquals("114.25", sent.get("lng"));
        assertEquals("30.5", sent.get("lat"));
        assertEquals("上班打卡", ((TextView) clock.findViewById(R.id.tv_work_punch)).getText().toString());

        // Updating the last record punches its kind again and marks it as replaced.
        server.setReply("punchIn", "{\"status\":\"success\",\"data\":{\"info\":" + punch("53", "18:30:00", "1") + "}}");
        // Row 1 is the newest record. Its update control punches that kind again with the record's
        // id, and the old row is then marked as replaced.
        Rows.row(clock, 1).findViewById(R.id.tv_update).performClick();
        punchTab.mLocationListener.onLocationChanged(fix);
        AppRun.waitFor(() -> AppRun.texts(clock).contains("下班打卡时间 18:30:00"));
        assertEquals("52", server.last("punchIn").fields.get("id"));
        assertEquals("1", server.last("punchIn").fields.get("type"));
        assertTrue(AppRun.texts(clock).contains("下班打卡时间 18:00:00此记录已被更新"));
    }

    @Test
    public void theSummaryTabOpensThePunchCalendarWhichShowsAPickedDay() throws Exception {
        PunchTheClockActivity clock = AppRun.start(PunchTheClockActivity.class, new Intent());
        // rb_count switches to the summary tab; the idle lets the fragment transaction run.
        clock.findViewById(R.id.rb_count).performClick();
        AppRun.idle(100);
        CountFrament count = null;
        // Keeps the last CountFrament found among the manager's fragments.
        for (Fragment f : clock.getSupportFragmentManager().getFragments()) {
            count = f instanceof CountFrament ? (CountFrament) f : count;
        }
        RecyclerView rows = count.getView().findViewById(R.id.recycler_view);
        assertTrue(Rows.texts(rows).containsAll(Arrays.asList("出勤天数", "休息天数", "迟到", "早退", "旷工")));
        Rows.row(rows, 0).findViewById(R.id.rl_show).performClick();
        Intent calendar = AppRun.nextStarted();
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());

        Calendar now = Calendar.getInstance();
        // Picks a day of this month other than today: the 2nd, or the 4th when today is the 2nd.
        int day = now.get(Calendar.DAY_OF_MONTH) == 2 ? 4 : 2;
        // Year and zero-padded month from now, then the padded day, so day 4 in month 07 gives
        // year-07-04.
        String other = String.format("%tY-%<tm-%02d", now, day);
        // Today has one punch and the other day has two; only today's punch is shown at first.
        server.setReply("punchInCalendar", "{\"status\":\"success\",\"data\":{\"list\":[" + punches(TODAY, punch("51", "09:00:00", "0"))
                + "," + punches(other, punch("41", "08:30:00", "0"), punch("42", "17:30:00", "1")) + "]}}");
        CalendarActivity days = (CalendarActivity) AppRun.start(calendar);
        AppRun.waitFor(() -> AppRun.texts(days).contains("上班打卡时间 09:00:00"));
        // The calendar asks with type 1, unlike the clock's 0.
        assertEquals("1", server.last("punchInCalendar").fields.get("type"));
        assertFalse(AppRun.texts(days).contains("上班打卡时间 08:30:00"));

        // Tapping the other day swaps the rows for that day's two punches.
        tapDay(days.findViewById(R.id.calendarView), now, day);
        AppRun.idle(100);
        assertTrue(Rows.texts(days).containsAll(Arrays.asList("上班打卡时间 08:30:00", "下班打卡时间 17:30:00")));
        assertFalse(Rows.texts(days).contains("上班打卡时间 09:00:00"));
    }

    @Test
    public void theTabsStillSwitchOnceTheClockIsRecreated() {
        // Builds the clock through the full lifecycle, then recreates it so its fragments come
        // back from saved state.
        ActivityController<PunchTheClockActivity> clock = Robolectric.buildActivity(PunchTheClockActivity.class, new Intent()).setup();
        clock.recreate();
        clock.get().findViewById(R.id.rb_count).performClick();
        AppRun.idle(100);
        List<String> shown = new ArrayList<>();
        for (Fragment tab : clock.get().getSupportFragmentManager().getFragments()) {
            shown.add(tab.getClass().getSimpleName() + (tab.isVisible() ? " shown" : ""));
        }
        // Exactly one punch tab must exist after recreation, and after switching only the summary
        // tab is visible.
        assertEquals(1, shown.stream().filter(name -> name.startsWith("PunchFrament")).count());
        assertTrue(shown.contains("CountFrament shown"));
        assertFalse(shown.contains("PunchFrament shown"));
        clock.destroy();
    }

    /** Taps the day of this month on the calendar: a grid of weekday names, then weeks from Sunday. */
    private static void tapDay(View calendar, Calendar month, int day) {
        // Works on a copy, so the caller's calendar keeps its day.
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index in the day grid: the weekday of the 1st counted from Sunday as 0, plus day
        // minus 1. If the 1st is a Tuesday (DAY_OF_WEEK 3), day 4 lands in cell 5.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Column centre: the width split into seven columns, taking the cell's column plus half;
        // cell 5 gives 5.5 sevenths across.
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        // Row centre: a seventh of the height per row, plus one to skip the weekday-name row and a
        // half to centre; cell 5 gives 1.5 sevenths down.
        float y = calendar.getHeight() / 7f * (cell / 7 + 1.5f);
        long at = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point register as a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void showsAndEditsOnesOwnProfile() throws Exception {
        server.setReply("Seller.staff", "{\"status\":\"success\",\"data\":{\"staff_id\":\"12\",\"seller_id\":\"4\",\"name\":\"Cat\","
                + "\"true_name\":\"Salon One\",\"job_name\":\"Stylist\",\"job_num\":\"8\",\"mobile\":\"13812345678\",\"nickname\":\"Kitty\"}}");
        PersionDetailActivity profile = AppRun.start(PersionDetailActivity.class, new Intent());
        // The mobile is first shown masked, with its middle four digits as stars and a +86-
        // prefix.
        AppRun.waitFor(() -> AppRun.texts(profile).contains("+86-138****5678"));
        assertEquals("12", server.last("Seller.staff").fields.get("staff_id"));
        assertTrue(AppRun.texts(profile).containsAll(Arrays.asList("Cat", "Salon One", "Stylist", "8", "Kitty")));
        profile.findViewById(R.id.tv_show).performClick();
        AppRun.idle(10);
        // tv_show reveals the full number, and its own label changes.
        assertTrue(AppRun.texts(profile).containsAll(Arrays.asList("+86-13812345678", "隐藏")));

        profile.findViewById(R.id.txt_right).performClick();
        AppRun.idle(10);
        // The edit screen is started for a result, and the record is kept so its intent can be
        // used when the result is handed back.
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        PersionDetailEditActivity edit = (PersionDetailEditActivity) AppRun.start(asked.intent);
        ((EditText) edit.findViewById(R.id.et_nick)).setText("Kit");
        // Saving without an avatar shows a toast and sends nothing.
        edit.findViewById(R.id.tv_save).performClick();
        AppRun.idle(10);
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("Seller.staffEdit"));

        File avatar = File.createTempFile("avatar", ".jpg");
        Files.write(avatar.toPath(), "jpeg".getBytes());
        // The picture comes back through the gallery.images property, set only around the click
        // and cleared in finally so other tests don't see it.
        System.setProperty("gallery.images", avatar.getPath());
        try {
            edit.findViewById(R.id.rl_add).performClick();
            AppRun.idle(10);
        } finally {
            System.clearProperty("gallery.images");
        }
        server.setReply("Seller.staffEdit", "{\"status\":\"success\"}");
        // With an avatar set, saving sends the staff id, the shop id as sid and the nickname, plus
        // the file content as the nickavatar part.
        edit.findViewById(R.id.tv_save).performClick();
        AppRun.waitFor(edit::isFinishing);
        Map<String, String> sent = server.last("Seller.staffEdit").fields;
        assertEquals("12", sent.get("staff_id"));
        assertEquals("4", sent.get("sid"));
        assertEquals("Kit", sent.get("nickname"));
        assertEquals("jpeg", server.last("Seller.staffEdit").files.get("nickavatar"));

        // Handing the edit's result back to the profile makes it refetch, so two Seller.staff
        // requests are recorded in all.
        shadowOf(profile).receiveResult(asked.intent, shadowOf(edit).getResultCode(), null);
        AppRun.waitFor(() -> server.requests().stream().filter(r -> r.method.equals("Seller.staff")).count() == 2);
    }
}
