/*
 * Runs the app's payment flows and simple order actions against the server, then hands the payment
 * to the Alipay SDK or the WeChat SDK. Each pay method is called twice: first with tag
 * "getPayment", which loads the payment methods and shows a picker popup, then from that popup
 * with a pay tag ("Card.pay", "Recharge.confirmPay", "Order.pay" or "Combo.pay"), which builds the
 * order request. The two calls communicate through static fields: payment_id and payment_type are
 * set by the popup and read when the pay request is built and answered. Alipay results return on a
 * worker thread through mHandler, which posts a PAYSUCCESS notification.
 */
package com.draletro.cn.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.bean.PayMent;
import com.draletro.cn.bean.WxPayInfo;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.alipay.PayResult;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayUtils {
    /**
     * Holds the WeChat API created by the most recent doWeiXinPay call; each call replaces it.
     */
    public static IWXAPI api;

    /**
     * Default payment id, sent only if a pay tag is used before any popup selection has
     * overwritten it.
     */
    public static String payment_id = "19";
    /**
     * Read in every pay response handler to choose between Alipay and WeChat, so it must still
     * hold the popup's choice when the server answers.
     */
    public static String payment_type = Constant.PAYALIPAY;
    /**
     * Overwritten by every entry method, so toasts from a pending callback appear on whichever
     * activity made the latest call.
     */
    public static Context mContext;
    /**
     * Replaced by the server's list on each "getPayment" response, then extended in place with the
     * scan and payment-code entries when price is set.
     */
    public static List<PayMent> data = new ArrayList<>();
    public static ReceivedData.PayMentData payMentData;
    public static MyHttpUtils myHttpUtils;
    /**
     * Only sendReq and sendReqPayOrder read this to choose the extended popup.
     */
    public static String price="";//价格不为空时显示扫码和付款码支付
    public static String pay_h5 = "";

    /**
     * 支付
     */
    public static void sendReq(String tag, final String open_id, View show_v, final Activity activity, final CancelCallBack callBack) {
        // Card payment for open_id. With "getPayment" it shows the picker; with "Card.pay" it
        // sends open_id and the stored payment_id, then launches the chosen SDK.
        mContext = activity;
        myHttpUtils = new MyHttpUtils(mContext);
        // Stays null for any tag other than the two handled here.
        Map<String, String> keys = null;
        if (tag.equals("getPayment")) {
            keys = UrlUtils.getPayment();
        } else if (tag.equals("Card.pay")) {
            keys = UrlUtils.onlinePay(open_id, payment_id);
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.initHeader(tag, false);
        // The response is handled asynchronously, and the same tag captured here decides which
        // branch of onSuccess runs.
        myHttpUtils.xutilsPost(tag, keys, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Example: the popup chose WeChat with id X, so sendReq("Card.pay") posted
                // onlinePay(open_id, X); this response then reaches doWeiXinPay with the server's
                // signed parameters.
                if (tag.equals("Card.pay")) {
                    ReceivedData.PayInfoData payInfoData = gson.fromJson(result, ReceivedData.PayInfoData.class);
                    // The caller is told the payment type before the server status is checked, so
                    // it is notified even when the server rejects the payment.
                    callBack.status(payment_type);
                    if (payment_type.equals(Constant.PAYALIPAY)) {
                        if (StatusUtils.Success(payInfoData.status)) {
                            String payInfo = payInfoData.data.getUrl();
                            Log.e("==payInfo==", payInfo);
                            // The url field holds the Alipay order string; the SDK result comes
                            // back later through mHandler as message 200.
                            payAlipay(activity, mHandler, payInfo);
                        } else {
                            ToastUtil.show(mContext, payInfoData.error);
                        }
                    } else if (payment_type.equals(Constant.PAYAWX)) {
                        if (StatusUtils.Success(payInfoData.status)) {
                            WxPayInfo wxPayInfo = payInfoData.data.getParams();
                            // Every WeChat request field comes from the server response and is
                            // passed on unchanged, because the signature covers them.
                            doWeiXinPay(mContext, wxPayInfo.getAppid(), wxPayInfo.getPartnerid(), wxPayInfo.getPrepayid(), wxPayInfo.getNoncestr(), wxPayInfo.getTimestamp(), wxPayInfo.getSign());
                        } else {
                            ToastUtil.show(mContext, payInfoData.error);
                        }
                    }
                } else if (tag.equals("getPayment")) {
                    // Payment methods are stored statically so the popup and any later calls can
                    // see the same list.
                    payMentData = gson.fromJson(result, ReceivedData.PayMentData.class);
                    data = payMentData.data;

                    if(TextUtils.isEmpty(price)){//普通支付
                        // The normal popup: choosing any type other than WeChat is treated as
                        // Alipay for the install check.
                        PopUtils.ShowPopPay(mContext, data, show_v, new PopUtils.PopPayCallback() {
                            @Override
                            public void onClickInput(String id, String type) {
                                payment_id = id;
                                payment_type = type;
                                // Aborts before any order request is sent if the matching app is
                                // missing, so payment_id and payment_type stay updated but unused.
                                if (payment_type.equals(Constant.PAYAWX)) {
                                    if (!isWeixinAvilible(mContext)) {
                                        ToastUtil.show(mContext, "手机没有安装微信~");
                                        return;
                                    }
                                } else {
                                    if (!checkAliPayInstalled(mContext)) {
                                        ToastUtil.show(mContext, "手机没有安装支付宝~");
                                        return;
                                    }
                                }
                                // Re-enters this method with the pay tag, reusing open_id, the
                                // anchor view and the same callback.
                                sendReq("Card.pay", open_id,show_v, activity, callBack);
                            }
                        });
                    }else {//二维码和付款码支付
                        // Adds scan-to-pay and payment-code entries after the server list; their
                        // types are "saoma" and "fkm".
                        data.add(new PayMent("1", mContext.getResources().getString(R.string.smpay),"saoma",false,"","saoma"));
                        data.add(new PayMent("2", mContext.getResources().getString(R.string.fkm),"fkm",false,"","fkm"));
                        PopUtils.ShowPopPaySM(mContext, data, show_v, new PopUtils.PopPayCallback() {
                            @Override
                            public void onClickInput(String id, String type) {
                                payment_id = id;
                                payment_type = type;
                                if (payment_type.equals(Constant.PAYAWX)) {
                                    if (!isWeixinAvilible(mContext)) {
                                        ToastUtil.show(mContext, "手机没有安装微信~");
                                        return;
                                    }
                                    // In this popup the pay request is sent only for WeChat or
                                    // Alipay; other types go straight to the caller.
                                    sendReq("Card.pay", open_id,show_v, activity, callBack);

                                } else if(payment_type.equals(Constant.PAYALIPAY)){
                                    if (!checkAliPayInstalled(mContext)) {
                                        ToastUtil.show(mContext, "手机没有安装支付宝~");
                                        return;
                                    }
                                    sendReq("Card.pay", open_id,show_v, activity, callBack);
                                }else {//扫码和付款码
                                    // Scan and payment-code choices make no server request here;
                                    // the caller receives the type and handles it.
                                    callBack.status(payment_type);
                                }
                            }
                        });
                    }

                }

            }

            @Override
            public void onError(String method, String errorMsg) {
                // Network errors are shown as a toast. callBack is not called, so the caller gets
                // no status in this case.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    /**
     * Created with the no-argument constructor when the class is initialized, so it runs on that
     * thread's Looper; it receives the Alipay result strings from payAlipay.
     */
    public static Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200: {
                    // 获取支付返回码
                    PayResult payResult = new PayResult(msg.obj.toString());
                    Log.i("Pay", "Pay:" + payResult.getResult());
                    // 判断是否支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        NotificationCenter.defaultCenter.postNotification(
                                NotificationKey.PAYSUCCESS, msg.what);
                    }
                    break;
                }
            }
        }
    };
    /**
     * Static fields initialize before any method can run, so this parser is ready when the network
     * callbacks use it.
     */
    public static Gson gson = new Gson();


    /**
     * 调用支付宝支付
     */
    public static void payAlipay(final Activity activity, final Handler handlder, final String payInfo) {
        // PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread instead of
        // the caller's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // The second argument asks the SDK to show its loading indicator while the flow is
                // running.
                String result = payTask.pay(payInfo, true);
                android.os.Message msg = new android.os.Message();
                msg.what = 200;
                msg.obj = result;
                // The result is passed to the given handler with what 200, the only case mHandler
                // handles; any other handler must check for that code itself.
                handlder.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调起微信支付的方法
     **/
    public static void doWeiXinPay(Context context, String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        // Clears the progress HUD first, because control then passes to the WeChat app.
        SimpleHUD.dismiss();
        // The API is created without an app id and then registered with the id from the server
        // response, so the app id comes from the payment data rather than from local config.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // Fixed package value that the WeChat SDK expects for app payments.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        api.sendReq(request);
    }

    /**
     * 充值
     */
    public static void sendReqRecharge(String tag, final String card_id, final String amount, View show_v, final Activity activity, final CancelCallBack callBack) {
        // Card top-up for card_id and amount, with the same two-call pattern as sendReq. This
        // method ignores price, so when price is non-empty a "getPayment" response stores the list
        // but shows no popup.
        mContext = activity;
        myHttpUtils = new MyHttpUtils(mContext);
        Map<String, String> keys = null;
        if (tag.equals("getPayment")) {
            keys = UrlUtils.getPayment();
        } else if (tag.equals("Recharge.confirmPay")) {
            keys = UrlUtils.cardRecharge(card_id,amount, payment_id);
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, keys, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                if (tag.equals("Recharge.confirmPay")) {
                    ReceivedData.PayInfoData payInfoData = gson.fromJson(result, ReceivedData.PayInfoData.class);
                    callBack.status(payment_type);
                    if (payment_type.equals(Constant.PAYALIPAY)) {
                        if (StatusUtils.Success(payInfoData.status)) {
                            String payInfo = payInfoData.data.getUrl();
                            Log.e("==payInfo==", payInfo);
                            payAlipay(activity, mHandler, payInfo);
                        } else {
                            ToastUtil.show(mContext, payInfoData.error);
                        }
                    } else if (payment_type.equals(Constant.PAYAWX)) {
                        if (StatusUtils.Success(payInfoData.status)) {
                            WxPayInfo wxPayInfo = payInfoData.data.getParams();
                            doWeiXinPay(mContext, wxPayInfo.getAppid(), wxPayInfo.getPartnerid(), wxPayInfo.getPrepayid(), wxPayInfo.getNoncestr(), wxPayInfo.getTimestamp(), wxPayInfo.getSign());
                        } else {
                            ToastUtil.show(mContext, payInfoData.error);
                        }
                    }
                } else if (tag.equals("getPayment")) {
                    payMentData = gson.fromJson(result, ReceivedData.PayMentData.class);
                    data = payMentData.data;

                    // Only the normal popup exists here; scan and payment-code entries are never
                    // added.
                    if(TextUtils.isEmpty(price)) {
                        PopUtils.ShowPopPay(mContext, data, show_v, new PopUtils.PopPayCallback() {
                            @Override
                            public void onClickInput(String id, String type) {
                                payment_id = id;
                                payment_type = type;
                                if (payment_type.equals(Constant.PAYAWX)) {
                                    if (!isWeixinAvilible(mContext)) {
                                        ToastUtil.show(mContext, "手机没有安装微信~");
                                        return;
                                    }
                                } else {
                                    if (!checkAliPayInstalled(mContext)) {
                                        ToastUtil.show(mContext, "手机没有安装支付宝~");
                                        return;
                                    }
                                }
                                // The pay request posts card_id, amount and the payment_id just
                                // chosen.
                                sendReqRecharge("Recharge.confirmPay", card_id, amount,show_v, activity, callBack);
                            }
                        });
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
     * 支付订单
     */
    public static void sendReqPayOrder(String tag, final String order_id, View show_v, final Activity activity, final CancelCallBack callBack) {
        // Pays an existing order. It matches sendReq, except that an empty payment type is
        // rejected with a toast, and types other than WeChat and Alipay skip the install check.
        mContext = activity;
        myHttpUtils = new MyHttpUtils(mContext);
        Map<String, String> keys = null;
        if (tag.equals("getPayment")) {
            keys = UrlUtils.getPayment();
        } else if (tag.equals("Order.pay")) {
            keys = UrlUtils.payOrder(order_id, payment_id);
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, keys, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                if (tag.equals("Order.pay")) {
                    ReceivedData.PayInfoData payInfoData = gson.fromJson(result, ReceivedData.PayInfoData.class);
                    callBack.status(payment_type);
                    if (payment_type.equals(Constant.PAYALIPAY)) {
                        if (StatusUtils.Success(payInfoData.status)) {
                            String payInfo = payInfoData.data.getUrl();
                            Log.e("==payInfo==", payInfo);
                            payAlipay(activity, mHandler, payInfo);
                        } else {
                            ToastUtil.show(mContext, payInfoData.error);
                        }
                    } else if (payment_type.equals(Constant.PAYAWX)) {
                        if (StatusUtils.Success(payInfoData.status)) {
                            WxPayInfo wxPayInfo = payInfoData.data.getParams();
                            doWeiXinPay(mContext, wxPayInfo.getAppid(), wxPayInfo.getPartnerid(), wxPayInfo.getPrepayid(), wxPayInfo.getNoncestr(), wxPayInfo.getTimestamp(), wxPayInfo.getSign());
                        } else {
                            ToastUtil.show(mContext, payInfoData.error);
                        }
                    }
                } else if (tag.equals("getPayment")) {
                    payMentData = gson.fromJson(result, ReceivedData.PayMentData.class);
                    data = payMentData.data;
                    if(TextUtils.isEmpty(price)){//普通支付
                        PopUtils.ShowPopPay(mContext, data, show_v, new PopUtils.PopPayCallback() {
                            @Override
                            public void onClickInput(String id, String type) {
                                payment_id = id;
                                payment_type = type;
                                // An empty type from the popup means no choice was made, and
                                // nothing is sent.
                                if (TextUtils.isEmpty(payment_type)) {
                                    ToastUtil.show(mContext, "请选择支付方式");
                                    return;
                                } else {
                                    if (Constant.PAYAWX.equals(payment_type)) {
                                        if (!isWeixinAvilible(mContext)) {
                                            ToastUtil.show(mContext, "手机没有安装微信~");
                                            return;
                                        }
                                    } else if (Constant.PAYALIPAY.equals(payment_type)) {
                                        if (!checkAliPayInstalled(mContext)) {
                                            ToastUtil.show(mContext, "手机没有安装支付宝~");
                                            return;
                                        }
                                    }
                                    // In the normal popup, any non-empty type reaches "Order.pay",
                                    // including types that are neither WeChat nor Alipay; the
                                    // response then launches neither SDK but still reports the
                                    // type to the caller.
                                    sendReqPayOrder("Order.pay", order_id,show_v, activity, callBack);
                                }
                            }
                        });
                    }else {//二维码和付款码支付
                        // Unlike sendReq, these extra entries have empty ids, so only their type
                        // identifies them.
                        data.add(new PayMent("", mContext.getResources().getString(R.string.smpay),"saoma",false,"","saoma"));
                        data.add(new PayMent("", mContext.getResources().getString(R.string.fkm),"fkm",false,"","fkm"));
                        PopUtils.ShowPopPaySM(mContext, data, show_v, new PopUtils.PopPayCallback() {
                            @Override
                            public void onClickInput(String id, String type) {
                                payment_id = id;
                                payment_type = type;
                                if (TextUtils.isEmpty(payment_type)) {
                                    ToastUtil.show(mContext, "请选择支付方式");
                                    return;
                                } else {
                                    if (Constant.PAYAWX.equals(payment_type)) {
                                        if (!isWeixinAvilible(mContext)) {
                                            ToastUtil.show(mContext, "手机没有安装微信~");
                                            return;
                                        }
                                        sendReqPayOrder("Order.pay", order_id,show_v, activity, callBack);
                                    } else if (Constant.PAYALIPAY.equals(payment_type)) {
                                        if (!checkAliPayInstalled(mContext)) {
                                            ToastUtil.show(mContext, "手机没有安装支付宝~");
                                            return;
                                        }
                                        sendReqPayOrder("Order.pay", order_id,show_v, activity, callBack);
                                    } else {//扫码和付款码
                                        // Scan and payment-code choices are reported to the caller
                                        // without creating a server payment.
                                        callBack.status(payment_type);
                                    }
                                }

                            }
                        });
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
     * 支付请求
     */
    public static void sendReqPayCombo(String tag, final String combo_id, View show_v, final Activity activity, final CancelCallBack callBack) {
        // Pays a package combo using the same two-call pattern, but it always shows the normal
        // popup, whatever the value of price.
        mContext = activity;
        myHttpUtils = new MyHttpUtils(mContext);
        Map<String, String> keys = null;
        if (tag.equals("getPayment")) {
            keys = UrlUtils.getPayment();
        } else if (tag.equals("Combo.pay")) {
            keys = UrlUtils.setmealPay(combo_id, payment_id);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, keys, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                if (tag.equals("Combo.pay")) {
                    ReceivedData.PayInfoData payInfoData = gson.fromJson(result, ReceivedData.PayInfoData.class);
                    callBack.status(payment_type);
                    if (payment_type.equals(Constant.PAYALIPAY)) {
                        if (StatusUtils.Success(payInfoData.status)) {
                            String payInfo = payInfoData.data.getUrl();
                            Log.e("==payInfo==", payInfo);
                            payAlipay(activity, mHandler, payInfo);
                        } else {
                            ToastUtil.show(mContext, payInfoData.error);
                        }
                    } else if (payment_type.equals(Constant.PAYAWX)) {
                        if (StatusUtils.Success(payInfoData.status)) {
                            WxPayInfo wxPayInfo = payInfoData.data.getParams();
                            doWeiXinPay(mContext, wxPayInfo.getAppid(), wxPayInfo.getPartnerid(), wxPayInfo.getPrepayid(), wxPayInfo.getNoncestr(), wxPayInfo.getTimestamp(), wxPayInfo.getSign());
                        } else {
                            ToastUtil.show(mContext, payInfoData.error);
                        }
                    }
                } else if (tag.equals("getPayment")) {
                    payMentData = gson.fromJson(result, ReceivedData.PayMentData.class);
                    data = payMentData.data;
                    // Any non-empty type other than WeChat is checked as Alipay before "Combo.pay"
                    // is sent.
                    PopUtils.ShowPopPay(mContext, data, show_v, new PopUtils.PopPayCallback() {
                        @Override
                        public void onClickInput(String id, String type) {
                            payment_id = id;
                            payment_type = type;
                            if (TextUtils.isEmpty(payment_type)) {
                                ToastUtil.show(mContext, "请选择支付方式");
                                return;
                            } else {
                                if (Constant.PAYAWX.equals(payment_type)) {
                                    if (!isWeixinAvilible(mContext)) {
                                        ToastUtil.show(mContext, "手机没有安装微信~");
                                        return;
                                    }
                                } else {
                                    if (!checkAliPayInstalled(mContext)) {
                                        ToastUtil.show(mContext, "手机没有安装支付宝~");
                                        return;
                                    }
                                }
                                sendReqPayCombo("Combo.pay", combo_id,show_v, activity, callBack);
                            }
                        }
                    });
                }

            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }


    //相关请求回调
    public interface CancelCallBack {
        /**
         * Receives the chosen payment type from the pay flows, or the server status string from
         * the order actions.
         */
        void status(String status);
    }

    /**
     * 订单详情
     */
    public interface OrderDetailCallBack{
        void status(OrderDetail orderDetail, String status);
    }

    /**
     * 取消、删除订单及确认收货
     */
    public static void sendReq(String tag, final String order_id, Activity activity, final CancelCallBack callBack){
        // Cancels, deletes or confirms receipt of an order in a single request, with no popup and
        // no SDK step.
        mContext = activity;
        myHttpUtils = new MyHttpUtils(mContext);
        Map<String, String> keys = null;
        if (tag.equals("Order.cancel")) {
            keys = UrlUtils.orderCancel(order_id);
        } else if (tag.equals("Order.delete")) {
            keys = UrlUtils.orderDelete(order_id);
        } else if (tag.equals("Order.receipt")) {
            keys = UrlUtils.orderDelete(order_id);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, keys, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // The three tags share one response shape and handling.
                if (tag.equals("Order.cancel") || tag.equals("Order.delete") || tag.equals("Order.receipt")) {
                    ReceivedData.pubData data = gson.fromJson(result,ReceivedData.pubData.class);
                    if (StatusUtils.Success(data.status)) {
                        // The caller and every listener for ORDERCHANGE are notified only when the
                        // server reports success; on failure only the server's error is shown.
                        callBack.status(data.status);
                        NotificationCenter.defaultCenter.postNotification(
                                NotificationKey.ORDERCHANGE);
                    } else {
                        ToastUtil.show(mContext,data.error);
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
     * 判断是否有支付宝APP
     */
    public static boolean checkAliPayInstalled(Context context) {

        // Checks for the app through its URL scheme instead of its package name.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A non-null component means some installed activity can open the scheme, which is taken
        // as Alipay being present.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 判断是否有微信APP
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package, so the cost grows with the number of apps on the device.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Requires an exact match on the WeChat package name; similar names do not count.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        // Also returned when the package manager gives back no list.
        return false;
    }

}
