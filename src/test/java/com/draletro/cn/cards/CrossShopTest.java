/*
 * Follows cross-shop cards through four screens against a scripted server. The store list opens
 * one store's detail, which records that store's id in UserData. The detail's edit button opens
 * the store picker, and the picker passes the chosen stores on to the card picker. The card picker
 * loads Card.sellerList once for each of its two pages, then saves stores and cards together with
 * Unite.batchSet. The detail screen then shows the new links. A second test covers confirming with
 * no store chosen.
 */
package com.draletro.cn.cards;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.crossshop.CrossShopActivity;
import com.draletro.cn.activity.worktable.crossshop.CrossShopCardSelectActivity;
import com.draletro.cn.activity.worktable.crossshop.CrossShopDetailActivity;
import com.draletro.cn.activity.worktable.crossshop.CrossShopSelectActivity;
import com.draletro.cn.bean.CsDetails;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.worktable.crossshop.CardSelectFragment;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cross-shop cards: the stores, one store's linked stores and cards, and editing them in two steps. */
public class CrossShopTest extends ShopTest {
    /**
     * Main is store_type 1 and both other stores are type 2; only the type-1 row shows its type
     * label.
     */
    private static final String STORES = "{\"status\":\"success\",\"data\":[{\"seller_id\":\"5\",\"seller_name\":\"Main\",\"store_type\":\"1\"},"
            + "{\"seller_id\":\"6\",\"seller_name\":\"Branch\",\"store_type\":\"2\"},{\"seller_id\":\"7\",\"seller_name\":\"East\",\"store_type\":\"2\"}]}";

    @Test
    public void linkedStoresAndCardsAreEditedAndSaved() throws Exception {
        server.setReply("Unite.storeList", STORES);
        // Main starts linked to Branch alone and has no cards, so the picker should begin with
        // only Branch checked.
        server.setReply("Unite.cardGroup", "{\"status\":\"success\",\"data\":{\"seller_id\":\"5\",\"seller_name\":\"Main\","
                + "\"seller_list\":[{\"seller_id\":\"6\",\"seller_name\":\"Branch\"}],\"card_list\":[]}}");
        server.setReply("Card.sellerList", "{\"status\":\"success\",\"data\":[{\"card_id\":7,\"card_name\":\"Gold\"},{\"card_id\":8,\"card_name\":\"Silver\"}]}");
        server.setReply("Unite.batchSet", "{\"status\":\"success\"}");

        CrossShopActivity stores = start(CrossShopActivity.class, new Intent());
        shows(stores, "East");
        assertEquals("5", server.last("Unite.storeList").fields.get("seller_id"));
        assertTrue(row(stores, R.id.recycler_view, 0).findViewById(R.id.tv_store_type).isShown());
        assertFalse(row(stores, R.id.recycler_view, 1).findViewById(R.id.tv_store_type).isShown());
        row(stores, R.id.recycler_view, 0).performClick();

        CrossShopDetailActivity detail = (CrossShopDetailActivity) AppRun.start(AppRun.nextStarted());
        shows(detail, "Branch");
        assertEquals("5", server.last("Unite.cardGroup").fields.get("seller_id"));
        assertTrue(AppRun.texts(detail).contains("Main"));
        assertEquals("5", UserData.getInstance().getCssellerid());
        click(detail, R.id.txt_right);

        CrossShopSelectActivity select = (CrossShopSelectActivity) AppRun.start(AppRun.nextStarted());
        shows(select, "East");
        assertTrue(row(select, R.id.recycler_view, 1).findViewById(R.id.tv_sel).isSelected());
        assertFalse(row(select, R.id.recycler_view, 2).findViewById(R.id.tv_sel).isSelected());
        // Checks East, giving Branch and East, which is why two stores are passed on and store_ids
        // is later "6,7".
        row(select, R.id.recycler_view, 2).performClick();
        click(select, R.id.txt_right);
        Intent next = AppRun.nextStarted();
        assertEquals(2, ((List<?>) next.getSerializableExtra("data")).size());
        // The store picker closes once it hands its choice to the card picker.
        assertTrue(select.isFinishing());

        CrossShopCardSelectActivity cards = (CrossShopCardSelectActivity) AppRun.start(next);
        // Both card pages must have loaded before the test reads them, shown by two
        // Card.sellerList requests.
        AppRun.waitFor(() -> server.requests().stream().filter(r -> r.method.equals("Card.sellerList")).count() == 2);
        assertEquals("5", server.last("Card.sellerList").fields.get("seller_id"));
        Fragment members = null;
        for (Fragment page : cards.getSupportFragmentManager().getFragments()) {
            // Picks the page whose param1 argument is "1", whose first row is Gold.
            if (page instanceof CardSelectFragment && "1".equals(page.getArguments().getString("param1"))) {
                members = page;
            }
        }
        Fragment memberCards = members;
        // Card names are matched with a trailing space, the form in which this page shows them.
        AppRun.waitFor(() -> AppRun.texts(cards).contains("Gold "));
        row(memberCards.getView(), R.id.recycler_view, 0).performClick();
        click(cards, R.id.txt_right);

        AppRun.waitFor(() -> server.last("Unite.batchSet") != null);
        Map<String, String> sent = server.last("Unite.batchSet").fields;
        assertEquals("5", sent.get("seller_id"));
        assertEquals("6,7", sent.get("store_ids"));
        // Checking row 0 sends Gold's id 7 as the only card.
        assertEquals("7", sent.get("card_ids"));
        // The detail screen, still open, shows the new store and card after the save.
        shows(detail, "East");
        assertTrue(AppRun.texts(detail).contains("Gold"));
    }

    /**
     * With no linked stores and none checked, next asks for confirmation first. Continuing closes
     * the picker and starts no other screen.
     */
    @Test
    public void noStoreChosenAsksBeforeUnlinkingAll() {
        server.setReply("Unite.storeList", STORES);
        CsDetails details = new Gson().fromJson("{\"seller_id\":\"5\",\"seller_list\":[],\"card_list\":[]}", CsDetails.class);
        CrossShopSelectActivity select = start(CrossShopSelectActivity.class, new Intent().putExtra("data", details));
        shows(select, "East");
        click(select, R.id.txt_right);
        assertEquals(select.getString(R.string.tscsnext), ((TextView) popup().findViewById(R.id.tv_content)).getText().toString());
        popup().findViewById(R.id.tv_continue).performClick();
        assertTrue(select.isFinishing());
        assertNull(AppRun.nextStarted());
    }
}
