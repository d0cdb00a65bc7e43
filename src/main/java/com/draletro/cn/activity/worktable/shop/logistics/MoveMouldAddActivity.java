/*
 * Shows a form for a template record with a name, a cost and a list of areas, and posts it with
 * the "Move.save" action. initData reads an optional MoveInfo from the intent extras. When its
 * move_id is set, bindValue fills the form and the area list for editing; otherwise move_id stays
 * empty. The area list mlist is shared by the adapter, the delete buttons, the area-picker result
 * and the save step. The save step turns it into a comma-joined area_ids string just before
 * sendReq.
 */
package com.draletro.cn.activity.worktable.shop.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoveMouldAddActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;

    @BindView(R.id.et_move_name)
    EditText et_move_name;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseRecyclerAdapter<MoveCity> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set from the intent extra "data"; it is null when the screen is opened without one, and then
     * the form starts blank.
     */
    public MoveInfo data;
    private List<MoveCity> mlist = new ArrayList<>();
    int page = 1;
    int limit = 10;
    /**
     * These four strings are the parameters of the save request; move_id is set only by bindValue,
     * so a form that was never loaded is saved with an empty id.
     */
    String move_id = ""
            , move_name = ""
            , move_cost = ""
            , area_ids = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_movemould_add);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("添加运费模板");
        txtRight.setText("保存");
        txtRight.setTextSize(14);
        txtRight.setTextColor(getResources().getColor(R.color.text_66));
        txtRight.setVisibility(View.VISIBLE);

        // Allows digits with a decimal point but no sign flag, so the cost field cannot take a
        // minus.
        et_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        initRecycleView();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen needs at least
        // a bundle even when no template is passed.
        data = (MoveInfo) bundle.getSerializable("data");
        if (data != null) {
            bindValue();
        }
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        //声明布局管理器
        recyclerView.setHasFixedSize(true);//内容固定
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void sendReq(String action) {
        // Only "Move.save" builds parameters; any other action is posted with null pairs.
        Map pairs = null;
        if (action.equals("Move.save")) {
            pairs = UrlUtils.MoveSave(move_id, move_name, move_cost, area_ids);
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
                ReceivedData.pubData pData = gson.fromJson(result, ReceivedData.pubData.class);
                // The screen closes only on a "success" status. Otherwise the server's error text
                // is toasted, as is a request error, so the form stays open in both failure cases.
                if (pData.status.equals("success")) {
                    finish();
                } else {
                    ToastUtil.show(mContext, pData.error);
                }
            }
        }, true);
    }


    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    private void bindValue() {
        // An empty move_id leaves the form blank and move_id unchanged, even if the other fields
        // of data are set.
        if (TextUtils.isEmpty(data.move_id))
            return;
        move_id = data.move_id;
        et_move_name.setText(data.move_name);
        et_price.setText(data.move_cost);
        et_price.setText(data.move_cost);

        // The loaded areas seed mlist before the adapter is built over it.
        mlist.addAll(data.limit_area);
        SetAdapter();
        if (mlist != null && mlist.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (MoveCity city : mlist) {
                sb.append(city.area_id);
                sb.append(",");
            }
            // Example: area ids 3 and 7 give "3,7,", and removing the last character leaves "3,7";
            // the save click rebuilds this value anyway.
            area_ids = sb.toString().trim();
            area_ids = area_ids.substring(0, area_ids.length() - 1);
        }
    }

    private void SetAdapter() {
        // A new adapter is built over mlist on every call; an empty or null list hides the
        // recycler view instead.
        if (mlist != null && mlist.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new BaseRecyclerAdapter<MoveCity>(mContext, mlist, R.layout.item_move_city) {
                @Override
                public void convert(BaseRecyclerHolder holder, final MoveCity item, final int position, boolean isScrolling) {
                    holder.setText(R.id.tv_name, item.area_name);
                    // A delete tap removes the item at the position bound when the row was drawn,
                    // then redraws the whole list.
                    holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("==position==",position+" -size- "+adapter.getList().size()
                                    +" - "+mlist.size());
                            mlist.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10002 carries the picked areas under "selcity". They replace mlist as a new
        // list object and the adapter is rebuilt over it; any other result code leaves the list
        // unchanged.
        if (resultCode == 10002) {
            if (mlist != null && mlist.size() > 0) {
                mlist.clear();
            }
            mlist = (List<MoveCity>) data.getExtras().getSerializable("selcity");
            SetAdapter();
        }
    }

    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_sel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_sel:
                // The current list is handed to the area picker with request code 10000; the
                // picker's reply is handled in onActivityResult.
                UIHelper.startActivityForResult(MoveMouldAddActivity.this
                        , MoveSelCityActivity.class, (Serializable) mlist, 10000);
                break;
            case R.id.txt_right:
                move_name = et_move_name.getText().toString().trim();
                move_cost = et_price.getText().toString().trim();
                // The name is checked before the cost, so when both are empty only the name prompt
                // shows, and no request is sent.
                if (TextUtils.isEmpty(move_name)) {
                    ToastUtil.show(mContext, "请输入模板名称");
                    return;
                }
                if (TextUtils.isEmpty(move_cost)) {
                    ToastUtil.show(mContext, "请设置运费");
                    return;
                }
                // area_ids is rebuilt from the list as it is at save time; an empty list sends none.
                area_ids = "";
                if (mlist != null && mlist.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (MoveCity city : mlist) {
                        sb.append(city.area_id);
                        sb.append(",");
                    }
                    area_ids = sb.toString();
                    // Cutting one character is valid here because the loop has appended at least
                    // one comma.
                    area_ids = area_ids.substring(0, area_ids.length() - 1);
                }
                sendReq("Move.save");
                break;
        }
    }
}
