/*
 * A store-type seller opens a goods item's detail, then its edit screen, and checks the values
 * carried over. The seller changes price and stock, picks a freight template on the logistics list
 * and hands the result back. Then they save, and the test checks every field of the editGoods
 * request.
 */
package com.draletro.cn.catalog;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.project.ProjectGoodsDetailActivity;
import com.draletro.cn.activity.worktable.project.StoreAddProGoodsActivity;
import com.draletro.cn.activity.worktable.shop.logistics.LogisticsManageActivity;
import com.draletro.cn.bean.mGoods;
import com.draletro.cn.data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A store-type seller edits a goods item's price, stock and freight template. */
public class StoreGoodsTest extends AppTest {

    /**
     * Text shown by the view with the given id on the given screen.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storeSellerEditsPriceStockAndFreight() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        // With store type "1", the detail screen's edit button is expected to open
        // StoreAddProGoodsActivity.
        UserData.getInstance().setStore_type("1");
        // Price and stock come as JSON numbers, and the edit screen shows them as "25.5" and "8".
        server.setReply("Seller.goodsInfo", "{\"status\":\"success\",\"data\":{\"goods_id\":12,\"name\":\"Rose\",\"sub_name\":\"200ml\","
                + "\"sell_price\":25.5,\"market_price\":30,\"store_nums\":8,\"move_id\":\"7\",\"move_name\":\"North\",\"url\":\"about:blank\"}}");
        Activity detail = AppRun.start(ProjectGoodsDetailActivity.class, new Intent()
                .putExtra("mGoods", new mGoods(12, "Rose", 1, 0, 0)).putExtra("seller_id", "5").putExtra("type", "0"));
        AppRun.waitFor(() -> "Rose".equals(text(detail, R.id.tv_pro_name)));
        AppRun.click(detail.findViewById(R.id.txt_right));
        // Runs the screen the detail page started, with the intent it built.
        Activity edit = AppRun.start(AppRun.nextStarted());
        assertEquals(StoreAddProGoodsActivity.class, edit.getClass());
        assertEquals("Rose", text(edit, R.id.tv_goods_name));
        assertEquals("25.5", text(edit, R.id.et_price));
        assertEquals("8", text(edit, R.id.et_goods_kc));
        assertEquals("North", text(edit, R.id.tv_logisname));

        ((EditText) edit.findViewById(R.id.et_price)).setText("22");
        ((EditText) edit.findViewById(R.id.et_goods_kc)).setText("5");
        AppRun.click(edit.findViewById(R.id.tv_logis));
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(LogisticsManageActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The logistics list is opened with data "select" and is started from the recorded intent.
        assertEquals("select", pick.intent.getStringExtra("data"));
        // The reply has one template; the list is awaited at 2 items, and its row 0 is the South
        // template, as the result shows.
        server.setReply("Move.getList", "{\"status\":\"success\",\"data\":[{\"move_id\":\"8\",\"move_name\":\"South\"}]}");
        Activity list = AppRun.start(pick.intent);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Measuring and laying out the window creates the row views so row 0's holder can be found
        // and clicked.
        list.getWindow().getDecorView().measure(0, 0);
        list.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Hands the list's result back to the edit screen as if the list had closed.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("South", text(edit, R.id.tv_logisname));

        server.setReply("Seller.editGoods", "{\"status\":\"success\"}");
        AppRun.click(edit.findViewById(R.id.txt_right));
        AppRun.waitFor(edit::isFinishing);
        Map<String, String> sent = server.last("Seller.editGoods").fields;
        assertEquals("5", sent.get("seller_id"));
        assertEquals("12", sent.get("goods_id"));
        assertEquals("Rose", sent.get("name"));
        assertEquals("22", sent.get("sell_price"));
        // The market price was never edited and goes back as "30.0", the reply's 30 in decimal
        // form.
        assertEquals("30.0", sent.get("market_price"));
        assertEquals("5", sent.get("store_nums"));
        // The picked template's id 8 replaces the loaded 7.
        assertEquals("8", sent.get("move_id"));
    }
}
