/*
 * Base fragment that inflates its layout through xUtils view injection, binds ButterKnife fields
 * and then runs the subclass's initData. The context captured in onAttach is used in onCreateView
 * to build a main-looper Handler that calls back into this fragment, and a MyHttpUtils wired to
 * that handler. The inflated view is kept in a field and reused whenever the fragment's view is
 * created again.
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

import butterknife.ButterKnife;

import com.draletro.cn.xutil.MyHttpUtils;

import org.xutils.x;

public abstract class BFragment extends Fragment implements View .OnClickListener ,Handler.Callback{
    protected Bundle mBundle;
    public View layoutView;
    //解决重复加载
    View view ;
    /**
     * 上下文
     */
    public Context mContext;
    public Handler mHandler;
    public Intent it;
    public MyHttpUtils myHttpUtils;



    public void loadData(){};
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
    }
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation happens only on the first call; later calls return the same View instance, yet
        // they still rebind ButterKnife, rebuild the handler and rerun initData.
        if(view==null){
            view = x.view().inject(this, inflater, container);
        }
        ButterKnife.bind(this,view);
        mHandler = new Handler(mContext.getMainLooper(), this);
        myHttpUtils =new MyHttpUtils(mHandler,mContext);
        mHandler = new Handler(mContext.getMainLooper(), this);
        initData();
        return view;
    }

    /**
     * 返回类名
     */
    protected String getInstanceTag() {
        return this.getClass().getSimpleName();
    }
    /**
     * 发送请求
     */
    protected abstract void sendReq(String method);





    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * Returning false lets the Handler fall back to its own handleMessage; subclasses override
     * this to act on messages.
     */
    @Override public boolean handleMessage(Message message) {
        return false;
    }
}
