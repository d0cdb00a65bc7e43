/*
 * A FrameLayout panel that inflates a list of CatalogBean items inside a ScrollView and keeps them
 * in mDatas. It posts add, update or delete category requests and applies each reply to that list.
 * After a reply the adapter is notified, and the whole list is posted to observers of
 * NotificationKey.PROJECTTYPE. refreshList replaces the list and closes the attached drawer. The
 * cancel button reports through the listener and reopens the drawer. Both of these steps act only
 * if the owner has set the listener and the drawer.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.worktable.project.ProManageEditAdapter;
import com.draletro.cn.bean.CatalogBean;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabMenuView extends FrameLayout {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private boolean mIsClickMyChannel;
    private Context mContext;
    /**
     * This field may be null; close checks it before calling.
     */
    public OnTabMenuViewChangeListener mOnTabMenuChangeListener;
    private VeticalDrawerLayout mDrawerLayout;
    private ScrollView mScrollView;
    private ProManageEditAdapter peAdapter;

    /**
     * This is the operation sent with the next request, one of Constant.ADD, UPDATE or DEL. The
     * reply handler reads it again to decide how to change mDatas.
     */
    private String type = Constant.ADD;
    private String value = "";
    private ReceivedData.operProjectCategoryData operProjectCategoryData;
    /**
     * This flag is cleared by refreshList and passed to onClickClose.
     */
    private boolean isUpdate = false;
    List<CatalogBean> mDatas = new ArrayList<CatalogBean>();
    /**
     * This is the index removed from mDatas when a delete reply arrives. It must be within mDatas,
     * or remove throws IndexOutOfBoundsException.
     */
    private int delposition=0;/*删除下标*/
    /**
     * The field is static, so all instances share it, and each sendReq replaces it.
     */
    public static MyHttpUtils myHttpUtils;
    public TabMenuView(@NonNull Context context) {
        this(context, null);
    }

    public TabMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabMenuView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_tab_menu, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recyclerView);
        mScrollView = (ScrollView) findViewById(R.id.my_scroll_view);
        ((ScrollView) findViewById(R.id.my_scroll_view)).smoothScrollTo(0, 100);
        // The layout manager refuses vertical scrolling, so the list itself does not consume
        // vertical drags.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        // This tells RecyclerView that adapter changes never alter its own size, so it can skip
        // relayout of itself.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, this.getResources().getColor(R.color.background))); /*分隔线*/
        findViewById(R.id.ll_cannel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set first. Then close notifies the listener with a null list, and
                // only then is the drawer opened.
                mIsClickMyChannel = true;
                close();

                if (mDrawerLayout != null) {
                    mDrawerLayout.open();
                }
            }
        });
        BindValue();

    }
    private void sendReq(final String tag){
        myHttpUtils =new MyHttpUtils(mContext);
        Map<String,String> map=null;
        // Only this tag builds parameters (the constant "11", type and value) and sets headers.
        // For any other tag, map stays null.
        if(tag.equals("operProjectCategory")) {
            map = UrlUtils.operProjectCategory("11",type,value);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result==", result);
                Gson gson = new Gson();
                if (tag.equals("operProjectCategory")) { /*新增、更新、删除项目分类*/
                    if(type.equals(Constant.DEL)){
                        // A delete changes the list by delposition without parsing the reply body
                        // or checking its status.
                        mDatas.remove(delposition);
                    }else{
                        operProjectCategoryData = gson.fromJson(result, ReceivedData.operProjectCategoryData.class);
                        // If the status fails, a toast shows the server error and mDatas is
                        // unchanged. The adapter refresh and the notification below still run.
                        if (StatusUtils.Success(operProjectCategoryData.status)) {
                            if(type.equals(Constant.ADD)){
                                mDatas.add(operProjectCategoryData.data.getResult());
                            }else if(type.equals(Constant.UPDATE)){
                                CatalogBean newbean=operProjectCategoryData.data.getResult();
                                for (CatalogBean bean:mDatas) {
                                    // Every item whose id matches the returned bean takes the new
                                    // name. Its other fields are left as they were.
                                    if(bean.getId()==newbean.getId()){
                                        bean.setName(newbean.getName());
                                    }
                                }
                            }
                        } else {
                            ToastUtil.show(getContext(), operProjectCategoryData.error);
                        }
                    }
                    peAdapter.notifyDataSetChanged();
                    // Observers receive mDatas itself, the same list instance this view keeps
                    // mutating.
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.PROJECTTYPE, mDatas);/*发送通知更新项目分类数据*/
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
            }
        }, false);
    }
    private void BindValue() {


    }

    public void close() {
        if (mOnTabMenuChangeListener != null) {
            // A null list is passed. Only the isUpdate flag carries state to the listener.
            mOnTabMenuChangeListener.onClickClose(null, isUpdate);
        }
    }

    public void setVeticalDrawerLayout(VeticalDrawerLayout mLayout){
        this.mDrawerLayout = mLayout;
    }
    /**
     * 刷新列表
     * @param list
     */
    public void refreshList(List<CatalogBean> list) {
        // The list is cleared before copying. If the argument is mDatas itself, the result is
        // empty. A null argument throws only after the clear.
        mDatas.clear();
        isUpdate = false;
        mIsClickMyChannel = false;
        mDatas.addAll(list);

        BindValue();
        if (mDrawerLayout != null) {
            mDrawerLayout.close();
        }
    }

    /**
     * 菜单变更监听，菜单打开和关闭
     */
    public interface OnTabMenuViewChangeListener {
        void onClickMyChannel(CatalogBean tabDOModel, List<CatalogBean> list, boolean isUpdate);

        /**
         * close calls this with a null list and the current isUpdate value.
         */
        void onClickClose(List<CatalogBean> list, boolean isUpdate);
    }
}
