/*
 * Builds and publishes a community post from several parts: text with emoji, pictures or a single
 * other media item, a location, and either a product or a trade type. All of these are gathered in
 * the CMDraft field cmDraft. initView reads the extras type (publishType, 0 for the picture path)
 * and id (0 for the user screens and draft slot, otherwise the staff ones). initData restores a
 * saved draft JSON from UserData or starts a location fix, and the picker and selection screens
 * report back through onActivityResult, which writes into both the views and cmDraft. Publishing
 * runs params, the checks in onClick and then sendReq, which posts the draft fields plus the files
 * in uploadList. Leaving by the back button or the back key goes through back, where a popup
 * decides whether the draft is saved to the slot chosen by id or cleared.
 */
package com.draletro.cn.activity.community;

import android.app.AppOpsManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.green.hand.library.widget.EmojiEdittext;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.LocateActivity;
import com.draletro.cn.adapter.community.CMPublishImageAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CMDraft;
import com.draletro.cn.bean.CommentDetail;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.SearchAddress;
import com.draletro.cn.bean.topic.ChooseGoods;
import com.draletro.cn.bean.topic.ChooseType;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.db.CMSQLiteOpenHelper;
import com.draletro.cn.fragment.community.CMItemFragment;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.FullyGridLayoutManager;
import com.draletro.cn.util.AppUtil;
import com.draletro.cn.util.DlgUtils;
import com.draletro.cn.util.EmojiUtil;
import com.draletro.cn.util.LocationUtil;
import com.draletro.cn.util.PictureSelectUtil;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.views.WheelAddress;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class CommunityPublishActivity extends BaseActivity {
    /**
     * Bound views are package-private so the ViewBinder in this package can assign and later null
     * them by name; renaming one means changing the binder too.
     */
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_location_ts)
    TextView tv_location_ts;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_selgoods_ts)
    TextView tv_selgoods_ts;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_seltype)
    TextView tv_seltype;
    @BindView(R.id.tv_seltype_ts)
    TextView tv_seltype_ts;
    @BindView(R.id.et_content)
    EmojiEdittext et_content;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.rl_setype)
    RelativeLayout rl_setype;
    @BindView(R.id.ll_r)
    LinearLayout ll_r;
    @BindView(R.id.rl_selshop)
    RelativeLayout rl_selshop;
    @BindView(R.id.ll_publish)
    LinearLayout ll_publish;
    WheelAddress wAddress;
    /**
     * onActivityResult reassigns this to each new picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper bound on pictures; the gallery is opened with this value minus the count already in
     * the adapter.
     */
    private int maxSelectNum = 9;
    private StringBuffer buffer = new StringBuffer();
    private int imgListPos = 0;
    /**
     * Local file paths to upload, in the order they were added; sendReq names their file fields
     * img_1, img_2 and so on by position.
     */
    public List<String> uploadList = new ArrayList<>();
    /**
     * Coordinates kept as strings, filled either by the location fix in initData or by the
     * location picker result.
     */
    private String mlng = "";
    private String mlat = "";
    private String address_detail = "";
    private CMPublishImageAdapter adapter;
    private BaseRecyclerAdapter<CommentDetail.CpmmentS> serviceAdapter;
    private SearchAddress searchAddress;
    private String order_id;
    /**
     * 0 takes the multi-picture path in picking, preview and upload; any other value takes the
     * single-item path.
     */
    private int publishType = 0;
    /**
     * Read from the extras. 0 uses the user draft slot and the user goods picker; any other value
     * uses the staff slot, the staff goods picker and the staff id in the request.
     */
    private int id;
    /**
     * Static draft database helper used by Inseart, delete, Update and ShowDraftsBdData.
     */
    public static CMSQLiteOpenHelper helper;
    public CommentDetail cd;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cm_pulish);
    }

    @Override
    public void initView() {
        // Starts from an empty draft, which initData may then replace with a saved one.
        cmDraft = new CMDraft();
        tv_title.setText(getResources().getString(R.string.lt_publish));
        initRv();
        // Bundle.getInt returns 0 for a missing key, so an absent type or id means the picture
        // path and the user slot.
        Bundle bundle = getIntent().getExtras();
        publishType = bundle.getInt("type");
        id = bundle.getInt("id");
    }

    /**
     * Converts the edit text with EmojiUtil.stringToUtf8, then turns every plus sign into %20; for
     * example, a converted a+b becomes a%20b. params stores the result as the draft content, and
     * it is what gets sent.
     */
    public String getContent() {
        String content = EmojiUtil.stringToUtf8(et_content.getText().toString());
        content = content.replace("+", "%20");
        return content;
    }

    private void initRv() {
        // Four columns per row. The adapter starts on selectList with a limit of 9 minus its size,
        // which is 9 at start.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(gridLayoutManager);
        rvImg.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                10, getResources().getColor(R.color.background)));
        adapter = new CMPublishImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum - selectList.size());
        rvImg.setAdapter(adapter);
        adapter.setOnItemClickListener(new CMPublishImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //预览图片
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Like adding pictures, preview needs the write-settings permission on API 23
                    // and up. Without it the user is sent to grant it and the tap is dropped;
                    // below API 23 the tap does nothing.
                    if (!Settings.System.canWrite(mContext)) {
                        requestWriteSettings();
                    } else {
                        // Type 0 opens the whole adapter list in the image previewer at the tapped
                        // position; otherwise only the tapped item's path goes to
                        // externalPictureVideo.
                        if (publishType == 0) {
                            PictureSelector.create(CommunityPublishActivity.this).externalPicturePreview(position, adapter.getList());
                        } else {
                            PictureSelector.create(CommunityPublishActivity.this).externalPictureVideo(adapter.getList().get(position).getPath());
                        }
                    }

                }
            }
        });
    }

    /**
     * The post being built. Every picker, the location fix and params write into it; back saves it
     * as JSON and sendReq sends its fields.
     */
    CMDraft cmDraft = new CMDraft();
    Gson gson = new Gson();

    @Override
    public void initData() {
        // Must exist before the location callback or a picked address arrives, since both use it
        // to turn a city name into a code.
        wAddress = new WheelAddress(mContext);
        String draftData = "";
        // The draft slot follows id, the same choice back makes when saving, so the user draft and
        // the staff draft are kept apart.
        if (id == 0) {
            draftData = UserData.getInstance().getDraftData();
        } else {
            draftData = UserData.getInstance().getDraftStaffData();
        }
        // initData uses adapter from initRv, so initView must have run first.
        if (!TextUtils.isEmpty(draftData)) {
            cmDraft = gson.fromJson(draftData, CMDraft.class);
        }

        // A draft that already has a city id keeps its saved place; otherwise a location fix fills
        // lat, lng, address and city id. If wAddress maps the city to empty or 0, the city id
        // falls back to 420100.
        if (TextUtils.isEmpty(cmDraft.getCity_id())) {
            LocationUtil.startLocaion(this, new LocationUtil.LocationLngLatCallback() {
                @Override
                public void location(AMapLocation aMapLocation) {
                    mlng = "" + aMapLocation.getLongitude();
                    mlat = "" + aMapLocation.getLatitude();
                    tv_location_ts.setVisibility(View.GONE);
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(aMapLocation.getAddress());
                    cmDraft.setLat(mlat);
                    cmDraft.setLng(mlng);
                    cmDraft.setAddress(aMapLocation.getAddress());
                    String ctiyCode = wAddress.getCityCode("" + aMapLocation.getCity());
                    if (TextUtils.isEmpty(ctiyCode) || "0".equals(ctiyCode)) {
                        ctiyCode = "420100"; //给个默认地址
                    }
                    cmDraft.setCity_id("" + ctiyCode);
                    Log.e("==citycode==", ctiyCode);
                }
            });
        }

        // With no saved draft there is nothing to restore. The user path shows the goods row only
        // if Topic.chooseGoods answers with code 200, the staff path always shows it, and the
        // method returns before the restore steps.
        if (TextUtils.isEmpty(draftData)) {
            if (id == 0) {
                SendUtils.sendReq(mContext, "Topic.chooseGoods", new SendUtils.ResResultCallBack() {
                    @Override
                    public void OnSuccess(int codes, String data) {
                        if (200 == codes) {
                            rl_selshop.setVisibility(View.VISIBLE);
                        } else {
                            rl_selshop.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                rl_selshop.setVisibility(View.VISIBLE);
            }

            return;
        }
        // A restored draft with no goods shows both the goods and type rows; one with goods hides
        // the type row, as the goods pickers do.
        if (TextUtils.isEmpty(cmDraft.getGoods_id())) {
            rl_selshop.setVisibility(View.VISIBLE);
            rl_setype.setVisibility(View.VISIBLE);
        } else {
            rl_setype.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cmDraft.getContent())) {
            et_content.setText(EmojiUtil.utf8ToString(cmDraft.getContent()));
        }
        if (cmDraft.getImageList() != null && cmDraft.getImageList().size() > 0) {
            // Saved pictures go back into the adapter and their paths into uploadList, so
            // publishing again uploads them without picking again.
            adapter.addList(cmDraft.getImageList());
            adapter.notifyDataSetChanged();
            for (LocalMedia localMedia : cmDraft.getImageList()) {
                uploadList.add(localMedia.getPath());
            }
        }
        if (!TextUtils.isEmpty(cmDraft.getGoodsName())) {
            tv_selgoods_ts.setVisibility(View.INVISIBLE);
            ll_r.setVisibility(View.VISIBLE);
            tv_goods.setText(cmDraft.getGoodsName());
            tv_price.setText("￥" + cmDraft.getGoodsPrice());
        }
        if (!TextUtils.isEmpty(cmDraft.getType())) {
            tv_seltype_ts.setVisibility(View.INVISIBLE);
            tv_seltype.setVisibility(View.VISIBLE);
            tv_seltype.setText(cmDraft.getType().toString().trim());
        }
        if (!TextUtils.isEmpty(cmDraft.getAddress())) {
            tv_location_ts.setVisibility(View.GONE);
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(cmDraft.getAddress());
        }
    }

    /**
     * Sent as the staff field; it stays empty for id 0.
     */
    String staff_id = "";

    @Override
    public void sendReq(String urlKey) {
        // Only Topic.release is handled; any other key does nothing here.
        if (urlKey.equals("Topic.release")) {
            if (id == 0) {
                staff_id = "";
            } else {
                staff_id = UserData.getInstance().getStaffid();
            }
            // The request fields come from cmDraft, so params must have run first, as the publish
            // click does.
            Map<String, String> params = UrlUtils.topitRelace(staff_id, cmDraft.getContent(),
                    cmDraft.getGoods_id(), cmDraft.getCity_id(), cmDraft.getLng(), cmDraft.getLat(), cmDraft.getAddress(), cmDraft.getTrade_id());
            myHttpUtils.initHeader(urlKey, false);
            // Type 0 sends every path in uploadList and names the file fields by position: three
            // paths give img_1, img_2, img_3. Otherwise a single field named UrlUtils.video is
            // sent, and uploadList is replaced by the first draft item's path.
            if (publishType == 0) {
                imgList = new String[uploadList.size()];
                for (int i = 1; i <= uploadList.size(); i++) {
                    imgList[i - 1] = "img_" + i;
                }
            } else {
                imgList = new String[1];
                imgList[0] = UrlUtils.video;
                uploadList = new ArrayList<>();
                uploadList.add(cmDraft.getImageList().get(0).getPath());
            }
            ToastUtil.show(mContext, "正在上传，请等候...");
            myHttpUtils.xutilsPost(urlKey, params, uploadList, imgList, new MyHttpUtils.MyHttpCallBack() {

                @Override
                public void onSuccess(String urlKey, String json) {
                    Log.i("==result commit==", json);
                    // Re-enabled in both callbacks because the publish click disabled it to stop a
                    // second submission while this request runs.
                    ll_publish.setEnabled(true);
                    Gson gson = new Gson();
                    ReceivedData.pubData data = gson.fromJson(json, ReceivedData.pubData.class);
                    // On success the matching draft slot is cleared and saved, and the list
                    // fragment last made, if any (none when published from the work table first),
                    // is told through message 123456781.
                    if (data.status.equals("success")) {
                        ToastUtil.show(mContext, "发布成功");
                        if (id == 0) {
                            UserData.getInstance().setDraftData("");
                        } else {
                            UserData.getInstance().setDraftStaffData("");
                        }
                        UserData.getInstance().saveUserInfo();
                        if (CMItemFragment.cmItemFragment != null) {
                            CMItemFragment.cmItemFragment.mHandler.sendEmptyMessage(123456781);
                        }
                        finish();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }

                @Override
                public void onError(String urlKey, String error) {
                    Log.i("==errorMsg==", error);
                    ll_publish.setEnabled(true);
                    ToastUtil.show(mContext, "发布失败，请重试");
                }
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 123456789 is the message ShowDraftsBdData posts after loading rows; every message, this
        // one included, still goes on to the base class.
        if (msg.what == 123456789) {
            bindValue(cd);
        }
        return super.handleMessage(msg);
    }


    /**
     * Opened from the adapter's add tile. Like preview, it needs the write-settings permission on
     * API 23 and up and does nothing below that.
     */
    private CMPublishImageAdapter.onAddPicClickListener onAddPicClickListener = new CMPublishImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(mContext)) {
                    requestWriteSettings();
                } else {
                    // With 4 pictures already chosen, the gallery allows 9 - 4 = 5 more, at least
                    // 1, cropped and compressed; the result comes back with CHOOSE_REQUEST.
                    if (publishType == 0) {
                        PictureSelector.create(CommunityPublishActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .maxSelectNum(maxSelectNum - adapter.getList().size())// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(4)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .previewImage(true)// 是否可预览图片 true or false
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .isGif(false)// 是否显示gif图片 true or false
                                .enableCrop(true)// 是否显示裁剪按钮 true or false
                                .compress(true)// 是否压缩 true or false
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    } else {
                        // The non-zero type uses the project's own picker helper with the same
                        // request code, so both kinds of result land in the same onActivityResult
                        // branch.
                        PictureSelectUtil.openPhotoVideo(CommunityPublishActivity.this, PictureConfig.CHOOSE_REQUEST);
                    }

                }
            }

        }
    };
    /**
     * Request code for the system write-settings screen.
     */
    private static final int REQUEST_CODE_WRITE_SETTINGS = 1;


    /**
     * Opens the system screen where the user can let this package modify system settings; the
     * action that asked for it is not retried afterwards.
     */
    private void requestWriteSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
    }

    /**
     * File field names for the upload, rebuilt by sendReq before each post.
     */
    public static String[] imgList;

    /**
     * Copies the current text and the adapter's pictures into cmDraft, the pictures only when the
     * adapter has any. It must run before publishing or saving so that cmDraft matches the screen.
     */
    private void params() {
        cmDraft.setContent(getContent());
        if (adapter.getList() != null && adapter.getList().size() > 0) {
            cmDraft.setImageList(adapter.getList());
        }
    }

    /**
     * Stores the draft JSON as a row with key 1 and the current time in milliseconds as text, then
     * marks in UserData that a draft is saved.
     */
    public void Inseart(CMDraft CMdraft) {
        helper.insertData("1", gson.toJson(CMdraft), System.currentTimeMillis() + "");
        UserData.getInstance().setSaveDraft(true);
        ToastUtil.show(mContext, "保存成功");
    }

    /**
     * Clears the saved-draft flag and deletes the stored rows.
     */
    public void delete() {
        UserData.getInstance().setSaveDraft(false);
        helper.DeleteData();
    }

    /**
     * Rewrites the stored JSON at index 0.
     */
    private void Update(CMDraft CMdraft) {
        int i = 0;
        helper.UpdateData(gson.toJson(CMdraft), i);
        ToastUtil.show(mContext, "保存成功");
    }


    /**
     * Reads every stored row, taking column 1 as the id and column 2 as the draft JSON. Each row
     * replaces cmDraft and the views, so the last row wins, while the adapter gets every row's
     * pictures appended. It then posts message 123456789 for handleMessage.
     */
    private void ShowDraftsBdData() {
        Gson gson = new Gson();
        Cursor cursor = helper.queryData();
        if (cursor.moveToFirst()) {
            do {
                CMDraft draft = new CMDraft();
                String id = cursor.getString(1);
                draft.setId(id);
                cmDraft = gson.fromJson(cursor.getString(2), CMDraft.class);
                et_content.setText(cmDraft.getContent());
                if (cmDraft.getImageList() != null && cmDraft.getImageList().size() > 0) {
                    adapter.addList(cmDraft.getImageList());
                    adapter.notifyDataSetChanged();
                }

                tv_selgoods_ts.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                tv_goods.setText(cmDraft.getGoodsName());
                tv_price.setText("￥" + cmDraft.getGoodsPrice());
                tv_seltype_ts.setVisibility(View.GONE);
                tv_seltype.setVisibility(View.VISIBLE);
                tv_seltype.setText(cmDraft.getType());
                tv_location_ts.setVisibility(View.GONE);
                tv_location.setVisibility(View.VISIBLE);
                tv_location.setText(cmDraft.getAddress());
            } while (cursor.moveToNext());
        }
        Message msg = new Message();
        msg.what = 123456789;
        mHandler.sendMessage(msg);
    }

    private void bindValue(CommentDetail cd) {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the adapter, and their compressed paths to uploadList,
        // leaving out videos.
        if (resultCode == RESULT_OK && data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.addList(selectList);
            adapter.notifyDataSetChanged();

            if (selectList != null && selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getMimeType() != PictureMimeType.ofVideo()) {
                        uploadList.add(selectList.get(i).getCompressPath());
                    }
                }
            }
        }
        // 其余页面通过 resultCode 区分返回的数据
        switch (resultCode) {
            // Results are told apart by resultCode, not requestCode. RESULT_PICKED answers the
            // request started with code 4096; the place name, not a full address, becomes the
            // draft address, and the city code falls back to 420100 when empty or 0, as in the
            // location fix.
            case LocateActivity.RESULT_PICKED:  //选择位置
                searchAddress = (SearchAddress) data.getSerializableExtra("searchAddress");
                mlat = searchAddress.getLatitude();
                mlng = searchAddress.getLongitude();
                address_detail = searchAddress.getName();
                tv_location_ts.setVisibility(View.GONE);
                tv_location.setText(address_detail);
                tv_location.setVisibility(View.VISIBLE);
                String ctiyCode = wAddress.getCityCode(searchAddress.getCity());
                if (TextUtils.isEmpty(ctiyCode) || "0".equals(ctiyCode)) {
                    ctiyCode = "420100"; //给个默认地址
                }
                cmDraft.setCity_id(ctiyCode);
                cmDraft.setLat(mlat);
                cmDraft.setLng(mlng);
                cmDraft.setAddress(address_detail);
                break;
            // Goods from the user goods picker. The type row is hidden, and the price shown and
            // stored is sell_price unless that is empty, then goods_price; for example, empty
            // sell_price and goods_price 25 give ￥25.
            case 10003:
                rl_setype.setVisibility(View.GONE);
                ll_r.setVisibility(View.VISIBLE);
                goods = (HomeServiceGoods.Goods) data.getExtras().getSerializable("selGoods");
                tv_goods.setText(goods.getGoods_name());
                tv_selgoods_ts.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                cmDraft.setGoodsName(goods.getGoods_name());
                cmDraft.setGoods_id(goods.getGoods_id() + "");
                if (TextUtils.isEmpty(goods.getSell_price())) {
                    tv_price.setText("￥" + goods.getGoods_price());
                    cmDraft.setGoodsPrice("" + goods.getGoods_price());
                } else {
                    cmDraft.setGoodsPrice("" + goods.getSell_price());
                    tv_price.setText("￥" + goods.getSell_price());
                }
                break;
            case 10002:  //选择类型
                // The type picker result fills both the shown name and the trade id, which the
                // publish check and the request use.
                ChooseType.CmType cmType = (ChooseType.CmType) data.getExtras().getSerializable("seltype");
                tv_seltype_ts.setVisibility(View.GONE);
                tv_seltype.setText(cmType.trade_name);
                tv_seltype.setVisibility(View.VISIBLE);
                cmDraft.setType(cmType.trade_name);
                cmDraft.setTrade_id(cmType.trade_id);
                break;
            case 10004:  //选择商品
                rl_setype.setVisibility(View.GONE);
                ll_r.setVisibility(View.VISIBLE);
                // The staff goods result always uses sell_price, both for display and in the
                // draft.
                ChooseGoods.CmGoodsPro goodsPro = (ChooseGoods.CmGoodsPro) data.getExtras().getSerializable("selGoods");
                tv_goods.setText(goodsPro.goods_name);
                tv_selgoods_ts.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                cmDraft.setGoodsName(goodsPro.goods_name);
                cmDraft.setGoods_id("" + goodsPro.goods_id);
                cmDraft.setGoodsPrice("" + goodsPro.sell_price);
                tv_price.setText("￥" + goodsPro.sell_price);
                break;
        }
    }

    /**
     * Saves or clears the draft only through the popup. Status 0 writes cmDraft as JSON to the
     * slot picked by id, or empties both slots if cmDraft is null; status 1 empties only that
     * slot. Both persist and finish, and any other status leaves the screen open.
     */
    private void back() {
        params();
        PopUtils.ShowPopBack(mContext, ll_show, new PopUtils.PopServiceSuccessCallBack() {
            @Override
            public void onStatus(int status) {
                switch (status) {
                    case 0: //保存草稿
                        if (cmDraft == null) {
                            UserData.getInstance().setDraftData("");
                            UserData.getInstance().setDraftStaffData("");
                        } else {
                            if (id == 0) {
                                UserData.getInstance().setDraftData(gson.toJson(cmDraft));
                            } else {
                                UserData.getInstance().setDraftStaffData(gson.toJson(cmDraft));
                            }

                        }
                        UserData.getInstance().saveUserInfo();
                        ToastUtil.show(mContext, "保存成功");
                        finish();
                        break;
                    case 1:  //取消保存
                        if (id == 0) {
                            UserData.getInstance().setDraftData("");
                        } else {
                            UserData.getInstance().setDraftStaffData("");
                        }
                        UserData.getInstance().saveUserInfo();
                        finish();
                        break;
                }
            }
        });
    }

    HomeServiceGoods.Goods goods = null;

    @Override
    @OnClick({R.id.ll_back, R.id.rl_location, R.id.rl_setype, R.id.rl_selshop, R.id.ll_publish, R.id.iv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both goods pickers and the type picker share request code 10001; their results are
            // told apart by resultCode.
            case R.id.rl_selshop:  //选择商品
                if (id != 0) {   //员工端跳转
                    UIHelper.startActivityForResult(this, CommunityStaffSelShopActivity.class, "", 10001);
                    return;
                }
                UIHelper.startActivityForResult(this, CommunityUserSelShopActivity.class, "", 10001);
                break;
            case R.id.iv_del:
                // Removing the goods clears its three draft fields and brings back the type row,
                // so a type can be chosen instead.
                rl_setype.setVisibility(View.VISIBLE);
                ll_r.setVisibility(View.GONE);
                tv_selgoods_ts.setVisibility(View.VISIBLE);
                tv_goods.setText("选择商品");
                cmDraft.setGoodsName("");
                cmDraft.setGoodsPrice("");
                cmDraft.setGoods_id("");
                break;
            case R.id.rl_location:
                // Location is only picked when the location service is on and neither app-op check
                // returns MODE_IGNORED.
                if (!AppUtil.isLocServiceEnable(mContext)) {
                    DlgUtils.showLocServiceDialog(mContext);
                    return;
                }
                int fineLocation = AppUtil.checkOp(mContext, 2, "android:fine_location");
                int coarseLocation = AppUtil.checkOp(mContext, 1, "android:fine_location");
                // 1 表示定位权限被忽略
                if ((AppOpsManager.MODE_IGNORED == fineLocation) || (AppOpsManager.MODE_IGNORED == coarseLocation)) {
                    DlgUtils.showLocIgnoredDialog(mContext);
                    return;
                }

                // Request code 4096; the result is recognised by RESULT_PICKED.
                it = new Intent(mContext, LocateActivity.class);
                startActivityForResult(it, 4096);
                break;
            case R.id.rl_setype:
                UIHelper.startActivityForResult(this, CommunitySelTypeActivity.class, "", 10001);
                break;
            case R.id.ll_publish:
                // The checks run in order and stop at the first failure: content, at least one
                // picture, a latitude, then a goods id or a trade id. For example, text and
                // pictures with no location stop at the location message.
                params();
                if (cmDraft == null) {
                    ToastUtil.show(mContext, "发布内容不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cmDraft.getContent())) {
                    ToastUtil.show(mContext, "请输入发布内容");
                    return;
                }

                List<LocalMedia> selectList = cmDraft.getImageList();
                if (selectList == null || selectList.size() <= 0) {
                    ToastUtil.show(mContext, "请选择发布的图片");
                    return;
                }

                if (TextUtils.isEmpty(cmDraft.getLat())) {
                    ToastUtil.show(mContext, "请选择发布位置");
                    return;
                }

                if (TextUtils.isEmpty(cmDraft.getGoods_id()) && TextUtils.isEmpty(cmDraft.getTrade_id())) {
                    ToastUtil.show(mContext, "请选择发布类型");
                    return;
                }
                // Stays disabled until a sendReq callback re-enables it.
                ll_publish.setEnabled(false);
                sendReq("Topic.release");
                break;
            case R.id.ll_back:  //返回
                back();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on key down and goes through the same popup as the on-screen
        // back button, so the screen closes only through a popup choice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so cached picker files are removed when the screen goes
        // away, whether or not it published.
        clearCache();
    }

    // 清空缓存包括裁剪和压缩后的图片
    private void clearCache() {
        // Without WRITE_EXTERNAL_STORAGE the cache is left as it is.
        boolean granted = EasyPermissions.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (granted) {
            PictureFileUtils.deleteCacheDirFile(mContext);
        }

    }

    private long exitTime = 0L;
}
