/*
 * Presenter for the service-management screen that builds a fixed list of tab entries locally,
 * with no network request, and hands it to the inherited tab methods. It keeps its own reference
 * to the activity, typed as ServiceManageActivity.
 */
package com.draletro.cn.activity.worktable.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.draletro.cn.activity.worktable.project.ServiceManageActivity;
import com.draletro.cn.bean.HomeTabBean;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentPresenter extends MenuTabPresenter{
    public ServiceManageActivity mBaseActivity;

    public NewsFragmentPresenter(ServiceManageActivity baseActivity) {
        super(baseActivity);
        this.mBaseActivity = baseActivity;
    }

    /**
     * Fills the tab list from hard-coded beans, each created with 3 as its second constructor
     * argument; only the first is given a channel type of 1.
     */
    public void requestNetFromTabData() {
        List<HomeTabBean> allChannels;
        allChannels = new ArrayList<>();
        HomeTabBean homeTabBean1 = new HomeTabBean("美发", 3);
        homeTabBean1.setChannelType(1);
        HomeTabBean homeTabBean2 =new HomeTabBean("头皮", 3);
        HomeTabBean homeTabBean3 =new HomeTabBean("高科美颜", 3);
        HomeTabBean homeTabBean4 =new HomeTabBean("美发", 3);
        allChannels.add(homeTabBean1);
        allChannels.add(homeTabBean2);
        allChannels.add(homeTabBean3);
        allChannels.add(homeTabBean4);

        // Both inherited calls receive the same list instance, in this order.
        this.getSelectedTabs(allChannels);
        this.updateAllTabs(allChannels);
        // The list is logged as JSON only after both calls, so the log shows any changes those
        // calls made to the beans.
        Gson gson = new Gson();
        Log.e("==json==", gson.toJson(allChannels));
    }



}
