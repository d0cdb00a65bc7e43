/*
 * Exercises the server-backed cart and the bundled sample cart. The server cart loads Cart.info
 * into store and goods rows, and ticking rows, changing quantities and deleting all go through the
 * screen's buttons. Its tests check the running total, the ids each request sends, and that
 * nothing is sent while an input is refused. The sample cart needs no server; its tests check the
 * item count and total as rows, stores and select all are toggled.
 */
package com.draletro.cn.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.order.OrderCommitDetailActivity;
import com.draletro.cn.activity.shoppingcar.ShoppingCartActivity;
import com.draletro.cn.activity.shoppingcar.ShoppingCartMainActivity;
import com.draletro.cn.bean.OrderDetail;

import org.junit.Test;

import java.util.Arrays;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server cart (ShoppingCartActivity) and the bundled sample cart (ShoppingCartMainActivity). */
public class CartTest extends OrderAppTest {
    /**
     * One store with Comb at 12.5 x 2 and Brush at 3 x 1, the numbers behind the totals checked
     * below; code_list is empty.
     */
    static final String CART = "{\"status\":\"success\",\"data\":[{\"seller_name\":\"Shop A\",\"default_list\":["
            + "{\"goods_id\":\"5\",\"goods_name\":\"Comb\",\"sell_price\":\"12.5\",\"cart_num\":\"2\"},"
            + "{\"goods_id\":\"9\",\"goods_name\":\"Brush\",\"sell_price\":\"3\",\"cart_num\":\"1\"}],\"code_list\":[]}]}";

    private Activity openCart() {
        server.setReply("Cart.info", CART);
        Activity cart = AppRun.start(ShoppingCartActivity.class, new Intent());
        AppRun.waitFor(() -> AppRun.texts(cart).contains("Brush"));
        return cart;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void cartChecksOutTheSelectedGoodsIntoAnOrder() {
        Activity cart = openCart();
        assertTrue(AppRun.texts(cart).containsAll(Arrays.asList("Shop A", "Comb", "¥12.5", "¥3")));
        // Only Comb is ticked, so the total is 12.5 x 2 = 25.0.
        tap(near(root(cart), "Comb", R.id.cbgoods));
        AppRun.idle(10);
        assertEquals("25.0", ((TextView) cart.findViewById(R.id.tv_one_money)).getText().toString());

        server.setReply("Cart.buy", "{\"status\":\"success\",\"data\":{\"order_key\":\"k1\",\"seller_name\":\"Shop A\"}}");
        tap(cart.findViewById(R.id.tv_go_pay));
        // The buy request is sent off the test thread, so the test waits for it before reading its
        // fields.
        AppRun.waitFor(() -> server.last("Cart.buy") != null);
        assertEquals("5", server.last("Cart.buy").fields.get("goods_ids"));
        Intent[] next = new Intent[1];
        // The array keeps the intent found by the polling lambda for the checks after it.
        AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null);
        assertEquals(OrderCommitDetailActivity.class.getName(), next[0].getComponent().getClassName());
        // The buy reply's order_key reaches the order screen inside a serialized OrderDetail.
        assertEquals("k1", ((OrderDetail) next[0].getSerializableExtra("data")).order_key);
    }

    @Test
    public void checkoutWithNothingSelectedSendsNothingAndSelectAllTakesEveryRow() {
        Activity cart = openCart();
        tap(cart.findViewById(R.id.tv_go_pay));
        AppRun.idle(100);
        assertEquals("请选择要购买的商品~", toast());
        assertNull(server.last("Cart.buy"));

        tap(cart.findViewById(R.id.cball_choose));
        // Select all ticks both rows: 25 + 3 = 28.0.
        assertEquals("28.0", ((TextView) cart.findViewById(R.id.tv_one_money)).getText().toString());
        tap(cart.findViewById(R.id.tv_go_pay));
        AppRun.waitFor(() -> server.last("Cart.buy") != null);
        // Selected goods ids are joined by commas, in row order.
        assertEquals("5,9", server.last("Cart.buy").fields.get("goods_ids"));
    }

    @Test
    public void quantityOfASelectedRowIsSentAndNeverFallsBelowOne() {
        Activity cart = openCart();
        // Brush is ticked first, so its quantity counts in the total checked below.
        tap(near(root(cart), "Brush", R.id.cbgoods));
        AppRun.idle(10);
        tap(near(root(cart), "Brush", R.id.tv_minus));
        AppRun.idle(100);
        // Brush starts at 1, so minus is refused with a toast and no reduce request.
        assertEquals("亲，宝贝不能再少了！", toast());
        assertNull(server.last("Cart.reduce"));

        tap(near(root(cart), "Brush", R.id.tv_add));
        AppRun.waitFor(() -> server.last("Cart.add") != null);
        assertEquals("9", server.last("Cart.add").fields.get("goods_id"));
        AppRun.idle(10);
        assertEquals("2", ((TextView) near(root(cart), "Brush", R.id.txt_goods_num)).getText().toString());
        // Only Brush is ticked, now 2 x 3 = 6.0.
        assertEquals("6.0", ((TextView) cart.findViewById(R.id.tv_one_money)).getText().toString());

        // At 2 the minus is allowed and sends Cart.reduce for the row's goods id.
        tap(near(root(cart), "Brush", R.id.tv_minus));
        AppRun.waitFor(() -> server.last("Cart.reduce") != null);
        assertEquals("9", server.last("Cart.reduce").fields.get("goods_id"));
    }

    @Test
    public void deletedGoodsLeaveTheCartOnceTheServerAgrees() {
        Activity cart = openCart();
        tap(near(root(cart), "Brush", R.id.right_del));
        // Set after the delete tap but before the dialog's confirm, because only the positive
        // button sends the request.
        server.setReply("Cart.delete", "{\"status\":\"success\"}");
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The row leaves only once the server's reply arrives, and the other row stays.
        AppRun.waitFor(() -> !AppRun.texts(cart).contains("Brush"));
        assertEquals("9", server.last("Cart.delete").fields.get("goods_id"));
        assertTrue(AppRun.texts(cart).contains("Comb"));
    }

    @Test
    public void anEmptyReloadEmptiesTheCartAndAFullOneShowsItAgain() {
        Activity cart = openCart();
        server.setReply("Cart.info", "{\"status\":\"success\",\"data\":[]}");
        pull(cart.findViewById(R.id.refreshLayout), 900);
        AppRun.waitFor(() -> !AppRun.texts(cart).contains("Brush"));
        // ll_has is shown when the reload returns no stores, and it is hidden again when rows come
        // back.
        assertTrue(cart.findViewById(R.id.ll_has).isShown());

        server.setReply("Cart.info", CART);
        pull(cart.findViewById(R.id.refreshLayout), 900);
        AppRun.waitFor(() -> AppRun.texts(cart).contains("Brush"));
        assertFalse(cart.findViewById(R.id.ll_has).isShown());
    }

    @Test
    public void sampleCartTotalsTheCheckedGoodsStoresAndAll() throws Exception {
        Activity cart = AppRun.start(ShoppingCartMainActivity.class, new Intent());
        // The sample rows are drawn as the screen starts, so there is no waiting.
        assertTrue(AppRun.texts(cart).containsAll(Arrays.asList("示例店铺", "示例商品")));
        tap(cart.findViewById(R.id.btn_pay));
        // With nothing checked, pay shows a toast and starts nothing.
        assertEquals("亲，请选择好宝贝再结算哦！", toast());
        assertNull(AppRun.nextStarted());

        tap(cart.findViewById(R.id.cbgoods));
        tap(cart.findViewById(R.id.tv_add));
        AppRun.idle(10);
        TextView pay = cart.findViewById(R.id.btn_pay);
        assertEquals("结算(1)", pay.getText().toString());
        // The pay button's count and the total are updated together after each tick or quantity
        // change.
        assertEquals("合计:19.80", ((TextView) cart.findViewById(R.id.tvtotal_money)).getText().toString());

        // All goods are checked, so "select all" is: a tap clears everything, the next checks all.
        TextView total = cart.findViewById(R.id.tvtotal_money);
        tap(cart.findViewById(R.id.cball_choose));
        assertEquals(Arrays.asList("合计:0.00", "结算(0)"), Arrays.asList(total.getText().toString(), pay.getText().toString()));
        tap(cart.findViewById(R.id.cball_choose));
        assertEquals(Arrays.asList("合计:19.80", "结算(1)"), Arrays.asList(total.getText().toString(), pay.getText().toString()));
        // The store box toggles all of its goods, giving the same totals as select all.
        tap(cart.findViewById(R.id.cbshop));
        assertEquals(Arrays.asList("合计:0.00", "结算(0)"), Arrays.asList(total.getText().toString(), pay.getText().toString()));
        tap(cart.findViewById(R.id.cbshop));
        assertEquals(Arrays.asList("合计:19.80", "结算(1)"), Arrays.asList(total.getText().toString(), pay.getText().toString()));

        // The sample cart has no server order: the order screen it opens closes at once.
        tap(pay);
        // The order screen is started only to check that it closes at once while the cart stays
        // open.
        Activity order = AppRun.start(AppRun.nextStarted());
        assertTrue(order.isFinishing());
        assertFalse(cart.isFinishing());
    }
}
