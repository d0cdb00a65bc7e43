/*
 * Shows one running service order and lets the staff member mark it finished. initView reads the
 * order passed in the intent extras and fills the screen through setUI, which also starts a
 * one-second timer. The timer counts up the elapsed time from the order's has_time value. Tapping
 * the finish button opens a confirm dialog, whose OK button posts the "Serve.staffFinish" request
 * with the order and staff ids. On success the screen either opens the order details and closes,
 * or freezes the timer and shows a popup, depending on the server's set_next value. The timer is
 * stopped again in onDestroy.
 */
package com.draletro.cn.activity.worktable.workorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bolex.circleprogresslibrary.CircleProgressView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.openorder.OODOrderDetailsActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ServeOrderDetail;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceDetailActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.sd_arrow_ic)
    TextView arrowIc;
    @BindView(R.id.client_name)
    TextView clientNameTv;
    @BindView(R.id.client_maypro)
    TextView client_maypro;
    @BindView(R.id.client_no)
    TextView client_no;
    @BindView(R.id.client_ordertime)
    TextView client_ordertime;
    @BindView(R.id.pay_amount)
    TextView payAmountTv;
    @BindView(R.id.order_no)
    TextView orderNoTv;
    @BindView(R.id.pay_type)
    TextView payTypeTv;
    @BindView(R.id.create_time_text)
    TextView createTimeTv;
    @BindView(R.id.srv_img)
    CircleImgView srvImgIv;
    @BindView(R.id.client_icon2)
    CircleImgView clientIcon2;
    @BindView(R.id.sd_srv_status)
    TextView srvStatusTv;
    @BindView(R.id.sd_working_lt)
    LinearLayout workingLt;
    @BindView(R.id.sw_timer_tv)
    TextView timerTv;
    @BindView(R.id.circleProgressView)
    CircleProgressView circleProgressView;
    @BindView(R.id.sw_srv_duration_tv)
    TextView srvDurationTv;
    @BindView(R.id.sw_tc_tv)
    TextView srvTcTv;
    @BindView(R.id.sd_finished_lt)
    LinearLayout finishedLt;
    @BindView(R.id.sd_reward_tv)
    TextView rewardTv;
    @BindView(R.id.sd_used_time)
    TextView usedTimeTv;
    @BindView(R.id.sd_bottom_lt)
    LinearLayout bottomLt;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.sd_finished_tv)
    TextView finishTv;
    List<String> reasons;
    /**
     * This is the order from the intent extras. The same object is marked for refresh and handed
     * on to OODOrderDetailsActivity when the service finishes.
     */
    ServeOrderDetail sod;
    int selectedIndex = 0;
    String appoint_srv_id = "";
    String code2d_id = "";
    String date = "";
    /**
     * order_id and staff_id are copied from sod in getBundle and are the only values sent with the
     * finish request.
     */
    private String order_id;
    private String staff_id;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.em_activity_service_detail);
    }

    @Override
    public void initView() {
        // Fills the screen from the extras before the fonts are set. With no order in the extras,
        // order_id and staff_id stay null, and the finish request is built from them.
        getBundle();

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        arrowIc.setTypeface(StringUtils.getFont(mContext));
        // The right-hand title button is hidden, and its click case in onClick does nothing.
        txtRight.setVisibility(View.GONE);
        // Starts enabled. It is disabled once the server answers with a nonzero set_next, so a
        // finished order cannot be submitted again from the popup state.
        finishTv.setEnabled(true);
    }

    /**
     * Description: 获取传递过来的数据
     */
    private void getBundle() {
        Bundle b = getIntent().getExtras();
        // The "data" extra must be a ServeOrderDetail. Any other Serializable makes the cast throw
        // ClassCastException. setUI runs before the ids are copied, which is harmless because
        // setUI does not read them.
        if (null != b && null != b.getSerializable("data")) {
            sod = (ServeOrderDetail) b.getSerializable("data");
            setUI(sod);
            order_id = sod.order_id;
            staff_id = sod.staff_id;
        }
    }

    @Override
    public void initData() {
        getSrvDetail();
    }

    /**
     * Description: 发送请求
     */
    @Override
    public void sendReq(final String tag) {
        // Only the finish tag builds parameters. Any other tag posts with a null map.
        Map map = null;
        if (tag.equals("Serve.staffFinish")) {
            map = UrlUtils.SellerOrderStart(order_id, staff_id);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                if (tag.equals("Serve.staffFinish")) {
                    final ReceivedData.ServeSuccessData etd = gson.fromJson(result, ReceivedData.ServeSuccessData.class);
                    if (StatusUtils.Success(etd.status)) {
                        // A set_next of 0 means the order is done. The app shows a toast, opens
                        // the details screen with the refresh flag set and closes this screen.
                        if (etd.data.set_next == 0) {
                            ToastUtil.show(mContext, "服务完成");
                            ServiceDetailActivity.this.sod.setRefresh(true);
                            UIHelper.startActivity(ServiceDetailActivity.this.mContext, OODOrderDetailsActivity.class, sod);
                            finish();
                        } else {
                            // Otherwise the app disables the finish button and stops the clock, so
                            // the time stays frozen while the popup is open.
                            finishTv.setEnabled(false);
                            stopTimer();
                            PopUtils.ShowPopServiceSuccess(mContext, ll_show, etd.data.set_next, new PopUtils.PopServiceSuccessCallBack() {
                                @Override
                                public void onStatus(int status) {
                                    // Status 1 opens the details screen with the refreshed order.
                                    // Every status, 1 or not, closes this screen afterwards.
                                    if (status == 1) {
                                        ServiceDetailActivity.this.sod.setRefresh(true);
                                        UIHelper.startActivity(ServiceDetailActivity.this.mContext, OODOrderDetailsActivity.class, sod);
                                    }
                                    finish();
                                }
                            });
                        }
                    } else {
                        // On a failed status, only the server's error text is shown. The timer
                        // keeps running and the button stays enabled, so the user can retry.
                        ToastUtil.show(mContext, etd.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }


    /**
     * Description: 获取详情
     */
    private void getSrvDetail() {
        if (selectedIndex != 0) {
            if (selectedIndex == 1) {
            }
        }
    }

    TimerTask task;
    Handler timerHandler;
    Timer timer;

    @Override
    public boolean handleMessage(Message msg) {
        // The activity-level message hook handles nothing. Timer ticks go through timerHandler
        // instead.
        return false;
    }

    int usingTime;

    // Advances the elapsed service time by one second and shows it as hh:mm:ss
    private void setTime() {
        // usingTime counts seconds. For example, 3724 becomes 3725, which displays as "01:02:05".
        usingTime++;
        // Resets a negative count to zero, such as one started from a negative has_time (-5 → -4 →
        // 0), so the clock never shows negative parts.
        if (usingTime < 0) {
            usingTime = 0;
        }
        // Taking the count % 86400 first makes the clock wrap after a day. For example, 90061
        // seconds gives 3661, shown as "01:01:01".
        long hour = usingTime % 86400 / 3600;
        long minute = usingTime % 86400 % 3600 / 60;
        long second = usingTime % 86400 % 3600 % 60;
        // The circle follows the seconds field only, so its progress goes from 0 to 59 and
        // restarts each minute.
        circleProgressView.setProgress(second);
        timerTv.setText(formatTime(hour) + ":" + formatTime(minute) + ":" + formatTime(second));
    }

    /**
     * Description: 设置UI
     */
    private void setUI(ServeOrderDetail om) {
        // With a null order nothing is shown and the timer is never started.
        if (null != om) {
            UIUtils.loadIcon(mContext, om.user_ico, srvImgIv);
            clientNameTv.setText(String.format(getResources().getString(R.string.client_name), om.user_name));
            client_maypro.setText(String.format(getResources().getString(R.string.client_maypro), om.goods_name));
            client_no.setText(String.format(getResources().getString(R.string.client_no), om.order_no));
            client_ordertime.setText(String.format(getResources().getString(R.string.client_ordertime), om.create_time));
            payAmountTv.setText("¥" + om.order_amount);
            UIUtils.loadImg(mContext, om.staff_ico, clientIcon2);
            txtTitle.setText("工作中");
            srvStatusTv.setText("正在为TA" + om.serve_name);
            srvDurationTv.setText("本次服务不可少于" + (om.serve_time) + "分钟");
            // The commission amount is the fixed text "¥15" and does not come from the order.
            String mTc = "服务完成你将获得" + "¥15" + "元的提成";
            srvTcTv.setTextColor(UIUtils.getColor(R.color.text_99));
            SpannableString ss = new SpannableString(mTc);
            // The prefix before "¥15" is 8 characters, so indexOf gives 8 and the end is 3 + 8 =
            // 11. Both spans cover exactly "¥15", enlarged to 15sp and coloured red.
            ss.setSpan(new AbsoluteSizeSpan(UIUtils.sp2px(mContext, 15)), mTc.indexOf("¥15"), "¥15".length() + 8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.bg_red)), mTc.indexOf("¥15"), "¥15".length() + 8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            srvTcTv.setText(ss);

            // The clock resumes from the elapsed seconds the order already has.
            usingTime = om.has_time;
            // A delay of 0 makes the first tick run at once, so the screen first shows has_time +
            // 1. Scheduling the same TimerTask twice throws IllegalStateException, so setUI must
            // not run again before stopTimer.
            getTimer().schedule(task, 0, 1000);
        }
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.sd_finished_tv,
            R.id.sd_see_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                break;
            case R.id.sd_finished_tv:
                // The first argument must match the case label in the dialog's OK handler,
                // otherwise OK only closes the dialog.
                showConfirmDialog("完成任务", "确定完成任务吗？");
                break;
            case R.id.sd_see_account:
                break;

            default:
                break;
        }
    }

    /**
     * Description: 确认dialog
     *
     * @param message
     *            内容
     */
    private void showConfirmDialog(final String key, final String message) {
        NiceDialog.init().setLayoutId(R.layout.nd_layout_confirm).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.title, "提示");
                holder.setText(R.id.message, message);
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }

                });
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The key picks the action. Only "完成任务" sends the finish request, and any
                        // other key just dismisses.
                        switch (key) {
                            case "完成任务":
                                completeService();
                                break;
                            default:
                                break;
                        }
                        // The dialog closes as soon as the request is sent. The response arrives
                        // later in sendReq's callback.
                        dialog.dismiss();
                    }
                });
            }

        }).setWidth(270).setOutCancel(true).show(getSupportFragmentManager());
    }

    //完成服务操作
    private void completeService() {
        sendReq("Serve.staffFinish");
    }


    /**
     * Description: 取消订单
     */
    private void cancelService() {
        if (selectedIndex != 0) {
            if (selectedIndex == 1) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the Timer thread would keep posting ticks after the activity is gone.
        stopTimer();
    }

    /**
     * 获取定时器
     *
     */
    private Timer getTimer() {
        // After stopTimer all three objects are null, so a new Timer is built. A cancelled Timer
        // cannot take new tasks.
        if (null == timer) {
            timer = new Timer();
        }

        if (null == timerHandler) {
            // The Handler is tied to the looper of the thread that creates it. getTimer runs from
            // setUI during initView, so setTime runs on that same thread and may touch views.
            timerHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        setTime();
                    }
                    super.handleMessage(msg);
                }

            };
        }
        if (null == task) {
            // run executes on the Timer's background thread. It does not touch views itself and
            // only posts a message with what = 1 to timerHandler.
            task = new TimerTask() {
                @Override
                public void run() {
                    // A local copy is taken because stopTimer can null timerHandler between the
                    // check and the send. A tick that finds it null is dropped.
                    Handler handler = timerHandler;
                    if (null == handler) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

            };
        }
        return timer;
    }

    /**
     * 销毁定时器
     *
     */
    private void stopTimer() {
        if (null != timer) {
            // cancel stops future runs and purge removes the cancelled tasks from the queue.
            // Nulling all three fields lets getTimer build fresh ones and makes a running task
            // skip its send.
            timer.cancel();
            timer.purge();
            timer = null;
            timerHandler = null;
            task = null;
        }
    }

    private String formatTime(long time) {
        // Pads single digits to two: 5 gives "05" and 12 gives "12". The clock fields are never
        // negative because setTime resets negative counts.
        if (time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }

    /**
     * The system back key does nothing here. Leaving the screen goes through the txt_left button,
     * which calls finish.
     */
    @Override
    public void onBackPressed() {
    }
}
