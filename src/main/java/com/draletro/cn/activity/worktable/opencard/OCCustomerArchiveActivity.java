/*
 * Collects a new customer's details and the staff credited for a card sale, submits them to open
 * the card, and then moves on to the order payment screen. initData seeds the staff list with the
 * signed-in employee and caps it at a limit read as an integer from the stored bonus level. Gifts
 * come back from OCProjectSelectActivity through onActivityResult, and added staff arrive through
 * a SELSTAFF notification. A confirmed form goes to sendReq, which posts the name, phone, card id
 * and comma-joined staff user ids. A success response opens OCOrderPayActivity and closes this
 * screen.
 */
package com.draletro.cn.activity.worktable.opencard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.staff.StationManageActivity;
import com.draletro.cn.adapter.worktable.cardticket.StaffAppointAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.bean.GoodsBean;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.bean.params.GiveProGoods;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.ItemTouchHelperCallback;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.ValueViewMine;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 客户档案
 */

public class OCCustomerArchiveActivity extends BaseActivity implements NotificationListener {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.vi_head)
    CircleImgView vi_head;//头像
    @ViewInject(R.id.tv_name_l)
    TextView tv_name_l;//姓名
    @ViewInject(R.id.et_name)
    EditText et_name;//姓名
    @ViewInject(R.id.tv_modle_l)
    TextView tv_modle_l;//联系方式
    @ViewInject(R.id.et_modle)
    EditText et_modle;//联系方式
    @ViewInject(R.id.value_sex)
    ValueViewMine value_sex;//性别
    @ViewInject(R.id.value_birthday)
    ValueViewMine value_birthday;//生日
    @ViewInject(R.id.value_lp)
    ValueViewMine value_lp;//礼品
    @ViewInject(R.id.swipe_recycleview)
    SwipeMenuRecyclerView recyclerView;

    @ViewInject(R.id.value_staff)
    ValueViewMine value_staff;
    @ViewInject(R.id.staff_recycleview)
    SwipeMenuRecyclerView staff_recycleview;
    /**
     * Root view of the page, used as the anchor when the sex-picker popup is shown at the bottom.
     */
    @ViewInject(R.id.rl_show)
    View view;//当前页面
    /**
     * The sex popup is created lazily and reset to null on each button tap, so the next tap builds
     * a new window.
     */
    private PopupWindow pop = null;
    private TimePickerView pvCustomTime;
    private UserData instance;
    /**
     * Gift items picked for the card, one GoodsBean per row of the gift list, each with its own
     * quantity.
     */
    private List<GoodsBean> selList = new ArrayList<>();
    /**
     * Replaced in initData by the card id from the launching intent's CardDetail.
     */
    private String card_id = "0";
    private String name, mobile, birthday, sex;
    /**
     * Parsed from the stored bonus level in initData and then copied into level, which is what the
     * staff checks compare against.
     */
    private int push_level = 1;
    private int delposition = 0;
    /**
     * Maps a gift item id to its quantity as strings; for example, id 5 with quantity 2 is stored
     * as "5" -> "2".
     */
    private Map<String, String> give_project = new HashMap<>();
    private Map<String, String> give_goods = new HashMap<>();
    private ReceivedData.OrderDetailsData data;
    /**
     * These static fields are set to null in onDestroy so they stop pointing at a destroyed
     * screen's views and context.
     */
    public static LinearLayoutManager mLayoutManager;
    public static BaseRecyclerAdapter<GoodsBean> adapter;
    public CardDetail bean;
    private int[] selasman;
    /**
     * Adapter over mDatas, the staff credited with the sale; its list size is checked against
     * level to decide whether the add row stays visible.
     */
    public static StaffAppointAdapter staffAdapter;//技师预约
    /**
     * The "add staff" row, hidden whenever the list already holds level entries or more.
     */
    @ViewInject(R.id.ll_add)
    LinearLayout ll_add;

    /**
     * Staff rows shown in the list; their user ids become the comma-joined saleman parameter on
     * submit.
     */
    List<StaffInfo> mDatas = new ArrayList<>();
    /**
     * Maximum number of staff that can be credited, taken from the bonus level.
     */
    private int level = 0;
    ReceivedData.SellerServiceData sellerServiceData;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.wt_customer_archive_layout);
    }

    @Override
    public void initView() {
        // Registers for SELSTAFF, the key under which the staff-picker screen sends back its
        // selection; onDestroy removes the registration.
        NotificationCenter.defaultCenter.addListener(NotificationKey.SELSTAFF, this);
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.customersave));
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTextSize(18);
        // Field labels are rendered through Html.fromHtml, so markup inside these string resources
        // shows as styled text.
        tv_name_l.setText(Html.fromHtml(String.format(getResources().getString(R.string.names))));
        tv_modle_l.setText(Html.fromHtml(String.format(getResources().getString(R.string.lxfs))));
        value_sex.setTextKey(Html.fromHtml(String.format(getResources().getString(R.string.sexs))));
        value_birthday.setTextKey(Html.fromHtml(String.format(getResources().getString(R.string.birthdays))));
        value_lp.setTextKey(Html.fromHtml(String.format(getResources().getString(R.string.liping))));
        value_staff.setTextKey(Html.fromHtml(String.format(getResources().getString(R.string.staff))));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        Intent intent = getIntent();
        bean = (CardDetail) intent.getSerializableExtra("data");
        card_id = bean.card_id;
        // Integer.valueOf throws NumberFormatException if the stored bonus level is not a plain
        // integer string.
        push_level = Integer.valueOf(UserData.getInstance().getBonus_level());
        level = push_level;
        Log.e("==tag==", card_id + " -- " + push_level);
        String staffid = instance.getStaffid();
        // Writes the parsed level back to the user store and persists it.
        instance.setBonus_level(push_level + "");
        instance.saveUserInfo();
        // Starts the gift list with a null list, so no gift rows are shown until a selection comes
        // back.
        initRecycleView(null);
        // The signed-in employee becomes the first credited staff row, marked selected; this local
        // shadows the bean field that holds the card.
        StaffInfo bean = new StaffInfo();
        bean.setSelect(true);
        bean.setUser_id(instance.getUser_id());
        bean.setId(Integer.valueOf(staffid));
        bean.setTrue_name(instance.getTrue_name());
        bean.setName(instance.getNickname());
        mDatas.add(bean);
        initRVStaff();
        BindValue();

        // With one seeded row, a level of 1 or lower hides the add row at once; a level of 3
        // leaves it visible so two more staff can be added.
        if (level <= mDatas.size()) {
            ll_add.setVisibility(View.GONE);
        }
    }


    /**
     * 项目
     */
    private void initRecycleView(List<GoodsBean> list) {
        // Replaces the static mLayoutManager each time it runs, so the field ends up pointing to
        // whichever list was set up most recently.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);


        // A new adapter is built on every call, so after a new gift selection the list is rebuilt
        // from scratch rather than updated in place.
        adapter = new BaseRecyclerAdapter<GoodsBean>(mContext, list, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final GoodsBean bean, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_price, "￥" + bean.getSell_price());
                holder.setText(R.id.tv_num, "x" + bean.getNum());

                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured when the row was bound;
                        // notifyDataSetChanged rebinds the remaining rows, which gives them fresh
                        // positions for later taps.
                        selList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 预约技师
     */
    private void initRVStaff() {
        // Turns off vertical scrolling in the staff list so the page scrolls it as part of its own
        // content instead of the list scrolling by itself.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        staff_recycleview.setLayoutManager(mLayoutManager);
        staff_recycleview.setHasFixedSize(true);
        staff_recycleview.addItemDecoration(new RecyclerViewDivider(mContext,
                LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }

    /**
     * Attaches the staff adapter over mDatas, handles row removal, and enables drag reordering; it
     * must run after initRVStaff has set the layout manager.
     */
    private void BindValue() {
        //预约技师数据设置
        staffAdapter = new StaffAppointAdapter(mContext, mDatas);
        staffAdapter.setOnItemClickListener(new StaffAppointAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onRightItemClick(View v, int position, String flag) {
                // Removing a row may drop the count below level, so the add row visibility is
                // recalculated below.
                mDatas.remove(position);
                staffAdapter.notifyDataSetChanged();
                // Example: with a level of 3 and 3 rows, deleting one leaves 2, which is below 3,
                // so the add row reappears.
                if (mDatas.size() >= level) {
                    ll_add.setVisibility(View.GONE);
                } else {
                    ll_add.setVisibility(View.VISIBLE);
                }
            }
        });
        staff_recycleview.setAdapter(staffAdapter);
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(staffAdapter);
        // Swipe is turned off so rows are removed only through the adapter's right-item click,
        // which keeps the add-row check above in step; drag stays on so rows can be reordered.
        callback.setSwipeEnable(false);//不能滑动删除
        callback.setDragEnable(true);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(staff_recycleview);
    }

    /**
     * Dispatches on tag: "Card.staffOpen" submits the form and "getCardTicketInfo" loads the
     * card's level and preset gifts.
     */
    @Override
    public void sendReq(String tag) {
        Gson gson = new Gson();
        if (tag.equals("Card.staffOpen")) {
            // saleman is the user ids of the staff the list shows, e.g. "21,72".
            List<String> ids = new ArrayList<>();
            for (StaffInfo info : mDatas) {
                ids.add(info.getUser_id());
            }
            saleman = TextUtils.join(",", ids);
            // Sends the card id, the current staff id, the trimmed phone and name captured by
            // onEvent, and the joined staff user ids.
            Map<String, String> map = UrlUtils.openCard(card_id + "", UserData.getInstance().getStaffid() + "", mobile, name, saleman);
            myHttpUtils.initHeader(tag, false);
            // The callback fires only after the response arrives, so the outcome is handled
            // entirely inside onSuccess and onError.
            myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String tag, String result) {
                    Log.i("==result up==", result);
                    Gson gson = new Gson();
                    data = gson.fromJson(result, ReceivedData.OrderDetailsData.class);
                    // On success, the parsed order data is handed to the payment screen and this
                    // screen is closed, so Back does not return to a form that has already been
                    // submitted.
                    if (data.status.equals("success")) {
                        UIHelper.startActivity(OCCustomerArchiveActivity.this, OCOrderPayActivity.class, data.data);
                        finish();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }

                }

                @Override
                public void onError(String tag, String errorMsg) {
                    // Network errors are logged and shown to the user.
                    Log.i("==errorMsg==", errorMsg);
                    ToastUtil.show(mContext, errorMsg);
                }
            }, true);
        } else if (tag.equals("getCardTicketInfo")) {
            // Fetches the card's details to refresh the staff limit and the gifts that come with
            // the card.
            Map<String, String> map = UrlUtils.cardTicketDetails(card_id + "");
            myHttpUtils.initHeader(tag, false);
            myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String tag, String result) {
                    Log.i("==result info==", result);
                    ReceivedData.CardTicketData bean = gson.fromJson(result, ReceivedData.CardTicketData.class);
                    if (bean.status.equals("success")) {

                        // Updates both the stored bonus level and the level field, so the add-row
                        // check in onEvent, which reads the store, and the level checks elsewhere
                        // use the same value.
                        instance.setBonus_level(bean.data.getBonus_level());
                        String levels = bean.data.getBonus_level();
                        level = Integer.valueOf(levels);
                        // Only a level of 1 or less hides the add row here; a higher level leaves
                        // its visibility unchanged.
                        if (level <= 1) {
                            ll_add.setVisibility(View.GONE);
                        }
                        instance.saveUserInfo();

                        // The card's preset gifts replace any current selection and are shown
                        // through a freshly built adapter.
                        selList = bean.data.getGive_project();

                        initRecycleView(selList);
                    } else {
                        ToastUtil.show(mContext, bean.error);
                    }

                }

                @Override
                public void onError(String tag, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                }
            }, true);
        }

    }

    Gson gson = new Gson();

    private String upload_path_1 = "";//保存图片路径

    @Event({R.id.txt_left, R.id.tv_transact, R.id.vi_head, R.id.value_sex,
            R.id.value_lp, R.id.iv_xj, R.id.value_birthday, R.id.ll_add})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_transact:
                // Name, phone, birthday and sex are read from the form at submit time, not as the
                // user types.
                name = et_name.getText().toString().trim();
                mobile = et_modle.getText().toString().trim();
                birthday = value_birthday.getValueText().toString().trim();
                sex = value_sex.getValueText().toString().trim();
                // The sex label is turned into a code: "男" becomes "1" and "女" becomes "2"; any
                // other text is left as it is.
                if (sex.equals("男")) {
                    sex = "1";
                } else if (sex.equals("女")) {
                    sex = "2";
                }
                // Name and phone are required; if either is empty, a toast is shown and no request
                // is sent.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, "请输入客户姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(mContext, "请输入联系方式");
                    return;
                }
                sendReq("Card.staffOpen");
                break;
            // Opens a single-image picker with camera, square crop and compression; the result
            // comes back to onActivityResult with request code 102.
            case R.id.vi_head:
                //头像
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
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .enableCrop(true)
                        .compress(true)
                        .forResult(102);
                break;

            // Uses the same picker settings and request code as the avatar, so both taps end up
            // updating the avatar image.
            case R.id.iv_xj:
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
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .enableCrop(true)
                        .compress(true)
                        .forResult(102);
                break;
            case R.id.ll_add:
                // The limit is read again from the stored bonus level rather than from level, so
                // both must agree for the toast and the add-row visibility to match.
                Integer size = Integer.valueOf(UserData.getInstance().getBonus_level());
                if (staffAdapter.getdbList().size() >= size) {
                    ToastUtil.show(mContext, getResources().getString(R.string.ts_chaochu));
                    break;
                }
                // The current rows are passed to the picker; its selection comes back through the
                // SELSTAFF notification, not as an activity result.
                Intent intent = new Intent(OCCustomerArchiveActivity.this, StationManageActivity.class);
                intent.putExtra("data", "select");
                intent.putExtra("data1", (Serializable) mDatas);
                startActivity(intent);
                break;
            // The page is dimmed to half transparency before the popup opens; each way of closing
            // the popup sets it back to 1.
            case R.id.value_sex:
                //性别
                PopUtils.backgroundAlpha(OCCustomerArchiveActivity.this, 0.5f);
                createSex();
                break;
            case R.id.value_birthday:
                //生日
                getBirthDay();
                break;
            // Passes the current gift selection so the picker can show it, and waits for a result
            // through onActivityResult.
            case R.id.value_lp:
                Intent intent1 = new Intent(OCCustomerArchiveActivity.this, OCProjectSelectActivity.class);
                intent1.putExtra("selList", (Serializable) selList);
                intent1.putExtra("sel", "gift");
                startActivityForResult(intent1, JumpUtils.REQUEST_SEL_PRO);
                break;
        }
    }

    /**
     * 生日
     */
    private void getBirthDay() {
        // Shows a year, month and day picker that starts at today's date; the chosen date is
        // formatted by StringUtils.getTime into the birthday field.
        Calendar selectedDate = Calendar.getInstance();
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                value_birthday.setTextValue(StringUtils.getTime(date));
                UserData.getInstance().saveUserInfo();
            }
        }).setCancelColor(UIUtils.getColor(R.color.text_99))
                .setSubmitColor(UIUtils.getColor(R.color.text_99))
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        pvCustomTime.show();
    }

    /**
     * 选择性别
     */
    private void createSex() {
        // Views are inflated and listeners attached only when no popup currently exists; otherwise
        // the existing window is reused.
        if (pop == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.selsex_popwindow, null);
            pop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pop.setFocusable(true);
            layout.findViewById(R.id.nan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value_sex.setTextValue("男");
                    PopUtils.backgroundAlpha(OCCustomerArchiveActivity.this, 1f);
                    pop.dismiss();
                    // Setting pop to null after dismissing means the next createSex call inflates
                    // a new layout and listeners.
                    pop = null;
                    UserData.getInstance().saveUserInfo();
                }
            });
            // A tap on ll_pop closes the popup without changing the selected value.
            layout.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUtils.backgroundAlpha(OCCustomerArchiveActivity.this, 1f);
                    pop.dismiss();
                    pop = null;
                }
            });
            layout.findViewById(R.id.nv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUtils.backgroundAlpha(OCCustomerArchiveActivity.this, 1f);
                    value_sex.setTextValue("女");
                    pop.dismiss();
                    pop = null;
                }
            });
            layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUtils.backgroundAlpha(OCCustomerArchiveActivity.this, 1f);
                    pop.dismiss();
                    pop = null;
                }
            });
        }
        // Shown at the bottom of the page root; since the window is MATCH_PARENT in both
        // directions, it covers the whole screen.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Restores full brightness when the popup is closed by other means, such as the Back key,
        // which do not go through the button handlers.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                PopUtils.backgroundAlpha(OCCustomerArchiveActivity.this, 1f);
            }
        });
    }

    /**
     * Handles the gift picker's result, identified by result code 10002 with any request code, and
     * the image picker's result, identified by request code 102 with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned list replaces selList and rebuilds the gift list; a null or empty list
        // leaves give_project unchanged.
        if (resultCode == 10002) {
            selList = (List<GoodsBean>) data.getExtras().getSerializable("selList");
            initRecycleView(selList);

            if (selList != null && selList.size() > 0) {
                // Each gift's id and quantity are written into give_project, and a repeated id
                // overwrites the earlier quantity.
                for (int i = 0; i < selList.size(); i++) {
                    GiveProGoods giveProGoods = new GiveProGoods(selList.get(i).getId(), selList.get(i).getNum());
                    give_project.put(selList.get(i).getId() + "", selList.get(i).getNum() + "");
                }
            }

        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            // Only the first picked item is used, and its compressed path is what gets stored and
            // loaded into the avatar view.
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            upload_path_1 = selectList.get(0).getCompressPath();
            UIUtils.loadImg(mContext, upload_path_1, vi_head, true);
        }
    }

    /**
     * Holds the media returned by the image picker; it is cleared before each new result is added.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Comma-joined user ids of the credited staff, rebuilt from mDatas on every submit.
     */
    String saleman = "";

    /**
     * Unregisters from notifications and clears the static list objects, so they no longer refer
     * to this screen after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter.removeListener(this);
        mLayoutManager = null;
        adapter = null;
        staffAdapter = null;
    }

    /**
     * Receives the staff picker's selection, then updates the add-row visibility against level in
     * the same way as a row deletion.
     */
    @Override
    public boolean onNotification(Notification notification) {
        if (notification.key.equals(NotificationKey.SELSTAFF)) {
            List<StaffInfo> list = (List<StaffInfo>) notification.object;
            // AddList replaces the rows with the staff chosen in StationManageActivity (its whole
            // selection, the rows passed to it included). They arrive through this
            // notification rather than onActivityResult, because that screen is opened with
            // startActivity.
            staffAdapter.AddList(list);
            staffAdapter.notifyDataSetChanged();

            // Example: with a level of 2 and a returned list of 2 staff, the add row is hidden;
            // with 1 staff it stays visible.
            if (staffAdapter.getdbList().size() >= level) {
                ll_add.setVisibility(View.GONE);
            } else {
                ll_add.setVisibility(View.VISIBLE);
            }

        }
        return true;
    }

    /**
     * Empty; clicks on this screen are handled through onEvent and the adapter listeners.
     */
    @Override
    public void onClick(View v) {

    }
}
