/*
 * Builds and shows modal PopupWindow dialogs and two date pickers for the app's screens, each
 * reporting the user's choice through one of the small callback interfaces declared at the bottom.
 * Each ShowPop-style method stores its Context in mContext, usually dims the host window with
 * backgroundAlpha, inflates a layout, creates a PopupWindow into the shared pop field, wires click
 * handlers and then shows it anchored to the given view. Close handlers restore the window alpha,
 * dismiss pop and set it to null, and a dismiss listener restores the alpha for closes that skip
 * those handlers. Views, adapters and selections live in static fields, so only the most recent
 * popup is reachable, and values such as the payment id, the picked seller or the member filter
 * terms carry over from one call to the next. mContext must be an Activity, because
 * backgroundAlpha casts it.
 */
package com.draletro.cn.util;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.draletro.cn.MyApplication;
import com.draletro.cn.R;
import com.draletro.cn.adapter.worktable.LeftSelProviceAdapter;
import com.draletro.cn.bean.CouponBean;
import com.draletro.cn.bean.Express;
import com.draletro.cn.bean.MemberFilterCondition;
import com.draletro.cn.bean.PayMent;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.bean.Trem;
import com.draletro.cn.bean.UpdateVersion;
import com.draletro.cn.bean.logistics.MoveCity;
import com.draletro.cn.bean.recharge.RActivities;
import com.draletro.cn.bean.serveCode;
import com.draletro.cn.bean.topic.CMProvinceCity;
import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.callback.LeftCallBack;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.SearchEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PopUtils {
    /**
     * A local variable of the same name inside ShowPopRecharge's filtering loop shadows this
     * field, so that loop neither reads nor writes it.
     */
    public static String amount = "";
    /**
     * Reassigned by ShowPoP, ShowPopCertificationStatus and ShowPopOpensellerStatus from their own
     * layouts; ShowPoP's handlers read it when the user confirms, so it must still point at that
     * dialog's field when the click arrives.
     */
    public static SearchEditText et_input;
    public static SearchEditText et_input_idcard;
    public static EditText et_max;
    public static EditText et_min;
    public static EditText et_s_num;
    public static BaseRecyclerAdapter<Express> expressAdapter;
    public static LinearLayoutManager ffcLayoutManager;
    public static BaseRecyclerAdapter<MemberFilterCondition> ffcadapter;
    public static BaseRecyclerAdapter<MemberFilterCondition.Children> ffcitemAdapter;
    public static GridLayoutManager ffcitemLayoutManager;
    public static Context mContext;
    /**
     * The one popup this class tracks. Every ShowPop-style call overwrites it, and the click
     * handlers reach the popup through this field rather than a local, so they act on whichever
     * popup was created last; they set it to null after dismissing it.
     */
    public static PopupWindow pop;
    public static SwipeMenuRecyclerView recyclerView;
    public static SwipeMenuRecyclerView rv_ffc;
    public static SwipeMenuRecyclerView rv_ffc_item;
    public static RecyclerView rv_move;
    public static Spinner tv_c_num;
    public static TextView tv_c_num_edit;
    public static TextView tv_cancel;
    public static TextView tv_content;
    public static TextView tv_continue;
    public static TextView tv_l;
    public static TextView tv_title;
    /**
     * Recharge amount chosen in ShowPopRecharge, either the spinner's current item such as "¥300"
     * or the fixed num passed in; the confirm handler strips the "¥" before handing it on. Being
     * static, it keeps its last value until one of those paths writes it again.
     */
    public static String c_num = "";
    public static List<Integer> catenums = new ArrayList<>();
    /**
     * Per-group member filter terms built by ShowPopFilter as value_condition_value strings. They
     * are static and ShowPopFilter does not clear them when it opens, so earlier choices stay in
     * force until the reset button empties them.
     */
    public static String sex_filter = "";
    public static String banlence_filter = "";
    /**
     * Default bounds of the custom balance range. The confirm button in ShowPopFilter compares
     * against exactly "0" and "100000" to decide whether the range was edited, and the reset
     * button writes these same strings back.
     */
    public static String banlence_value_min = "0";
    public static String banlence_value_max = "100000";
    public static String birthday_filter = "";
    /**
     * Last joined filter string from getFilter; ShowPopFilter empties it on open and rebuilds it
     * on each option tap and on confirm.
     */
    public static String filter = "";
    private ArrayAdapter<String> arr_adapter;

    static LinearLayout ll_l;
    static TextView tv_tj;
    static TextView tv_coupon_money;
    static TextView tv_coupon_name;
    static TextView tv_ts;
    public static TextView tv_time;
    static RelativeLayout rl_r;
    /**
     * Handed together with pop to PopVersionUpdateCallback.Update when the update button is
     * tapped; that button does not close the popup itself.
     */
    public static TextView tv_update = null;
    /**
     * Last seller tapped in ShowPopSelSeller. It is not cleared when the dialog opens, so
     * confirming without tapping a row sends the previous pick, or null if there was none.
     */
    public static SellerSel sellerSel = null;
    /**
     * Same role for ShowPopSelStore: the last tapped store, sent on confirm and kept between
     * calls.
     */
    public static serveCode.CsStore csStore = null;

    /**
     * Shows a bottom input dialog with the given title. Titles equal to one of three edit string
     * resources get hintcontent as editable prefilled text; any other title shows it only as a
     * hint, and a title containing the price keyword switches to decimal input and shows tv_l.
     * Confirming passes the text to callback.onClickInput; cancel and tapping outside close
     * without calling back.
     */
    public static void ShowPoP(final Context context, final String title, final String hintcontent, View record, final PopCallback callback) {

        // Must come first: backgroundAlpha below casts mContext to an Activity to reach its
        // window.
        mContext = context;
        // Dims the host window to half opacity; every close path sets it back to 1.
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_popwindow, null);
        // MATCH_PARENT in both directions makes the popup cover the window, so the outer ll_pop
        // layout receives taps outside the card; the last argument makes it focusable so the
        // EditText can take the keyboard.
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        et_input = view.findViewById(R.id.et_input);
        tv_l = view.findViewById(R.id.tv_l);
        // These titles are matched by exact text against the localized resources, so a caller must
        // pass the resource string itself, not a variant of it.
        if (title.equals(context.getResources().getString(R.string.edit_station))
                || title.equals(context.getResources().getString(R.string.edit_protype))
                || title.equals(context.getResources().getString(R.string.edit_sertype))) {
            et_input.setText(hintcontent);
            // Puts the caret after the prefilled text; hintcontent must not be null here since its
            // length is read.
            et_input.setSelection(hintcontent.length());
            et_input.setInputType(InputType.TYPE_CLASS_TEXT);
            // Hidden in both branches first, then shown again only for price titles below.
            tv_l.setVisibility(View.GONE);
        } else {
            et_input.setHint(hintcontent);
            tv_l.setVisibility(View.GONE);
            if (title.contains("价格")) {
                // Number keyboard with a decimal point, so a price such as "12.5" can be typed.
                et_input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                tv_l.setVisibility(View.VISIBLE);
            }
        }
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        // Cancel and the dimmed backdrop close the dialog the same way: hide the keyboard, restore
        // alpha, dismiss, clear pop; the callback is not called.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(et_input, mContext);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(et_input, mContext);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_input.getText().toString();
                // Only price dialogs are validated. An empty field keeps the value passed in as
                // hintcontent. A value of zero or less, or one that does not parse, shows a toast
                // and returns early, leaving the popup open. Other titles pass the text through as
                // typed, even when empty.
                if (title.contains("价格")) {
                    if (TextUtils.isEmpty(content)) {
                        content = hintcontent;
                    } else if (Double.parseDouble(StringUtils.getStrToDpuble(content)) <= 0) {
                        ToastUtil.show(mContext, "价格不能为0");
                        return;
                    }
                }
                // Closes the keyboard and reports the text; only after the callback returns does
                // the dialog restore alpha and dismiss itself.
                KeyBoardUtils.closeKeybord(et_input, mContext);
                callback.onClickInput(content);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        // record only supplies the window to show in; with a full-window popup the bottom gravity
        // and zero offsets place it over the whole window.
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        // Back-key and other dismissals that skip the click handlers still restore the window
        // alpha through this listener; setting it after showAtLocation still works because it runs
        // only on dismissal.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Shows a clock-in or clock-out success card. time must have at least five characters and only
     * the first five are shown, so "08:30:15" becomes "08:30". type "0" selects the clock-in text
     * and any other value, null included, the clock-out text. Both the button and the backdrop
     * only close the card.
     */
    public static void ShowPunch(final Context context, String time, String type, View record) {

        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_punch_success, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        tv_time = view.findViewById(R.id.tv_time);
        tv_time.setText(time.substring(0, 5));
        // Stored in the static tv_status field declared near the end of the class.
        tv_status = view.findViewById(R.id.tv_status);
        if ("0".equals(type)) {
            tv_status.setText("上班打卡成功");
        } else {
            tv_status.setText("下班打卡成功");
        }
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Two-button confirmation using caller-supplied title, body and button labels. Only the
     * continue button calls back, and it calls onContinue before the popup is dismissed; cancel
     * and the backdrop close silently.
     */
    public static void ShowPopTs(Context context, String title, String content, String ok, String cancel, View record, PopContinueCallback callback) {

        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_ts, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_continue = view.findViewById(R.id.tv_continue);
        tv_continue.setText(ok);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setText(cancel);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onContinue();
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Same layout and labels as ShowPopTs, but the cancel button also reports through onCancel;
     * tapping the backdrop closes without calling either method, so a caller can tell an explicit
     * cancel from a plain dismissal.
     */
    public static void ShowPopRechargeTs(Context context, String title, String content, String ok, String cancel, View record, PopContinueCancleCallback callback) {

        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_ts, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_continue = view.findViewById(R.id.tv_continue);
        tv_continue.setText(ok);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setText(cancel);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onCancel();
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onContinue();
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Preset recharge amounts offered in the spinner, each stored with its "¥" prefix; rebuilt on
     * every ShowPopRecharge call with num "0".
     */
    public static List<String> mLIst = new ArrayList<>();

    /**
     * Shows the recharge dialog. With num "0" the user picks an amount from the presets not
     * already covered by an activity in listData; any other num fixes the amount to that value and
     * shows hint in the gift field. Confirming reports both numbers without the "¥" sign; cancel
     * closes silently. The dim here is lighter, 0.9, and listData must not be null when num is
     * "0".
     */
    @SuppressLint("WrongConstant")
    public static void ShowPopRecharge(final Context context, List<RActivities> listData, String num, String hint, View record, PopRechargeCallback callback) {

        mContext = context;
        backgroundAlpha(0.9f);
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if ("0".equals(num)) {
            view = inflater.inflate(R.layout.dialog_pop_recharge, null);
            mLIst = new ArrayList<>();
            // Six presets from 100 to 2000, formatted like "¥100" to match the spinner text.
            mLIst.add("¥" + 100);
            mLIst.add("¥" + 200);
            mLIst.add("¥" + 300);
            mLIst.add("¥" + 500);
            mLIst.add("¥" + 1000);
            mLIst.add("¥" + 2000);
            // 去掉已有充值活动的金额
            for (int i = 0; i < mLIst.size(); i++) {
                for (RActivities conchargeGivies : listData) {
                    String amount = conchargeGivies.amount;
                    // Activity amounts may come with or without the "¥" sign; both are brought to
                    // the "¥" form used in mLIst before comparing, so "200" and "¥200" both match
                    // "¥200".
                    if (!amount.contains("¥")) {
                        amount = "¥" + amount;
                    }
                    if (amount.equals(mLIst.get(i))) {
                        mLIst.remove(i);
                        i--;
                        break;
                    }
                }
            }
            tv_c_num = view.findViewById(R.id.tv_c_num);
            et_s_num = view.findViewById(R.id.et_s_num);
            // A local adapter over mLIst, separate from the instance field of the same name; the
            // same item layout serves the closed spinner and its dropdown.
            ArrayAdapter arr_adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item_vict, mLIst);
            arr_adapter.setDropDownViewResource(R.layout.spinner_item_vict);
            tv_c_num.setAdapter(arr_adapter);
            // c_num changes only through this listener. If every preset was removed the spinner is
            // empty, nothing is selected, and c_num keeps whatever value it had before.
            tv_c_num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    c_num = (String) tv_c_num.getSelectedItem();
                    Log.e("====", c_num);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            view = inflater.inflate(R.layout.dialog_pop_recharge_edit, null);
            // The fixed amount is shown with a "¥" prefix, e.g. num "300" shows "¥300", while
            // c_num holds the bare number.
            c_num = num;
            tv_c_num_edit = view.findViewById(R.id.tv_c_num);
            tv_c_num_edit.setText("¥" + c_num);
            et_s_num = view.findViewById(R.id.et_s_num);
            // Prefixing with "" turns a null hint into the text "null" rather than clearing the
            // hint.
            et_s_num.setHint("" + hint);
        }
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        // Looked up again after either layout is inflated, so both recharge layouts must contain
        // et_s_num.
        et_s_num = view.findViewById(R.id.et_s_num);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Strips the sign from the spinner value, e.g. "¥300" becomes "300"; a fixed
                // amount passed as num has no sign and passes unchanged.
                if (c_num.contains("¥")) {
                    c_num = c_num.replace("¥", "");
                }
                // Spaces are trimmed first, so a field holding only spaces counts as empty and
                // falls back to its hint, e.g. hint "¥50" becomes "50" after the next step; the
                // hint must not be null here.
                String s_num = et_s_num.getText().toString().trim();
                if (TextUtils.isEmpty(s_num)) {
                    s_num = et_s_num.getHint().toString().trim();
                }
                s_num = s_num.replace("¥", "");
                callback.onContinue(c_num, s_num);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Shows a staff card with avatar, name, job number and availability, offering appoint and
     * not-appoint actions. A status of "1" shows the idle text and any other value the busy text;
     * getStatus() must not return null since equals is called on it. Two separate controls,
     * tv_cancel and ll_cancel, close it without calling back.
     */
    public static void ShowPopZd(final Context context, StaffInfo info, View record, PopAppointCallback callback) {

        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_zd, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        // Stored in the static head field, so the avatar view stays reachable after this call.
        head = view.findViewById(R.id.head);
        UIUtils.loadImgHead(mContext, info.getHead_ico(), head, true);
        TextView name = view.findViewById(R.id.tv_name);
        name.setText(info.getName());
        TextView pos = view.findViewById(R.id.tv_jobnum);
        pos.setText(info.getJob_num());
        TextView status = view.findViewById(R.id.tv_status);
        if (info.getStatus().equals("1")) {
            status.setText("空闲中");
        } else {
            status.setText("忙碌");
        }
        view.findViewById(R.id.appoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.Appoint();
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.noappoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.NoAppoint();
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Asks whether to publish images or video: tv_image reports 0 and tv_video reports 1 before
     * the sheet closes; the backdrop closes without a callback.
     */
    public static void ShowPopSelPublish(final Context context, View record, PopSelPublishCallback callback) {

        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_selpublishtype, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        view.findViewById(R.id.tv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.type(0);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.type(1);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Shows release notes and the version name from updateVersion with an update button. A null
     * updateVersion leaves the layout's own texts. The update button hands tv_update and pop to
     * the callback and leaves the popup open, so closing it after an update is up to the callback.
     */
    public static void ShowPopUpdateVersion(final Context context, UpdateVersion updateVersion, View record, PopVersionUpdateCallback callback) {

        mContext = context;
        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_update_version, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        TextView tv_status = view.findViewById(R.id.tv_status);
        TextView tv_jobnum = view.findViewById(R.id.tv_jobnum);
        tv_update = view.findViewById(R.id.tv_update);

        if (updateVersion != null) {
            tv_status.setText(updateVersion.content);
            tv_jobnum.setText(updateVersion.version_name);
        }
        // A force value of "1" hides cancel with INVISIBLE, which keeps its space in the layout,
        // so the update button is the only control left.
        if (updateVersion != null && "1".equals(updateVersion.force)) {
            view.findViewById(R.id.tv_cancel).setVisibility(View.INVISIBLE);
        }
        view.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pop is read when the button is tapped, not when the listener is set, so the
                // callback gets whichever popup the field holds at that moment.
                callback.Update(tv_update, pop);

            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Prompt with one action: tv_certification calls Certification and closes; the backdrop closes
     * silently.
     */
    public static void ShowPopCertification(final Context context, View record, PopcerCallback callback) {

        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_certification, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_certification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.Certification();
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Shows the certification result. status "0" inflates the pending layout; any other value
     * inflates the failed layout and shows status itself as the message. The action button passes
     * status back unchanged through onClickInput.
     */
    public static void ShowPopCertificationStatus(final Context context, View record, String status, PopCallback callback) {

        mContext = context;
        backgroundAlpha(0.5f);
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if ("0".equals(status)) {
            view = inflater.inflate(R.layout.pop_certification_status, null);
        } else {
            view = inflater.inflate(R.layout.pop_certification_failed, null);
            TextView tv_msg = view.findViewById(R.id.tv_msg);
            // The "" prefix turns a null status into the text "null".
            tv_msg.setText("" + status);
        }

        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        // Both shared EditText fields are re-pointed at this layout's views, replacing any
        // references an earlier dialog left in them.
        et_input = view.findViewById(R.id.et_input);
        et_input_idcard = view.findViewById(R.id.et_input_idcard);
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_certification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickInput(status);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Acknowledgement popup: tv_certification calls Ok and closes; the backdrop closes silently.
     * It also re-points et_input and et_input_idcard at this layout.
     */
    public static void ShowPopOpensellerStatus(final Context context, View record, PopOkCallback callback) {

        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_openseller_status, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        et_input = view.findViewById(R.id.et_input);
        et_input_idcard = view.findViewById(R.id.et_input_idcard);
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_certification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.Ok();
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Id of the payment method last tapped in ShowPopPay or ShowPopPaySM; reported on confirm and
     * not reset when a dialog opens, so confirming without a tap sends the earlier value, null at
     * first.
     */
    public static String id;
    /**
     * Class name of the last tapped payment method, written alongside id. ShowPopSelHot,
     * ShowPopSelCity, ShowPopSelAllCity and ShowPopSelType also read it to choose their horizontal
     * offset.
     */
    public static String type;
    public static LinearLayoutManager mLayoutManager;
    /**
     * Shared by ShowPopPay and ShowPopPaySM; row click handlers call notifyDataSetChanged on this
     * field, so they refresh whichever of the two adapters was built last.
     */
    public static BaseRecyclerAdapter<PayMent> adapter;

    /**
     * Lists payMents vertically with logo, name and a selected marker; tapping a row makes it the
     * only selected item and records its id and class name, and the pay button reports them and
     * closes. Selection flags are written into the caller's PayMent objects, so they persist in
     * that list after the dialog closes.
     */
    public static void ShowPopPay(final Context context, List<PayMent> payMents, View record, PopPayCallback callback) {
        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_pay, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        recyclerView = view.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // One-pixel divider in the background colour between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, context.getResources().getColor(R.color.background)));
        adapter = new BaseRecyclerAdapter<PayMent>(mContext, payMents, R.layout.wt_opencard_pay_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, PayMent bean, int position, boolean willScroll) {
                holder.setImage(R.id.iv_pay_l, bean.getLogo(), false);
                holder.setText(R.id.tv_title, bean.getName());
                holder.getView(R.id.tv_sel).setSelected(bean.isSelect());
                holder.getView(R.id.rl_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: every flag is cleared, the tapped row set, then the whole
                        // list redrawn so the old marker disappears.
                        for (PayMent bean : payMents) {
                            bean.setSelect(false);
                        }
                        payMents.get(position).setSelect(true);
                        adapter.notifyDataSetChanged();
                        // bean is the item this row was bound with, which is
                        // payMents.get(position) as long as the list has not changed since
                        // binding.
                        id = bean.getId();
                        type = bean.getClass_name();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports before dismissing; ShowPopPaySM does the reverse.
                callback.onClickInput(id, type);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    public static BaseRecyclerAdapter<SellerSel> selSellerAdapter;

    /**
     * Same single-choice list as ShowPopPay, for sellers; the tapped SellerSel itself is kept in
     * sellerSel and reported on confirm.
     */
    public static void ShowPopSelSeller(final Context context, final List<SellerSel> sellers, View record, PopSelSellerCallback callback) {
        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_sel_seller, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        recyclerView = view.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, context.getResources().getColor(R.color.background)));
        selSellerAdapter = new BaseRecyclerAdapter<SellerSel>(mContext, sellers, R.layout.wt_selseller_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, SellerSel bean, int position, boolean willScroll) {
                // Shows the true name when present and the seller name otherwise, e.g. an empty
                // true name with seller name "A" shows "A".
                if (TextUtils.isEmpty(bean.getTrue_name())) {
                    holder.setText(R.id.tv_title, bean.seller_name);
                } else {
                    holder.setText(R.id.tv_title, bean.getTrue_name());
                }
                holder.getView(R.id.tv_sel).setSelected(bean.isSelect());
                holder.getView(R.id.rl_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (SellerSel bean : sellers) {
                            bean.setSelect(false);
                        }
                        sellers.get(position).setSelect(true);
                        selSellerAdapter.notifyDataSetChanged();
                        sellerSel = sellers.get(position);
                    }
                });
            }
        };
        recyclerView.setAdapter(selSellerAdapter);
        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(sellerSel);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    public static BaseRecyclerAdapter<serveCode.CsStore> selStoreAdapter;

    /**
     * Store version of ShowPopSelSeller, reusing its dialog and row layouts; rows show seller_name
     * and the pick is kept in csStore.
     */
    public static void ShowPopSelStore(final Context context, final List<serveCode.CsStore> stores, View record, PopSelStoreCallback callback) {
        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_sel_seller, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        recyclerView = view.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, context.getResources().getColor(R.color.background)));
        selStoreAdapter = new BaseRecyclerAdapter<serveCode.CsStore>(mContext, stores, R.layout.wt_selseller_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, serveCode.CsStore bean, int position, boolean willScroll) {
                holder.setText(R.id.tv_title, bean.seller_name);
                holder.getView(R.id.tv_sel).setSelected(bean.isSelect());
                holder.getView(R.id.rl_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (serveCode.CsStore bean : stores) {
                            bean.setSelect(false);
                        }
                        stores.get(position).setSelect(true);
                        selStoreAdapter.notifyDataSetChanged();
                        csStore = stores.get(position);
                    }
                });
            }
        };
        recyclerView.setAdapter(selStoreAdapter);
        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(csStore);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * Four-column layout manager used by ShowPopPaySM.
     */
    public static GridLayoutManager gridLayoutManager = null;

    /**
     * Grid variant of the payment picker. The title is the tv_sk format string filled with
     * PayUtils.price and rendered as HTML. Rows without a logo URL fall back to bundled icons by
     * type. The pay button closes the popup first and then reports id and type.
     */
    public static void ShowPopPaySM(final Context context, List<PayMent> payMents, View record, PopPayCallback callback) {
        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_paysm, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        recyclerView = view.findViewById(R.id.recycler_view);
        tv_title = view.findViewById(R.id.tv_title);
        // String.format fills the resource's placeholder with PayUtils.price and Html.fromHtml
        // renders any markup in it, so the price must be set before this call.
        tv_title.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.tv_sk), PayUtils.price)));
        gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BaseRecyclerAdapter<PayMent>(mContext, payMents, R.layout.wt_paytype_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, PayMent bean, int position, boolean willScroll) {
                // Only the "saoma" and "fkm" types have a bundled icon; any other type with an
                // empty logo sets no image on the row.
                if (TextUtils.isEmpty(bean.getLogo())) {

                    if ("saoma".equals(bean.getType())) {
                        holder.setImageResource(R.id.iv_pay_l, R.mipmap.saomazhifu);
                    } else if ("fkm".equals(bean.getType())) {
                        holder.setImageResource(R.id.iv_pay_l, R.mipmap.fkm);

                    }
                } else {
                    holder.setImage(R.id.iv_pay_l, bean.getLogo(), false);
                }
                holder.setText(R.id.tv_title, bean.getName());
                holder.getView(R.id.tv_sel).setSelected(bean.isSelect());
                holder.getView(R.id.rl_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (PayMent bean : payMents) {
                            bean.setSelect(false);
                        }
                        payMents.get(position).setSelect(true);
                        adapter.notifyDataSetChanged();
                        // Concatenating with "" makes a null id the text "null", unlike
                        // ShowPopPay, which stores it as returned.
                        id = "" + bean.getId();
                        type = bean.getClass_name();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here pop is dismissed and cleared before the callback, so a popup the callback
                // opens is not closed by these lines.
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
                callback.onClickInput(id, type);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Share sheet previewing couponBean, with buttons for three share targets and cancel, each
     * reporting its Constant value before closing. Value, use condition, end time and type must be
     * non-null because string methods are called on them.
     */
    public static void ShowPopShare(final Context context, View record, CouponBean couponBean, PopShareCallback callback) {
        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_share, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        tv_tj = view.findViewById(R.id.tv_tj);
        tv_coupon_money = view.findViewById(R.id.tv_coupon_money);
        tv_coupon_name = view.findViewById(R.id.tv_coupon_name);
        tv_ts = view.findViewById(R.id.tv_ts);
        tv_time = view.findViewById(R.id.tv_time);
        ll_l = view.findViewById(R.id.ll_l);
        rl_r = view.findViewById(R.id.rl_r);
        // replace removes every ".00", e.g. "50.00" becomes "50" while "50.50" stays as it is.
        tv_coupon_money.setText(couponBean.getValue().replace(".00", ""));
        // Wraps the use condition in the minimum-spend wording, e.g. "100.00" gives "满100可用".
        tv_tj.setText("满" + couponBean.getUse_condition().replace(".00", "") + "可用");
        tv_coupon_name.setText(couponBean.getName());
        // Keeps the first ten characters of end_time; a shorter string throws
        // StringIndexOutOfBoundsException.
        tv_time.setText("有效期至 " + couponBean.getEnd_time().substring(0, 10));
        // "goods" coupons get the goods text and one left background, every other type the project
        // text and another; the right background is the same in both.
        if (couponBean.getType().equals("goods")) {
            tv_ts.setText("全场商品通用");
            ll_l.setBackgroundResource(R.mipmap.img_coupon_lanbj);
            rl_r.setBackgroundResource(R.mipmap.img_coupon_hong);
        } else {
            tv_ts.setText("全场项目通用");
            ll_l.setBackgroundResource(R.mipmap.img_coupon_hongbj);
            rl_r.setBackgroundResource(R.mipmap.img_coupon_hong);
        }
        view.findViewById(R.id.ll_share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(Constant.PYQ);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(Constant.QQ);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(Constant.WX);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        // Cancel reports Constant.CANCEL, while tapping the backdrop closes without any callback.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(Constant.CANCEL);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Share sheet without a coupon preview: WX, PYQ and QQ each report their constant, cancel
     * reports CANCEL, and the backdrop closes silently.
     */
    public static void ShowPopShareMyewm(final Context context, View record, PopShareCallback callback) {
        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_myewm_share, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        view.findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(Constant.WX);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(Constant.PYQ);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(Constant.QQ);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(Constant.CANCEL);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Two-target share sheet offering only WX and PYQ; it has no cancel button, so the backdrop is
     * the only shown control that closes it without sharing.
     */
    public static void ShowPopShareSpreadGoods(final Context context, View record, PopShareCallback callback) {
        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_share_spread, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        view.findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(Constant.WX);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(Constant.PYQ);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * Lets the user pick a term from a preset list and reports the chosen Trem. type selects the
     * list: 0 gives month counts, 1 gives year counts plus a permanent entry valued 0, and any
     * other value gives one to three years only.
     */
    public static void ShowPopTerm(final Context context, View record, int type, PopTremCallback popTremCallback) {
        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_term, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        recyclerView = view.findViewById(R.id.recycler_view);
        List<Trem> terms = new ArrayList<>();

        // Values here are months: 1, 3, 6, 12, 24 and 36, plus the permanent entry.
        if (type == 0) {
            Trem trem = new Trem(1, "一个月");
            Trem trem1 = new Trem(3, "三个月");
            Trem trem2 = new Trem(6, "六个月");
            Trem trem3 = new Trem(12, "一年");
            Trem trem4 = new Trem(2 * 12, "两年");
            Trem trem5 = new Trem(3 * 12, "三年");
            // 360 * 1000000 is 360,000,000, which fits in an int.
            Trem trem6 = new Trem(360 * 1000000, "永久");
            terms.add(trem);
            terms.add(trem1);
            terms.add(trem2);
            terms.add(trem3);
            terms.add(trem4);
            terms.add(trem5);
            terms.add(trem6);
        } else if (type == 1) {
            Trem trem3 = new Trem(1, 1 + "年");
            Trem trem4 = new Trem(2, 2 + "年");
            Trem trem5 = new Trem(3, 3 + "年");
            Trem trem6 = new Trem(0, "永久");
            terms.add(trem3);
            terms.add(trem4);
            terms.add(trem5);
            terms.add(trem6);
        } else {
            Trem trem3 = new Trem(1, "一年");
            Trem trem4 = new Trem(2, "两年");
            Trem trem5 = new Trem(3, "三年");
            terms.add(trem3);
            terms.add(trem4);
            terms.add(trem5);
        }

        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, context.getResources().getColor(R.color.background)));
        // tremAdapter is static and shared with ShowPopTC; each call replaces it.
        tremAdapter = new BaseRecyclerAdapter<Trem>(mContext, terms, R.layout.layout_trem_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Trem bean, int position, boolean willScroll) {
                holder.setText(R.id.name, bean.getTremName());
                // Tapping a row's name reports that Trem and closes at once; there is no confirm
                // step.
                holder.getView(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popTremCallback.onClickInput(bean);
                        backgroundAlpha(1f);
                        pop.dismiss();
                        pop = null;
                    }
                });
            }
        };
        recyclerView.setAdapter(tremAdapter);
        view.findViewById(R.id.ll_cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    public static BaseRecyclerAdapter<MoveCity> moveAdapter;

    /**
     * Read-only list of the area names in moveCityList, dimmed to 0.8; tv_ok is the only control
     * with a close handler, since no backdrop handler is set.
     */
    public static void ShowPopMoveShow(final Context context, View record, List<MoveCity> moveCityList) {
        mContext = context;
        backgroundAlpha(0.8f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_move_limitarea, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        rv_move = view.findViewById(R.id.rv_move);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_move.setNestedScrollingEnabled(false);
        rv_move.setHasFixedSize(true);
        rv_move.setLayoutManager(mLayoutManager);
        moveAdapter = new BaseRecyclerAdapter<MoveCity>(mContext, moveCityList, R.layout.item_move_good_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, MoveCity bean, int position, boolean willScroll) {
                // Rows only show area_name; no click handling is set on them.
                holder.setText(R.id.tv_city, bean.area_name);
            }
        };
        rv_move.setAdapter(moveAdapter);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    public static RecyclerView rv_express;

    /**
     * Lists couriers with a selected marker. Tapping a row reports that Express at once and moves
     * the marker, but the popup stays open until tv_ok or ll_cannel is tapped, neither of which
     * calls back.
     */
    public static void ShowPopExpressShow(final Context context, View record, List<Express> expressList, PopExpressCallback callback) {
        mContext = context;
        backgroundAlpha(0.8f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_express_sel, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        rv_express = view.findViewById(R.id.rv_express);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_express.setNestedScrollingEnabled(false);
        rv_express.setHasFixedSize(true);
        rv_express.setLayoutManager(mLayoutManager);
        rv_express.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, context.getResources().getColor(R.color.background)));

        expressAdapter = new BaseRecyclerAdapter<Express>(mContext, expressList, R.layout.item_exress) {
            @Override
            public void convert(BaseRecyclerHolder holder, Express express, int position, boolean willScroll) {
                holder.setText(R.id.tv_express_name, express.express_name);
                // The marker comes from each Express's own flag, so an item flagged in the
                // caller's list before the call shows as selected.
                holder.setSelected(R.id.tv_sel, express.isSelect());
            }
        };
        // Uses the adapter's item listener rather than per-view click handlers, so the whole row
        // is the tap target.
        expressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                callback.Res(expressList.get(position));
                // exPosition is static and starts at 0, so it carries the last picked index into
                // the next call. An index past the end of the new expressList is skipped. Only the
                // previous and the new row are redrawn.
                if (exPosition < expressList.size()) {
                    expressList.get(exPosition).setSelect(false);
                    expressAdapter.notifyItemChanged(exPosition);
                }
                expressList.get(position).setSelect(true);
                expressAdapter.notifyItemChanged(position);
                exPosition = position;
            }
        });
        rv_express.setAdapter(expressAdapter);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Index of the courier last picked in ShowPopExpressShow; static, so it persists into the next
     * call.
     */
    public static int exPosition = 0;


    /**
     * Shipping method choice: tv_zq reports the self-pickup text and tv_kd the courier text, each
     * closing the sheet; no backdrop handler is set.
     */
    public static void ShowPopMethodShow(final Context context, View record, PopStrCallback callback) {
        mContext = context;
        backgroundAlpha(0.8f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_ship_meathod, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        view.findViewById(R.id.tv_zq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onStr("到店自取");
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_kd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onStr("快递发货");
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Commission mode picker built on the term dialog: the by-amount row reports a Trem valued 0
     * and the by-ratio row one valued 1.
     */
    public static void ShowPopTC(final Context context, View record, PopTremCallback popTremCallback) {
        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_term, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        recyclerView = view.findViewById(R.id.recycler_view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("提成方式");
        List<Trem> terms = new ArrayList<>();
        Trem trem = new Trem(0, "按金额");
        Trem trem1 = new Trem(1, "按比例");
        terms.add(trem);
        terms.add(trem1);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, context.getResources().getColor(R.color.background)));
        tremAdapter = new BaseRecyclerAdapter<Trem>(mContext, terms, R.layout.layout_trem_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Trem bean, int position, boolean willScroll) {
                holder.setText(R.id.name, bean.getTremName());
                holder.getView(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popTremCallback.onClickInput(bean);
                        backgroundAlpha(1f);
                        pop.dismiss();
                        pop = null;
                    }
                });
            }
        };
        recyclerView.setAdapter(tremAdapter);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Fields of the service dialog, static so its click handlers can reach them.
     */
    public static EditText et_service_name;
    public static EditText et_service_previce;
    public static EditText et_servicetime;
    public static TextView tv_open;
    public static ScrollView sv_showtime;
    /**
     * isopen is static and is set from the switch each time ShowPopAddService opens.
     */
    public static boolean isopen = true;

    /**
     * Add or edit service dialog with name, price and an optional service-time section behind a
     * toggle. With a title containing the edit keyword and a non-null serviceItem the fields are
     * prefilled from it. Confirm reports the three texts as typed together with serviceItem, which
     * is null for an add.
     */
    public static void ShowPopAddService(final Context context, View record, final String title, final String hintcontent, SellerService.ServiceItem serviceItem, PopServiceCallback callback) {

        mContext = context;
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_addservice, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        tv_title = view.findViewById(R.id.tv_title);
        et_service_name = view.findViewById(R.id.et_service_name);
        et_service_previce = view.findViewById(R.id.et_service_previce);
        et_servicetime = view.findViewById(R.id.et_servicetime);
        tv_open = view.findViewById(R.id.tv_open);
        // The toggle starts on; editing an item without a time switches it off below.
        tv_open.setSelected(true);
        sv_showtime = view.findViewById(R.id.sv_showtime);
        tv_title.setText(title);
        if (title.contains("编辑") && serviceItem != null) {
            et_service_name.setText(serviceItem.getName());
            // The caret goes after the name only when there is one, because a null name has no
            // length.
            if (!TextUtils.isEmpty(serviceItem.getName())) {
                et_service_name.setSelection(serviceItem.getName().length());
            }
            et_service_previce.setText(serviceItem.getPrice());
            // An empty time turns the toggle off and leaves the time field empty.
            if (TextUtils.isEmpty(serviceItem.getTime())) {
                tv_open.setSelected(false);
            } else {
                tv_open.setSelected(true);
                et_servicetime.setText(serviceItem.getTime());
            }
        }
        // isopen mirrors the toggle from here on; the click handler flips both together.
        isopen = tv_open.isSelected();
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the state and shows or hides the time section; switching on also
                // clears the time text so the section starts empty, while switching off leaves the
                // text in place.
                isopen = !isopen;
                tv_open.setSelected(isopen);
                sv_showtime.setVisibility(isopen ? View.VISIBLE : View.GONE);
                if (isopen) {
                    et_servicetime.setText("");
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the raw text of all three fields, the time included whatever the toggle
                // state.
                callback.onClickInput(et_service_name.getText().toString(), et_service_previce.getText().toString(), et_servicetime.getText().toString(), serviceItem);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Time-range picker with four options reported as 0 to 3. num marks the current choice by
     * showing one of v_all, v_three, v_seven or v_onemon; any other value marks none, and num must
     * not be null since a switch on a null String throws NullPointerException.
     */
    public static void ShowPopSelTime(Context context, String num, View record, PopTimeCallback callback) {

        mContext = context;
        backgroundAlpha(0.6f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_seltime, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        switch (num) {
            case "0":
                view.findViewById(R.id.v_all).setVisibility(View.VISIBLE);
                break;
            case "1":
                view.findViewById(R.id.v_three).setVisibility(View.VISIBLE);
                break;
            case "2":
                view.findViewById(R.id.v_seven).setVisibility(View.VISIBLE);
                break;
            case "3":
                view.findViewById(R.id.v_onemon).setVisibility(View.VISIBLE);
                break;
        }
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickInput(0);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickInput(1);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_seven).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickInput(2);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_onemon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickInput(3);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Order-status picker with the same four slots and ids as ShowPopSelTime but its own layout;
     * num marks the current slot and a tap reports its index 0 to 3.
     */
    public static void ShowPopSelOrderStatus(Context context, String num, View record, PopTimeCallback callback) {

        mContext = context;
        backgroundAlpha(0.6f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_selorderstatus, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        switch (num) {
            case "0":
                view.findViewById(R.id.v_all).setVisibility(View.VISIBLE);
                break;
            case "1":
                view.findViewById(R.id.v_three).setVisibility(View.VISIBLE);
                break;
            case "2":
                view.findViewById(R.id.v_seven).setVisibility(View.VISIBLE);
                break;
            case "3":
                view.findViewById(R.id.v_onemon).setVisibility(View.VISIBLE);
                break;
        }
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickInput(0);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickInput(1);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_seven).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickInput(2);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_onemon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClickInput(3);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Shared by ShowPopTerm and ShowPopTC.
     */
    public static BaseRecyclerAdapter<Trem> tremAdapter;
    public static BaseRecyclerAdapter<String> typeAdapter;

    /**
     * Dropdown list of status strings shown near the top of the screen without dimming; the row
     * equal to num is marked. Tapping a row reports its text and closes. The popup is full width
     * and only as tall as its content.
     */
    public static void ShowPopSelHot(Context context, List<String> status, String num, View record, PopLtSelCallback callback) {

        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_sellt, null);
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        pop.setFocusable(true);
        hotRecyclerView = view.findViewById(R.id.recycler_view);
        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setHasFixedSize(true);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        typeAdapter = new BaseRecyclerAdapter<String>(mContext, status, R.layout.layout_lt_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, String bean, int position, boolean willScroll) {
                holder.setText(R.id.tv_name, bean);
                TextView textView = holder.getView(R.id.tv_name);
                // Matching is by exact text against num; when num is null no row is marked.
                if (bean.equals(num)) {
                    holder.setVisible(R.id.v_red, true);
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the row text itself, so callers compare strings, not indexes.
                        callback.onStr(bean);
                        backgroundAlpha(1f);
                        pop.dismiss();
                        pop = null;
                    }
                });
            }
        };
        hotRecyclerView.setAdapter(typeAdapter);
        // The horizontal offset is a third of the screen width, doubled unless the static type
        // field is "1"; e.g. a width of 1080 gives 360, or 720 when type is anything else, null
        // included.
        int x = ProUtils.getWidth(mContext) / 3;
        if (!"1".equals(type)) {
            x = x * 2;
        }
        Log.e("==W==", "" + x);
        // Shown 120dp below the top; dp2px converts using the application instance rather than
        // mContext.
        pop.showAtLocation(record, Gravity.TOP, x, ScreenUtils.dp2px(MyApplication.getInstance(), 120));
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }


    /**
     * Full-window notice with one button whose label depends on type: 0 shows the cancel text,
     * anything else the next text. Tapping it reports type back through onStatus and closes; no
     * backdrop handler is set.
     */
    public static void ShowPopServiceSuccess(final Context context, View record, int type, PopServiceSuccessCallBack successCallBack) {

        mContext = context;
        backgroundAlpha(0.6f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_service_success, null);
        // The false argument makes this popup non-focusable, unlike the others.
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, false);
        TextView textView = view.findViewById(R.id.tv_next);
        if (type == 0) {
            textView.setText("取消");
        } else {
            textView.setText("下一位");
        }
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successCallBack.onStatus(type);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Three-way prompt: tv_save reports 0, tv_nosave 1 and cancel 2, each then closing; tapping
     * the backdrop closes without a report, so callers see no status in that case.
     */
    public static void ShowPopBack(final Context context, View record, PopServiceSuccessCallBack successCallBack) {

        mContext = context;

        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_lt_back, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successCallBack.onStatus(0);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_nosave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successCallBack.onStatus(1);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successCallBack.onStatus(2);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Same three-way pattern as ShowPopBack over the reply layout: 0, 1 and 2 for save, no-save
     * and cancel, and silent on the backdrop.
     */
    public static void ShowPopReply(final Context context, View record, PopServiceSuccessCallBack successCallBack) {

        mContext = context;

        backgroundAlpha(0.7f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_cm_reply, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successCallBack.onStatus(0);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_nosave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successCallBack.onStatus(1);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successCallBack.onStatus(2);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * onStatus receives either the type passed to ShowPopServiceSuccess or the 0, 1, 2 button
     * codes of ShowPopBack and ShowPopReply.
     */
    public interface PopServiceSuccessCallBack {
        void onStatus(int type);
    }

    /**
     * Receives a chosen string: a status row from ShowPopSelHot or a formatted date from the two
     * pickers.
     */
    public interface PopLtSelCallback {
        void onStr(String str);
    }

    public interface PopCCallback {
        void onClickInput(String s, String count);
    }


    /**
     * Right-hand city list and its adapter, rebuilt by setAdapter whenever a province is chosen.
     */
    public static RecyclerView recyclerViewRight;
    public static BaseRecyclerAdapter<CMProvinceCity.City> rightAdapter;
    /**
     * Left province list adapter, created in setAdapter.
     */
    public static LeftSelProviceAdapter leftAdapter;
    public static RecyclerView listViewLeft;
    public static LinearLayoutManager mLinearLayoutManager;

    /**
     * Two-column province and city chooser titled with the location text and shown without
     * dimming. setAdapter fills both lists and marks the first province; picking a city reports it
     * and closes, while ll_show and the left title control report null instead. A null or empty
     * list leaves both lists blank.
     */
    public static void ShowPopSelCity(Context context, List<CMProvinceCity> list, View record, PopCityCallback callback) {

        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_cm_selcity, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        listViewLeft = view.findViewById(R.id.recycler_view_left);
        recyclerViewRight = view.findViewById(R.id.recycler_view);
        TextView textView = view.findViewById(R.id.txt_title);
        textView.setText("位置");
        listViewLeft.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerViewRight.setLayoutManager(mLinearLayoutManager);
        // Must come after both RecyclerViews and their layout managers are set, since setAdapter
        // installs adapters into the static fields assigned above.
        setAdapter(list, callback);
        // x is computed and logged as in ShowPopSelHot and passed as the offset below.
        int x = ProUtils.getWidth(mContext) / 3;
        if (!"1".equals(type)) {
            x = x * 2;
        }
        view.findViewById(R.id.ll_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onCity(null);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.txt_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onCity(null);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        Log.e("==W==", "" + x);
        pop.showAtLocation(record, Gravity.TOP, x, ScreenUtils.dp2px(MyApplication.getInstance(), 120));
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Same chooser over the fragment_lt_selcity layout, without a title; only ll_show reports null
     * and closes.
     */
    public static void ShowPopSelAllCity(Context context, List<CMProvinceCity> list, View record, PopCityCallback callback) {

        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_lt_selcity, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        listViewLeft = view.findViewById(R.id.recycler_view_left);
        recyclerViewRight = view.findViewById(R.id.recycler_view);
        listViewLeft.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerViewRight.setLayoutManager(mLinearLayoutManager);
        setAdapter(list, callback);
        int x = ProUtils.getWidth(mContext) / 3;
        if (!"1".equals(type)) {
            x = x * 2;
        }
        view.findViewById(R.id.ll_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onCity(null);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        Log.e("==W==", "" + x);
        pop.showAtLocation(record, Gravity.TOP, x, ScreenUtils.dp2px(MyApplication.getInstance(), 120));
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }


    /**
     * Cities of the province currently shown on the right; it points at that province's own list,
     * not a copy.
     */
    public static List<CMProvinceCity.City> city_list = new ArrayList<>();

    /**
     * Binds provinces to listViewLeft and the first province's cities to recyclerViewRight; both
     * static views and mContext must be set beforehand. A null or empty list returns at once,
     * leaving both RecyclerViews without adapters. Picking a city calls callback.onCity and closes
     * pop; picking a province swaps in a new right adapter for its cities.
     */
    public static void setAdapter(final List<CMProvinceCity> cmpcList, PopCityCallback callback) {
        if (cmpcList == null || cmpcList.size() <= 0) {
            return;
        }
        if (cmpcList != null && cmpcList.size() > 0) {
            city_list = cmpcList.get(0).city_list;
            // Marks the first province in the caller's objects so the left list shows it selected.
            cmpcList.get(0).setSelect(true);
            rightAdapter = new BaseRecyclerAdapter<CMProvinceCity.City>(mContext, city_list, R.layout.wt_lt_selcity_r) {
                @Override
                public void convert(BaseRecyclerHolder holder, CMProvinceCity.City bean, int position, boolean willScroll) {
                    holder.setText(R.id.txt_title, "" + bean.name);
                }
            };
            rightAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // Reads from rightAdapter's list at click time, and the field is replaced on
                    // each province change, so the city comes from the province on screen.
                    CMProvinceCity.City bean = rightAdapter.getList().get(position);
                    callback.onCity(bean);
                    backgroundAlpha(1f);
                    pop.dismiss();
                    pop = null;
                }
            });
            recyclerViewRight.setAdapter(rightAdapter);
        }

        // changeLayout receives a province index into cmpcList; the new right adapter and its
        // listener mirror the ones built above.
        leftAdapter = new LeftSelProviceAdapter(mContext, cmpcList, new LeftCallBack() {
            @Override
            public void changeLayout(int position) {
                city_list = cmpcList.get(position).city_list;
                rightAdapter = new BaseRecyclerAdapter<CMProvinceCity.City>(mContext, city_list, R.layout.wt_lt_selcity_r) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, CMProvinceCity.City bean, int position, boolean willScroll) {

                        holder.setText(R.id.txt_title, "" + bean.name);
                    }
                };
                rightAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        CMProvinceCity.City bean = rightAdapter.getList().get(position);
                        callback.onCity(bean);
                        backgroundAlpha(1f);
                        pop.dismiss();
                        pop = null;
                    }
                });
                recyclerViewRight.setAdapter(rightAdapter);
            }
        });
        // Installed last, after the right list already shows the first province's cities.
        listViewLeft.setAdapter(leftAdapter);
    }

    /**
     * Shared by ShowPopSelHot and ShowPopSelType; each call replaces it.
     */
    public static SwipeMenuRecyclerView hotRecyclerView;

    /**
     * Tag dropdown working like ShowPopSelHot: rows show tag_name, the row whose name equals
     * status is marked, and a tap reports the Tag and closes. tag_name must not be null, since
     * equals is called on it.
     */
    public static void ShowPopSelType(final Context context, ArrayList<Tag> tagList, String status, View record, PopTagCallback popTClb) {

        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pop_sellttype, null);
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        pop.setFocusable(true);
        hotRecyclerView = view.findViewById(R.id.recycler_view);
        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setHasFixedSize(true);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        hotAdapter = new BaseRecyclerAdapter<Tag>(mContext, tagList, R.layout.layout_lt_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Tag bean, int position, boolean willScroll) {
                holder.setText(R.id.tv_name, bean.tag_name);
                TextView textView = holder.getView(R.id.tv_name);
                if (bean.tag_name.equals(status)) {
                    holder.setVisible(R.id.v_red, true);
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the row's Tag object, not just its name.
                        popTClb.onTag(bean);
                        backgroundAlpha(1f);
                        pop.dismiss();
                        pop = null;
                    }
                });
            }
        };
        hotRecyclerView.setAdapter(hotAdapter);
        int x = ProUtils.getWidth(mContext) / 3;
        if (!"1".equals(type)) {
            x = x * 2;
        }
        Log.e("==W==", "" + x);
        pop.showAtLocation(record, Gravity.TOP, x, ScreenUtils.dp2px(MyApplication.getInstance(), 120));
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });

    }

    public static BaseRecyclerAdapter<Tag> hotAdapter;

    /**
     * Right-side member filter panel built from ffc.data. Each condition row shows its options as
     * a three-column grid; a tap selects one option in that group, updates the group's static term
     * and reports the joined filter straight away. The balance range row also has min and max
     * fields. Confirm reports the final filter and closes, and tv_common resets every group and
     * the range.
     */
    public static void ShowPopFilter(final Context context, View record, ReceivedData.MemberFilterConditionData ffc, PopFilterCallback callback) {

        mContext = context;
        backgroundAlpha(0.6f);
        // Only the joined string is cleared; sex_filter, banlence_filter and birthday_filter keep
        // earlier picks, which the confirm button folds back in.
        filter = "";
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_filter_layout, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        // The RightFadeInOutAnitation style animates show and dismiss, and Gravity.RIGHT below
        // places the panel on the right.
        pop.setAnimationStyle(R.style.RightFadeInOutAnitation);
        rv_ffc = view.findViewById(R.id.recycler_ffc);
        ffcLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_ffc.setNestedScrollingEnabled(false);
        rv_ffc.setHasFixedSize(true);
        rv_ffc.setLayoutManager(ffcLayoutManager);
        ffcadapter = new BaseRecyclerAdapter<MemberFilterCondition>(mContext, ffc.data, R.layout.layout_ffc_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, MemberFilterCondition bean, int position, boolean willScroll) {
                holder.setText(R.id.tv_name, bean.sub_name);
                // et_min and et_max are static and re-pointed at each row as it binds, so after
                // binding they refer to the last row bound, not necessarily the balance row.
                et_min = (EditText) holder.getView(R.id.et_min);
                et_max = (EditText) holder.getView(R.id.et_max);
                // The new watchers are bound only after setText, so filling the fields from the
                // bean does not fire them.
                UIUtils.removeWatcher(et_min);
                UIUtils.removeWatcher(et_max);
                // Only the balance row whose sub_name contains the range keyword gets the min/max
                // editor; other rows hide it.
                if ("balance".equals(bean.value) && bean.sub_name.contains("范围")) {
                    holder.getView(R.id.ll_balance).setVisibility(View.VISIBLE);
                    et_min.setText(bean.getMin());
                    et_max.setText(bean.getMax());
                    UIUtils.bindWatcher(et_min, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Every keystroke writes the text into the bean and the static bound,
                            // e.g. typing "50" in min sets both to "50".
                            bean.setMin(s.toString());
                            banlence_value_min = s.toString();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    UIUtils.bindWatcher(et_max, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            banlence_value_max = s.toString();
                            bean.setMax(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                } else {
                    holder.getView(R.id.ll_balance).setVisibility(View.GONE);
                }
                // rv_ffc_item, ffcitemLayoutManager and ffcitemAdapter are static and overwritten
                // per row, so afterwards they hold the last row bound.
                rv_ffc_item = (SwipeMenuRecyclerView) holder.getView(R.id.rv_ffc_item);
                ffcitemLayoutManager = new GridLayoutManager(context, 3);
                rv_ffc_item.setNestedScrollingEnabled(false);
                rv_ffc_item.setHasFixedSize(true);
                rv_ffc_item.setLayoutManager(ffcitemLayoutManager);
                // Options in the caller's bean.children are bound directly, so selection flags are
                // written into those objects.
                ffcitemAdapter = new BaseRecyclerAdapter<MemberFilterCondition.Children>(mContext, bean.children, R.layout.layout_ffc_item_item) {
                    @Override
                    public void convert(BaseRecyclerHolder itemHolder, MemberFilterCondition.Children child, int childPosition, boolean itemWillScroll) {
                        itemHolder.setText(R.id.tv_name, child.sub_name);
                        itemHolder.getView(R.id.tv_name).setSelected(child.isIsselect());
                        itemHolder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Single choice within a group, so each group contributes at most
                                // one term.
                                for (MemberFilterCondition.Children item : bean.children) {
                                    item.setIsselect(false);
                                }
                                child.setIsselect(true);
                                ffcitemAdapter.notifyItemChanged(childPosition);
                                ffcitemAdapter.notifyDataSetChanged();
                                ffcadapter.notifyItemChanged(position);
                                ffcadapter.notifyDataSetChanged();
                                // The term joins group value, option condition and option value
                                // with "_", e.g. "sex", "1" and "2" give "sex_1_2".
                                String condition = bean.value + "_" + child.condition + "_" + child.value;
                                if ("sex".equals(bean.value)) {
                                    sex_filter = condition;
                                } else if ("balance".equals(bean.value)) {
                                    banlence_filter = condition;
                                    // The balance option value must hold two parts separated by
                                    // "_", e.g. "100_500" gives min "100" and max "500"; a value
                                    // without "_" throws ArrayIndexOutOfBoundsException on
                                    // range[1].
                                    String[] range = child.value.split("_");
                                    bean.setMin(range[0]);
                                    bean.setMax(range[1]);
                                    // Only the range row writes the static bounds, which makes
                                    // confirm see a non-default range and replace this term with a
                                    // custom one.
                                    if (bean.sub_name.contains("范围")) {
                                        banlence_value_min = range[0];
                                        banlence_value_max = range[1];
                                    }
                                } else if ("birthday".equals(bean.value)) {
                                    birthday_filter = condition;
                                }
                                // The panel stays open; callers receive a fresh filter string with
                                // each tap.
                                PopUtils.filter = getFilter(sex_filter, banlence_filter, birthday_filter);
                                callback.filter(PopUtils.filter);
                            }
                        });
                    }
                };
                rv_ffc_item.setAdapter(ffcitemAdapter);
            }
        };
        rv_ffc.setAdapter(ffcadapter);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //余额范围改动过时，使用自定义范围
                if (banlence_value_min.equals("0") && banlence_value_max.equals("100000")) {
                    // Range untouched, so the chosen balance option, if any, is used as it is.
                    filter = getFilter(sex_filter, banlence_filter, birthday_filter);
                } else {
                    // Any change to the bounds replaces the balance term with a custom one, e.g.
                    // min "50" and max "300" give "balance_2_50_300"; an emptied field gives an
                    // empty part, as in "balance_2__300".
                    banlence_filter = "balance_2_" + banlence_value_min + "_" + banlence_value_max;
                    filter = getFilter(sex_filter, banlence_filter, birthday_filter);
                }
                // Reports the final string before closing; when the range was edited it carries
                // the custom balance term in place of any chosen balance option.
                callback.filter(filter);
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the three groups and the balance range and reports an empty filter, then
                // clears every option's selection in ffc.data.
                sex_filter = "";
                banlence_filter = "";
                birthday_filter = "";
                filter = "";
                banlence_value_min = "0";
                banlence_value_max = "100000";
                callback.filter(filter);
                // Flags are cleared in the caller's ffc.data objects, so the next ShowPopFilter
                // opened with the same data starts with nothing selected.
                for (MemberFilterCondition condition : ffc.data) {
                    for (MemberFilterCondition.Children children : condition.children) {
                        children.setIsselect(false);
                    }
                }
                // Redraws the condition rows, and each row rebinds its option grid, clearing the
                // markers.
                ffcadapter.notifyDataSetChanged();
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.RIGHT, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
    }

    /**
     * Confirmation dimmed to 0.8 with l_ok reporting onContinue; ll_cancel and l_cancel both close
     * silently.
     */
    public static void ShowEnter(final Context context, View record, PopContinueCallback callback) {

        mContext = context;
        backgroundAlpha(0.8f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_enter_ts, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        view.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.l_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        view.findViewById(R.id.l_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onContinue();
                backgroundAlpha(1f);
                pop.dismiss();
                pop = null;
            }
        });
        pop.showAtLocation(record, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //如果添加弹窗：弹窗消失时屏幕变亮
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Joins the non-empty terms in sex, balance, birthday order, each followed by a comma, so the
     * result ends with "," unless every term is empty, when it is "". E.g. ("sex_1_2", "",
     * "birthday_0_3") gives "sex_1_2,birthday_0_3,". Null arguments count as empty through
     * TextUtils.isEmpty.
     */
    public static String getFilter(String sex, String balance, String birthday) {
        String[] filters = new String[]{sex, balance, birthday};
        StringBuilder builder = new StringBuilder();
        for (String item : filters) {
            if (!TextUtils.isEmpty(item)) {
                builder.append(item);
                builder.append(",");
            }
        }
        return builder.toString();
    }


    /**
     * Avatar view of the card last shown by ShowPopZd.
     */
    public static CircleImgView head;
    /**
     * Status text of the card last shown by ShowPunch, which assigns it before use.
     */
    public static TextView tv_status;

    /**
     * Sets the host Activity window's alpha, from 0 transparent to 1 opaque, to fade the screen
     * behind a popup, and turns on FLAG_DIM_BEHIND. It reads the static mContext, which must
     * already hold an Activity: any other Context throws ClassCastException and null throws
     * NullPointerException. Calls with 1f undo the fade.
     */
    public static void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Same effect on an explicitly passed Activity, without reading or changing mContext.
     */
    public static void backgroundAlpha(Context context, float bgAlpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Built by both date pickers; their finish and cancel handlers read this field, so they act on
     * the picker built last.
     */
    public static TimePickerView pvCustomTime;


    /**
     * Last date string produced by either picker.
     */
    public static String time = "";

    /**
     * Year-month-day picker from today to the last day of the year fifty years on, opening on
     * today. On finish the date is formatted by StringUtils.getTime, stored in time and passed to
     * callback.onStr; cancel closes with no call.
     */
    public static void showTimeEndSel(final Context context, final PopLtSelCallback callback) {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        // Sets year, month and day to today's; the time-of-day fields keep the current time.
        startDate.set(selectedDate.get(Calendar.YEAR), month, day);
        Calendar endDate = Calendar.getInstance();
        // End is the last day of the year fifty years on.
        endDate.set(selectedDate.get(Calendar.YEAR) + 50, Calendar.DECEMBER, 31);


        pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {


            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar picked = Calendar.getInstance();
                picked.setTime(date);
                time = StringUtils.getTime(date);
                callback.onStr(time);


            }

        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pvCustomTime != null) {
                                    // returnData hands the wheels' current date to the
                                    // OnTimeSelectListener above, which runs the callback; the
                                    // picker is dismissed afterwards.
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses without returnData, so no date is reported.
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        pvCustomTime.show();
    }


    /**
     * Year-month picker from the fixed start set below up to now, opening on now; a pick is
     * formatted with DateUtil.FORMAT_YEAR_MONTH, stored in time and passed to callback.onStr.
     */
    public static void showTimeSel(final Context context, final PopLtSelCallback callback) {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The end is now, so only months up to the current one can be picked.
        startDate.set(2000, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {


            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar picked = Calendar.getInstance();
                picked.setTime(date);
                // The day wheel is hidden, so only year and month matter in the formatted text.
                time = DateUtil.calendar2String(picked, DateUtil.FORMAT_YEAR_MONTH);
                callback.onStr(time);


            }

        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pvCustomTime != null) {
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        pvCustomTime.show();
    }

    /**
     * 0 for images and 1 for video, as sent by ShowPopSelPublish.
     */
    public interface PopSelPublishCallback {
        void type(int type);
    }

    /**
     * Receives the update button and the popup; the dialog never closes itself after this call.
     */
    public interface PopVersionUpdateCallback {
        void Update(TextView textView, PopupWindow popupWindow);
    }

    public interface PopAppointCallback {
        void Appoint();

        void NoAppoint();
    }

    /**
     * onContinue gets the recharge amount and the gift value, both without "¥".
     */
    public interface PopRechargeCallback {
        void onContinue(String c_num, String s_num);

        void onJump(TextView textView, List<String> list);
    }

    /**
     * onCancel comes only from the cancel button, never from backdrop taps.
     */
    public interface PopContinueCancleCallback {
        void onCancel();

        void onContinue();
    }

    public interface PopContinueCallback {
        void onContinue();
    }

    /**
     * Called on every row tap while the courier list stays open.
     */
    public interface PopExpressCallback {
        void Res(Express express);
    }

    /**
     * Receives a comma-terminated joined filter, or "" after a reset.
     */
    public interface PopFilterCallback {
        void filter(String filter);
    }

    public interface PopTremCallback {
        void onClickInput(Trem trem);
    }

    public interface PopStrCallback {
        void onStr(String str);
    }

    /**
     * platform is one of Constant.WX, Constant.PYQ, Constant.QQ or Constant.CANCEL.
     */
    public interface PopShareCallback {
        void onShare(String platform);
    }

    /**
     * May receive null when confirm is tapped before any store was ever picked.
     */
    public interface PopSelStoreCallback {
        void onClick(serveCode.CsStore store);
    }

    /**
     * May receive null when confirm is tapped before any seller was ever picked.
     */
    public interface PopSelSellerCallback {
        void onClick(SellerSel seller);
    }

    /**
     * Receives the last tapped payment id and class name; both may be left over from an earlier
     * dialog, or null.
     */
    public interface PopPayCallback {
        void onClickInput(String id, String type);
    }

    /**
     * A null city means the user closed the chooser without picking.
     */
    public interface PopCityCallback {
        void onCity(CMProvinceCity.City city);
    }

    public interface PopTagCallback {
        void onTag(Tag tag);
    }

    /**
     * index is 0 to 3, matching the four options.
     */
    public interface PopTimeCallback {
        void onClickInput(int index);
    }

    /**
     * Receives the raw field texts and the edited item, which is null when adding.
     */
    public interface PopServiceCallback {
        void onClickInput(String name, String price, String time, SellerService.ServiceItem serviceItem);
    }

    public interface PopOkCallback {
        void Ok();
    }

    public interface PopcerCallback {
        void Certification();
    }

    public interface PopCallback {
        void onClickInput(String content);
    }


}
