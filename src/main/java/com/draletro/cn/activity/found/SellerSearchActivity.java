/*
 * Lets the user search shops by name and shows paged results in a pull-to-refresh list. Typing,
 * the keyboard search action and the search button each store the query in search, reset page to 1
 * and call sendReq. Pulling down reloads page 1 and pulling up loads the next page. sendReq posts
 * the query and page, drops replies for an outdated query and hands the parsed list to setAdapter,
 * which replaces or appends rows, advances page after appended pages and toggles the empty-state
 * view. Tapping a row opens HomeSetActivity with that seller's id.
 */
package com.draletro.cn.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.home.HomeSetActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.NearbySeller;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.DisplayUtil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.SearchEditText;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class SellerSearchActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    private LinearLayoutManager mLayoutManager;
    private List<NearbySeller> list = new ArrayList<>();
    private BaseRecyclerAdapter<NearbySeller> adapter;
    private UserData instance;
    private ReceivedData.NearbySellerData sellerListData;
    /**
     * Page number sent with the next request: 1 for a fresh search, then raised by setAdapter
     * after each appended page.
     */
    private int page = 1;
    /**
     * Current query; a reply is used only while this still equals the text its request was sent
     * with.
     */
    String search="";
    String tag_type="";
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seller_search);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("店铺搜索");
        // Only the keyboard's search action is handled, and a blank field shows a prompt instead
        // of sending a request. Returning false leaves the editor's default handling of the action
        // in place.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (etSearch.getText().toString().trim().isEmpty() || etSearch.getText().toString().trim().equals("")) {
                            ToastUtil.show(mContext, "请输入要搜索的店名");
                        } else {
                            // Unlike the search button, this stores the text with its surrounding
                            // spaces.
                            search=etSearch.getText().toString();
                            page = 1;
                            sendReq("Home.nearShop");
                            hideInput();
                        }
                        break;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search from the first page; clearing the field
                // empties the adapter without a request.
                search = etSearch.getText().toString();
                if (TextUtils.isEmpty(search)) {
                    if (adapter != null) {
                        adapter.clear();
                    }
                } else {
                    page = 1;
                    sendReq("Home.nearShop");
                }
            }
        });
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        // setAdapter fills this list and hands it to the adapter on its first call.
        list = new ArrayList<>();
        initRefreshRv();
    }

    private void initRefreshRv() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // With auto load-more off, the next page is fetched only when the user pulls up past the
        // end.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                sendReq("Home.nearShop");
            }

        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a first-page result, page is still 1, so it moves to 2 here; later pages
                // were already advanced by setAdapter. Example: page 1 is shown, so page 2 is
                // requested; when the reply arrives setAdapter sets page to 3, and the next pull
                // requests page 3.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Home.nearShop");
            }
        });
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 12, getResources().getColor(R.color.background)));
    }


    @Override
    public void sendReq(String url) {
        // The query is captured at send time so that onSuccess can compare it with whatever the
        // field holds when the reply arrives.
        final String query = search;
        Map<String, String> params = UrlUtils.SellerSearchByName("", "", "", query, page + "");
        myHttpUtils.initHeader(url, true);
        myHttpUtils.xutilsPost(url, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // The spinners are stopped first so that a stale reply still ends them. A reply
                // for an older query is then ignored, so fast typing cannot show results for text
                // no longer in the field.
                if (!query.equals(search)) {
                    return;
                }
                Gson gson = new Gson();
                sellerListData = gson.fromJson(result, ReceivedData.NearbySellerData.class);
                // Only a "success" status reaches setAdapter; any other status leaves the list as
                // it was and shows no message.
                if (sellerListData.status.equals("success")) {
                    setAdapter(sellerListData.data.getList());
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

    private void setAdapter(List<NearbySeller> sellers) {
        // The empty-state view appears only when the first page comes back empty. An empty later
        // page keeps the current rows visible.
        if (page == 1 && (sellers == null || sellers.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        if (page == 1) {
            list.clear();
        }
        // A null page is treated as empty so that addAll and the insert count below still work.
        if (sellers == null) {
            sellers = new ArrayList<>();
        }
        list.addAll(sellers);
        // The adapter is built once around list; later calls only change list and notify the
        // adapter.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<NearbySeller>(mContext, list, R.layout.layout_search_shop_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, NearbySeller bean, int position, boolean isScrolling) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getParams(R.id.image);
                    // The shop image height comes from the screen width: on a 360 dp wide screen,
                    // (360 − 24) × 2 / 5 gives about 134 dp, which is converted here to pixels.
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (DisplayUtil.getWidthDP(mContext) - 24) * 2 / 5, mContext.getResources().getDisplayMetrics());
                    holder.setParams(R.id.image, params);
                    holder.setTypeface(StringUtils.getFont(mContext),R.id.txt_location);
                    // Comparing from the literal side means a null market_state simply hides the
                    // rt_tg badge.
                    if("1".equals(bean.market_state)) {
                        holder.setVisible(R.id.rt_tg, View.VISIBLE);
                    }else{
                        holder.setVisible(R.id.rt_tg, View.GONE);
                    }
                    if (!TextUtils.isEmpty(bean.getFacia())) {
                        SimpleDraweeView image = (SimpleDraweeView)holder.getView(R.id.image);
                        UIUtils.loadImg(mContext, bean.getFacia(),image,false);
                    }
                    holder.setVisible(R.id.v_bg,false);
                    holder.setText(R.id.txt_shop_name, bean.getTrue_name());
                    if (!TextUtils.isEmpty(bean.getDistance())) {
                        holder.setText(R.id.txt_distance, bean.getDistance() + "");
                    }
                    holder.setNumStars(R.id.ratingbar, bean.getGrade());
                    holder.setScaleRatingBar(R.id.ratingbar, bean.getGrade());
                    holder.setText(R.id.txt_address, bean.getProvince_name()+bean.getCity_name()+bean.getAddress());
                    holder.setVisible(R.id.txt_distance, true);
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            if (page > 1) {
                // Appended pages advance page here, and the inserted range starts at the old size.
                // Example: 10 rows plus 10 new ones leave list at 20, so rows 10 to 19 are
                // reported as inserted.
                page++;
                adapter.notifyItemRangeInserted(list.size() - sellers.size(), sellers.size());
            } else {
                // A fresh first page can change every row, so the whole data set is redrawn.
                adapter.notifyDataSetChanged();
            }

        }
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int Position) {
                // The row index comes from the clicked view's adapter position rather than the
                // Position argument, and is then looked up in the adapter's own list. A null entry
                // opens nothing.
                int position = parent.getChildAdapterPosition(view);
                NearbySeller bean = adapter.getList().get(position);
                if(bean==null){
                    return;
                }
                it = new Intent(mContext, HomeSetActivity.class);
                it.putExtra(Constant.SELLER_ID, bean.getSeller_id() +"");
                startActivity(it);
            }
        });
    }


    //隐藏输入法
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view; then there is no window
        // token and nothing to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    @OnClick({R.id.txt_left,R.id.txt_right,R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The button trims the text before storing it. Empty text sends no request but
                // still closes the keyboard.
                search = etSearch.getText().toString().trim();
                if(!TextUtils.isEmpty(search)){
                    page = 1;
                    sendReq("Home.nearShop");
                }
                hideInput();
                break;
            // Both title-bar views close the screen.
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                finish();
                break;
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Returning false reports the message as not handled.
        return false;
    }
}
