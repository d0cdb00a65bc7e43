/*
 * Collects a complaint or suggestion. The user picks one category from a list loaded from the
 * cs.json asset, types a message, and commit posts both to the server. initData parses the asset
 * into Cs items, and SetAdapter shows them in the RecyclerView prepared by initRecycleView.
 * Tapping a row marks it as the only selected one and stores its 1-based position in type, which
 * stays 0 until a row is chosen. onClick checks type and the trimmed text before calling sendReq,
 * which finishes the screen on a success reply and shows the error text otherwise.
 */
package com.draletro.cn.activity.mine.setting;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Cs;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//投诉与建议
public class ComplaintSuggestionsActivity extends BaseActivity {


    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager; // 定义布局管理器，采用的是RecycleView里面自带的
    private BaseRecyclerAdapter<Cs> adapter;
    private List<Cs> list = new ArrayList<Cs>();
    int page = 1;
    int limit = 10;
    /**
     * 0 means no category has been chosen; otherwise this holds the tapped row's position plus
     * one, and it is sent to the server as a string.
     */
    int type = 0;
    String message = "";


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complaint_suggestions);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("投诉与建议");
        txtRight.setVisibility(View.GONE);
        initRecycleView();
    }

    @Override
    public void initData() {
        //读取本地json并且实例化
        String json = StringUtils.readJsonFromAssets(this, "cs.json");
        // The asset is expected to parse into an object whose data field holds the category list.
        ReceivedData.CsListData receivedDataList = new Gson().fromJson(json, ReceivedData.CsListData.class);
        List<Cs> listdata = receivedDataList.data;
        SetAdapter(listdata);
    }

    private void initRecycleView() {
        // 创建默认的线性LayoutManager
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Lets RecyclerView skip a full relayout when the adapter content changes, since the
        // view's own size does not depend on it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(recyclerViewDivider);
    }

    @Override
    public void sendReq(String tag) {
        Map<String, String> map = null;
        boolean isCache = false;
        switch (tag) {
            case "Base.message":
                // Both values are set by onClick, which fills message and checks type before
                // calling here. For example, choosing the third row sends type "3".
                map = UrlUtils.Basemessage(type + "", message);
                isCache = false;
                break;
        }
        myHttpUtils.initHeader(tag, isCache);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                ReceivedData.pubData receivedData = new Gson().fromJson(result, ReceivedData.pubData.class);
                if (receivedData.status.equals("success")) {
                    ToastUtil.show(mContext, "提交成功");
                    // The screen closes only after a success status; on failure it stays open with
                    // the typed text still in place.
                    finish();
                } else {
                    ToastUtil.show(mContext, receivedData.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:
                SetAdapter(list);
                break;
        }
        return true;
    }

    private void SetAdapter(List<Cs> list2) {
        // While page is 1, the list is emptied first, so the new items replace the old ones
        // instead of being appended.
        if (page == 1) list.clear();
        list.addAll(list2);

        // The adapter and its click listener are created only on the first call; later calls only
        // change the contents of list.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<Cs>(mContext, list, R.layout.item_cs) {
                @Override
                public void convert(BaseRecyclerHolder holder, Cs item, int position, boolean isScrolling) {
                    //text
                    holder.setText(R.id.tv_title, item.title);
                    holder.setSelected(R.id.tv_sel, item.isSelect());
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // Every item is deselected before the tapped one is toggled, so the toggle
                    // always ends selected and at most one row is marked. Tapping the marked row
                    // again keeps it marked.
                    for (Cs cs : adapter.getList()) {
                        cs.setSelect(false);
                    }
                    Cs item = adapter.getList().get(position);
                    item.setSelect(!item.isSelect());
                    adapter.notifyDataSetChanged();
                    // Position 0 becomes type 1, which keeps 0 free to mean nothing chosen.
                    type = position + 1;
                }
            });

        }
    }

    @Override
    @OnClick({R.id.txt_left, R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_commit:
                if (type == 0) {
                    ToastUtil.show(mContext, "请选择你想反馈的问题点");
                    return;
                }
                // Because the text is trimmed, input made only of spaces counts as empty and is
                // rejected below.
                message = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show(mContext, "请输入你的问题和建议");
                    return;
                }
                sendReq("Base.message");
                break;
        }
    }
}
