/*
 * Fragment that shows layout_point and injects its swipe-menu recycler view through xUtils
 * annotations; its request, click and setup hooks have empty bodies, so initData only reaches an
 * empty initView.
 */
package com.draletro.cn.fragment.point;

import android.content.Context;
import android.view.View;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.draletro.cn.R;
import com.draletro.cn.base.BFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.layout_point)
public class PoinitAddDetailsFragment extends BFragment {

    @ViewInject(R.id.recycler_view)
    private SwipeMenuRecyclerView recycler_view;

    private Context mContext;

    @Override
    protected void sendReq(String tag) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {

    }
}
