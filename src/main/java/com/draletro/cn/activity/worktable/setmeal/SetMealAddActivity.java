/*
 * Screen for creating or editing a set meal. The "data" extra decides the mode: "1" starts an
 * empty form, and any other value fills the form from a SetmealDetails extra. The user edits the
 * name and price, picks start and end dates in a day-only picker, picks a cover image and chooses
 * items through other screens. Results from those screens come back through onActivityResult and
 * are written into fields that the save branch of onEvent reads later. Saving checks every input,
 * turns the adapter's rows into a JSON goods list and posts it through sendReq with the image
 * path. The screen finishes only when the server reports success.
 */
package com.draletro.cn.activity.worktable.setmeal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.cardticket.ChooseSellerActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.GoodParam;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.bean.SetmealDetails;
import com.draletro.cn.bean.WageBean;
import com.draletro.cn.bean.params.GiveRules;
import com.draletro.cn.bean.params.PayRules;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.FastBlurUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.KeyBoardUtils;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.blur.StackBlur;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增套餐
 */
public class SetMealAddActivity extends BaseActivity {

    @BindView(R.id.et_kc)
    EditText et_kc;

    @BindView(R.id.et_name)
    EditText et_name;


    @BindView(R.id.et_zs_tj)
    EditText et_zs_tj;

    @BindView(R.id.rl_kc)
    RelativeLayout rl_kc;
    /**
     * "1" means a new set meal. "2" also hides the per-row delete buttons. Any value other than
     * "1" takes the edit path in initView.
     */
    private String status;

    @BindView(R.id.txt_start_time)
    TextView txtStartTime;

    @BindView(R.id.txt_end_time)
    TextView txtEndTime;

    @ViewInject(R.id.nrv_pro)
    NestedRecyclerView nrv_pro;

    @ViewInject(R.id.iv_gs)
    ImageView iv_gs;

    @BindView(R.id.tv_selproshop)
    TextView tv_selproshop;

    /**
     * Static, so it outlives any one instance. It is rebuilt by each initProRV call and set to
     * null in onDestroy.
     */
    public static BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    /**
     * Rows of the item list. BindValue fills it in edit mode, and it is passed to the item picker
     * when a new set meal is created.
     */
    private List<HomeServiceGoods.Goods> PtList = new ArrayList<>();
    /**
     * Replaced by the list that arrives with result code 10002, which is then copied into the
     * adapter.
     */
    private List<HomeServiceGoods.Goods> selPList = new ArrayList<>();
    public static BaseRecyclerAdapter<Seller> SAdapter;
    List<WageBean.WageDetailBean> list = new ArrayList<>();
    @BindView(R.id.tv_qg_typename)
    TextView tv_qg_typename;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @ViewInject(R.id.txt_right)
    TextView txt_right;

    TimePickerView pvCustomTime;
    private List<Seller> sList = new ArrayList<>();
    private int[] project_except = new int[0];
    private int[] goods_except = null;
    private int[] general_seller = null;
    private Map<String, String> give_goods = new HashMap<>();
    private PayRules payRules;
    private int term = 0;
    private GiveRules giveRules;
    private String recharge_amount = "";
    private Gson gson = new Gson();
    private List<Seller> sellerList = new ArrayList<>();
    /**
     * Replaced in initView by the logged-in user's seller id before any request or seller chooser
     * can use it.
     */
    private String seller_id = "11";
    /**
     * Request code for the image picker, checked only inside the RESULT_OK branch of
     * onActivityResult.
     */
    private final int select_photo_item = 102;
    private String type = "project";
    SetmealDetails details = null;
    @ViewInject(R.id.image)
    ImageView image;
    /**
     * Compressed path of the chosen cover image. It stays empty in edit mode until a new image is
     * picked, and sendReq always sends it as the single file path.
     */
    String upload_path = "";
    private String combo_id = "";
    private String title = "";
    private String price = "";
    /**
     * Set either by the date picker or, in edit mode, from the first ten characters of the stored
     * dates. The save branch rejects an empty value.
     */
    private String begin_at = "";
    private String end_at = "";
    /**
     * JSON form of goods_list, rebuilt on every save attempt.
     */
    private String goodslist = "";
    private List<GoodParam> goods_list = new ArrayList<>();
    @Override
    public void onClick(View view) {

    }


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setmeal_add);
    }


    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText(getResources().getString(R.string.save));
        txt_right.setTextSize(13);
        Bundle extras = getIntent().getExtras();
        // getExtras is null when the launching intent carries no extras, so callers must always
        // supply "data".
        status = extras.getString("data");
        if ("1".equals(status)) {
            txtTitle.setText(getResources().getString(R.string.addsetmeal));
        } else {
            tv_selproshop.setHint("套餐包含项目不可修改哦！");
            txtTitle.setText(getResources().getString(R.string.editsetmeal));
            // In edit mode the caller must also pass a SetmealDetails under "data1". A null here
            // makes BindValue return without filling anything.
            details = (SetmealDetails) extras.getSerializable("data1");
            BindValue();

        }
        // Runs after BindValue in both modes, so the seller id always comes from UserData and not
        // from the details.
        seller_id = UserData.getInstance().getSellerid();
    }

    @Override
    public void initData() {
        // In edit mode BindValue already called initProRV, so this builds a second adapter over
        // the same PtList and replaces the first.
        initProRV();
        if (tcAdapter != null) {
            tcAdapter.insert(new WageBean.WageDetailBean(), list.size());
            tcAdapter.notifyItemChanged(list.size() - 1);
        }
    }

    @Override
    public void sendReq(final String tag) {
        // Stays null for any tag other than "Combo.save".
        Map<String, String> params = null;
        switch (tag) {
            case "Combo.save"://套餐新增编辑
                params = UrlUtils.setMealAdd(combo_id, seller_id, title, price, begin_at, end_at, goodslist);
                break;
        }

        // UrlUtils.img supplies the form keys that pair with the file paths list.
        final String[] keys = UrlUtils.img;
        List<String> paths = new ArrayList<>();
        paths.add(upload_path);

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, paths, keys, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resultTag, String result) {
                // Turns the save button back on after onEvent turned it off, so the user can retry
                // after an error response.
                txt_right.setEnabled(true);

                switch (tag) {
                    case "Combo.save"://套餐新增、编辑
                        Log.e("==result==", result);
                        // The reply is read as a pubData whose status decides success and whose
                        // error text is shown on failure.
                        ReceivedData.pubData pubData = gson.fromJson(result, ReceivedData.pubData.class);
                        if (StatusUtils.Success(pubData.status)) {
                            // The result code 8192 is a custom value, not RESULT_OK, so the calling
                            // screen must check for 8192 to see a saved combo.
                            setResult(8192);
                            SetMealAddActivity.this.finish();
                        } else {
                            // On failure the screen stays open with every input kept, so a retry
                            // sends the same values.
                            ToastUtil.show(mContext, pubData.error);
                        }
                        break;
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                // Network or transport failures also re-enable saving and keep the form as it is.
                txt_right.setEnabled(true);
            }
        });
    }

    /**
     * Copies the stored set meal into the form. PtList, the date strings and combo_id are what a
     * later save sends back.
     */
    private void BindValue() {
        if (details == null) {
            return;
        }
        combo_id = details.combo_id;
        et_name.setText(details.title);
        et_zs_tj.setText(details.price);
        UIUtils.loadImg(mContext,details.img,image,true);
        // Stored goods carry name and goods_num, but the rows read getGoods_name and getNum, so
        // both are copied over. Integer.valueOf throws if goods_num is not a whole number.
        PtList.addAll(details.goods_list);
        for (HomeServiceGoods.Goods goods : PtList) {
            goods.setGoods_name(goods.name);
            goods.setNum(Integer.valueOf(goods.goods_num));
        }
        initProRV();
        if (!TextUtils.isEmpty(details.begin_at)) {
            // Keeps only the first ten characters, the part the date picker compares against. A
            // value shorter than ten characters throws here.
            begin_at = details.begin_at.substring(0, 10);
            txtStartTime.setText(begin_at);
        }
        if (!TextUtils.isEmpty(details.end_at)) {
            end_at = details.end_at.substring(0, 10);
            txtEndTime.setText(end_at);
        }
        if(!TextUtils.isEmpty(details.img)){
            // The blurred background is fetched off the main thread, and only the final view
            // update is posted back with runOnUiThread, because views may be touched only on the
            // UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap blurBitmap2 = FastBlurUtil.GetUrlBitmap(details.img, 2);
                    // With no bitmap the background view is left as it was.
                    if (blurBitmap2 == null) {
                        return;
                    }
                    SetMealAddActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_gs.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv_gs.setImageBitmap(blurBitmap2);
                        }
                    });
                }
            }).start();

        }

    }

    private BaseRecyclerAdapter<WageBean.WageDetailBean> tcAdapter;

    /**
     * Sets up the item list. Each row shows name, price with a ￥ prefix and "x" plus the count,
     * and has a delete button.
     */
    private void initProRV() {

        nrv_pro.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_pro.setNestedScrollingEnabled(false);

        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, PtList, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, HomeServiceGoods.Goods item, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, item.getGoods_name());
                holder.setText(R.id.tv_price, "￥" + item.getSell_price());
                holder.setText(R.id.tv_num, "x" + item.getNum());
                // Items of a set meal being edited with status "2" cannot be removed, which
                // matches the hint shown in initView.
                if("2".equals(status)){
                    holder.getView(R.id.rl_del).setVisibility(View.GONE);
                }else{
                    holder.getView(R.id.rl_del).setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the entry at the position this row had when it was bound, then
                        // asks the adapter to redraw every row.
                        PtList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        nrv_pro.setAdapter(adapter);


    }


    /**
     * type 1 sets the start date and type 2 sets the end date. Any other value closes the picker
     * without changing anything.
     */
    private void showTimePv(final int type) {

        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Holds today's month and day, so the first selectable day is the day the picker opens.
        Calendar startDate = Calendar.getInstance();
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DATE);

        // The range starts today and ends on 31 December of next year. Opened in year Y, the last
        // selectable day is 31 Dec Y+1.
        startDate.set(selectedDate.get(Calendar.YEAR), month, day);//起始日期为今天
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);//终止日期为明年年底
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == 1) {
                    if (!TextUtils.isEmpty(txtEndTime.getText().toString().trim())) {
                        // The start must fall strictly before an end that is already set. Picking
                        // the same day as the end shows the toast and keeps the old start.
                        if (date.getTime() >= DateUtil.string2Date(txtEndTime.getText().toString().trim(), DateUtil.FORMAT_DATE).getTime()) {
                            ToastUtil.show(mContext, "结束时间不能早于开始时间");
                            return;
                        }
                    }
                    txtStartTime.setText(StringUtils.getTime(date));
                    begin_at = StringUtils.getTime(date);
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(txtStartTime.getText().toString().trim())) {
                        // The end must fall strictly after an existing start. Equal days are
                        // rejected with the same message and the old end is kept.
                        if (date.getTime() <= DateUtil.string2Date(txtStartTime.getText().toString().trim(), DateUtil.FORMAT_DATE).getTime()) {
                            ToastUtil.show(mContext, "结束时间不能早于开始时间");
                            return;
                        }
                    }
                    txtEndTime.setText(StringUtils.getTime(date));
                    end_at = StringUtils.getTime(date);
                }

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pvCustomTime != null) {
                                    // returnData fires onTimeSelect with the wheel's value, and
                                    // only then is the picker closed.
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without returnData, so no date is
                                // taken.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                //只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        pvCustomTime.show();

    }

    /**
     * xUtils sends clicks on these ids here, including the title bar's back and save buttons and
     * the image cover.
     */
    @Event({R.id.txt_start_time, R.id.txt_end_time, R.id.txt_right, R.id.txt_left, R.id.tv_selproshop, R.id.tv_useseller, R.id.pm_ap_cover_rl})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // A new set meal needs an uploaded image. In edit mode the stored image is kept
                // when none is picked.
                if ("1".equals(status) && StringUtils.isEmpty(upload_path)) {
                    ToastUtil.show(mContext, "请上传项目图片");
                    return;
                }
                title = et_name.getText().toString().trim();
                if (StringUtils.isEmpty(title)) {
                    ToastUtil.show(mContext, "请输入套餐名称");
                    return;
                }
                // Reads the adapter's list rather than PtList, so items that arrived with result
                // 10002 through adapter.addList are included.
                List<HomeServiceGoods.Goods> goods_list1 = adapter.getList();

                if (goods_list1 != null && goods_list1.size() > 0) {
                    goods_list.clear();
                    // Each row becomes a GoodParam with its id and count. For example, two rows
                    // with counts 1 and 3 give a JSON array of two entries.
                    for (int i = 0; i < goods_list1.size(); i++) {
                        GoodParam goods = new GoodParam();
                        goods.setGoods_id(goods_list1.get(i).getGoods_id());
                        goods.setGoods_num(goods_list1.get(i).getNum());
                        goods_list.add(goods);
                    }
                    goodslist = gson.toJson(goods_list);
                } else {
                    ToastUtil.show(mContext, "选择项目");
                    return;
                }

                price = et_zs_tj.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.show(mContext, "请输入套餐价");
                    return;
                }
                if (TextUtils.isEmpty(begin_at)) {
                    ToastUtil.show(mContext, "请设置开始时间");
                    return;
                }
                if (TextUtils.isEmpty(end_at)) {
                    ToastUtil.show(mContext, "请设置结束时间");
                    return;
                }
                // Stays off until a callback in sendReq turns it back on, so a second tap cannot
                // send another save while one is in progress.
                txt_right.setEnabled(false);
                sendReq("Combo.save");
                break;
            case R.id.tv_useseller:
                Intent sl_intent = new Intent(this, ChooseSellerActivity.class);
                sl_intent.putExtra("seller_id", seller_id);
                sl_intent.putExtra("selList", (Serializable) sList);
                // Request code 4096. The result is matched on resultCode 8192 below, not on this
                // value.
                startActivityForResult(sl_intent, 4096);
                break;
            case R.id.txt_start_time:
                KeyBoardUtils.closeKeybord(view, mContext);
                showTimePv(1);
                break;
            case R.id.txt_end_time:
                KeyBoardUtils.closeKeybord(view, mContext);
                showTimePv(2);
                break;
            case R.id.tv_selproshop:
                // Items can be chosen only for a new set meal. In edit mode the tap does nothing,
                // as the hint set in initView says.
                if ("1".equals(status)) {
                    JumpUtils.jumpSelPro(this, PtList);
                }
                break;
            case R.id.pm_ap_cover_rl:
                // Opens a single-image gallery with camera, cropped to 5:2 and compressed. The
                // result comes back with request code select_photo_item.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .withAspectRatio(5, 2)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .enableCrop(true)
                        .compress(true)
                        .forResult(select_photo_item);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode rather than requestCode: 8192 for the seller choice, 10002 for
        // the item choice, and RESULT_OK for the image picker.
        if (resultCode == 8192) {
            // The chosen seller ids are stored in general_seller.
            general_seller = (int[]) data.getSerializableExtra("seller_id");
            if (sellerList != null && sellerList.size() > 0) {
                sellerList.clear();
            }
            sellerList = (List<Seller>) data.getSerializableExtra("sellerlist");
            // This screen lists no stores (SAdapter is never built), so the choice is only kept.
            if (SAdapter != null) {
                SAdapter.clear();
                SAdapter.addList(sellerList);
            }
        } else if (resultCode == 10002) {
            if (selPList != null && selPList.size() > 0) {
                selPList.clear();
            }
            //项目
            selPList = (List<HomeServiceGoods.Goods>) data.getExtras().getSerializable("selList");
            adapter.clear();
            adapter.addList(selPList);
        } else if (resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case select_photo_item:
                    if (localMedia != null && localMedia.size() > 0) {
                        // The compressed file is both shown in the image view and sent later by
                        // sendReq.
                        upload_path = localMedia.get(0).getCompressPath();
                        UIUtils.loadImg(mContext, localMedia.get(0).getCompressPath(), image);
                        Uri uri = Uri.fromFile(new File(upload_path));
                        try {
                            // The picked image is decoded again and blurred with radius 12 for the
                            // background. An IOException is only logged, leaving the background
                            // unchanged.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
                            Bitmap blurBitmap = StackBlur.blurNatively(bitmap, 12, false);
                            iv_gs.setImageBitmap(blurBitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(mContext, "选择图片出错");
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field so this screen's adapter is not held after the activity is gone.
        adapter = null;
    }
}
