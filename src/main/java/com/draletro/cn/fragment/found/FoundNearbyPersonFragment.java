/*
 * Shows a paged, scrollable list of nearby people's posts that it fetches from the server.
 * initData sets up the RecyclerView and the refresh layout, then requests page 1 through sendReq,
 * which posts lat, lng and page under the tag "Home.listDynamics". Each reply is parsed with Gson,
 * and a successful one is passed to setAdapter, which appends rows to the shared list and builds
 * the adapter on first use. Pull to refresh and handleMessage reset page to 1, which replaces the
 * rows, while load more fetches the next page, which appends them. onCreate stores each new
 * instance in the static field nearbyPersonFragment.
 */
package com.draletro.cn.fragment.found;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.home.StaffHomeActivity;
import com.draletro.cn.adapter.found.MyGridAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.Dynamics;
import com.draletro.cn.bean.SortModel;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.EmojiUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.ExpandableView;
import com.draletro.cn.baiducity.MyGridView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_found_nearby_person)
public class FoundNearbyPersonFragment extends BFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseRecyclerAdapter<Dynamics.Dynamic> adapter;
    /**
     * Backing list handed to the adapter; it is cleared and appended in place, never replaced
     * after initData, so the adapter keeps seeing the same rows.
     */
    private List<Dynamics.Dynamic> list = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private ReceivedData.DynamicsData dynamicsData;
    private Dynamics dynamics;
    private UserData instance;
    /**
     * Page sent with the next request. It is 1 for a fresh load; after the first load more it
     * holds the page the next load more will request.
     */
    private int page = 1;
    private String lng = "";
    private String lat = "";
    private List<String> imgList = new ArrayList<>();
    /**
     * Holds the most recently created instance, reassigned in every onCreate.
     */
    public static FoundNearbyPersonFragment nearbyPersonFragment;

    public FoundNearbyPersonFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nearbyPersonFragment = this;
    }

    /**
     * initRecycle must run before the first request, since the reply callback uses refreshLayout
     * and llHas and setAdapter attaches to recyclerView.
     */
    @Override
    protected void initData() {
        instance = UserData.getInstance();
        list = new ArrayList<>();
        initRecycle();
        page = 1;
        sendReq("Home.listDynamics");
    }

    private void initRecycle() {
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Auto load more is off, so the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                sendReq("Home.listDynamics");
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves from the first page to 2 here; later pages are advanced by setAdapter
                // after each appended reply. Example: load page 1, pull up to request 2, success
                // sets page to 3, the next pull up requests 3.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Home.listDynamics");
            }
        });

    }

    @Override
    protected void sendReq(String tag) {
        Map<String, String> params = UrlUtils.NearbyPersion(lat, lng, page + "");
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String response) {
                // Both indicators are finished before parsing, so whichever gesture started the
                // request stops its spinner even if the status is not success.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result persionli==", response);
                Gson gson = new Gson();
                dynamicsData = gson.fromJson(response, ReceivedData.DynamicsData.class);
                if (dynamicsData.status.equals("success")) {
                    dynamics = dynamicsData.data;
                    // A missing list is treated as empty, so the checks below handle a null list
                    // the same as a zero-length one.
                    List<Dynamics.Dynamic> msglist = dynamics.list != null ? dynamics.list : new ArrayList<Dynamics.Dynamic>();
                    if (msglist != null && msglist.size() > 0) {
                        llHas.setVisibility(View.GONE);
                    } else {
                        // An empty first page shows the placeholder, clears rows already in the
                        // list and returns without calling setAdapter.
                        if (page == 1) {
                            llHas.setVisibility(View.VISIBLE);
                            list.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            return;
                        } else {
                            // An empty later page hides the placeholder and still goes to
                            // setAdapter, which appends nothing and moves page on by one.
                            llHas.setVisibility(View.GONE);
                        }
                    }
                    setAdapter(msglist);
                } else {
                    // A non-success status only shows the server's error text; the rows already
                    // shown are kept.
                    ToastUtil.show(mContext, dynamicsData.error);
                }

            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message with what 888 reloads from page 1; returning false means the message is not
        // marked as handled here.
        if (msg.what == 888) {
            Refresh();
        }
        return false;
    }

    /**
     * Appends tList to list, clearing it first on page 1, then either creates the adapter or
     * notifies the existing one of the change.
     */
    private void setAdapter(List<Dynamics.Dynamic> tList) {
        if (page == 1) {
            list.clear();
        }
        list.addAll(tList);
        if (adapter == null) {
            // Created once, on the first non-empty reply; later calls only notify it, since it
            // binds to the same list object.
            adapter = new BaseRecyclerAdapter<Dynamics.Dynamic>(mContext, list, R.layout.layout_nearbyperson_item) {

                @Override
                public void convert(BaseRecyclerHolder holder, final Dynamics.Dynamic bean,
                                    final int position, boolean isScrolling) {
                    MyGridView gridview = (MyGridView) holder.getView(R.id.mygridview);
                    ExpandableView circleTextView = (ExpandableView) holder.getView(R.id.expand_text_view);
                    CircleImgView ctvHead = (CircleImgView) holder.getView(R.id.ctv_head);
                    TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                    TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                    TextView tv_location = (TextView) holder.getView(R.id.tv_location);
                    UIUtils.loadImgHead(mContext, bean.head_ico, ctvHead, true);
                    String content = EmojiUtil.utf8ToString(bean.content);
                    circleTextView.setText(content);
                    tv_time.setText(bean.create_time + getResources().getString(R.string.jl) + bean.distance);
                    tv_location.setText(bean.location);
                    tv_name.setText(bean.nickname);
                    // The chat button appears only when someone is logged in and the post is not
                    // their own.
                    if (UserData.getInstance().isLogins(mContext) && !UserData.getInstance().getUser_id().equals(bean.user_id)) {
                        holder.setVisible(R.id.tv_chat, true);
                    } else {
                        holder.setVisible(R.id.tv_chat, false);
                    }
                    holder.getView(R.id.rl_home).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the poster's home screen with user id, seller id and the role
                            // "staff".
                            UIHelper.startActivity(mContext, StaffHomeActivity.class, bean.user_id, bean.seller_id, "staff");
                        }
                    });
                    holder.getView(R.id.tv_chat).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a contact entry from the post's user id, head image and
                            // nickname for the chat screen.
                            SortModel model = new SortModel();
                            model.setId(bean.user_id);
                            model.setBack1(bean.head_ico);
                            model.setName(bean.nickname);
                            JumpUtils.jump(FoundNearbyPersonFragment.this.getActivity(), model);
                        }
                    });
                    List<String> images = bean.images;
                    if (images.size() == 1) {
                        gridview.setNumColumns(1);
                        //获取屏幕宽度
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        //设置GridView的宽度
                        ViewGroup.LayoutParams params = gridview.getLayoutParams();
                        int gap = ABPixelUtil.dp2px(84);//间隔的宽度
                        // Integer division first: if the screen is 1080 px and dp2px(84) returns
                        // 252, (1080 − 252) / 3 = 276, so one image gets a 552 px square.
                        params.width = (width - gap) / 3 * 2;
                        params.height = params.width;
                        gridview.setLayoutParams(params);
                    } else if (images.size() == 4) {
                        gridview.setNumColumns(2);
                        //获取屏幕宽度
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        //设置GridView的宽度
                        ViewGroup.LayoutParams params = gridview.getLayoutParams();
                        int gap = ABPixelUtil.dp2px(84);//间隔的宽度
                        // Four images use the same 552 px width from that example in two columns,
                        // keeping a 2×2 layout; height is left as set in the layout.
                        params.width = (width - gap) / 3 * 2;
                        gridview.setLayoutParams(params);
                    } else {
                        gridview.setNumColumns(3);
                        //获取屏幕宽度
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        //设置GridView的宽度
                        ViewGroup.LayoutParams params = gridview.getLayoutParams();
                        int gap = ABPixelUtil.dp2px(84);//间隔的宽度
                        // Any other count uses three columns at full width: 276 × 3 = 828 px in
                        // that example.
                        params.width = (width - gap) / 3 * 3;
                        gridview.setLayoutParams(params);
                    }
                    gridview.setAdapter(new MyGridAdapter(mContext, images));
                    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int imagePosition, long rowId) {
                            // Passes the whole image list with the tapped position, so the viewer
                            // opens on that image.
                            JumpUtils.jumpLoadImg(FoundNearbyPersonFragment.this.getActivity(),
                                    bean.images, imagePosition);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);

        } else if (page > 1) {
            // The page is advanced only after a later page has been appended, so a failed load
            // more asks for the same page again.
            page++;
            // Marks only the new rows as inserted: with 10 rows and a reply of 10, list holds 20
            // and rows 10 to 19 are inserted.
            adapter.notifyItemRangeInserted(list.size() - tList.size(), tList.size());
        } else {
            // On page 1 the list was cleared and refilled, so the whole data set is reported as
            // changed.
            adapter.notifyDataSetChanged();
        }

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
            }
        });

    }

    /**
     * Same reload as pull to refresh, called from handleMessage without the gesture.
     */
    public void Refresh() {
        page = 1;
        sendReq("Home.listDynamics");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
    }
}
