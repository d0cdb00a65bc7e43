/*
 * Base presenter that keeps the owning activity and passes toasts and UI-thread work to it; the
 * dialog hooks do nothing here.
 */
package com.draletro.cn.activity.worktable.presenter;

import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.util.ToastUtil;

/**
 * 基本的Presenter
 */
public class BasePresenter {
    BaseActivity mBaseActivity;

    public BasePresenter(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    /**
     * 显示Toast
     */
    public void toast(String message) {
        ToastUtil.show(mBaseActivity, message);
    }

    /**
     * 在UI线程执行
     */
    public void runOnUiThread(Runnable runnable) {
        mBaseActivity.runOnUiThread(runnable);
    }

    public void showDialog() {

    }

    public void dismissDialog() {

    }

}
