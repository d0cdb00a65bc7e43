/*
 * Shows one stored template read-only. On every resume it posts "Move.info" with the move_id taken
 * from the intent, parses the reply, and uses the activity's handler to fill the name, cost and
 * area list. The edit view opens the add/edit screen with the MoveInfo most recently fetched here.
 * mlist is refilled from each reply, and an area-picker result is flattened into it by getMvList.
 */
package com.draletro.cn.activity.worktable.shop.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.logistics.MoveCity;
import com.draletro.cn.bean.logistics.MoveInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoveMouldDetailActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;

    @BindView(R.id.et_move_name)
    TextView et_move_name;
    @BindView(R.id.et_price)
    TextView et_price;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseRecyclerAdapter<MoveCity> adapter;
    private LinearLayoutManager mLayoutManager;

    private List<MoveCity> mlist = new ArrayList<>();
    /**
     * Holds the raw list from an area-picker result before getMvList flattens it into mlist.
     */
    private List<MoveCity> mcList = new ArrayList<>();

    private int page = 1;
    private int limit = 10;
    /**
     * Null until the first reply is parsed; onClick checks it before opening the edit screen.
     */
    ReceivedData.MoveInfoData moveInfoData=null;
    String move_id = ""
            , move_name = ""
            , move_cost = ""
            , area_ids = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_movemould_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("模板详情");
        txtRight.setText("编辑");
        txtRight.setTextSize(14);
        txtRight.setTextColor(getResources().getColor(R.color.text_66));
        txtRight.setVisibility(View.VISIBLE);
        initRecycleView();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // An empty string is the default when the intent has no "data" string, and that empty
        // value is then sent as the id.
        move_id = bundle.getString("data", "");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        //声明布局管理器
        recyclerView.setHasFixedSize(true);//内容固定
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void sendReq(String action) {
        Map pairs = null;
        if (action.equals("Move.info")) {
            pairs = UrlUtils.MoveInfo(move_id);
        }
        myHttpUtils.initHeader(action, false);
        myHttpUtils.xutilsPost(action, pairs, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onError(String action, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }

            @Override
            public void onSuccess(String action, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // The parsed reply is kept even when its status is not "success", so moveInfoData
                // can hold a reply without usable data.
                moveInfoData =
                        gson.fromJson(result,ReceivedData.MoveInfoData.class);
                if (moveInfoData.status.equals("success")) {
                    // The binding happens in handleMessage rather than here, and this message code
                    // must match the case there.
                    mHandler.sendEmptyMessage(123456789);
                } else {
                    ToastUtil.show(mContext, moveInfoData.error);
                }
            }
        }, true);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 123456789:
                bindValue();
                break;
        }
        return true;
    }

    private void bindValue() {
        MoveInfo data=moveInfoData.data;
        et_move_name.setText(data.move_name);
        et_price.setText(data.move_cost);
        et_price.setText(data.move_cost);
        // mlist is cleared first, so repeated resumes replace the shown areas instead of stacking
        // them.
        if (mlist != null && mlist.size() > 0) {
            mlist.clear();
        }
        mlist.addAll(data.limit_area);
        SetAdapter();
    }

    private void SetAdapter() {
        if (mlist != null && mlist.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new BaseRecyclerAdapter<MoveCity>(mContext, mlist, R.layout.item_move_city) {
                @Override
                public void convert(BaseRecyclerHolder holder, final MoveCity item, final int position, boolean isScrolling) {
                    holder.setText(R.id.tv_name, item.area_name);
                    // The shared row layout's delete icon is hidden, so rows on this screen cannot
                    // be removed.
                    holder.getView(R.id.iv_del).setVisibility(View.GONE);
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Flattens a picked list. An entry with state 2 is added whole, an entry with state 1 adds
     * only those sub-entries in level whose isIsopen is true, and any other state is skipped.
     * Example: a state-1 entry with three sub-entries, two of them open, adds those two. The
     * adapter is rebuilt afterwards.
     */
    private void getMvList(List<MoveCity> mcList) {
        MoveCity moveCity = null;
        for (int i = 0; i < mcList.size(); i++) {
            moveCity = mcList.get(i);
            if (moveCity.getState() == 2) {
                mlist.add(moveCity);
            } else if (moveCity.getState() == 1) {
                for (MoveCity city : moveCity.level) {
                    if (city.isIsopen()) {
                        mlist.add(city);
                    }
                }
            }
        }
        SetAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than in initData refreshes the screen each time it returns to the
        // front, such as after the edit screen closes.
        sendReq("Move.info");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10002) {
            mcList = (List<MoveCity>) data.getExtras().getSerializable("selcity");
            // The list is emptied before getMvList, so the picked areas replace the shown ones
            // rather than add to them.
            if (mlist != null && mlist.size() > 0) {
                mlist.clear();
            }
            getMvList(mcList);
        }
    }

    @OnClick({R.id.txt_left, R.id.txt_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Edit does nothing until a reply with data has been parsed, for example while the
                // first request is still pending.
                if (moveInfoData == null || moveInfoData.data == null) {
                    break;
                }
                UIHelper.startActivity(mContext, MoveMouldAddActivity.class, moveInfoData.data);
                break;
        }
    }
}
