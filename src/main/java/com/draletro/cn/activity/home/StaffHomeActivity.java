/*
 * Shows one person's profile, an avatar and a nickname, above a three-column grid of image URLs
 * loaded page by page from "Home.staffDynamics". initData picks the id to send from the intent
 * extras and makes the first request. Pull-to-refresh and load-more resend the same request with
 * the shared page counter. The success callback fills the header and passes the images to
 * SetAdapter, which appends them and moves the counter on. txt_private is hidden when the
 * profile's user_id matches the logged-in user, and tapping it opens JumpUtils.jump with the
 * profile's data.
 */
package com.draletro.cn.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.home.StaffHomeAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SortModel;
import com.draletro.cn.bean.StaffDynamics;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.CustomRoundAngleImageView;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StaffHomeActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.image)
    CircleImgView cv_image;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    NestedRecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.txt_nick_name)
    TextView txt_nick_name;
    @BindView(R.id.txt_private)
    TextView txt_private;
    private GridLayoutManager mLayoutManager;
    private List<String> list=new ArrayList<String>();
    /**
     * Page number sent with each request; it starts at 1, and SetAdapter moves it on after a later
     * page has been appended.
     */
    int page=1;
    /**
     * Page size sent as the limit parameter.
     */
    int limit=15;
    /**
     * Whichever of member_id and staff_id is not set from the intent in initData is sent as an
     * empty string.
     */
    String member_id="";
    String staff_id="";
    String seller_id="";
    String nickname="";
    String banner="";
    /**
     * The last successful response's profile; stays null until one arrives, and onResume and the
     * txt_private click both check it.
     */
    StaffDynamics sd=null;
    StaffHomeAdapter mAdapter=null;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_staff_home);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("主页");
        initRefreah();
        initRecycleView();

    }

    @Override
    public void initData() {
        // When extra "data2" equals "banner", extra "data" is a staff id; otherwise it is a member
        // id. Extra "data1" is always read as the seller id.
        banner=getIntent().getStringExtra("data2");
        if ("banner".equals(banner)){
            staff_id=getIntent().getStringExtra("data");
        }else{
            member_id=getIntent().getStringExtra("data");
        }

        seller_id=getIntent().getStringExtra("data1");
        sendReq("Home.staffDynamics");
    }
    private void initRecycleView() {
        // Three columns, matching the one-third width that convert computes for each image.
        mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }
    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                sendReq("Home.staffDynamics");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more only moves page from 1 to 2; after that, SetAdapter has already moved
                // it to the next page. For example, the first load-more requests page 2 and
                // success sets page to 3, so the next load-more requests page 3.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Home.staffDynamics");
            }
        });
    }

    @Override
    public void sendReq(String httpTaskKey) {
        Map map = null;
        // Only this key builds parameters; any other key leaves map null.
        if (httpTaskKey.equals("Home.staffDynamics")) {
            map = UrlUtils.staffDynamics(seller_id,member_id,staff_id, page + "", limit + "");
        }
        myHttpUtils.initHeader(httpTaskKey,false);
        myHttpUtils.xutilsPost(httpTaskKey, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Both spinners are stopped before parsing, so they end even when status is not
                // "success".
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result==", result);
                Gson gson = new Gson();
                ReceivedData.StaffDynamicsData data = gson.fromJson(result, ReceivedData.StaffDynamicsData.class);
                if(data.status.equals("success")) {
                    sd=data.data;
                    UIUtils.loadImg(mContext, sd.head_ico, cv_image);
                    txt_nick_name.setText(sd.nickname);
                    nickname=sd.nickname;
                    SetAdapter(sd.images);
                    // The button is hidden for the logged-in user's own profile and shown for
                    // anyone else's.
                    if(UserData.getInstance().getUser_id().equals(sd.user_id)){
                        txt_private.setVisibility(View.INVISIBLE);
                    }else{
                        txt_private.setVisibility(View.VISIBLE);
                    }
                }else{
                    ToastUtil.show(mContext,data.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext,errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, true);
    }

    private BaseRecyclerAdapter<String> adapter;
    CustomRoundAngleImageView image;
    private void SetAdapter(List<String> data) {
        // Page 1, as on a refresh, replaces the list; any other page appends to it.
        if (page == 1) {
            list.clear();
        }
        list.addAll(data);
        if (adapter==null) {
            adapter=new BaseRecyclerAdapter<String>(mContext,list,R.layout.staff_home_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                    image = (CustomRoundAngleImageView) holder.getView(R.id.image);

                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    //获取屏幕宽度
                    int width = wm.getDefaultDisplay().getWidth();
                    //获取Imageview的布局参数
                    ViewGroup.LayoutParams params = image.getLayoutParams();
                    //根据屏幕宽度计算Imageview的宽高，每行三张
                    int side = (width- ABPixelUtil.dp2px(30))/3 ;
                    // If dp2px(30) returns 90, a 1080-pixel-wide screen gives (1080 - 90) / 3 =
                    // 330 pixels per side, keeping three square images per row.
                    params.height = params.width = side;
                    //设置布局参数给Imageview，就改变了Imageview控件的大小了
                    image.setLayoutParams(params);

                    UIUtils.loadImg(mContext, item, image, false);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the viewer with the whole URL list and the position this cell
                            // was bound at.
                            JumpUtils.jumpLoadImg(StaffHomeActivity.this, list,position);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // The counter moves on only after a later page's data has been appended. For example,
            // with 15 items already shown and 15 new ones, the range inserted starts at 15 with a
            // count of 15, and the scroll goes to index 14, the last old item.
            if (page > 1) {
                page++;
                adapter.notifyItemRangeInserted(list.size() - data.size(), data.size());
                recyclerView.smoothScrollToPosition(list.size() - data.size() - 1);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Before the first response there is no profile, so there is nothing to recheck.
        if(sd==null){
            return;
        }
        // Rechecks ownership when the screen comes back, in case the logged-in user changed while
        // it was hidden.
        if(UserData.getInstance().getUser_id().equals(sd.user_id)){
            txt_private.setVisibility(View.INVISIBLE);
        }else{
            txt_private.setVisibility(View.VISIBLE);
        }
    }
    @OnClick({R.id.txt_left , R.id.txt_right,R.id.txt_private})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left://后退
                finish();
                break;
            case R.id.txt_right:
                finish();
                break;
            case R.id.txt_private:
                // Goes on only when isLogin reports a logged-in user and a profile has loaded. It
                // then passes avatar, user id and nickname to JumpUtils.jump through a SortModel.
                if (UserData.getInstance().isLogin(mContext)) {
                    if(sd==null){
                        return;
                    }
                    SortModel sm=new SortModel();
                    sm.setBack1(sd.head_ico);
                    sm.setId(sd.user_id);
                    sm.setName(sd.nickname);
                    JumpUtils.jump(StaffHomeActivity.this, sm);
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks messages as not handled here; this screen posts none of its own.
        return false;
    }
}
