/*
 * Reads the raw JSON resource getcart, parses it into a JSONObject and turns each element of
 * info.group into a ShopBean, then hands the resulting list to the ICallback. getJSONByVolley does
 * the reading and passes the parsed object to getcartJson, which can also be called directly with
 * any JSONObject. setCallback must be called before loading, or the list is built and then
 * dropped.
 */
package com.draletro.cn.activity.shoppingcar.business;

import android.content.Context;
import android.util.Log;

import com.draletro.cn.R;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.activity.shoppingcar.ipresenter.ICallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonByVolley {
    public static final String TAG = "ZHANSY";
    Context mContext;
    private ICallback mCallback;

    public JsonByVolley(Context mContext) {
        this.mContext = mContext;
    }

    public void setCallback(ICallback callback) {
        mCallback = callback;
    }

    /**
     * 加载本地json文件数据
     */
    public void getJSONByVolley() {
        InputStream inputStream = null;
        try {
            inputStream = mContext.getResources().openRawResource(R.raw.getcart);
            // The buffer is sized from available() and decoded as UTF-8. Any failure while reading
            // or parsing is caught and printed, getcartJson is never reached, and the callback is
            // not called.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String result = new String(buffer, "UTF-8");
            JSONObject jsonObject = new JSONObject(result);
            getcartJson(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not parsing succeeded; it is still null only when
            // openRawResource itself threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 数据拆分
     *
     * @param result
     */
    public void getcartJson(JSONObject result) {
        JSONArray goodsArr = null;
        List<ShopBean> shopBeanList = new ArrayList<ShopBean>();
        try {
            // A JSONException ends the loop early, and the list built so far, possibly empty, is
            // still passed on. For example, if info has no group key, an empty list is delivered.
            goodsArr = result.getJSONObject("info").getJSONArray("group");
            for (int i = 0; i < goodsArr.length(); i++) {
                JSONObject jsonRule = goodsArr.getJSONObject(i);// 返回jsonArray的下标的值
                ShopBean shop = new ShopBean(jsonRule);
                shopBeanList.add(shop);
                Log.d(TAG, "shopBeanList-----> " + jsonRule);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no callback set, the parsed list is silently discarded.
        if (mCallback != null) {
            mCallback.getDat(shopBeanList);
        }
    }
}
