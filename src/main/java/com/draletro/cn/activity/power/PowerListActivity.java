/*
 * Lists the rights fetched from the server and lets the user tick any of them, then hands the
 * ticked ones back to the caller. Rights ticked earlier arrive in the "PowerList" extra. Once the
 * "getRightList" request succeeds, bindUI marks the matching server items as ticked and gives the
 * list to the adapter. The server list in pwerList and the selection in selList are shared state.
 * Each tap flips a flag in pwerList, and getSels then rebuilds selList from those flags. Save
 * returns selList under "selpower" with result code 8192.
 */
package com.draletro.cn.activity.power;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.staff.StaffAddActivity;
import com.draletro.cn.adapter.power.PowerListAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Power;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 权益列表
 */

public class PowerListActivity extends BaseActivity {

    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @ViewInject(R.id.tv_save)
    TextView tv_save;

    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    @ViewInject(R.id.ll_has)
    LinearLayout llHas;

    private int page = 1;
    private LinearLayoutManager mLayoutManager;
    private PowerListAdapter adapter;
    private ReceivedData.PowerListData powerListData;
    private List<Power> selList = new ArrayList<>();
    List<Power> pwerList = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv_b);

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.right_fp));
        txtRight.setVisibility(View.GONE);
        initRecycleView();


        // The cast is unchecked. A missing extra is replaced with an empty list, so bindUI and
        // getSels can iterate over selList without a null check.
        selList = (List<Power>) getIntent().getSerializableExtra("PowerList");
        if (selList == null) {
            selList = new ArrayList<>();
        }

    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.background)));
        adapter = new PowerListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        //每项的点击事件
        adapter.setOnItemClickListener(new PowerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The tapped row's adapter position is used as the index both into the adapter's
                // list and into pwerList.
                int postion = recyclerView.getChildAdapterPosition(view);
                Power power = adapter.getList().get(postion);
                // The new flag is the opposite of the adapter item's current flag, and it is
                // written to the pwerList entry at the same index.
                pwerList.get(postion).setSel(!power.isSel());
                adapter.notifyDataSetChanged();
                getSels();
                // This only ever enables the save button. Unticking every item does not disable it
                // again here.
                if (selList != null && selList.size() > 0) {
                    tv_save.setEnabled(true);
                    tv_save.setSelected(true);
                }
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        sendReq("getRightList");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void sendReq(final String tag) {
        // Only the "getRightList" tag builds request parameters and headers. Any other tag posts
        // with null parameters.
        Map<String, String> params = null;
        if (tag.equals("getRightList")) {
            params = UrlUtils.getRightList();
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String reqTag, String result) {
                Log.i("==result right==", result);
                Gson gson = new Gson();
                if (tag.equals("getRightList")) {

                    powerListData = gson.fromJson(result, ReceivedData.PowerListData.class);
                    // A non-success status shows the server's error text, and the current list and
                    // selection are left unchanged.
                    if (StatusUtils.Success(powerListData.status)) {
                        // pwerList is replaced by the server list. Later taps and getSels read
                        // from this list.
                        pwerList=powerListData.data;
                        bindUI(pwerList);
                    } else {
                        ToastUtil.show(mContext, powerListData.error);
                    }

                }


            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * Rebuilds selList in place from the sel flags in pwerList, keeping the same list object. For
     * example, if the second and third of three items are ticked, selList ends up holding those
     * two, in list order.
     */
    private List<Power> getSels() {
        if (selList != null && selList.size() > 0) {
            selList.clear();
        }
        for (Power power : pwerList) {
            if (power.isSel()) selList.add(power);
        }
        Log.e("==sel==", "" + selList.toString());
        return selList;
    }

    private void bindUI(List<Power> powerList) {

        if (powerList == null || powerList.size() == 0) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }

        //勾选的权益，在列表中置为选中
        for (Power power :powerList) {
            for (Power power1:selList) {
                if (power1.getId().equals(power.getId())) {
                    power.setSel(true);
                }
            }
        }
        Log.e("==powerList==", powerList.toString());
        adapter.addList(powerList);

        // Enabling save when rights were preselected lets the user return the existing selection
        // without tapping anything.
        if (selList != null && selList.size() > 0) {
            tv_save.setEnabled(true);

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The list reloads from page 1 only when the result is RESULT_OK, an intent is
        // returned and the request code is 4096.
        if (RESULT_OK == resultCode && null != intent) {
            if (requestCode == 4096) {
                // The reload runs bindUI again, which re-marks the preselected rights on the new
                // list.
                page = 1;
                sendReq("getRightList");
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false reports the message as not handled.
        return false;
    }

    @Event({R.id.txt_left
            , R.id.txt_right
            , R.id.tv_save})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            // txt_right is set to GONE in initView, so this branch runs only if the view is made
            // visible some other way.
            case R.id.txt_right:
                UIHelper.startActivity(mContext, StaffAddActivity.class);
                break;
            case R.id.tv_save:  //保存
                it = new Intent();
                // The list is sent through Java serialization, so every Power in it must be
                // serializable.
                it.putExtra("selpower", (Serializable) selList);
                // The custom result code 8192 is used instead of RESULT_OK, so the caller has to
                // check for 8192 to read "selpower".
                setResult(8192, it);
                finish();
                break;
        }
    }
}
