/*
 * Base fragment that reads its arguments in onCreate, hands them to the initBundle hook, and
 * builds a main-looper Handler and MyHttpUtils from the context captured in onAttach. Its view
 * comes from xUtils injection on every onCreateView, with no caching.
 */
package com.draletro.cn.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draletro.cn.xutil.MyHttpUtils;

import org.xutils.x;

public abstract class BaseFragment extends Fragment implements View .OnClickListener ,Handler.Callback{
    protected Bundle mBundle;
    public View layoutView;


    /**
     * 上下文
     */
    public Context mContext;
    public Handler mHandler;
    public Intent it;
    public MyHttpUtils myHttpUtils;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBundle = getArguments();
        // getArguments returns null when no arguments were set, so overrides must accept a null
        // bundle.
        initBundle(mBundle);
        // Relies on onAttach having already set mContext, which the fragment lifecycle runs before
        // onCreate.
        mHandler = new Handler(mContext.getMainLooper(), this);
        myHttpUtils =new MyHttpUtils(mHandler,mContext);
    }
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * 返回类名
     */
    protected String getInstanceTag() {
        return this.getClass().getSimpleName();
    }

    protected void initBundle(Bundle bundle) {

    }

    public void loadData(){};

    @Override public boolean handleMessage(Message message) {
        return false;
    }
}
