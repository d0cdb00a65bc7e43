/*
 * Tests delivery addresses end to end: the list loaded from Address.manage, choosing one for an
 * order, setting a default, deleting and adding. It also tests the form that checks and sends a
 * new or edited address. Results of started screens are fed back by hand through the shadow
 * activity: the form's result to the list, and the location picker's result to the form. The list
 * is expected to reload after each change, so each test sets the next Address.manage reply before
 * the tap.
 */
package com.draletro.cn.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.address.AddAddressActivity;
import com.draletro.cn.activity.address.AddressManageActivity;
import com.draletro.cn.activity.mine.LocateActivity;
import com.draletro.cn.bean.Address;
import com.draletro.cn.bean.SearchAddress;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: the list (AddressManageActivity) and one address (AddAddressActivity). */
public class AddressTest extends OrderAppTest {
    /**
     * Li (31) is the default and Wang (33) is not. area_str ends in a space, so the list shows
     * "City " plus "Road 3" as "City Road 3".
     */
    static final String ADDRESSES = "{\"status\":\"success\",\"data\":["
            + "{\"address_id\":\"31\",\"accept_name\":\"Li\",\"mobile\":\"13900000000\",\"area_str\":\"Town \",\"address\":\"Road 1\",\"is_default\":1},"
            + "{\"address_id\":\"33\",\"accept_name\":\"Wang\",\"mobile\":\"13700000000\",\"area_str\":\"City \",\"address\":\"Road 3\",\"is_default\":0}]}";

    private Activity openList(boolean choosing) {
        server.setReply("Address.manage", ADDRESSES);
        // The boolean "data" extra is true when an order is choosing an address.
        Activity list = AppRun.start(AddressManageActivity.class, new Intent().putExtra("data", choosing));
        AppRun.waitFor(() -> AppRun.texts(list).contains("City Road 3"));
        return list;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void orderPicksOneOfTheListedAddresses() {
        Activity list = openList(true);
        assertTrue(AppRun.texts(list).containsAll(Arrays.asList("Li", "13900000000", "Town Road 1", list.getString(R.string.screens_address_is_default), "Wang",
                list.getString(R.string.screens_address_set_default))));
        // The row is the parent of Wang's name, and the item click at position 1 with id 1 picks
        // the second address, 33.
        View row = (View) withText(root(list), "Wang").getParent();
        ((ListView) list.findViewById(R.id.list_view)).performItemClick(row, 1, 1);
        assertTrue(list.isFinishing());
        assertEquals(AddressManageActivity.RESULT_CHOSEN, shadowOf(list).getResultCode());
        assertEquals("33", ((Address) shadowOf(list).getResultIntent().getSerializableExtra("addressBean")).address_id);
    }

    @Test
    public void addressesAreMadeDefaultDeletedAndAdded() {
        Activity list = openList(false);
        server.setReply("Address.setDefault", "{\"status\":\"success\"}");
        // Flips the default. The first replace turns Li's 1 into 0, and the second turns the last
        // "is_default":0 before "]" into 1, so Wang becomes the default.
        server.setReply("Address.manage", ADDRESSES.replace("\"is_default\":1", "\"is_default\":0").replace("\"is_default\":0}]", "\"is_default\":1}]"));
        tap(near(root(list), "Wang", R.id.tv_default));
        AppRun.waitFor(() -> ((TextView) near(root(list), "Wang", R.id.tv_default)).getText().toString()
                .equals(list.getString(R.string.screens_address_is_default)));
        assertEquals("33", server.last("Address.setDefault").fields.get("address_id"));

        server.setReply("Address.delete", "{\"status\":\"success\"}");
        // The greedy pattern removes everything from Wang's entry to the closing "}]" and puts "]"
        // back, leaving only Li.
        server.setReply("Address.manage", ADDRESSES.replaceFirst(",\\{\"address_id\":\"33\".*}]", "]"));
        tap(near(root(list), "Wang", R.id.tv_delete));
        // Deleting goes ahead only through the confirm dialog's positive button.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppRun.waitFor(() -> !AppRun.texts(list).contains("Wang"));
        assertEquals("33", server.last("Address.delete").fields.get("address_id"));

        tap(list.findViewById(R.id.tv_add));
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        server.setReply("Address.manage", ADDRESSES);
        // Result code 10002 is the code the form sets after saving. The list reloads on it, and
        // the full reply brings Wang back.
        shadowOf(list).receiveResult(add.intent, 10002, null);
        AppRun.waitFor(() -> AppRun.texts(list).contains("Wang"));
    }

    private static void fill(Activity form, String name, String phone) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        SearchAddress place = new SearchAddress();
        place.setProvince("吉林省");
        place.setCity("长春市");
        place.setArea("朝阳区");
        place.setName("Road 8");
        // The GPS provider is switched on before the region tap, which must then start
        // LocateActivity for a result.
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(form.findViewById(R.id.txt_choose_address));
        ShadowActivity.IntentForResult locate = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(LocateActivity.class.getName(), locate.intent.getComponent().getClassName());
        // The picked place comes back as a SearchAddress under "searchAddress", with
        // RESULT_PICKED.
        shadowOf(form).receiveResult(locate.intent, LocateActivity.RESULT_PICKED, new Intent().putExtra("searchAddress", place));
    }

    @Test
    public void newAddressIsSavedWithTheChosenRegion() {
        Activity form = AppRun.start(AddAddressActivity.class, new Intent());
        ((EditText) form.findViewById(R.id.et_name)).setText("Zhao");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) form.findViewById(R.id.et_detail)).setText("Road 8");
        // Saving without a region shows a toast and sends nothing.
        tap(form.findViewById(R.id.txt_right));
        assertEquals("请选择省市区", toast());
        assertNull(server.last("Address.add"));

        // A 10-digit phone is refused; the 11-digit one below passes.
        fill(form, "Zhao", "1390000000");
        tap(form.findViewById(R.id.txt_right));
        assertEquals("请输入正确的联系方式", toast());
        assertNull(server.last("Address.add"));

        fill(form, "Zhao", "13900000001");
        server.setReply("Address.add", "{\"status\":\"success\"}");
        tap(form.findViewById(R.id.txt_right));
        AppRun.waitFor(form::isFinishing);
        Map<String, String> sent = server.last("Address.add").fields;
        // Region names from the picker are sent as codes: the province, city and area set in fill
        // come out as "220000", "220100" and "220104".
        assertEquals(Arrays.asList("Zhao", "13900000001", "220000", "220100", "220104", "Road 8"), Arrays.asList(sent.get("accept_name"),
                sent.get("mobile"), sent.get("province"), sent.get("city"), sent.get("area"), sent.get("address")));
        // The form closes with result 10002, the code the list reloads on.
        assertEquals(10002, shadowOf(form).getResultCode());
    }

    @Test
    public void editedAddressKeepsItsId() {
        Activity list = openList(false);
        tap(near(root(list), "Wang", R.id.tv_edit));
        // The edit tap starts the form for a result, and its intent is replayed to start the form
        // directly.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity form = AppRun.start(AddAddressActivity.class, edit);
        // The form opens filled from Wang's row, with area_str shown as it is, trailing space
        // included.
        assertTrue(AppRun.texts(form).containsAll(Arrays.asList("编辑地址", "Wang", "13700000000", "City ", "Road 3")));
        ((EditText) form.findViewById(R.id.et_detail)).setText("Road 4");
        server.setReply("Address.edit", "{\"status\":\"success\"}");
        tap(form.findViewById(R.id.txt_right));
        AppRun.waitFor(form::isFinishing);
        // The edit request keeps Wang's id 33 and carries the changed detail.
        assertEquals(Arrays.asList("33", "Road 4"), Arrays.asList(server.last("Address.edit").fields.get("address_id"),
                server.last("Address.edit").fields.get("address")));
    }
}
