/*
 * Tests logistics templates. LogisticsManageActivity lists them from Move.getList in a
 * MoveItemAdapter, opens MoveMouldDetailActivity by move_id, deletes after a PopUtils confirm, and
 * lets rows be reordered. MoveMouldAddActivity takes a name, a price and areas picked on a
 * separate screen, and saves through Move.save. The detail screen loads through Move.info and
 * opens the same editor for the template shown. One test drives the adapter directly to check the
 * count it reports as templates are swiped, deleted and added.
 */
package com.draletro.cn.catalog;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.shop.logistics.LogisticsManageActivity;
import com.draletro.cn.activity.worktable.shop.logistics.MoveMouldAddActivity;
import com.draletro.cn.activity.worktable.shop.logistics.MoveMouldDetailActivity;
import com.draletro.cn.adapter.worktable.MoveItemAdapter;
import com.draletro.cn.bean.logistics.MoveBean;
import com.draletro.cn.bean.logistics.MoveInfo;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PopUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logistics templates: the shop's list, and a new template with the areas picked for it. */
public class LogisticsTest extends AppTest {

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and layout then gives the window its 1080x1920 frame
     * so the lists bind their rows.
     */
    private static void layout(Activity activity) {
        activity.getWindow().getDecorView().measure(0, 0);
        activity.getWindow().getDecorView().layout(0, 0, 1080, 1920);
    }

    @Test
    public void listShowsTheShopsTemplatesAndOpensOne() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        server.setReply("Move.getList", "{\"status\":\"success\",\"data\":[{\"move_id\":\"7\",\"move_name\":\"North\"},"
                + "{\"move_id\":\"8\",\"move_name\":\"South\"}]}");
        Activity list = AppRun.start(LogisticsManageActivity.class,
                new Intent().putExtra("data", "jump"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Two templates plus an add row make three items.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("5", server.last("Move.getList").fields.get("seller_id"));
        layout(list);
        assertTrue(AppRun.texts(list).containsAll(java.util.Arrays.asList("North", "South")));

        // Row 1 is South, so its move_id 8 travels as the data extra.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = AppRun.nextStarted();
        assertEquals(MoveMouldDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("data"));
    }

    @Test
    public void deletingTheLastTemplateEmptiesTheList() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        server.setReply("Move.getList", "{\"status\":\"success\",\"data\":[{\"move_id\":\"7\",\"move_name\":\"North\"}]}");
        Activity list = AppRun.start(LogisticsManageActivity.class, new Intent().putExtra("data", "jump"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        layout(list);

        // The delete icon only opens a confirm popup held in PopUtils.pop. The replies are set
        // before confirming, because the delete and the list reload follow the confirm.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        server.setReply("Move.delete", "{\"status\":\"success\"}");
        server.setReply("Move.getList", "{\"status\":\"success\",\"data\":[]}");
        PopUtils.pop.getContentView().findViewById(R.id.tv_continue).performClick();
        // ll_has turns visible once the reloaded list is empty, and the adapter then holds no
        // rows, not even an add row.
        AppRun.waitFor(() -> list.findViewById(R.id.ll_has).getVisibility() == View.VISIBLE);
        assertEquals("7", server.last("Move.delete").fields.get("move_id"));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void tapAfterADragOpensTheTemplateNowInThatRow() throws Exception {
        signIn("42", "t-42", "13800138000");
        server.setReply("Move.getList", "{\"status\":\"success\",\"data\":[{\"move_id\":\"7\",\"move_name\":\"North\"},"
                + "{\"move_id\":\"8\",\"move_name\":\"South\"}]}");
        Activity list = AppRun.start(LogisticsManageActivity.class, new Intent().putExtra("data", "jump"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        ((MoveItemAdapter) rows.getAdapter()).onMove(0, 1);
        AppRun.idle(500);
        layout(list);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("8", AppRun.nextStarted().getStringExtra("data"));
    }

    @Test
    public void theAddRowComesAndGoesAsReportedAtNoneAndSixTemplates() throws Exception {
        signIn("42", "t-42", "13800138000");
        server.setReply("Move.getList", "{\"status\":\"success\",\"data\":["
                + String.join(",", Collections.nCopies(6, "{\"move_id\":\"7\",\"move_name\":\"North\"}")) + "]}");
        Activity list = AppRun.start(LogisticsManageActivity.class, new Intent().putExtra("data", "jump"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        MoveItemAdapter adapter = (MoveItemAdapter) rows.getAdapter();
        // told[0] is read after each change below for the count the adapter last reported.
        int[] told = AppRun.toldCount(adapter);
        // A swipe alone must leave the reported count at 6.
        adapter.onSwipe(0);
        assertEquals(6, told[0]);
        while (!adapter.getList().isEmpty()) adapter.delete(0);
        assertEquals(0, told[0]);
        // One template reports 2: the template plus the add row.
        adapter.add(new MoveBean(), 0);
        assertEquals(2, told[0]);
        while (adapter.getList().size() < 6) adapter.add(new MoveBean(), 0);
        assertEquals(6, told[0]);
    }

    @Test
    public void newTemplateSendsTheAreasPicked() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        // An empty MoveInfo opens the editor for a new template.
        MoveMouldAddActivity add = AppRun.start(MoveMouldAddActivity.class,
                new Intent().putExtra("data", new MoveInfo()));
        // tv_sel starts the area picker, which the test then starts from the recorded intent.
        add.findViewById(R.id.tv_sel).performClick();
        Activity pick = AppRun.start(AppRun.nextStarted());
        layout(pick);
        RecyclerView regions = pick.findViewById(R.id.recycler_view);
        // Selects the area in row 1 through its ll_sel toggle.
        regions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_sel).performClick();
        AppRun.idle(10);
        // tv_create_sta closes the picker with its selection as the result.
        pick.findViewById(R.id.tv_create_sta).performClick();
        assertTrue(pick.isFinishing());
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and intent are handed to the editor along with the intent it was started from.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        ((EditText) add.findViewById(R.id.et_move_name)).setText("East");
        ((EditText) add.findViewById(R.id.et_price)).setText("12.5");
        server.setReply("Move.save", "{\"status\":\"success\"}");
        AppRun.idle(10);
        add.findViewById(R.id.txt_right).performClick();
        AppRun.waitFor(add::isFinishing);
        java.util.Map<String, String> sent = server.last("Move.save").fields;
        assertEquals("5", sent.get("seller_id"));
        assertEquals("East", sent.get("move_name"));
        assertEquals("12.5", sent.get("move_cost"));
        // area_ids holds the id of the area picked in row 1.
        assertEquals("120000", sent.get("area_ids"));
    }

    @Test
    public void templateWithoutNameIsRefused() throws Exception {
        signIn("42", "t-42", "13800138000");
        MoveMouldAddActivity add = AppRun.start(MoveMouldAddActivity.class,
                new Intent().putExtra("data", new MoveInfo()));
        ((EditText) add.findViewById(R.id.et_price)).setText("12.5");
        // A price with no name is refused by a toast, and nothing is saved.
        add.findViewById(R.id.txt_right).performClick();
        assertEquals("请输入模板名称", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("Move.save"));
    }

    @Test
    public void detailShowsTheTemplateAndOpensItForEditing() throws Exception {
        signIn("42", "t-42", "13800138000");
        // A template with two limit areas, which the editor lists as rows that can each be
        // removed.
        server.setReply("Move.info", "{\"status\":\"success\",\"data\":{\"move_id\":\"8\",\"move_name\":\"South\","
                + "\"move_cost\":\"9.5\",\"limit_area\":[{\"area_id\":\"310000\",\"area_name\":\"Shanghai\"},"
                + "{\"area_id\":\"320000\",\"area_name\":\"Jiangsu\"}]}}");
        Activity detail = AppRun.start(MoveMouldDetailActivity.class, new Intent().putExtra("data", "8"));
        AppRun.waitFor(() -> AppRun.texts(detail).contains("South"));
        assertEquals("8", server.last("Move.info").fields.get("move_id"));
        layout(detail);
        assertTrue(AppRun.texts(detail).containsAll(java.util.Arrays.asList("9.5", "Shanghai", "Jiangsu")));

        AppRun.click(detail.findViewById(R.id.txt_right));
        Intent edit = AppRun.nextStarted();
        assertEquals(MoveMouldAddActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the whole MoveInfo as data, not just the id.
        assertEquals("8", ((MoveInfo) edit.getSerializableExtra("data")).move_id);
        Activity add = AppRun.start(edit);
        assertEquals("South", ((EditText) add.findViewById(R.id.et_move_name)).getText().toString());
        RecyclerView areas = add.findViewById(R.id.recycler_view);
        // Deletes the first area twice, laying out before each tap so that row 0 is bound again
        // after the list shrinks.
        for (int left = 2; left > 0; left--) {
            layout(add);
            areas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        }
        server.setReply("Move.save", "{\"status\":\"success\"}");
        add.findViewById(R.id.txt_right).performClick();
        AppRun.waitFor(add::isFinishing);
        assertEquals("8", server.last("Move.save").fields.get("move_id"));
        // With both areas removed, area_ids is sent as an empty string, and move_id 8 is carried
        // over from the loaded template.
        assertEquals("", server.last("Move.save").fields.get("area_ids"));
    }
}
