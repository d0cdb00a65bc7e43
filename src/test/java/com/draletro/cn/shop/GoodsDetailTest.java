/*
 * Opens the goods detail screen with a goods_id and a type, answering from the shared DETAIL
 * reply. The tests check the shown fields, cart adds, project services, buying, the flash-sale
 * rush and the signed-out buy. open() picks which API to answer from the type and waits for the
 * sub name, so every reply must carry it.
 */
package com.draletro.cn.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.goods.GoodsProjectDetailActivity;
import com.draletro.cn.activity.login.LoginActivity;
import com.draletro.cn.activity.order.OrderCommitDetailActivity;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.constants.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods, project and flash-sale detail: shown, added to the cart, bought. */
public class GoodsDetailTest extends AppTest {

    /**
     * The string is left unclosed. Callers append "}}", or extra fields followed by "}}", to
     * finish the data object and the reply.
     */
    private static final String DETAIL = "{\"status\":\"success\",\"data\":{\"goods_name\":\"Shampoo\",\"sub_name\":\"Mild\","
            + "\"sell_price\":25,\"market_price\":30,\"cart_tote\":2,\"act_price\":\"19\",\"start_time\":100,\"end_time\":5000,\"service_time\":1000";


    private Activity open(String id, String type, String reply) {
        // Constant.GOODS is answered on Goods.detail; any other type, such as Constant.LIMIT, is
        // answered on Goods.timeInfo.
        server.setReply(Constant.GOODS.equals(type) ? "Goods.detail" : "Goods.timeInfo", reply);
        Activity detail = AppRun.start(GoodsProjectDetailActivity.class,
                new Intent().putExtra("goods_id", id).putExtra("type", type));
        // The sub name "Mild" appears only once the reply is bound, which makes it the readiness
        // check.
        AppRun.waitFor(() -> AppRun.texts(detail).contains("Mild"));
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * cart_tote 2 is the starting cart count. A successful Cart.add raises it to 3, while an error
     * reply toasts its error text and leaves the count at 3. For plain goods, rl_qg is hidden and
     * sell_price 25 shows as "25.0".
     */
    @Test
    public void goodsShowsItsDetailAndAddsToTheCart() {
        signIn("9", "tok", "13800000000");
        Activity detail = open("41", Constant.GOODS, DETAIL + "}}");
        assertEquals("41", server.last("Goods.detail").fields.get("goods_id"));
        assertEquals("Shampoo", text(detail, R.id.tv_name));
        assertEquals("25.0", text(detail, R.id.tv_sell_price));
        assertEquals("2", text(detail, R.id.tv_cartnum));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_qg).getVisibility());

        server.setReply("Cart.add", "{\"status\":\"success\"}");
        detail.findViewById(R.id.txt_add_cart).performClick();
        AppRun.waitFor(() -> "3".equals(text(detail, R.id.tv_cartnum)));
        assertEquals("41", server.last("Cart.add").fields.get("goods_id"));

        server.setReply("Cart.add", "{\"status\":\"error\",\"error\":\"Sold out\"}");
        detail.findViewById(R.id.txt_add_cart).performClick();
        AppRun.waitFor(() -> "Sold out".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(detail, R.id.tv_cartnum));
    }

    /**
     * Adding serve_list makes the same Goods.detail reply show the projectdetails title and the
     * services. Buying sends Goods.buy and opens the order commit screen with the reply's
     * order_type 1.
     */
    @Test
    public void projectListsItsServicesAndBuyOpensTheOrder() {
        signIn("9", "tok", "13800000000");
        Activity detail = open("31", Constant.GOODS, DETAIL
                + ",\"serve_list\":[{\"service_name\":\"Wash\",\"time\":30},{\"service_name\":\"Blow dry\",\"time\":1200}]}}");
        assertEquals(detail.getString(R.string.projectdetails), text(detail, R.id.txt_title));
        assertTrue(AppRun.texts(detail).containsAll(java.util.Arrays.asList("Wash", "Blow dry",
                String.format(detail.getString(R.string.min), "999"))));

        server.setReply("Goods.buy", "{\"status\":\"success\",\"data\":{\"order_type\":1}}");
        detail.findViewById(R.id.txt_buy).performClick();
        // The order screen starts only after the Goods.buy reply, so the test waits until an
        // activity has been started before taking it.
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("31", server.last("Goods.buy").fields.get("goods_id"));
        Intent order = AppRun.nextStarted();
        assertEquals(OrderCommitDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, ((OrderDetail) order.getSerializableExtra("data")).order_type);
    }

    /**
     * For a flash sale, the id is sent as activity_id, and the price shown is act_price 19 rather
     * than sell_price. The buy button reads ljqg and sends Goods.rush; no reply is set for that
     * call because only the request is checked.
     */
    @Test
    public void flashSaleCountsDownAndRushesItsActivity() {
        signIn("9", "tok", "13800000000");
        Activity detail = open("51", Constant.LIMIT, DETAIL + "}}");
        assertEquals("51", server.last("Goods.timeInfo").fields.get("activity_id"));
        assertEquals("19", text(detail, R.id.tv_sell_price));
        assertEquals(detail.getString(R.string.jhdjshy), text(detail, R.id.tv_ts_s_e));
        assertEquals(detail.getString(R.string.ljqg), text(detail, R.id.txt_buy));

        detail.findViewById(R.id.txt_buy).performClick();
        AppRun.waitFor(() -> server.last("Goods.rush") != null);
        assertEquals("51", server.last("Goods.rush").fields.get("activity_id"));
    }

    /**
     * Without signIn, buying opens LoginActivity, and after a short idle no Goods.buy has been
     * sent.
     */
    @Test
    public void signedOutBuyOpensSignInAndSendsNothing() {
        Activity detail = open("41", Constant.GOODS, DETAIL + "}}");
        detail.findViewById(R.id.txt_buy).performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        AppRun.idle(100);
        assertNull(server.last("Goods.buy"));
    }
}
