/*
 * Shows a paged, searchable list of articles and opens an article's detail screen when a row is
 * tapped. initData sets up the list, the refresh layout, the search box and the first
 * Article.getList request; refresh, load-more, search and leaving search all set page and keywords
 * and then call sendReq. The response goes to setAdapter, which replaces or appends rows in the
 * list shared with CommunityRecyclerAdapter and advances page after each appended page. Title-bar
 * taps arrive in onClick, which toggles the search bar and sends users who aren't logged in to the
 * login screen.
 */
package com.draletro.cn.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.article.ArticleDetailActivity;
import com.draletro.cn.activity.login.LoginActivity;
import com.draletro.cn.adapter.CommunityRecyclerAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.Article;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.EmojiUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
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

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_community)
public class CommunityFragment extends BFragment {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.ll_title_search)
    LinearLayout llTitleSearch;
    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.ll_has)
    LinearLayout ll_has;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private LinearLayoutManager mLayoutManager;
    /**
     * Shared with the adapter, so it is cleared and appended to in place rather than replaced.
     */
    private List<Article.ArticleInfo> list;
    private CommunityRecyclerAdapter adapter;

    /**
     * page starts at 1 and is advanced by setAdapter after each appended page; limit is the page
     * size sent with every request.
     */
    private int page = 1,limit = 10;
    /**
     * Empty means no filter; it is set from the search box and sent as the keywords parameter.
     */
    private String keywords = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTypeface(StringUtils.getFont(mContext));
        list = new ArrayList<>();

        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,LinearLayoutManager.VERTICAL,2, getResources().getColor(R.color.background)));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Load-more waits for an explicit pull instead of firing on reaching the bottom.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;

                sendReq("Article.getList");
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The first load-more requests page 2; after that, page already holds the next
                // page, set by setAdapter.
                page = page == 1 ? 2 : page;
                sendReq("Article.getList");
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled; other actions fall through.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    //处理事件
                    if (StringUtils.isEmpty(etSearch.getText().toString())) {
                        keywords = "";
                    } else {
                        // Non-empty text is trimmed and passed through EmojiUtil.stringToUtf8, and
                        // any '+' in the result becomes '%20', so converted text "a+b" is sent as
                        // "a%20b".
                        keywords = EmojiUtil.stringToUtf8(etSearch.getText().toString().trim()).replace("+", "%20");
                    }
                    // A new search restarts at page 1, which makes setAdapter replace the rows.
                    page = 1;
                    sendReq("Article.getList");
                }

                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });



        // First load, with page 1 and no keywords.
        sendReq("Article.getList");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void sendReq(final String tag) {
        Map<String, String> map = null;
        if (tag.equals("Article.getList")){
            // page and limit are sent as decimal strings, with the search keywords.
            map = UrlUtils.ArticleGetList(""+page,""+limit);
            map.put("keywords", keywords);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String code, String result) {
                // Both spinners are stopped, whichever gesture started the request, before the
                // result is parsed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Gson gson = new Gson();
                if (tag.equals("Article.getList")) {
                    ReceivedData.ArticleListData data = gson.fromJson(result,ReceivedData.ArticleListData.class);
                    // Rows are passed on only for a status that StatusUtils accepts; otherwise the
                    // error text is shown and the list is left alone.
                    if (StatusUtils.Success(data.status)){
                        setAdapter(data.data.list);
                    }else {
                        ToastUtil.show(mContext,data.error);
                    }
                }
            }

            @Override
            public void onError(String code, String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // page is unchanged on failure, so retrying load-more asks for the same page.
                ToastUtil.show(mContext,errorMsg);
                Log.i("==errorMsg==", errorMsg);
            }
        },false);
    }

    private void setAdapter(List<Article.ArticleInfo> list_){
        // An empty page-1 result shows ll_has, clears the current list and
        // returns. A non-empty page 1 hides ll_has and replaces the list.
        if (page == 1){
            if (list_ == null || list_.size() <= 0){
                ll_has.setVisibility(View.VISIBLE);
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            else {
                ll_has.setVisibility(View.GONE);
                list.clear();
            }
        }

        // A null later page adds nothing and leaves page as it was.
        if (list_ == null) {
            return;
        }
        list.addAll(list_);
        // The first non-empty result creates the adapter over list; later results only notify it.
        if (adapter == null){
            adapter = new CommunityRecyclerAdapter(mContext,list);
            recyclerView.setAdapter(adapter);
        }else {
            if (page > 1) {
                // After an appended page, page moves on: loading page 2 with 10 old and 10 new
                // rows gives size 20, inserts rows 10 to 19, sets page to 3 and scrolls to row 9,
                // the last of the earlier rows.
                page++;
                adapter.notifyItemRangeInserted(list.size() - list_.size(), list_.size());
                recyclerView.smoothScrollToPosition(list.size() - list_.size() - 1);
            } else {
                // Page 1 replaced everything, so a full refresh is signaled.
                adapter.notifyDataSetChanged();
            }
        }

        // The listener is set again on every non-empty result, replacing the previous one, and it
        // reads list at tap time.
        adapter.setOnItemClickListener(new CommunityRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int pos;
                // The adapter position of the tapped row view picks the article whose article_id
                // is passed to ArticleDetailActivity.
                pos = recyclerView.getChildAdapterPosition(view);
                it= new Intent(mContext, ArticleDetailActivity.class);
                it.putExtra("article_id", list.get(pos).article_id);
                startActivity(it);
            }

            @Override
            public void onDelClick(int position) {
                // Delete and like taps only call UserData's isLogin with the context.
                UserData.getInstance().isLogin(mContext);
            }

            @Override
            public void onZanClick(int position) {
                UserData.getInstance().isLogin(mContext);
            }
        });
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.txt_back})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_left:
                // The left title view opens the search bar; the back view closes it.
                llTitleSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_right:
                // The right title view opens LoginActivity only when the user isn't logged in;
                // otherwise it does nothing.
                if (!UserData.getInstance().isLogin(mContext)){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.txt_back:
                llTitleSearch.setVisibility(View.GONE);
                // Search state and page are reset only when a keyword was set, and the list is
                // then reloaded.
                if (!StringUtils.isEmpty(keywords)) {
                    etSearch.getText().clear();
                    keywords = "";
                    page = 1;
                    sendReq("Article.getList");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 8192 resets page to 1 without sending a request.
        if (resultCode == 8192){
            page = 1;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled; false is returned for every one.
        return false;
    }
}
