/*
 * Declares a fragment on the same layout as the goods and service fragments, with its left and
 * right RecyclerViews filled by ShopFragment$$ViewBinder.
 */
package com.draletro.cn.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.draletro.cn.R;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.callback.LeftCallBack;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_home_service)
public class ShopFragment extends BFragment implements LeftCallBack {

    /**
     * Package-private so the binder in this package can assign it.
     */
    @BindView(R.id.recycler_view_left)
    RecyclerView listViewLeft;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void initData() {

    }

    @Override
    protected void sendReq(String uri) {

    }

    @Override
    public void changeLayout(int position) {

    }

    @Override
    public void onClick(View view) {

    }
}
