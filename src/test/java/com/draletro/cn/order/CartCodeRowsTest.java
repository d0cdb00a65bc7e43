/*
 * Binds ShopcartItemCodeAdapter into a bare RecyclerView hosted by a plain FragmentActivity. It
 * then rebinds the first row to a different item through addList, to check that state left by the
 * old item does not carry over. One test counts the PayCallBack change calls to tell a checkbox
 * set during binding from a user tap. The other checks that the project label is cleared when the
 * row shows an ordinary goods item.
 */
package com.draletro.cn.order;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.adapter.shoppingcar.ShopcartAdapter;
import com.draletro.cn.adapter.shoppingcar.ShopcartItemCodeAdapter;
import com.draletro.cn.bean.HomeServiceGoods;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart's code rows (ShopcartItemCodeAdapter), which no screen shows yet, in a list of their own. */
public class CartCodeRowsTest extends OrderAppTest {

    /**
     * Builds the item through Gson from JSON, so the bean's fields are set the way a server reply
     * would set them.
     */
    private static HomeServiceGoods.Goods goods(String id, boolean select) {
        return new Gson().fromJson("{\"goods_id\":\"" + id + "\",\"cart_num\":\"1\",\"select\":" + select + "}", HomeServiceGoods.Goods.class);
    }

    @Test
    public void aRowReboundForAnotherItemReportsOnlyTheUsersOwnTick() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the anonymous callback increment the count.
        int[] changes = {0};
        ShopcartItemCodeAdapter adapter = new ShopcartItemCodeAdapter(host, new ArrayList<>(Collections.singletonList(goods("5", true))),
                new ShopcartAdapter.PayCallBack() {
                    public void change() { changes[0]++; }
                    public void changeDelete(String goods_id, int pos) { }
                    public void changeAdd(String goods_id) { }
                    public void changeReduce(String goods_id) { }
                });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        AppRun.idle(10);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cbgoods)).isChecked());

        // After addList, position 0 holds goods 9, so the same row view is bound again with an
        // unticked item.
        adapter.addList(Collections.singletonList(goods("9", false)));
        AppRun.idle(10);
        CheckBox box = list.getChildAt(0).findViewById(R.id.cbgoods);
        assertFalse(box.isChecked());
        // Setting the box while rebinding does not count as a change.
        assertEquals(0, changes[0]);
        box.performClick();
        assertTrue(adapter.getList().get(0).isSelect());
        // The user's tap marks goods 9 selected and reports exactly one change.
        assertEquals(1, changes[0]);
    }

    @Test
    public void aRowReboundFromAProjectToAGoodsItemDropsTheProjectLabel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeServiceGoods.Goods project = new Gson().fromJson("{\"goods_id\":\"5\",\"cart_num\":\"1\",\"type\":\"code\"}", HomeServiceGoods.Goods.class);
        // No callback is given, since this test never taps the row.
        ShopcartItemCodeAdapter adapter = new ShopcartItemCodeAdapter(host, new ArrayList<>(Collections.singletonList(project)), null);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        AppRun.idle(10);
        // type "code" marks the item as a project and shows the label.
        assertEquals("项目", ((TextView) list.getChildAt(0).findViewById(R.id.txt_goods_type)).getText().toString());

        adapter.addList(Collections.singletonList(goods("9", false)));
        AppRun.idle(10);
        TextView label = list.getChildAt(0).findViewById(R.id.txt_goods_type);
        assertEquals("", label.getText().toString());
        // Both the label text and its background must be cleared.
        assertNull(label.getBackground());
    }
}
