/*
 * Hosts two child lists in one container and switches between them from two header tabs: a nearby
 * seller list and a nearby staff list built from a Tag holding a role and coordinates. initData
 * checks that location service is on and the fine location op is not ignored, starts a location
 * request whose callback stores the latest latitude and longitude, then shows the seller list.
 * Each tab tap restyles the three tab labels and calls addFragment, which hides both children and
 * adds or shows the chosen one in a single transaction. The staff list is rebuilt when the stored
 * coordinates differ from those it was built with, and the search bar opens the search screen that
 * matches the current tab.
 */
package com.draletro.cn.fragment.found;

import android.app.AppOpsManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunitySearchActivity;
import com.draletro.cn.activity.found.SellerSearchActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.community.CMItemFragment;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.AppUtil;
import com.draletro.cn.util.DlgUtils;
import com.draletro.cn.util.LocationUtil;
import com.draletro.cn.util.StringUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_found)
public class FoundFragment extends BFragment {
    @ViewInject(R.id.ll_search)
    LinearLayout ll_search;
    @ViewInject(R.id.txt_nearby_shop)
    TextView txtNearbyShop;
    @ViewInject(R.id.txt_nearby_person)
    TextView txtNearbyPerson;
    @ViewInject(R.id.txt_person)
    TextView txtPerson;
    @ViewInject(R.id.txt_camera)
    TextView txtCamera;
    @ViewInject(R.id.txt_friends)
    TextView txtFriends;

    private FragmentManager fragmentManager;
    private FoundNearbySellerFragment sellerFragment;
    private CMItemFragment personFragment;
    /**
     * Request tag for the staff list, filled in by event just before addFragment(1), so a rebuilt
     * list is created from the latest role and coordinates.
     */
    Tag tabtag = new Tag();
    /**
     * Latest fix as strings, "0" until the location callback runs; the callback arrives
     * asynchronously, so a tab tap before the first fix still sends "0".
     */
    String mlng = "0";
    String mlat = "0";
    /**
     * Selected tab, 0 for sellers and 1 for staff; only the search bar branch reads it, to pick
     * the search screen.
     */
    private int tab = 0;

    public FoundFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        txtPerson.setTypeface(StringUtils.getFont(mContext));
        txtCamera.setTypeface(StringUtils.getFont(mContext));

        // With location service off, only a dialog is shown and no fix is requested, so mlat and
        // mlng keep "0"; the seller list is still added below either way.
        if (!AppUtil.isLocServiceEnable(getContext())) {
            DlgUtils.showLocServiceDialog(getActivity());
        } else {
            int checkOp1 = AppUtil.checkOp(getContext(), 2, AppOpsManager.OPSTR_FINE_LOCATION);
            int checkOp2 = AppUtil.checkOp(getContext(), 1, AppOpsManager.OPSTR_FINE_LOCATION);
            // If either check returns MODE_IGNORED, location is never started and the coordinates
            // stay at "0".
            if (AppOpsManager.MODE_IGNORED == checkOp1 || AppOpsManager.MODE_IGNORED == checkOp2) {
                //没有其中一个权限
                DlgUtils.showLocIgnoredDialog(getActivity());
            } else {
                LocationUtil.startLocaion(getActivity(), new LocationUtil.LocationLngLatCallback() {
                    @Override
                    public void location(AMapLocation mapLocation) {
                        // Stored as strings so event can compare them by equals with the values
                        // already in tabtag; for example 31.23 becomes "31.23".
                        mlat = mapLocation.getLatitude() + "";
                        mlng = mapLocation.getLongitude() + "";
                    }
                });
            }
        }

        // Must be set before addFragment runs, since every transaction is begun from it; a child
        // manager ties both lists to this fragment.
        fragmentManager = getChildFragmentManager();
        addFragment(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (sellerFragment != null) {
            fragmentTransaction.hide(sellerFragment);
        }
        if (personFragment != null) {
            fragmentTransaction.hide(personFragment);
        }
    }

    /**
     * 添加相关的Fragment
     */
    private void addFragment(int tab) {
        // Hiding both children first and then adding or showing one in the same transaction leaves
        // only the chosen list visible in fl_container.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (tab) {
            case 0:
                // Each child is created and added once (the person list again after a new location
                // fix, see event). Later selections only show it, so its list and scroll state are
                // kept.
                if (sellerFragment == null) {
                    sellerFragment = new FoundNearbySellerFragment();
                    fragmentTransaction.add(R.id.fl_container, sellerFragment);
                } else {
                    fragmentTransaction.show(sellerFragment);
                }
                break;
            case 1:
                if (personFragment == null) {
                    // Built from tabtag as it stands at this selection. Later taps show the
                    // existing instance while the coordinates stay the same.
                    personFragment = CMItemFragment.newInstance(tabtag);
                    fragmentTransaction.add(R.id.fl_container, personFragment);
                } else {
                    fragmentTransaction.show(personFragment);
                }
                UserData.getInstance();
                break;
        }
        // commitAllowingStateLoss does not throw when the host state was already saved, but such a
        // change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Event({R.id.txt_nearby_shop, R.id.txt_nearby_person, 2131756079, 2131756081, R.id.ll_search})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_nearby_shop:
                tab = 0;
                txtNearbyShop.setTextSize(18);
                txtNearbyShop.setTextColor(this.getActivity().getResources().getColor(R.color.text_33));
                txtNearbyPerson.setTextSize(15);
                txtNearbyPerson.setTextColor(this.getActivity().getResources().getColor(R.color.text_b2));
                txtFriends.setTextSize(15);
                txtFriends.setTextColor(this.getActivity().getResources().getColor(R.color.text_b2));
                addFragment(0);
                break;
            case R.id.txt_nearby_person:
                Log.e("==location==",mlat+" - "+mlng);
                tab = 1;
                // A list built at other coordinates is dropped, so addFragment builds it again at
                // the last fix.
                if (personFragment != null && !(mlng.equals(tabtag.getLng()) && mlat.equals(tabtag.getLat()))) {
                    // The removal is committed in its own transaction before addFragment begins
                    // the one that adds the new list.
                    fragmentManager.beginTransaction().remove(personFragment).commitAllowingStateLoss();
                    personFragment = null;
                }
                // Set after the comparison above, so tabtag keeps the coordinates the current
                // staff list was built from. Example: a first tap before any fix stores "0" and
                // "0"; after a fix of "31.2" and "121.4", the next tap sees a difference, drops
                // the old list and builds a new one.
                tabtag.setRole_type("staff");
                tabtag.setLng(mlng);
                tabtag.setLat(mlat);
                Log.e("==location==",tabtag.getLat()+" - "+tabtag.getLng());
                txtNearbyShop.setTextSize(15);
                txtNearbyShop.setTextColor(this.getActivity().getResources().getColor(R.color.text_b2));
                txtNearbyPerson.setTextSize(18);
                txtNearbyPerson.setTextColor(this.getActivity().getResources().getColor(R.color.text_33));
                txtFriends.setTextSize(15);
                txtFriends.setTextColor(this.getActivity().getResources().getColor(R.color.text_b2));
                addFragment(1);
                break;
            case R.id.ll_search:
                // tab stays 0 until the staff tab is tapped, so the seller search opens by
                // default; the community search is given an extra string argument.
                if (tab == 0)
                    UIHelper.startActivity(mContext, SellerSearchActivity.class);
                else
                    UIHelper.startActivity(mContext, CommunitySearchActivity.class, "手艺人搜索");
                break;
        }
    }

    @Override
    protected void sendReq(String tag) {
    }

    @Override
    public void onClick(View view) {
    }

}
