package com.draletro.cn.xutil;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.draletro.cn.R;
import com.draletro.cn.data.UserData;
import com.hyphenate.exceptions.HyphenateException;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the screens' requests to the shop's server through xUtils. initHeader names the API method
 * (the last segment of the request's address) and takes the signed-in user's identity as headers;
 * each request keeps its own method, headers and callback, since one instance is shared by every
 * screen. Callbacks run on the main thread. The server's address is the setting R.string.server_url.
 */
public class MyHttpUtils {
    private static final String TAG = "MyHttpUtils";

    private final Context context;
    private final Handler handler;
    private String method;
    private final Map<String, String> headers = new HashMap<>();

    public MyHttpUtils(Handler handler, Context context) {
        this.handler = handler;
        this.context = context.getApplicationContext();
    }

    public MyHttpUtils(Context context) {
        this(null, context);
    }

    public void initHeader(String method) {
        initHeader(method, false);
    }

    /**
     * Sets the method of the next request and puts the user's id and token in its headers.
     */
    public void initHeader(String method, boolean isCache) {
        this.method = method;
        headers.clear();
        UserData user = UserData.getInstance();
        headers.put("user_id", user.getUser_id());
        if (!TextUtils.isEmpty(user.getToken())) {
            headers.put("token", user.getToken());
        }
    }

    public void xutilsPost(String method, Map<String, ?> params, MyHttpCallBack callBack, boolean isCache) {
        send(HttpMethod.POST, method, params, null, null, callBack);
    }

    /**
     * Uploads the file at paths[i] under keys[i] with the fields; empty paths are skipped.
     */
    public void xutilsPost(String method, Map<String, ?> params, List<String> paths, String[] keys, MyHttpCallBack callBack) {
        send(HttpMethod.POST, method, params, paths, keys, callBack);
    }

    public void xutilsGet(String method, Map<String, String> params, MyHttpCallBack callBack) {
        send(HttpMethod.GET, method, params, null, null, callBack);
    }

    /**
     * Exchanges a WeChat sign-in code for its access token and openid.
     */
    public void Get(String code, MyHttpCallBack callBack) {
        RequestParams params = new RequestParams(context.getString(R.string.wechat_token_url));
        params.addQueryStringParameter("appid", context.getString(R.string.wechat_app_id));
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("grant_type", "authorization_code");
        x.http().get(params, new Reply("access_token", callBack));
    }

    private enum HttpMethod { GET, POST }

    private void send(HttpMethod httpMethod, String method, Map<String, ?> fields, List<String> paths,
                      String[] keys, MyHttpCallBack callBack) {
        RequestParams params = new RequestParams(context.getString(R.string.server_url) + this.method);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            params.addHeader(header.getKey(), header.getValue());
        }
        if (fields != null) {
            for (Map.Entry<String, ?> field : fields.entrySet()) {
                String value = String.valueOf(field.getValue());
                if (httpMethod == HttpMethod.GET) {
                    params.addQueryStringParameter(field.getKey(), value);
                } else {
                    params.addBodyParameter(field.getKey(), value);
                }
            }
        }
        if (paths != null) {
            params.setMultipart(true);
            for (int i = 0; i < Math.min(paths.size(), keys.length); i++) {
                if (!TextUtils.isEmpty(paths.get(i))) {
                    params.addBodyParameter(keys[i], new File(paths.get(i)));
                }
            }
        }
        Reply reply = new Reply(method, callBack);
        if (httpMethod == HttpMethod.GET) {
            x.http().get(params, reply);
        } else {
            x.http().post(params, reply);
        }
    }

    /**
     * Hands one request's reply to its own callback.
     */
    private static class Reply implements Callback.CommonCallback<String> {
        private final String method;
        private final MyHttpCallBack callBack;

        Reply(String method, MyHttpCallBack callBack) {
            this.method = method;
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(String result) {
            try {
                callBack.onSuccess(method, result);
            } catch (HyphenateException e) {
                callBack.onError(method, e.getMessage());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (isOnCallback) {
                Log.e(TAG, method, ex);
                return;
            }
            String message = ex instanceof HttpException ? ((HttpException) ex).getResult() : null;
            callBack.onError(method, TextUtils.isEmpty(message) ? String.valueOf(ex.getMessage()) : message);
        }

        @Override
        public void onCancelled(CancelledException cex) {
            callBack.onError(method, "请求已取消");
        }

        @Override
        public void onFinished() {
        }
    }

    public interface MyHttpCallBack {
        void onSuccess(String method, String result) throws HyphenateException;

        void onError(String method, String errorMsg);
    }
}
