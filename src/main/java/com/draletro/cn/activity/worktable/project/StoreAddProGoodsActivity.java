/*
 * Form for adding or editing a store item: either a goods entry (type "0") with stock and a
 * logistics template, or a project with a list of services. initData reads the intent extras.
 * "type" picks the labels and which sections show, and "data1" picks add mode (0, seeded from a
 * ProManage category) or edit mode (filled from a ProGoodsDetail). The save button copies the
 * views into string fields, validates them only in add mode, and calls sendReq with one of three
 * tags. sendReq posts those fields with the image path. On success, adding posts a PROJECTEDIT
 * notification and opens a success screen, while editing simply closes. A template chosen in
 * LogisticsManageActivity returns through onActivityResult and sets move_id.
 */
package com.draletro.cn.activity.worktable.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.shop.logistics.LogisticsManageActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProGoodsDetail;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.bean.ProParams;
import com.draletro.cn.bean.logistics.MoveBean;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class StoreAddProGoodsActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewInject(R.id.tv_pro_spec)
    TextView tv_pro_spec;
    @ViewInject(R.id.et_price)
    EditText etPrice;
    @ViewInject(R.id.et_market_price)
    EditText etMarketPrice;
    @ViewInject(R.id.rl_kc)
    RelativeLayout rl_kc;
    @ViewInject(R.id.nrv_service)
    NestedRecyclerView nrv_service;
    @ViewInject(R.id.rl_service)
    RelativeLayout rl_service;
    @ViewInject(R.id.et_goods_kc)
    EditText et_goods_kc;
    @ViewInject(R.id.tv_info)
    TextView tv_info;
    @ViewInject(R.id.tv_xm)
    TextView tv_xm;
    @ViewInject(R.id.tv_ms)
    TextView tv_ms;
    @ViewInject(R.id.tv_mc)
    TextView tv_mc;
    @ViewInject(R.id.scroll_view)
    ScrollView scrollView;
    @ViewInject(R.id.nrv_type)
    NestedRecyclerView nrv_type;

    @ViewInject(R.id.ll_logis)
    LinearLayout ll_logis;
    @ViewInject(R.id.tv_logisname)
    TextView tv_logisname;

    private ProGoodsDetail goodsDetail;
    /**
     * Form values that the save handler reads from the views and sendReq sends. upload_path starts
     * empty and is the only image path posted.
     */
    private String name, sub_name, sell_price, market_price, goods_id, store_nums, type, upload_path = "";
    private BaseRecyclerAdapter<String> adapter;
    private BaseRecyclerAdapter<ProGoodsDetail.Service> serviceAdapter;
    private final int select_photo_item = 102, select_photo_detail = 103;
    private ProManage proManage;
    private int imgListPos = 0;
    /**
     * Category id, taken from the ProManage when adding or from the ProGoodsDetail when editing.
     */
    private String catalog_id = "", seller_id;
    private ProParams proParams = null;
    /**
     * 0 means add; any other value means edit.
     */
    private int jump;
    /**
     * Comma-joined service ids built by getSelService; sent when adding a project and when
     * editing.
     */
    private String service = "";
    /**
     * "0" selects goods mode; any other value selects project mode. pro_id holds the edited item's
     * goods id.
     */
    private String pro_id = "0", mType = "0";

    /**
     * Holds the single category name shown in nrv_type.
     */
    private List<String> StrList = new ArrayList<>();
    private List<ProGoodsDetail.Service> selsList = new ArrayList<>();

    private MoveBean moveBean;
    /**
     * Logistics template id; stays empty until loaded from the edited goods or picked in the
     * logistics screen.
     */
    private String move_id = "";


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store_progoods_edit);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // The right title text acts as the save button handled in event.
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextSize(14);
        txtRight.setText(getResources().getString(R.string.save));
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The caller must put "data1" as an Integer and "data2" as the seller id String.
            jump = (Integer) bundle.getSerializable("data1");
            seller_id = (String) bundle.getSerializable("data2");
            // A missing "type" yields "", which is not "0", so the project layout is used.
            mType = bundle.getString("type", "");
            // Goods mode shows the stock and logistics rows and hides the service list; project
            // mode does the reverse.
            if ("0".equals(mType + "")) {
                tv_mc.setText(getResources().getString(R.string.shopname));
                tv_ms.setText(getResources().getString(R.string.shopdes));
                tv_xm.setText(getResources().getString(R.string.shopname));
                rl_kc.setVisibility(View.VISIBLE);
                rl_service.setVisibility(View.GONE);
                ll_logis.setVisibility(View.VISIBLE);
                this.tv_info.setText("商品详情");
            } else {
                tv_mc.setText(getResources().getString(R.string.proname));
                tv_ms.setText(getResources().getString(R.string.prodes));
                tv_xm.setText(getResources().getString(R.string.pro));
                rl_kc.setVisibility(View.GONE);
                rl_service.setVisibility(View.VISIBLE);
                ll_logis.setVisibility(View.GONE);
                this.tv_info.setText("项目详情");
            }
            if (jump == 0) {
                // Add mode: "data" holds a ProManage whose category becomes the only entry in the
                // type list.
                proManage = (ProManage) bundle.getSerializable("data");
                catalog_id = proManage.getCategory_id() + "";
                StrList.add(proManage.getCategory_name());
                bindValueType(StrList);
                type = Constant.ADD;
                if ("0".equals(mType + "")) {
                    txtTitle.setText(getResources().getString(R.string.add_shop));
                } else {
                    txtTitle.setText(getResources().getString(R.string.add_project));
                }
            } else {
                // Edit mode: "data" holds a ProGoodsDetail that supplies the ids, category,
                // service list and field values.
                goodsDetail = (ProGoodsDetail) bundle.getSerializable("data");
                pro_id = goodsDetail.getGoods_id() + "";
                catalog_id = goodsDetail.getCategory_id() + "";
                StrList.add(goodsDetail.getCategory_name());
                bindValueType(StrList);
                bindValueService(goodsDetail.getServe_list());
                selsList = goodsDetail.getServe_list();
                // The service id string is built now, so an edit request carries the existing
                // services even if nothing changes.
                service = getSelService(selsList);
                bindView(goodsDetail);
                if ("0".equals(mType + "")) {
                    txtTitle.setText(getResources().getString(R.string.edit_shop));
                    // Only goods carry a logistics template; the name is shown only when it is
                    // non-empty.
                    move_id = goodsDetail.move_id;
                    if (!TextUtils.isEmpty(goodsDetail.move_name)) {
                        tv_logisname.setText(goodsDetail.move_name);
                    }
                } else {
                    txtTitle.setText(getResources().getString(R.string.edit_project));
                }
            }
            // This list's layout and divider are set here for both modes; in edit mode its adapter
            // was already attached by bindValueService.
            nrv_service.setLayoutManager(new LinearLayoutManager(mContext));
            nrv_service.setNestedScrollingEnabled(false);
            nrv_service.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                    1, getResources().getColor(R.color.background)));
        }
    }

    //提交请求
    @Override
    public void sendReq(final String tag) {
        Gson gson = new Gson();
        Map<String, String> params = null;
        // Parameters depend on the tag; an unmatched tag leaves params null. The add calls pass
        // seller_id and catalog_id, while the edit call passes goods_id instead.
        if (tag.equals("Seller.addGoods")) {//添加商品
            params = UrlUtils.operGoods(seller_id, name, sub_name, sell_price, market_price,
                    catalog_id, store_nums, move_id);
        } else if (tag.equals("Seller.addProject")) {//添加项目
            params = UrlUtils.operProject(seller_id, name, sub_name, sell_price, market_price,
                    catalog_id, service);
        } else if (tag.equals("Seller.editGoods")) {
            params = UrlUtils.editgoods(goods_id, name, sub_name, sell_price, market_price,
                    store_nums, service, move_id);
        }
        // A single image path is paired with the keys from UrlUtils.img for the multipart post.
        String[] imgKeys = UrlUtils.img;
        List<String> imgPaths = new ArrayList<>();
        imgPaths.add(upload_path);
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, imgPaths, imgKeys, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.e("==result==", result);
                Gson gson = new Gson();
                // Both add tags share the CreateMgoodData response shape and its status check.
                if (tag.equals("Seller.addGoods") || tag.equals("Seller.addProject")) {
                    ReceivedData.CreateMgoodData createMProData = gson.fromJson(result, ReceivedData.CreateMgoodData.class);
                    if (StatusUtils.Success(createMProData.status)) {
                        // After adding, listeners are notified with the new data, then
                        // CreateSuccessActivity opens with the entered name, description, image
                        // path and, if set, the source category.
                        if (jump == 0) {
                            NotificationCenter.defaultCenter.postNotification(NotificationKey.PROJECTEDIT, createMProData.data);
                            it = new Intent(StoreAddProGoodsActivity.this, CreateSuccessActivity.class);
                            it.putExtra("type", mType);
                            it.putExtra("result", createMProData.data);
                            it.putExtra("name", name);
                            it.putExtra("sub_name", sub_name);
                            it.putExtra("upload_path", upload_path);
                            if (proManage != null) {
                                it.putExtra("data", proManage);
                            }
                            startActivity(it);
                            finish();
                        } else if (jump == 1) {
                            // Notifies listeners and closes without the success screen.
                            NotificationCenter.defaultCenter.postNotification(NotificationKey.PROJECTEDIT, createMProData.data);
                            finish();
                        }
                    } else {
                        // On failure the same body is parsed again as pubData to read its error
                        // text.
                        ReceivedData.pubData errData = gson.fromJson(result, ReceivedData.pubData.class);
                        ToastUtil.show(mContext, errData.error);
                    }
                } else if (tag.equals("Seller.editGoods")) {
                    // The edit response has only a status and an error; success closes the form.
                    ReceivedData.pubData pubData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(pubData.status)) {
                        finish();
                    } else {
                        ToastUtil.show(mContext, pubData.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    private void bindView(ProGoodsDetail goodsDetail) {
        // goods_id is what the edit request sends; store_nums is preset here but overwritten from
        // the view on save.
        goods_id = goodsDetail.getGoods_id() + "";
        store_nums = goodsDetail.getStore_nums() + "";
        tvGoodsName.setText(goodsDetail.getName());
        tv_pro_spec.setText(goodsDetail.getSub_name());
        etPrice.setText(goodsDetail.getSell_price() + "");
        etMarketPrice.setText(goodsDetail.getMarket_price() + "");
        et_goods_kc.setText(goodsDetail.getStore_nums() + "");
    }

    /**
     * The first call sets up the layout, divider and an adapter that holds the given list; later
     * calls only notify, so changes to that same list appear.
     */
    private void bindValueType(List<String> proSelTypes) {
        if (adapter == null) {
            nrv_type.setLayoutManager(new LinearLayoutManager(mContext));
            nrv_type.setNestedScrollingEnabled(false);
            nrv_type.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                    1, getResources().getColor(R.color.bg_line)));
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<String>(mContext, proSelTypes, R.layout.wt_pro_details_item_layout) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, String s, int position, boolean isScrolling) {
                        holder.setText(R.id.tv_name, s);
                    }
                };
                nrv_type.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the service ids with commas and no trailing comma; for ids 3, 7 and 9 the result is
     * "3,7,9". A null or empty list gives "".
     */
    private String getSelService(List<ProGoodsDetail.Service> serList) {
        StringBuilder sb = new StringBuilder();
        if (serList != null && serList.size() > 0) {
            for (int i = 0; i < serList.size(); i++) {
                if (i < serList.size() - 1) {
                    sb.append(serList.get(i).getService_id() + ",");
                } else {
                    sb.append(serList.get(i).getService_id());
                }
            }
        }
        return sb.toString();
    }

    /**
     * A new adapter is created on each call and shows each service's service_name.
     */
    private void bindValueService(List<ProGoodsDetail.Service> proService) {
        serviceAdapter = new BaseRecyclerAdapter<ProGoodsDetail.Service>(mContext, proService, R.layout.wt_pro_details_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, final ProGoodsDetail.Service service, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, service.service_name);
            }
        };
        nrv_service.setAdapter(serviceAdapter);
    }

    @Event(value = {R.id.txt_left, R.id.txt_right, R.id.tv_logis})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_logis:
                // Opens the logistics screen in select mode with request code 4096; the choice
                // comes back through onActivityResult.
                it = new Intent(mContext, LogisticsManageActivity.class);
                it.putExtra("data", "select");
                startActivityForResult(it, 4096);
                break;
            case R.id.txt_right:
                // Copies the current view values into the fields before validating, so sendReq
                // sends exactly what is on screen.
                sub_name = tv_pro_spec.getText().toString();
                sell_price = etPrice.getText().toString();
                market_price = etMarketPrice.getText().toString();
                name = tvGoodsName.getText().toString();
                store_nums = et_goods_kc.getText().toString();
                // Checks run only when adding, stopping at the first empty value with a toast;
                // edits are sent as they are.
                if (jump == 0) {
                    if (StringUtils.isEmpty(upload_path)) {
                        ToastUtil.show(mContext, "请上传商品图片");
                        return;
                    }
                    if (StringUtils.isEmpty(name)) {
                        ToastUtil.show(mContext, "请输入商品名称");
                        return;
                    }
                    if (StringUtils.isEmpty(sub_name)) {
                        ToastUtil.show(mContext, "请输入商品描述");
                        return;
                    }
                    // Goods require a stock value, while projects require at least one selected
                    // service id.
                    if ("0".equals(mType + "")) {
                        if (StringUtils.isEmpty(store_nums)) {
                            ToastUtil.show(mContext, "请输入库存");
                            return;
                        }
                    } else {
                        if (StringUtils.isEmpty(service)) {
                            ToastUtil.show(mContext, "请选择服务");
                            return;
                        }
                    }
                    if (StringUtils.isEmpty(etPrice.getText().toString())) {
                        ToastUtil.show(mContext, "请输入现价");
                        return;
                    }
                    if (StringUtils.isEmpty(etMarketPrice.getText().toString())) {
                        ToastUtil.show(mContext, "请输入市场价");
                        return;
                    }
                }
                // The mode and the add/edit flag choose the tag, and edits use Seller.editGoods
                // for both goods and projects.
                if ("0".equals(mType + "")) {
                    if (jump == 0) {
                        sendReq("Seller.addGoods");
                    } else {
                        sendReq("Seller.editGoods");
                    }
                } else {
                    if (jump == 0) {
                        sendReq("Seller.addProject");
                    } else {
                        sendReq("Seller.editGoods");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10008 carries a MoveBean under "data"; its name is shown and its id is kept
        // for the next save. The request code is not checked.
        if (resultCode == 10008) {
            moveBean = (MoveBean) data.getSerializableExtra("data");
            tv_logisname.setText(moveBean.getMove_name());
            move_id = moveBean.move_id;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }
}
