/*
 * Opens the category sheet with two categories for seller 5, taps its last row to open a popup
 * form, types a name and confirms it. The test then waits for the list to grow by one and checks
 * the fields sent to Seller.addCategory.
 */
package com.draletro.cn.catalog;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.project.AnimAddProTabActivity;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.data.UserData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The goods categories sheet: a new category is added to the shop's list. */
public class CategoryTest extends AppTest {

    @Test
    public void newCategoryIsSentAndListed() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        Activity sheet = AppRun.start(AnimAddProTabActivity.class, new Intent()
                .putExtra("tabsList", new ArrayList<>(Arrays.asList(new ProManage("1", "Shampoo", null),
                        new ProManage("2", "Combs", null))))
                .putExtra("sellerid", "5").putExtra("type", "0"));
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives the window a 1080x1920
        // frame so the RecyclerView binds its rows.
        sheet.getWindow().getDecorView().measure(0, 0);
        sheet.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        RecyclerView rows = sheet.findViewById(R.id.rv_recyclerView);
        // Two categories plus one more row; that last row, at position 2, is the one tapped.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The form lives in a PopupWindow, so it is reached through the application shadow's
        // latest popup rather than through the activity's views.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = pop.getContentView();
        ((EditText) form.findViewById(R.id.et_input)).setText("Brushes");
        server.setReply("Seller.addCategory", "{\"status\":\"success\",\"data\":{\"category_id\":\"3\",\"category_name\":\"Brushes\"}}");
        form.findViewById(R.id.positive).performClick();
        // The reply carries the new category with id 3, and the list grows from three items to
        // four once it is added.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("5", server.last("Seller.addCategory").fields.get("seller_id"));
        // type 0 matches the type extra the sheet was started with.
        assertEquals("0", server.last("Seller.addCategory").fields.get("type"));
        assertEquals("Brushes", server.last("Seller.addCategory").fields.get("category_name"));
    }
}
