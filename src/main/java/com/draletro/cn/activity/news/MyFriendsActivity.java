/*
 * Shows a friend list loaded from the server, sorted by first letter, with a side letter bar for
 * jumping through it, and lets the user open or remove a friend. initData sends a "friendsList"
 * request through sendReq. On success bindValue turns each FriendBean into a SortModel via
 * filledData, sorts the rows with PinyinComparator and builds a new adapter. A row's right-side
 * action stores the friend's id in fid and sends "removeFriends", whose success reloads the list.
 * SearchNum, fid and sm carry request arguments, so they must be set before sendReq is called with
 * the matching tag.
 */
package com.draletro.cn.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.found.AddFriendsActivity;
import com.draletro.cn.adapter.found.MyFriendsSortAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.FriendBean;
import com.draletro.cn.bean.FriendStatus;
import com.draletro.cn.bean.SortModel;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.CharacterParser;
import com.draletro.cn.util.JumpUtils;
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
    @ViewInject(R.id.list_view)
    ListView listView;
    @ViewInject(R.id.dialog)
    TextView txtDialog;
    @ViewInject(R.id.sidrbar)
    SideBar sideBar;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.et_search)
    SearchEditText etSearch;


    /**
     * Raw beans; only created in initView and cleared in onActivityResult.
     */
    private List<FriendBean> list;
    private List<FriendStatus> fs_list;
    private int page = 1;
    private MyFriendsSortAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Sorted rows behind the current adapter; positions from the adapter's callbacks index into
     * this list. Null after a load that returned nothing.
     */
    private List<SortModel> SourceDateList;
    /**
     * Set from the search box; read only when building the "searchUsers" request.
     */
    private String SearchNum;
    /**
     * Friend id sent with "friendsInfo" and "removeFriends"; set by a row's right-side action.
     */
    private String fid;
    /**
     * Row last tapped; the "friendsInfo" success path passes it to JumpUtils.jump.
     */
    private SortModel sm;
    private boolean isexist = false;
    private ReceivedData.FriendData friendData;
    private ReceivedData.FriendsInfoData friendsInfoData;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_friends);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.friend));
        txtRight.setTypeface(StringUtils.getFont(mContext));

        list = new ArrayList<>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        addListener();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        sendReq("friendsList");
    }


    @Override
    public void sendReq(final String tag ) {
        // The tag selects the parameter map; any other tag leaves it null and still posts.
        Map map = null;
        if(tag.equals("searchUsers")){
            map = UrlUtils.searchUsers(SearchNum);
        }else if (tag.equals("friendsList")){
            map = UrlUtils.friendsList();
        }else if (tag.equals("friendsInfo")){
            map = UrlUtils.friendsInfo(fid);
        }else if (tag.equals("removeFriends")){
            map = UrlUtils.removeFriends(fid);
        }

        myHttpUtils.initHeader(tag,false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
                    @Override
                    public void onSuccess(String method, String result) {
                        Log.i("==result==", result);
                        Gson gson = new Gson();
                        // The compared tag is the captured argument, so each callback handles only
                        // its own request's reply. A "searchUsers" reply is logged and otherwise
                        // ignored.
                        if(tag.equals("searchUsers")){
                        }else if(tag.equals("friendsList")){
                            friendData = gson.fromJson(result, ReceivedData.FriendData.class);
                            if(StatusUtils.Success(friendData.status)){
                                bindValue(friendData.data.list);
                            }else{
                                ToastUtil.show(mContext,friendData.error);
                            }
                        }else if (tag.equals("friendsInfo")){
                            friendsInfoData = gson.fromJson(result, ReceivedData.FriendsInfoData.class);
                            if(StatusUtils.Success(friendsInfoData.status)){
                                // Records the relationship under the friend's uid in the shared
                                // friend map and saves it before jumping to the friend.
                                UserData.getInstance().getFriend_map().put(friendsInfoData.data.getUid(),friendsInfoData.data.getRelationship());
                                UserData.getInstance().saveUserInfo();
                                JumpUtils.jump(MyFriendsActivity.this,sm);
                            }else{
                                ToastUtil.show(mContext,friendsInfoData.error);
                            }
                        }else if(tag.equals("removeFriends")){
                            ReceivedData.publicData data = gson.fromJson(result, ReceivedData.publicData.class);
                            if(StatusUtils.Success(data.status)){
                                ToastUtil.show(mContext,data.data);
                                // Reloads from the server instead of dropping the row locally, so
                                // SourceDateList and the adapter are rebuilt together.
                                sendReq("friendsList");
                            }else{
                                ToastUtil.show(mContext,data.error);
                            }
                        }
                    }

                    @Override
                    public void onError(String method, String errorMsg) {
                        Log.i("==errorMsg==", errorMsg );
                        ToastUtil.show(mContext,errorMsg);

                    }
                }

        ,true);
    }

    /**
     * 为listview设置监听事件
     *
     */
    public void addListener() {
        etSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // Only stores the text; no request is sent from here.
                SearchNum = etSearch.getText().toString();
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Before the first successful load, or after an empty one, adapter is null, so the
                // lookup is skipped.
                if(SourceDateList != null && SourceDateList.size() > 0){
                    // Only the first character of the touched letter is looked up; -1 means no row
                    // has that section letter and the list stays where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });
        // The side bar shows the touched letter in this overlay view.
        sideBar.setTextView(txtDialog);
    }

    /**
     * 绑定数据
     * @param list
     */
    private void bindValue(List<FriendBean> list) {
        // A null or empty list shows the placeholder and removes any earlier adapter.
        // A non-empty list replaces the adapter.
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
            SourceDateList = filledData(list);
            Collections.sort(SourceDateList, pinyinComparator);                 // 根据a-z进行排序源数据
            adapter = new MyFriendsSortAdapter(mContext, SourceDateList);
            listView.setAdapter(adapter);
            // The listener reads SourceDateList, so a position indexes the same sorted list the
            // adapter displays.
            adapter.setOnItemClickListener(new MyFriendsSortAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    sm = SourceDateList.get(position);
                    JumpUtils.jump(MyFriendsActivity.this,sm);
                }

                @Override
                public void onRightItemClick(View v, int position, String flag) {
                    // fid must be stored first because sendReq reads the field, not a parameter.
                    fid = SourceDateList.get(position).getId();
                    sendReq("removeFriends");
                }
            });
        } else {
            llHas.setVisibility(View.VISIBLE);
            SourceDateList = null;
            adapter = null;
            listView.setAdapter(null);
        }
    }

    /**
     * Sorts the given rows in place and shows them in a fresh adapter; a null or empty list leaves
     * the current rows showing.
     */
    private void bindSearchValue(List<SortModel> list) {
        if (list != null && list.size() > 0) {
            Collections.sort(list, pinyinComparator);
            adapter = new MyFriendsSortAdapter(mContext, list);
            listView.setAdapter(adapter);
        }
    }


    /**
     * 为listview填充数据
     *
     * @param list
     * @return
     */
    private List<SortModel> filledData(List<FriendBean> list) {
        // Builds one SortModel per bean, copying id, name, avatar, motto and sex, and derives the
        // section letter from the nickname. Each nickname must be non-null and its spelling at
        // least one character long.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < list.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setId(list.get(i).getUid());
            sortModel.setName(list.get(i).getNickname());
            sortModel.setBack1(list.get(i).getHead_ico());
            sortModel.setMotto(list.get(i).getMotto());
            sortModel.setSex(list.get(i).getSex());
            String pinyin = characterParser.getSelling(list.get(i).getNickname());
            String sortString;
            // Nicknames starting with these three characters get a fixed letter instead of the
            // parser's first letter.
            if (list.get(i).getNickname().startsWith("重")) {
                sortString = "C";
            } else if (list.get(i).getNickname().startsWith("毫")) {
                sortString = "H";
            } else if (list.get(i).getNickname().startsWith("漯")) {
                sortString = "L";
            } else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                // Example: a spelling starting with "7" gives "7", which fails the pattern and is
                // filed under "#".
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }



    /**
     * 设置监听事件
     *
     * @param view
     */
    @Event({R.id.txt_left, R.id.txt_right, R.id.txt_empty_btn})
    private void event(View view) {
        // xUtils routes clicks on the three listed ids here; the right header button and the empty
        // placeholder's button both open AddFriendsActivity.
        switch (view.getId()) {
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
        // Only a result code of 8192 triggers a reload; the lists are cleared first, then initData
        // sends "friendsList" again.
        if(resultCode == 8192){
            list.clear();
            if (SourceDateList != null) {
                SourceDateList.clear();
            }
            initData();
        }
    }
}
