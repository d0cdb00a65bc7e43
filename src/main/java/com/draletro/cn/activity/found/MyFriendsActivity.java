/*
 * Shows the signed-in user's friends as a list sorted by pinyin initial, with a side letter bar
 * for jumping to a section. Requests are sent through sendReq by string tag, and one callback
 * branches on that same tag to parse the reply. A good friendsList reply flows through bindValue
 * and filledData into SortModel rows for MyFriendsSortAdapter. A row tap opens a chat, and a
 * right-side action sends removeFriends, which then reloads the list. The fields list,
 * SourceDateList, fid and sm are shared between these callbacks.
 */
package com.draletro.cn.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.found.MyFriendsSortAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.FriendBean;
import com.draletro.cn.bean.FriendStatus;
import com.draletro.cn.bean.SortModel;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.easeui.ChatActivity;
import com.draletro.cn.easeui.helper.DemoHelper;
import com.draletro.cn.util.CharacterParser;
import com.draletro.cn.util.PinyinComparator;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.SearchEditText;
import com.draletro.cn.view.SideBar;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MyFriendsActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Runs before initView, so the injected views exist by the time initView touches them.
        setContentView(R.layout.activity_my_friends);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.friend));
        txtRight.setTypeface(StringUtils.getFont(mContext));
        // list is created here so bindValue's empty branch and onActivityResult can clear it
        // before any reply arrives.
        list = new ArrayList<>();
        // The parser and comparator must exist before the first friendsList reply, since
        // filledData and Collections.sort use them.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        addListener();
    }

    @Override
    public void initData() {
        // Loads the friend list each time initData runs, which includes the reload in
        // onActivityResult.
        sendReq("friendsList");
    }

    @Override
    public void sendReq(final String tag) {
        // Stays null when the tag matches none of the four names, and is then posted as-is.
        Map params = null;
        if (tag.equals("searchUsers")) {
            params = UrlUtils.searchUsers(SearchNum);
        } else if (tag.equals("friendsList")) {
            params = UrlUtils.friendsList();
        } else if (tag.equals("friendsInfo")) {
            params = UrlUtils.friendsInfo(fid);
        } else if (tag.equals("removeFriends")) {
            params = UrlUtils.removeFriends(fid);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String reqTag, String result) {
                Log.i("==result==", result);
                Gson gson = new Gson();
                // Branches on the captured outer tag rather than reqTag, so each callback handles
                // the request that created it.
                if (tag.equals("searchUsers")) {
                    //搜索结果暂不处理
                } else if (tag.equals("friendsList")) {
                    //好友列表
                    friendData = gson.fromJson(result, ReceivedData.FriendData.class);
                    // On success the server list replaces whatever rows are shown; on failure the
                    // server's error text is toasted and the old rows remain.
                    if (StatusUtils.Success(friendData.status)) {
                        bindValue(friendData.data.list);
                    } else {
                        ToastUtil.show(mContext, friendData.error);
                    }
                } else if (tag.equals("friendsInfo")) {
                    //好友详情
                    friendsInfoData = gson.fromJson(result, ReceivedData.FriendsInfoData.class);
                    if (StatusUtils.Success(friendsInfoData.status)) {
                        // Records the friend's relationship under their uid in the shared user
                        // data and saves it before opening the chat for the row held in sm.
                        UserData.getInstance().getFriend_map().put(friendsInfoData.data.getUid(), friendsInfoData.data.getRelationship());
                        UserData.getInstance().saveUserInfo();
                        jump(sm);
                    } else {
                        ToastUtil.show(mContext, friendsInfoData.error);
                    }
                } else if (tag.equals("removeFriends")) {
                    //删除好友
                    ReceivedData.publicData publicData = gson.fromJson(result, ReceivedData.publicData.class);
                    if (StatusUtils.Success(publicData.status)) {
                        // After a removal succeeds, friendsList is re-requested so the rows and
                        // the empty view match the server.
                        ToastUtil.show(mContext, publicData.status);
                        sendReq("friendsList");
                    } else {
                        ToastUtil.show(mContext, publicData.error);
                    }
                }
            }

            @Override
            public void onError(String reqTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // Network or server failures only log and toast; the list stays as it was.
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    private int page = 1;
    private String SearchNum;
    private MyFriendsSortAdapter adapter;
    private CharacterParser characterParser;
    @ViewInject(R.id.list_view)
    ListView listView;
    @ViewInject(R.id.dialog)
    TextView txtDialog;
    @ViewInject(R.id.sidrbar)
    SideBar sideBar;
    @ViewInject(R.id.et_search)
    SearchEditText etSearch;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    /**
     * Positions in this list match adapter positions, which is why the click callbacks index into
     * it directly.
     */
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;

    private ReceivedData.FriendData friendData;
    private ReceivedData.FriendsInfoData friendsInfoData;

    private String fid;//好友uid
    private boolean isexist = false;
    private List<FriendBean> list;
    private List<FriendStatus> fs_list;
    private SortModel sm;

    /**
     * Wires the search field and the side letter bar; it must run after view injection, which is
     * why initView calls it.
     */
    public void addListener() {
        //搜索
        etSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // Only stores the typed text in SearchNum, which the searchUsers branch of sendReq
                // reads.
                SearchNum = etSearch.getText().toString();
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Skips letter jumps until friends are loaded, so adapter is set whenever
                // getPositionForSection is reached.
                if (list != null && list.size() > 0) {
                    // Gives -1 when no row has that letter, and the selection is then left
                    // unchanged.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });
        sideBar.setTextView(txtDialog);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 跳转聊天
     *
     * @param friend
     */
    private void jump(SortModel friend) {
        // Stores the friend's id, avatar and name in the chat helper, then opens ChatActivity
        // keyed by the friend's id.
        DemoHelper.getInstance().SavaLoginInfo(friend.getId(), friend.getBack1(), friend.getName());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", friend.getId());
        startActivity(intent);
    }

    private void bindValue(List<FriendBean> list) {
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
            this.list = list;

            // Turns the server beans into SortModel rows and orders them by initial, so the
            // adapter can find section starts for the side bar.
            SourceDateList = filledData(list);
            Collections.sort(SourceDateList, pinyinComparator);

            // A new adapter and click listener are built on each successful load, so both closures
            // read the current SourceDateList.
            adapter = new MyFriendsSortAdapter(mContext, SourceDateList);
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MyFriendsSortAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    sm = SourceDateList.get(position);
                    // Saves the current user's own id, avatar and nickname before jump saves the
                    // friend's, so the chat helper holds both sides.
                    DemoHelper.getInstance().SavaLoginInfo(UserData.getInstance().getUser_id(), UserData.getInstance().getHead_ico(), UserData.getInstance().getNickname());
                    jump(sm);
                }

                @Override
                public void onRightItemClick(View v, int position, String right) {
                    // fid must be set before sendReq because removeFriends reads it when building
                    // its parameters.
                    fid = SourceDateList.get(position).getId();
                    sendReq("removeFriends");
                }
            });
        } else {
            // An empty or null reply clears the rows and shows the empty layout instead of the
            // list.
            this.list.clear();
            listView.setAdapter(null);
            llHas.setVisibility(View.VISIBLE);
        }
    }

    private void bindSearchValue(List<SortModel> models) {
        if (models != null && models.size() > 0) {
            // Sorts the caller's list in place with the same comparator, so search results group
            // by letter the same way the full list does.
            Collections.sort(models, pinyinComparator);
            adapter = new MyFriendsSortAdapter(mContext, models);
            listView.setAdapter(adapter);
        }
    }

    //获取匹配的拼音首字母
    private List<SortModel> filledData(List<FriendBean> data) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < data.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setId(data.get(i).getUid());
            sortModel.setName(data.get(i).getNickname());
            sortModel.setBack1(data.get(i).getHead_ico());
            sortModel.setMotto(data.get(i).getMotto());
            sortModel.setSex(data.get(i).getSex());
            // The pinyin string is used only for its first character, which becomes the section
            // letter.
            String pinyin = characterParser.getSelling(data.get(i).getNickname());
            // 正则表达式，判断首字母是否是英文字母
            String sortString;
            // Names starting with these three characters get a fixed letter instead of the
            // parser's first letter.
            if (data.get(i).getNickname().startsWith("重")) {
                sortString = "C";
            } else if (data.get(i).getNickname().startsWith("毫")) {
                sortString = "H";
            } else if (data.get(i).getNickname().startsWith("漯")) {
                sortString = "L";
            } else {
                // For example, if the parser returns "zhang" the letter is "Z"; if it returns
                // "7abc" the letter is "7".
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // Only A to Z count as letters, so "Z" is kept and "7" or any symbol falls into the
            // "#" section.
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * Left closes the page; the right button and the empty-state button both open
     * AddFriendsActivity.
     */
    @Event({R.id.txt_left, R.id.txt_right, R.id.txt_empty_btn})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
            case R.id.txt_empty_btn:
                startActivity(new Intent(mContext, AddFriendsActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 8192 triggers a reload: both row lists are emptied first, then
        // friendsList is requested again.
        if (resultCode == 8192) {
            list.clear();
            SourceDateList.clear();
            initData();
        }
    }
}
