package com.draletro.cn.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.draletro.cn.AppRun;
import com.draletro.cn.MainActivity;
import com.draletro.cn.R;
import com.draletro.cn.fragment.found.FoundFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The found tab's nearby people: the posts of staff near the user's location. */
public class FoundTest extends CmTest {

    /** A tap on the found tab's header, let through its click guard as a person's would be. */
    private static void tapHeader(View view) throws ReflectiveOperationException {
        AppRun.click(view);
        AppRun.idle(10);
    }

    /** The nearby-person list requests sent at the coordinates. */
    private int listedAt(String lat, String lng) {
        int count = 0;
        for (ShopServer.Request r : server.requests()) {
            if (r.method.equals("Topic.getList") && lat.equals(r.fields.get("lat")) && lng.equals(r.fields.get("lng"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void nearbyPeopleFollowALaterLocationFix() throws Exception {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        server.setReply("Home.nearTag", ok("[{\"tag_name\":\"Hair\",\"tag_type\":\"3\"}]"));
        server.setReply("Topic.getList", CommunityTabTest.POSTS);
        Activity main = AppRun.start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_found).performClick();
        AppRun.waitFor(() -> AppRun.texts(main).contains("Hair"));
        FoundFragment found = null;
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            found = f instanceof FoundFragment ? (FoundFragment) f : found;
        }

        // Opened before any fix: the list is asked for at 0, 0.
        tapHeader(found.getView().findViewById(R.id.txt_nearby_person));
        AppRun.waitFor(() -> listedAt("0", "0") == 1);
        assertEquals("staff", server.last("Topic.getList").fields.get("role_type"));

        // The fix comes (the location service answers here with none, so it is set as it would).
        for (String[] at : new String[][]{{"mlat", "30.5"}, {"mlng", "114.25"}}) {
            Field field = FoundFragment.class.getDeclaredField(at[0]);
            field.setAccessible(true);
            field.set(found, at[1]);
        }
        tapHeader(found.getView().findViewById(R.id.txt_nearby_shop));
        tapHeader(found.getView().findViewById(R.id.txt_nearby_person));
        AppRun.waitFor(() -> listedAt("30.5", "114.25") == 1);
        assertEquals("1", server.last("Topic.getList").fields.get("page"));

        // Back again at the same place: the list is kept as it is.
        tapHeader(found.getView().findViewById(R.id.txt_nearby_shop));
        tapHeader(found.getView().findViewById(R.id.txt_nearby_person));
        settle();
        assertEquals(1, listedAt("30.5", "114.25"));
    }
}
