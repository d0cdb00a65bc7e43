/*
 * Drives project creation against the test server. form() signs in, opens the add-goods screen for
 * category "Hair", supplies a temporary cover image through the "gallery.images" property and
 * fills the text fields. The first test picks services on the selection screen and hands its
 * result back by hand. It then submits and checks the request fields and the uploaded file, then
 * the success page's share and create-again actions. The second test submits with no services and
 * expects a refusal.
 */
package com.draletro.cn.catalog;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.project.CreateSuccessActivity;
import com.draletro.cn.activity.worktable.project.PmAddProGoodsActivity;
import com.draletro.cn.activity.worktable.project.ServiceSelectActivity;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.worktable.ServiceSelFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new project: its picture, the services picked for it, the request, and the "created" page with share. */
public class ProjectCreateTest extends AppTest {

    /**
     * Clears the picture path that form() sets, so the next test's gallery does not pick up a
     * stale file.
     */
    @After
    public void noPicture() {
        System.clearProperty("gallery.images");
    }

    /**
     * Seller id "5" must be set before the screen starts. The extras carry category 1 "Hair", 0,
     * "5" and type "1", and the submit sends them back as category_id 1 and seller_id 5. The form
     * comes back filled but with no services chosen.
     */
    private PmAddProGoodsActivity form() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        PmAddProGoodsActivity add = AppRun.start(PmAddProGoodsActivity.class, new Intent()
                .putExtra("data", new ProManage("1", "Hair", null)).putExtra("data1", 0)
                .putExtra("data2", "5").putExtra("type", "1"));
        // The file holds the bytes of "cover", which is exactly what the uploaded "img" file is
        // later compared with.
        File cover = File.createTempFile("cover", ".jpg");
        cover.deleteOnExit();
        Files.write(cover.toPath(), "cover".getBytes());
        // The property has to be set before the cover row is clicked so the picker returns this
        // file; the idle lets the picked image be handled.
        System.setProperty("gallery.images", cover.getPath());
        AppRun.click(add.findViewById(R.id.pm_ap_cover_rl));
        AppRun.idle(10);
        ((EditText) add.findViewById(R.id.et_goods_name)).setText("Spa");
        ((EditText) add.findViewById(R.id.et_pro_spec)).setText("One hour");
        ((EditText) add.findViewById(R.id.et_price)).setText("99");
        ((EditText) add.findViewById(R.id.et_market_price)).setText("120");
        return add;
    }

    /** The intent as another screen gets it: copied through a parcel, as Android does. */
    private static Intent parcelled(Intent intent) {
        // Rewinding to position 0 before reading is required, or createFromParcel would read from
        // the end; serializable extras come back as copies, as between real screens.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void projectWithPictureAndPickedServicesIsCreatedAndShared() throws Exception {
        PmAddProGoodsActivity add = form();
        AppRun.click(add.findViewById(R.id.tv_service_sel));
        // The selection screen is only recorded here, not run; it is started separately below and
        // its result is passed back with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(ServiceSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Two categories in the reply, which is why the pager is waited on until it has 2 pages.
        server.setReply("getSellerService", "{\"status\":\"success\",\"data\":[{\"id\":3,\"name\":\"Body\",\"list\":["
                + "{\"id\":\"31\",\"name\":\"Wash\"},{\"id\":\"32\",\"name\":\"Massage\"},{\"id\":\"33\",\"name\":\"Sauna\"}]},"
                + "{\"id\":4,\"name\":\"Nails\",\"list\":[]}]}");
        ServiceSelectActivity services = AppRun.start(ServiceSelectActivity.class, parcelled(pick.intent));
        ViewPager pages = services.findViewById(R.id.vp_viewpager);
        AppRun.waitFor(() -> pages.getAdapter().getCount() == 2);
        assertEquals("5", server.last("getSellerService").fields.get("sid"));
        AppRun.idle(100);
        // The page is chosen by its "service" argument id 3 ("Body"), not by tab position.
        RecyclerView rows = null;
        for (Fragment f : services.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceSelFragment && ((SellerService) f.getArguments().getSerializable("service")).getId() == 3) {
                rows = f.getView().findViewById(R.id.recycler_view);
            }
        }
        View seled = services.findViewById(R.id.tv_seled);
        // The confirm button stays disabled until at least one service is picked.
        assertFalse(seled.isEnabled());
        // Rows 0, 1, 0, 2 toggle Wash on, Massage on, Wash off, Sauna on, leaving ids 32 and 33,
        // hence "32,33" in serve. Each pass re-lays the list so the holder for the row exists.
        for (int row : new int[]{0, 1, 0, 2}) {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            rows.layout(0, 0, 1080, 1920);
            rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        assertTrue(seled.isEnabled());
        AppRun.click(seled);
        // Returns the selection screen's result code and intent to the form as if that screen had
        // closed.
        shadowOf(add).receiveResult(pick.intent, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());

        server.setReply("Seller.addProject", "{\"status\":\"success\",\"data\":{\"goods_id\":\"77\",\"url\":\"http://127.0.0.1/g/77\"}}");
        AppRun.click(add.findViewById(R.id.txt_right));
        AppRun.waitFor(add::isFinishing);
        ShopServer.Request sent = server.last("Seller.addProject");
        // Name, spec, prices, category, seller and picked services, joined for one comparison.
        assertEquals("Spa|One hour|99|120|1|5|32,33", String.join("|", sent.fields.get("name"), sent.fields.get("sub_name"),
                sent.fields.get("sell_price"), sent.fields.get("market_price"), sent.fields.get("category_id"),
                sent.fields.get("seller_id"), sent.fields.get("serve")));
        assertEquals("cover", sent.files.get("img"));

        // Runs the screen the form started after success, which shows the "created" text.
        Activity done = AppRun.start(AppRun.nextStarted());
        assertTrue(AppRun.texts(done).contains(done.getString(R.string.procreatesuccess)));
        AppRun.click(done.findViewById(R.id.ll_share_wx));
        AppRun.idle(10);
        // The share click is expected to end in a toast starting with the failure text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        // "Create again" must reopen the form with the same type and category.
        AppRun.click(done.findViewById(R.id.tv_create));
        Intent again = AppRun.nextStarted();
        assertEquals(PmAddProGoodsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("1", again.getStringExtra("type"));
        assertEquals("Hair", ((ProManage) again.getSerializableExtra("data")).getCategory_name());
    }

    @Test
    public void projectWithoutServicesIsRefused() throws Exception {
        // With no services picked, submit shows "请选择服务" and sends no addProject request.
        PmAddProGoodsActivity add = form();
        AppRun.click(add.findViewById(R.id.txt_right));
        assertEquals("请选择服务", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("Seller.addProject"));
    }
}
