/*
 * Shows the signed-in user's friends as a list grouped and sorted by the first letter of each
 * nickname's pinyin, with a letter side bar that jumps to a group. initData sets up the header and
 * listeners and fires the friendsList request. Its reply is mapped by filledData into SortModel
 * rows, sorted, and bound to a fresh adapter. sendReq uses one tag string both to pick the request
 * parameters and to choose how the reply is parsed, so fid and sm must be set before a tag that
 * reads them is sent. Tapping a row opens a chat with that friend, and the row's right-hand action
 * removes the friend and reloads the list.
 */
package com.draletro.cn.fragment.found;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.found.AddFriendsActivity;
import com.draletro.cn.activity.news.NewsMyFriendActivity;
import com.draletro.cn.adapter.found.MyFriendsSortAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.FriendBean;
import com.draletro.cn.bean.FriendStatus;
import com.draletro.cn.bean.SortModel;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.easeui.ChatActivity;
import com.draletro.cn.easeui.helper.DemoHelper;
import com.draletro.cn.helper.UIHelper;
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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_friends)
public class MyFriendsFrament extends BFragment implements View.OnClickListener {

	@ViewInject(R.id.txt_title)
	TextView txtTitle;
	@ViewInject(R.id.txt_left)
	TextView txtLeft;
	@ViewInject(R.id.txt_right)
	TextView txtRight;

	/**
	 * Last parsed friendsList reply; its data.list is what bindValue receives.
	 */
	private ReceivedData.FriendData friendData;
	private List<FriendBean> list;
	private ReceivedData.FriendsInfoData friendsInfoData;
	private List<FriendStatus> fs_list;
	private String SearchNum;
	private int page = 1;

	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	/**
	 * Sorted rows currently shown. The adapter, the side bar jump and both row click handlers
	 * index into this same list by position, so it is replaced whole on each reload rather than
	 * edited.
	 */
	private List<SortModel> SourceDateList;
	private MyFriendsSortAdapter adapter;
	private PinyinComparator pinyinComparator;
	/**
	 * Friend id that sendReq reads when building the friendsInfo and removeFriends parameters; it
	 * must be assigned before either tag is sent.
	 */
	private String fid;
	private boolean isexist = false;
	/**
	 * Row last tapped; the friendsInfo success branch opens a chat with it.
	 */
	private SortModel sm;

	@ViewInject(R.id.sidrbar)
	SideBar sideBar;
	@ViewInject(R.id.dialog)
	TextView txtDialog;
	@ViewInject(R.id.list_view)
	ListView listView;
	@ViewInject(R.id.et_search)
	SearchEditText etSearch;
	@ViewInject(R.id.ll_has)
	LinearLayout llHas;

	/**
	 * Runs on setup and again from onActivityResult, so each call recreates the list, registers
	 * the listeners again and re-requests the friends.
	 */
	@Override
	public void initData() {
		txtLeft.setTypeface(StringUtils.getFont(mContext));
		txtLeft.setVisibility(View.INVISIBLE);
		txtTitle.setText(getResources().getString(R.string.friend));
		txtRight.setTypeface(StringUtils.getFont(mContext));

		list = new ArrayList<>();

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		addListener();

		sendReq("friendsList");
	}

	/**
	 * An unknown tag leaves the parameter map null. The callback branches on the captured tag
	 * rather than tagName, and a failed status or a transport error shows the error text as a
	 * toast.
	 */
	@Override
	public void sendReq(final String tag) {
		Map<String, String> map = null;

		if (tag.equals("searchUsers")) {
			map = UrlUtils.searchUsers(SearchNum);
		} else if (tag.equals("friendsList")) {
			map = UrlUtils.friendsList();
		} else if (tag.equals("friendsInfo")) {
			map = UrlUtils.friendsInfo(fid);
		} else if(tag.equals("removeFriends")){
			map = UrlUtils.removeFriends(fid);
		}

		myHttpUtils.initHeader(tag, false);
		myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
			@Override
			public void onSuccess(String tagName, String result) {
				Log.i("==result==", result);
				Gson gson = new Gson();
				if (tag.equals("searchUsers")) {

				} else if (tag.equals("friendsList")) {
					friendData = gson.fromJson(result, ReceivedData.FriendData.class);
					if (StatusUtils.Success(friendData.status)) {
						bindValue(friendData.data.list);
					} else {
						ToastUtil.show(mContext, friendData.error);
					}
				} else if (tag.equals("friendsInfo")) {
					friendsInfoData = gson.fromJson(result, ReceivedData.FriendsInfoData.class);
					if (StatusUtils.Success(friendsInfoData.status)) {
						// Stores the friend's relationship under their uid in the shared friend
						// map and saves it before the chat is opened.
						UserData.getInstance().getFriend_map()
								.put(friendsInfoData.data.getUid(), friendsInfoData.data.getRelationship());
						UserData.getInstance().saveUserInfo();
						jump(sm);
					} else {
						ToastUtil.show(mContext, friendsInfoData.error);
					}
				}else if(tag.equals("removeFriends")){
					ReceivedData.publicData data = gson.fromJson(result, ReceivedData.publicData.class);
					if(StatusUtils.Success(data.status)){
						ToastUtil.show(mContext,data.data);
						// Reloads the whole list so SourceDateList and the adapter are rebuilt and
						// row positions stay aligned after the removal.
						sendReq("friendsList");
					}else{
						ToastUtil.show(mContext,data.error);
					}
				}
			}

			@Override
			public void onError(String tagName, String errorMsg) {
				Log.i("==errorMsg==", errorMsg);
				ToastUtil.show(mContext, errorMsg);
			}

		}, true);
	}

	/**
	 * 方法描述：监听
	 */
	public void addListener() {
		/**
		 * 监听搜索
		 */
		etSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {

			// Stores the typed text in SearchNum, which the searchUsers parameters are built from.
			@Override
			public void onSearchClick(View v) {

				SearchNum = etSearch.getText().toString();

			}
		});

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// Ignores touches before any friends are loaded. getPositionForSection gets only
				// the first character of the touched letter, and -1 means no row starts with it,
				// so the list stays where it is.
				if (adapter != null && SourceDateList != null && SourceDateList.size() > 0) {
					// 该字母首次出现的位置
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						listView.setSelection(position);
					}
				}

			}
		});
		sideBar.setTextView(txtDialog);
	}

	/**
	 * Saves the given friend's id, avatar (back1) and nickname through DemoHelper, then opens
	 * ChatActivity with that id as the userId extra.
	 */
	private void jump(SortModel model) {
		DemoHelper.getInstance().SavaLoginInfo(model.getId(), model.getBack1(), model.getName());
		Intent intent = new Intent(mContext, ChatActivity.class);
		intent.putExtra("userId", model.getId());
		startActivity(intent);
	}

	/**
	 * 绑定显示数据
	 */
	private void bindValue(List<FriendBean> list_b) {
		// A null or empty list clears the adapter and shows the llHas empty view. Otherwise the
		// rows are rebuilt, sorted with the pinyin comparator and bound to a new adapter, which
		// replaces the previous one and its click listener.
		if (list_b != null && list_b.size() > 0) {
			llHas.setVisibility(View.GONE);

			SourceDateList = filledData(list_b);

			// 根据a-z进行排序源数据
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new MyFriendsSortAdapter(mContext, SourceDateList);
			listView.setAdapter(adapter);

			adapter.setOnItemClickListener(new MyFriendsSortAdapter.OnRecyclerViewItemClickListener() {

				@Override
				public void onItemClick(int position) {
					// position indexes SourceDateList because the adapter was built on that same
					// sorted list. The user's own id, avatar and nickname are saved first, then
					// jump saves the friend's.
					sm = SourceDateList.get(position);

					/**
					 * 保存自己的昵称、id、头像
					 */
					DemoHelper.getInstance().SavaLoginInfo(UserData.getInstance().getUser_id(),
							UserData.getInstance().getHead_ico(), UserData.getInstance().getNickname());
					jump(sm);
				}

				@Override
				public void onRightItemClick(View v, int position,String nickname) {
					// fid is set before sendReq because the removeFriends parameters are built
					// from it at send time.
					fid = SourceDateList.get(position).getId();
					sendReq("removeFriends");

				}

			});
		} else {
			listView.setAdapter(null);
			llHas.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sorts the given rows in place and shows them in a new adapter; null or empty input leaves
	 * the current list as it is.
	 */
	private void bindSearchValue(List<SortModel> list) {
		if (list != null && list.size() > 0) {
			Collections.sort(list, pinyinComparator);
			adapter = new MyFriendsSortAdapter(mContext, list);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * 为ListView填充数据
	 */
	private List<SortModel> filledData(List<FriendBean> list) {
		// Copies uid, nickname, head_ico (into back1), motto and sex from each bean, keeping input
		// order, and derives each row's sort letter from the nickname.
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < list.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setId(list.get(i).getUid());
			sortModel.setName(list.get(i).getNickname());
			sortModel.setBack1(list.get(i).getHead_ico());
			sortModel.setMotto(list.get(i).getMotto());
			sortModel.setSex(list.get(i).getSex());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(list.get(i).getNickname());
			String sortString;
			// Nicknames starting with these three characters get the fixed letters C, H and L
			// instead of the parser's result; every other name uses the uppercased first character
			// of its pinyin.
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
				// Only a single A to Z letter becomes a group; anything else, e.g. a sort string
				// of "7", goes into the "#" group.
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * xUtils routes clicks on ll_myfriend and txt_empty_btn here: the first opens
	 * NewsMyFriendActivity, the second AddFriendsActivity.
	 */
	@Event({R.id.ll_myfriend, R.id.txt_empty_btn})
	private void event(View view){
		switch (view.getId()){
			case R.id.ll_myfriend:
				UIHelper.startActivity(getActivity(),NewsMyFriendActivity.class);
				break;
			case R.id.txt_empty_btn:
				startActivity(new Intent(mContext,AddFriendsActivity.class));
				break;
		}
	}

	/**
	 * Switches on the result code, not the request code. Result code 8192 empties both lists and
	 * runs initData again for a full reload.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode){
			case 8192:
				list.clear();
				if (SourceDateList != null) {
					SourceDateList.clear();
				}
				initData();
				break;
		}
	}
}
