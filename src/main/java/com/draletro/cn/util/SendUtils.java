/*
 * Sends one POST request per call, named by a tag string, and reports the server's JSON reply to
 * the caller through a small callback carrying a fixed integer code. Each sendReq overload first
 * stores the context and a new MyHttpUtils in static fields. It then picks the request parameters
 * from the tag, sets headers with initHeader and posts with xutilsPost. The reply is parsed with
 * Gson. On success the callback fires with the code chosen for that tag; otherwise the server's
 * error text or the network error is shown as a toast. Because the fields are static, overlapping
 * calls share the last context stored.
 */
package com.draletro.cn.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.draletro.cn.bean.ParamNN;
import com.draletro.cn.bean.topic.ChooseGoods;
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.List;
import java.util.Map;

public class SendUtils {

    /**
     * Replaced with a new instance on every call.
     */
    public static MyHttpUtils myHttpUtils;
    /**
     * Shared by every overload and overwritten on each call. The callbacks read it when they run,
     * so if a later call has started in between, their toasts use that call's context.
     */
    public static Context mContext;
    /**
     * One Gson shared by the later overloads; the first overload creates its own.
     */
    public static Gson gson = new Gson();

    /**
     * Receives only the fixed success code of the tag that was sent.
     */
    public interface ResCallBack {
        void OnSuccess(int flag);
    }
    /**
     * Receives a code and the raw JSON reply text.
     */
    public interface ResResultCallBack {
        void OnSuccess(int flag,String result);
    }

    public static void sendReq(Context mContext, String tag, TagItemDetail data, final ResCallBack callBack) {
        SendUtils.mContext = mContext;
        myHttpUtils = new MyHttpUtils(SendUtils.mContext);

        Map<String, String> maps = null;
        // Each tag picks its parameter builder. Follow uses the user id; like, collect and delete
        // all use the topic id through topicLike; remark likes use the comment and reply ids. Any
        // other tag leaves maps null, and null is what gets posted.
        if (tag.equals("Topic.setFollow") || tag.equals("Topic.delFollow")) {
            maps = UrlUtils.topicFollow(data.getUser_id());
        } else if (tag.equals("Topic.setLike") || tag.equals("Topic.delLike")) {
            maps = UrlUtils.topicLike(data.getTopic_id());
        } else if (tag.equals("Topic.setCollect") || tag.equals("Topic.delCollect")) {
            maps = UrlUtils.topicLike(data.getTopic_id());
        } else if (tag.equals("Topic.remarkLike") || tag.equals("Topic.remarkUnlike")) {
            maps = UrlUtils.remarkLike(data.getComment_id(), data.getReply_id());
        }else if (tag.equals("Topic.delete") ) {
            maps = UrlUtils.topicLike(data.getTopic_id());
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, maps, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                ReceivedData.pubData reply = gson.fromJson(result, ReceivedData.pubData.class);

                // Success means the exact status success. Any other status shows the server's
                // error text as a toast, and the callback is not called.
                if (reply.status.equals("success")) {
                    // Each of the nine tags maps to its own fixed code, so one ResCallBack can
                    // tell which action succeeded. A success reply for a tag not listed here calls
                    // nothing.
                    if (tag.equals("Topic.setFollow")) {
                        callBack.OnSuccess(123456788);
                    } else if (tag.equals("Topic.delFollow")) {
                        callBack.OnSuccess(123456787);
                    } else if (tag.equals("Topic.setLike")) {
                        callBack.OnSuccess(123456786);
                    } else if (tag.equals("Topic.delLike")) {
                        callBack.OnSuccess(123456785);
                    } else if (tag.equals("Topic.setCollect")) {
                        callBack.OnSuccess(123456784);
                    } else if (tag.equals("Topic.delCollect")) {
                        callBack.OnSuccess(123456783);
                    }  else if (tag.equals("Topic.remarkLike")) {
                        callBack.OnSuccess(12345678);
                    } else if (tag.equals("Topic.remarkUnlike")) {
                        callBack.OnSuccess(12345677);
                    } else if (tag.equals("Topic.delete")) {
                        callBack.OnSuccess(12345673);
                    }
                } else {
                    ToastUtil.show(SendUtils.mContext, reply.error);
                }
            }

            // Network errors are shown as a toast; the caller's callback never fires.
            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(SendUtils.mContext,errorMsg);
            }
        }, false);
    }

    public static void sendReq(Context mContext, String tag, final ResResultCallBack callBack) {
        SendUtils.mContext = mContext;
        myHttpUtils = new MyHttpUtils(SendUtils.mContext);

        Map<String, String> maps = null;
        if (tag.equals("Topic.chooseGoods")||tag.equals("Base.openAreas") ) {
            maps = UrlUtils.pub();
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, maps, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {
                Log.e("==result==", result);
                // Only the two tags that build parameters are handled here; for any other tag the
                // reply is logged and nothing is called.
                if (tag.equals("Topic.chooseGoods")) {
                    ReceivedData.ChooseGoodsData chooseGoodsData = gson.fromJson(result, ReceivedData.ChooseGoodsData.class);
                    if (StatusUtils.Success(chooseGoodsData.status)) {
                        List<ChooseGoods> list = chooseGoodsData.data;
                        // Code 200 means the goods list has items, and 404 means the list is null
                        // or empty. Both pass the raw JSON, so the caller parses it again. An
                        // error status instead shows chooseGoodsData.error as a toast.
                        if (null!=list && list.size()>0) {
                            callBack.OnSuccess(200,result);
                        }else{
                            callBack.OnSuccess(404,result);
                        }
                    }else{
                        ToastUtil.show(SendUtils.mContext,chooseGoodsData.error);
                    }
                }else if (tag.equals("Base.openAreas")) {
                    // openAreas makes no status check and always passes the raw reply with its
                    // fixed code.
                    callBack.OnSuccess(1234567876,result);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(SendUtils.mContext,errorMsg);


            }


        }, false);

    }

    public static void sendReq(Context mContext, String tag, ParamNN data, final ResCallBack callBack) {
        SendUtils.mContext = mContext;
        myHttpUtils = new MyHttpUtils(SendUtils.mContext);

        Map<String, String> maps = null;
        // Only Unite.batchSet builds parameters, taken from the seller id, store ids and card ids
        // in data.
        if (tag.equals("Unite.batchSet") ) {
            maps = UrlUtils.batchSet(data.getSeller_id(),data.getStore_ids(),data.getCard_ids());
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, maps, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {
                Log.e("==result==", result);
                if (tag.equals("Unite.batchSet")) {
                    ReceivedData.pubData reply = gson.fromJson(result, ReceivedData.pubData.class);
                    // StatusUtils.Success treats a missing status as failure, and that path shows
                    // reply.error as a toast.
                    if (StatusUtils.Success(reply.status)) {
                        callBack.OnSuccess(1234567890);
                    }else{
                        ToastUtil.show(SendUtils.mContext,reply.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(SendUtils.mContext,errorMsg);


            }


        }, false);

    }

    public static void sendReq(Context mContext, String tag, String seller_id,String oid,String price, final ResCallBack callBack) {
        SendUtils.mContext = mContext;
        myHttpUtils = new MyHttpUtils(SendUtils.mContext);

        Map<String, String> maps = null;
        if (tag.equals("Order.price") ) {
            // Appending an empty string leaves a String unchanged, except that a null price
            // becomes the text null.
            maps = UrlUtils.SellerOrderedit(seller_id,oid,price + "");
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, maps, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {
                Log.e("==result==", result);
                if (tag.equals("Order.price")) {
                    ReceivedData.orderPriceData data = gson.fromJson(result, ReceivedData.orderPriceData.class);
                    if (StatusUtils.Success(data.status)) {
                        callBack.OnSuccess(123456782);
                    }
                    // The server message is shown whether or not the status was success, whenever
                    // the reply carries data; only success triggers the callback.
                    if (data.data != null) {
                        ToastUtil.show(SendUtils.mContext,data.data.msg);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(SendUtils.mContext,errorMsg);


            }


        }, false);

    }
}
