/*
 * Lets the user pick one or more stores from a list fetched from the server and returns the choice
 * to the calling screen. initData reads any stores already chosen from the intent, then sendReq
 * posts the request. On success, bindValue checks each fetched store whose id matches a
 * preselected one and fills the adapter. Tapping a row toggles that store's checked flag. On
 * confirm, getShopIds copies the checked ids into sellerids and getName rebuilds sellerList from
 * the checked rows, and both are sent back with result code 8192.
 */
package com.draletro.cn.activity.worktable.cardticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//选择已选门店
public class ChooseSellerActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.confirm_tv)
    TextView confirmTv;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the stores from the server once a request succeeds; row clicks index into it by
     * adapter position, so it must keep the same order as the adapter's list.
     */
    private List<Seller> sList = new ArrayList<>();
    private String seller_id;
    private BaseRecyclerAdapter<Seller> adapter;
    private ReceivedData.SellerListData sellerListData;
    /**
     * Filled by getShopIds only when at least one store is checked, and returned as the
     * "seller_id" extra.
     */
    private int[] sellerids;
    /**
     * Starts as the stores passed in through "selList", which are used to pre-check rows; getName
     * later clears it and refills it with the rows checked on confirm.
     */
    List<Seller> sellerList = new ArrayList<Seller>();
    /**
     * Checked ids gathered by getShopIds before they are copied into sellerids.
     */
    List<Integer> ids = new ArrayList<Integer>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_job_choose_shop);
    }

    @Override
    public void initView() {
        this.txtLeft.setTypeface(StringUtils.getFont(mContext));
        this.txtTitle.setText("选择店铺");
        this.txtRight.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background)));
        adapter = new BaseRecyclerAdapter<Seller>(mContext, R.layout.shop_item_job_choose_shop) {
            @Override
            public void convert(BaseRecyclerHolder holder, Seller bean, int position, boolean isScrolling) {
                CircleImgView imgView = (CircleImgView) holder.getView(R.id.cr_icon);
                UIUtils.loadImg(mContext, bean.getLogo(), imgView);
                holder.setText(R.id.cr_shop_name_tv, bean.getTrue_name());
                // The marker's selected state follows the bean's checked flag, so flipping the
                // flag and refreshing redraws the marker.
                holder.getView(R.id.tv_sel).setSelected(bean.isChecked());
                holder.getView(R.id.ll_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the item at this position in sList and redraws every
                        // row, so a checked store becomes unchecked and the reverse.
                        sList.get(position).setChecked(!bean.isChecked());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        seller_id = getIntent().getStringExtra("seller_id");
        // A null or empty list leaves sellerList empty, so no row starts checked.
        Serializable selList =  getIntent().getSerializableExtra("selList");
        if( selList !=null){
            List<Seller> listInfo = (List<Seller> ) selList;
            if(listInfo!=null&&listInfo.size()>0){
                sellerList.addAll(listInfo);
            }
        }
        // Sent after the preselected list is read, because bindValue compares the response against
        // sellerList.
        this.sendReq("getSellerList");
    }

    @Override
    public void sendReq(final String action) {
        final Map<String, String> params = UrlUtils.getSellerList(UserData.getInstance().getBoos());
        myHttpUtils.initHeader(action);
        myHttpUtils.xutilsPost(action, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String serviceName, String result) {
                Log.i("==result shoplist==", result);
                Gson gson = new Gson();
                sellerListData = gson.fromJson(result, ReceivedData.SellerListData.class);
                // Only a "success" status replaces sList; any other status shows the server's
                // error text and leaves the list as it was.
                if (sellerListData.status.equals("success")) {
                    sList = sellerListData.data.getList();
                    bindValue();
                } else {
                    ToastUtil.show(mContext, sellerListData.error);
                }
            }

            @Override
            public void onError(String serviceName, String errorMsg) {
                // A failure leaves the list empty and shows the error text.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    //数据绑定
    private void bindValue() {
        // Marking is skipped when either list is empty, but the fetched stores are still added to
        // the adapter.
        if (sList != null && sList.size() > 0 && sellerList != null && sellerList.size() > 0) {
            for (Seller bean : sList) {
                for (Seller selBean : sellerList) {
                    // Matching is by id only; with preselected id 5 and fetched ids 3 and 5, only
                    // the store with id 5 starts checked.
                    if (selBean.getId() == bean.getId()) {
                        bean.setChecked(true);
                    }
                }
            }
        }
        adapter.addList(sList);
    }

    @Override
    public void onClick(View view) {

    }

    @Event(value = {R.id.txt_left,  R.id.confirm_tv})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.confirm_tv:
                // getShopIds must run here, before sellerids is read below, because it is what
                // fills that array; an empty string means no row is checked.
                if (TextUtils.isEmpty(getShopIds())) {
                    ToastUtil.show(mContext, "请选择店铺");
                } else {
                    it = new Intent();
                    it.putExtra("seller_id", sellerids);
                    it.putExtra("sellerlist",(Serializable)getName());
                    // The caller recognises this result by code 8192 and reads the int array under
                    // "seller_id" and the store list under "sellerlist".
                    setResult(8192, it);
                    finish();
                }
                break;
        }
    }

    //获取已选中的门店ID
    private String getShopIds() {
        // Builds a comma-joined id string such as "3,7" when stores 3 and 7 are checked, and adds
        // each checked id to ids.
        StringBuilder buffer = new StringBuilder("");
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (int i = 0; i < adapter.getList().size(); i++) {
                Seller bean = adapter.getList().get(i);
                if (bean.isChecked()) {
                    ids.add(bean.getId());
                    buffer.append(bean.getId() + ",");
                }
            }
            // Copies the ids into a plain int array because the result intent carries them as an
            // int[] extra.
            if(ids!=null&&ids.size()>0){
                sellerids=new int[ids.size()];
                for(int j=0;j<ids.size();j++){
                    sellerids[j]=ids.get(j);
                }
            }

            // Drops the trailing comma left by the loop, so "3,7," becomes "3,7".
            if (buffer.toString().endsWith(",")) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }

        return buffer.toString();
    }

    //获取已选中的门店
    private List<Seller> getName() {
        StringBuilder buffer = new StringBuilder("");
        // Clears the preselected stores so that the returned list holds only the rows checked now.
        if(sellerList!=null && sellerList.size()>0){
            sellerList.clear();
        }

        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            for (Seller bean : adapter.getList()) {
                if (bean.isChecked()) {
                    sellerList.add(bean);
                    buffer.append(bean.getTrue_name() + ",");
                }
            }
            if (buffer.toString().endsWith(",")) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }

        // Returns the field itself, filled with the checked Seller objects.
        return sellerList;
    }
}
