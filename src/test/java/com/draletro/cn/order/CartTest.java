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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server cart (ShoppingCartActivity) and the bundled sample cart (ShoppingCartMainActivity). */
public class CartTest extends OrderAppTest {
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
        assertTrue(AppRun.texts(cart).containsAll(java.util.Arrays.asList("Shop A", "Comb", "¥12.5", "¥3")));
        near(root(cart), "Comb", R.id.cbgoods).performClick();
        AppRun.idle(10);
        assertEquals("25.0", ((TextView) cart.findViewById(R.id.tv_one_money)).getText().toString());

        server.setReply("Cart.buy", "{\"status\":\"success\",\"data\":{\"order_key\":\"k1\",\"seller_name\":\"Shop A\"}}");
        cart.findViewById(R.id.tv_go_pay).performClick();
        AppRun.waitFor(() -> server.last("Cart.buy") != null);
        assertEquals("5", server.last("Cart.buy").fields.get("goods_ids"));
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null);
        assertEquals(OrderCommitDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("k1", ((OrderDetail) next[0].getSerializableExtra("data")).order_key);
    }

    @Test
    public void checkoutWithNothingSelectedSendsNothing() {
        Activity cart = openCart();
        cart.findViewById(R.id.tv_go_pay).performClick();
        AppRun.idle(100);
        assertEquals("请选择要购买的商品~", toast());
        assertNull(server.last("Cart.buy"));
    }

    @Test
    public void quantityOfASelectedRowIsSentAndNeverFallsBelowOne() {
        Activity cart = openCart();
        near(root(cart), "Brush", R.id.cbgoods).performClick();
        AppRun.idle(10);
        near(root(cart), "Brush", R.id.tv_minus).performClick();
        AppRun.idle(100);
        assertEquals("亲，宝贝不能再少了！", toast());
        assertNull(server.last("Cart.reduce"));

        near(root(cart), "Brush", R.id.tv_add).performClick();
        AppRun.waitFor(() -> server.last("Cart.add") != null);
        assertEquals("9", server.last("Cart.add").fields.get("goods_id"));
        AppRun.idle(10);
        assertEquals("2", ((TextView) near(root(cart), "Brush", R.id.txt_goods_num)).getText().toString());
        assertEquals("6.0", ((TextView) cart.findViewById(R.id.tv_one_money)).getText().toString());

        near(root(cart), "Brush", R.id.tv_minus).performClick();
        AppRun.waitFor(() -> server.last("Cart.reduce") != null);
        assertEquals("9", server.last("Cart.reduce").fields.get("goods_id"));
    }

    @Test
    public void deletedGoodsLeaveTheCartOnceTheServerAgrees() {
        Activity cart = openCart();
        near(root(cart), "Brush", R.id.right_del).performClick();
        server.setReply("Cart.delete", "{\"status\":\"success\"}");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> !AppRun.texts(cart).contains("Brush"));
        assertEquals("9", server.last("Cart.delete").fields.get("goods_id"));
        assertTrue(AppRun.texts(cart).contains("Comb"));
    }

    @Test
    public void sampleCartTotalsTheCheckedGoods() throws Exception {
        RuntimeEnvironment.setQualifiers("+h2000dp"); // room for the store and its goods
        Activity cart = AppRun.start(ShoppingCartMainActivity.class, new Intent());
        assertTrue(AppRun.texts(cart).containsAll(java.util.Arrays.asList("Sample store", "Sample product")));
        cart.findViewById(R.id.btn_pay).performClick();
        assertEquals("亲，请选择好宝贝再结算哦！", toast());
        assertNull(AppRun.nextStarted());

        cart.findViewById(R.id.cbgoods).performClick();
        cart.findViewById(R.id.tv_add).performClick();
        AppRun.idle(10);
        TextView pay = cart.findViewById(R.id.btn_pay);
        assertEquals("结算(1)", pay.getText().toString());
        assertEquals("19.80", ((TextView) cart.findViewById(R.id.tvtotal_money)).getText().toString());

        // The sample cart has no server order: the order screen it opens closes at once.
        pay.performClick();
        Activity order = AppRun.start(AppRun.nextStarted());
        assertTrue(order.isFinishing());
        assertFalse(cart.isFinishing());
    }
}
