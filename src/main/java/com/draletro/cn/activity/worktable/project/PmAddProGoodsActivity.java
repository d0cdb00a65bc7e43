/*
 * Screen where a seller creates or edits a goods item or a project, using one layout for both.
 * Intent extras choose the mode: "type" "0" means goods, any other value means project, and
 * "data1" 0 means create, anything else means edit. Form text, a cropped cover image, a service
 * list and a logistics choice are gathered from the views and from picker activities that reply
 * through onActivityResult. On save, event validates the form in create mode and calls sendReq,
 * which posts a multipart request. A successful create posts a PROJECTEDIT notification and opens
 * CreateSuccessActivity, and the screen then finishes.
 */
package com.draletro.cn.activity.worktable.project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.draletro.cn.util.FastBlurUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.blur.StackBlur;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PmAddProGoodsActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.tv_xm)
    TextView tv_xm;
    @ViewInject(R.id.tv_mc)
    TextView tv_mc;
    @ViewInject(R.id.tv_ms)
    TextView tv_ms;
    @ViewInject(R.id.image)
    ImageView image;
    @ViewInject(R.id.et_goods_name)
    EditText etGoodsName;
    @ViewInject(R.id.et_pro_spec)
    EditText et_pro_spec;
    @ViewInject(R.id.et_goods_kc)
    EditText et_goods_kc;
    @ViewInject(R.id.et_price)
    EditText etPrice;
    @ViewInject(R.id.et_market_price)
    EditText etMarketPrice;
    @ViewInject(R.id.nrv_type)
    NestedRecyclerView nrv_type;
    @ViewInject(R.id.nrv_service)
    NestedRecyclerView nrv_service;
    @ViewInject(R.id.ll_logis)
    LinearLayout ll_logis;
    @ViewInject(R.id.rl_kc)
    RelativeLayout rl_kc;
    @ViewInject(R.id.rl_service)
    RelativeLayout rl_service;
    @ViewInject(R.id.tv_logisname)
    TextView tv_logisname;
    @ViewInject(R.id.iv_gs)
    ImageView iv_gs;
    @ViewInject(R.id.tv_info)
    TextView tv_info;
    @ViewInject(R.id.scroll_view)
    ScrollView scrollView;
    private String type;
    /**
     * Request code for the cover image picker, checked in onActivityResult before the picked path
     * is used.
     */
    private final int select_photo_item = 102;
    private final int select_photo_detail = 103;
    /**
     * upload_path holds the compressed path of the picked cover image and stays "" until one is
     * picked; sendReq adds it to the upload list whatever its value.
     */
    private String seller_id, upload_path = "";
    /**
     * Form values are copied from the edit texts on each save; service is a comma-joined id list
     * built by getSelService, e.g. "3,7".
     */
    private String name, sub_name, sell_price, market_price, catalog_id = "", service = "", store_nums;
    private BaseRecyclerAdapter<String> adapter;
    private BaseRecyclerAdapter<ProGoodsDetail.Service> serviceAdapter;
    private ProGoodsDetail pd;//商品或项目 详情数据
    private ProManage gb;//商品或项目 创建 数据
    private ProParams pp = null;
    /**
     * Holds the single category name shown in nrv_type; the type adapter keeps this list
     * reference.
     */
    private List<String> StrList = new ArrayList<>();
    /**
     * Current service selection; sent to ServiceSelectActivity and replaced by the list it
     * returns.
     */
    private List<ProGoodsDetail.Service> selsList = new ArrayList<>();
    private List<MoveBean> selmvList = new ArrayList<>();
    private MoveBean mb;
    /**
     * 0 means create; any other value turns off form validation and sends an edit request.
     */
    private int jump = 0;
    private String pro_id = "0";
    /**
     * Set only by bindView in edit mode; it is the id sent with Seller.editGoods.
     */
    private String goods_id;
    /**
     * "0" is goods; any other value, including the "" default when the extra is missing, is
     * treated as project.
     */
    private String mType = "0";
    /**
     * Logistics id, taken from the edit data or from the logistics picker; only goods requests
     * send it.
     */
    private String move_id = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_pm_add);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // The right title-bar text becomes the Save button; its click runs the save path in event.
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextSize(14);
        txtRight.setText(getResources().getString(R.string.save));
    }

    @Override
    public void initData() {
        // Without extras none of the labels, adapters or nrv_service's layout manager are set.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // "data1" must be present as an Integer, because unboxing a null here throws a
            // NullPointerException.
            jump = (Integer) bd.getSerializable("data1");//判断是创建或编辑
            seller_id = (String) bd.getSerializable("data2");
            mType = bd.getString("type", "");
            // Goods show the stock row and the logistics row and hide services; projects do the
            // opposite.
            if ("0".equals(mType)) {
                tv_mc.setText(getResources().getString(R.string.shopname));
                tv_ms.setText(getResources().getString(R.string.shopdes));
                tv_xm.setText(getResources().getString(R.string.shopname));
                rl_kc.setVisibility(View.VISIBLE);
                rl_service.setVisibility(View.GONE);
                ll_logis.setVisibility(View.VISIBLE);
                tv_info.setText("商品详情");
            } else {
                tv_mc.setText(getResources().getString(R.string.proname));
                tv_ms.setText(getResources().getString(R.string.prodes));
                tv_xm.setText(getResources().getString(R.string.pro));
                rl_kc.setVisibility(View.GONE);
                rl_service.setVisibility(View.VISIBLE);
                ll_logis.setVisibility(View.GONE);
                tv_info.setText("项目详情");
            }
            // Create mode: "data" is a ProManage that supplies only the category shown in the
            // list.
            if (jump == 0) {
                gb = (ProManage) bd.getSerializable("data");
                catalog_id = "" + gb.getCategory_id();
                StrList.add(gb.getCategory_name());
                bindValueType(StrList);
                type = Constant.ADD;
                if ("0".equals(mType)) {
                    txtTitle.setText(getResources().getString(R.string.add_shop));
                } else {
                    txtTitle.setText(getResources().getString(R.string.add_project));
                }
            } else {
                // Edit mode: "data" is a ProGoodsDetail whose values prefill the form, services
                // and logistics.
                pd = (ProGoodsDetail) bd.getSerializable("data");
                pro_id = "" + pd.getGoods_id();
                catalog_id = "" + pd.getCategory_id();
                StrList.add(pd.getCategory_name());
                bindValueType(StrList);
                bindValueService(pd.getServe_list());
                // selsList now points to the same list the service adapter was given, so a later
                // clear in onActivityResult also empties pd's list.
                selsList = pd.getServe_list();//编辑列表数据
                service = getSelService(selsList);
                bindView(pd);
                if ("0".equals(mType)) {
                    txtTitle.setText(getResources().getString(R.string.edit_shop));
                    move_id = pd.move_id;
                    if (!TextUtils.isEmpty(pd.move_name))
                        tv_logisname.setText(pd.move_name);
                } else {
                    txtTitle.setText(getResources().getString(R.string.edit_project));
                }

            }
            // Set here in both modes; in edit mode the adapter was attached above, and
            // RecyclerView lays out only once it also has a layout manager.
            nrv_service.setLayoutManager(new LinearLayoutManager(mContext));
            nrv_service.setNestedScrollingEnabled(false);
            nrv_service.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        }
    }

    @Override
    public void sendReq(final String tag) {
        Gson gs = new Gson();
        Map<String, String> map = null;
        // Goods create sends stock and move_id, and project create sends service instead; edit
        // sends goods_id with stock, service and move_id for goods and projects alike.
        if (tag.equals("Seller.addGoods")) {
            map = UrlUtils.operGoods(seller_id, name, sub_name, sell_price, market_price, catalog_id, store_nums, move_id);
        } else if (tag.equals("Seller.addProject")) {
            map = UrlUtils.operProject(seller_id, name, sub_name, sell_price, market_price, catalog_id, service);
        } else if (tag.equals("Seller.editGoods")) {
            map = UrlUtils.editgoods(goods_id, name, sub_name, sell_price, market_price, store_nums, service, move_id);
        }
        // xutilsPost pairs the UrlUtils.img field names with imgList, which always holds exactly
        // one entry, upload_path.
        String[] img = UrlUtils.img;
        List<String> imgList = new ArrayList<>();
        imgList.add(upload_path);
        // The header is set up for this tag before the post is made.
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, imgList, img, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {
                Log.e("==result==", result);
                Gson gson = new Gson();
                // Create replies carry a CreateMgoodData whose data field is forwarded to
                // listeners and to the success screen.
                if (tag.equals("Seller.addGoods") || tag.equals("Seller.addProject")) {
                    ReceivedData.CreateMgoodData data = gson.fromJson(result, ReceivedData.CreateMgoodData.class);
                    if (StatusUtils.Success(data.status)) {
                        // In create mode the success screen gets the saved name, description and
                        // image path, and finishing removes the form from the back stack.
                        if (jump == 0) {
                            NotificationCenter.defaultCenter.postNotification(NotificationKey.PROJECTEDIT, data.data);
                            it = new Intent(PmAddProGoodsActivity.this, CreateSuccessActivity.class);
                            it.putExtra("type", mType);
                            it.putExtra("result", data.data);
                            it.putExtra("name", name);
                            it.putExtra("sub_name", sub_name);
                            it.putExtra("upload_path", upload_path);
                            // gb is only set in create mode, so the guard keeps a null out of the
                            // extras.
                            if (gb != null)
                                it.putExtra("data", gb);
                            startActivity(it);
                            PmAddProGoodsActivity.this.finish();
                        } else if (jump == 1) {
                            NotificationCenter.defaultCenter.postNotification(NotificationKey.PROJECTEDIT, data.data);
                            PmAddProGoodsActivity.this.finish();
                        }
                    } else
                        ToastUtil.show(mContext, data.error);
                } else if (tag.equals("Seller.editGoods")) {
                    // A failed save, create or edit, shows the server's error text and leaves the
                    // screen open.
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    // Edit replies are read as pubData, and only the status and error fields are
                    // used.
                    if (StatusUtils.Success(data.status)) {
                        PmAddProGoodsActivity.this.finish();
                    } else
                        ToastUtil.show(mContext, data.error);
                }

            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    /**
     * 编辑项目 赋值
     *
     * @param data
     */
    private void bindView(ProGoodsDetail data) {
        // Numbers are turned into strings by concatenation, e.g. 12 becomes "12".
        goods_id = data.getGoods_id() + "";
        store_nums = data.getStore_nums() + "";
        etGoodsName.setText(data.getName());
        et_pro_spec.setText(data.getSub_name());
        etPrice.setText(data.getSell_price() + "");
        etMarketPrice.setText(data.getMarket_price() + "");
        et_goods_kc.setText(data.getStore_nums() + "");
        UIUtils.loadImg(mContext, data.getImg(), image, true);
        // The background bitmap is built from the image URL on a worker thread and handed to the
        // UI thread through runOnUiThread, since views may only be changed there; a null bitmap
        // leaves iv_gs unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bmpRund = FastBlurUtil.GetUrlBitmap(data.getImg(), 2);
                if (bmpRund == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_gs.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv_gs.setImageBitmap(bmpRund);
                    }
                });

            }
        }).start();//异步绘制

    }

    /**
     * 加载商品类型
     *
     * @param strings
     */
    private void bindValueType(final List<String> strings) {
        // The adapter is built once around the first list passed in; later calls only notify, so
        // changes must be made to that same list to show up.
        if (adapter == null) {
            nrv_type.setLayoutManager(new LinearLayoutManager(mContext));
            nrv_type.setNestedScrollingEnabled(false);
            nrv_type.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg_line)));
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<String>(mContext, strings, R.layout.wt_pro_details_item_layout) {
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
     * Joins service ids with commas, e.g. ids 3, 7, 9 give "3,7,9"; a null or empty list gives "".
     */
    private String getSelService(List<ProGoodsDetail.Service> ss) {
        final StringBuilder builder = new StringBuilder();
        if (ss != null && ss.size() > 0) {
            for (int i = 0; i < ss.size(); i++) {
                // Every item except the last gets a trailing comma, so the string never ends with
                // one.
                if (i < ss.size() - 1) {
                    builder.append(ss.get(i).getService_id() + ",");
                } else {
                    builder.append(ss.get(i).getService_id());
                }
            }
        }
        return builder.toString();
    }

    /**
     * 加载服务
     */
    private void bindValueService(List<ProGoodsDetail.Service> ps) {
        // A new adapter is built on each call, which lets a freshly returned list replace the old
        // one without mutating it.
        serviceAdapter = new BaseRecyclerAdapter<ProGoodsDetail.Service>(mContext, ps, R.layout.wt_pro_details_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, ProGoodsDetail.Service s, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, s.service_name);
            }
        };
        nrv_service.setAdapter(serviceAdapter);
    }

    /**
     * xUtils binds clicks on the listed ids to this method.
     */
    @Event(value = {R.id.txt_left, R.id.txt_right, R.id.pm_ap_cover_rl, R.id.tv_service_sel, 2131755388, R.id.tv_logis})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.pm_ap_cover_rl:
                // Opens the gallery, with a camera option, for exactly one image, cropped to a 1:1
                // square and compressed; the result arrives with select_photo_item and RESULT_OK.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .withAspectRatio(1, 1)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .enableCrop(true)
                        .compress(true)
                        .forResult(select_photo_item);
                break;
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_logis:
                // The logistics picker opens in "select" mode; its reply is recognised by result
                // code 10008.
                it = new Intent(mContext, LogisticsManageActivity.class);
                it.putExtra("data", "select");
                startActivityForResult(it, 4096);
                break;
            case R.id.txt_right:
                // Save is disabled for 1000 ms to block double taps that would send duplicate
                // create requests; early returns below still rely on this timer to turn it back
                // on.
                txtRight.setEnabled(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        txtRight.setEnabled(true);
                    }
                }, 1000);
                // Fields are re-read on every save, so the request always carries what is on
                // screen.
                sub_name = et_pro_spec.getText().toString();
                sell_price = etPrice.getText().toString();
                market_price = etMarketPrice.getText().toString();
                name = etGoodsName.getText().toString();
                store_nums = et_goods_kc.getText().toString();
                // Only create mode is checked, in this order: image, name, description, then stock
                // for goods or services for projects, then both prices; the first missing value
                // shows a toast and stops the save.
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
                    if ("0".equals(mType)) {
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
                // Goods create posts Seller.addGoods, project create posts Seller.addProject, and
                // every edit posts Seller.editGoods.
                if ("0".equals(mType)) {
                    if (jump == 0)
                        sendReq("Seller.addGoods");
                    else
                        sendReq("Seller.editGoods");
                } else {
                    if (jump == 0)
                        sendReq("Seller.addProject");
                    else
                        sendReq("Seller.editGoods");
                }
                break;
            case R.id.tv_service_sel:
                // The current selection and seller id go to the service picker; its reply comes
                // back with result code 8194.
                it = new Intent(mContext, ServiceSelectActivity.class);
                it.putExtra("data", (Serializable) selsList);
                it.putExtra("seller_id", seller_id);
                startActivityForResult(it, 4096);
                break;
        }
    }

    /**
     * Both the logistics and service pickers are started with request code 4096, so replies are
     * told apart by result code: 8194 for services, 10008 for logistics, RESULT_OK for the image
     * picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // The picker result is read for any RESULT_OK but used only when the request code
                // is select_photo_item.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (requestCode == select_photo_item) {
                    if (list != null && list.size() > 0) {
                        // The compressed path becomes upload_path, so the next save uploads this
                        // image.
                        upload_path = list.get(0).getCompressPath();// 拿到返回来的图片的地址
                        UIUtils.loadImg(mContext, list.get(0).getCompressPath(), image);
                        // The file is decoded through MediaStore and a natively blurred copy
                        // becomes the background; an IOException is only logged, and the main
                        // preview is kept.
                        Uri uri = Uri.fromFile(new File(upload_path));
                        try {
                            Bitmap bmp = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
                            iv_gs.setImageBitmap(StackBlur.blurNatively(bmp, 12, false));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(mContext, "选择图片出错");
                    }
                }
                break;
            case 8194://服务
                // The reply must carry an Intent, since data is used without a null check; the old
                // list is cleared before the returned ArrayList replaces it.
                if (selsList != null && selsList.size() > 0) {
                    selsList.clear();
                }
                selsList = (ArrayList<ProGoodsDetail.Service>) data.getSerializableExtra("ServiceList");
                // The id string and the adapter are both rebuilt, so the request and the list
                // match the new selection.
                service = getSelService(selsList);
                bindValueService(selsList);
                break;
            case 10008://物流
                // The chosen MoveBean arrives under "data"; its name is shown and its id is kept
                // for the next goods request.
                mb = (MoveBean) data.getSerializableExtra("data");
                tv_logisname.setText(mb.getMove_name());
                move_id = mb.move_id;
                break;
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
