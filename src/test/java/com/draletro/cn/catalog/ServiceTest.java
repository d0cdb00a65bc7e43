package com.draletro.cn.catalog;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.project.ServiceManageActivity;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.worktable.ServiceManageFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service catalogue by category, and adding a service to a category. */
public class ServiceTest extends AppTest {

    @Test
    public void servicesListAndANewOneIsAdded() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        server.setReply("getSellerService", "{\"status\":\"success\",\"data\":[{\"id\":3,\"name\":\"Hair\",\"list\":["
                + "{\"id\":\"31\",\"name\":\"Wash\"},{\"id\":\"32\",\"name\":\"Cut\"}]},{\"id\":4,\"name\":\"Nails\",\"list\":[]}]}");
        ServiceManageActivity manage = AppRun.start(ServiceManageActivity.class, new Intent());
        ViewPager pages = manage.findViewById(R.id.vp_viewpager);
        AppRun.waitFor(() -> pages.getAdapter().getCount() == 2);
        assertEquals("5", server.last("getSellerService").fields.get("sid"));
        AppRun.idle(100);
        ServiceManageFragment hair = null;
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceManageFragment
                    && ((SellerService) f.getArguments().getSerializable("service")).getId() == 3) {
                hair = (ServiceManageFragment) f;
            }
        }
        RecyclerView rows = hair.getView().findViewById(R.id.recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());

        hair.getView().findViewById(R.id.tv_create_sta).performClick();
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        form.findViewById(R.id.positive).performClick();
        assertEquals(manage.getString(R.string.servicenull), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("operService"));

        Thread.sleep(300);
        hair.getView().findViewById(R.id.tv_create_sta).performClick();
        form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) form.findViewById(R.id.et_service_name)).setText("Dye");
        server.setReply("operService", "{\"status\":\"success\",\"data\":{\"result\":{\"id\":\"33\",\"name\":\"Dye\"}}}");
        form.findViewById(R.id.positive).performClick();
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("3", server.last("operService").fields.get("cid"));
        assertTrue(server.last("operService").fields.get("value").contains("\"name\":\"Dye\""));
    }
}
