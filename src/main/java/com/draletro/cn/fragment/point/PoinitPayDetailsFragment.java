/*
 * Fragment that shows layout_point with an injected swipe-menu recycler view; its request and
 * click hooks are empty, and setup only keeps the host activity.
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
public class PoinitPayDetailsFragment extends BFragment {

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
        // getActivity returns null when the fragment is detached, so mContext gets a value only if
        // initData runs while attached.
        mContext = getActivity();
    }
}
