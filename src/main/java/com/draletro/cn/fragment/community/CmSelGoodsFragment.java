/*
 * Lists goods grouped by seller, fetched page by page through the Topic.chooseGoods request, and
 * posts the product a user taps. initData wires the refresh layout and sends the first request;
 * pull-to-refresh resets page to 1, load-more moves it forward, and both go through sendReq. A
 * successful response is parsed into cgData and passed to setAdapter, which fills the shared list
 * and either creates or notifies the outer adapter; each outer row builds its own child list of
 * products. The page field is shared by the listeners, the request and setAdapter, which also
 * advances it after appended pages.
 */
package com.draletro.cn.fragment.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.PayMent;
import com.draletro.cn.bean.topic.ChooseGoods;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.fragment.order.OrderMyFragment;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CustomRoundAngleImageView;
import com.draletro.cn.view.PayPsdInputView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.othershe.nicedialog.NiceDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_project_order)
public class CmSelGoodsFragment extends BFragment {


    public static OrderMyFragment activity;

	@BindView(R.id.ll_has)
	LinearLayout llHas;
	@BindView(R.id.iv_no_content)
	ImageView iv_no_content;
	@BindView(R.id.tv_no_ts)
	TextView tv_no_ts;

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.rl_show)
	LinearLayout rl_show;

	/**
	 * Created on the first non-empty result and kept; later results only notify it, since it holds
	 * the same list instance.
	 */
	private BaseRecyclerAdapter<ChooseGoods> adapter;
	/**
	 * Replaced on every outer row bind, so it refers to the adapter of whichever row was bound
	 * last.
	 */
	private BaseRecyclerAdapter<ChooseGoods.CmGoodsPro> childAdapter;

	private LinearLayoutManager mLayoutManager;
	/**
	 * Cleared and refilled in place rather than reassigned, because the outer adapter keeps this
	 * reference.
	 */
	private List<ChooseGoods> list;

	private String status = "全部";
	private int delPos = -1;
	/**
	 * Page number sent with each request; 1 makes setAdapter replace the list, and higher values
	 * make it append.
	 */
	private int page = 1;
	private int pay_type = 1;

	private ChooseGoods orderDetail;
	public ReceivedData.PayMentData payMentData;
	ReceivedData.ChooseGoodsData cgData;
	public static final String MERCHANT_DETAILS_PAGE = "MERCHANT_DETAILS_PAGE";

	private int tabPosition = 0;
	private int type = 0;

	private String[] oids;
	private String order_id = "";
	private String payment_id = "19";
	private String payment_type = Constant.PAYALIPAY;
	private List<PayMent> data = new ArrayList<>();
	private Context context;
	private NiceDialog payDialog;
	private NiceDialog yueDialog;
	private String payType;
	private AlertView alertView;
	private TextView[] tvs;
	private IWXAPI api;
	private String balance;
	private PayPsdInputView etPwd;
	private int is_pay_pwd;

	Gson gson = new Gson();
	public static CmSelGoodsFragment newInstance() {
		return new CmSelGoodsFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds the application context rather than the activity, taken once when the fragment is
		// created.
		context = getActivity().getApplicationContext();
	}

	private void initRefresh() {
		list = new ArrayList<>();
        //初始化layoutManager
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(mLayoutManager);
		refreshLayout.setEnableRefresh(true);
		refreshLayout.setEnableLoadmore(true);
		// Load-more runs only when the user pulls up, not automatically on reaching the bottom.
		refreshLayout.setEnableAutoLoadmore(false);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Refresh always restarts from the first page, which makes setAdapter replace the
				// list.
				page=1;
                initData(page);
			}
		});

		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				// The first load-more moves page from 1 to 2. Later pages are advanced in setAdapter
				// after each appended page.
				if (page == 1) {
					page = 2;
				}
				initData(page);

			}
		});
	}

	@Override
	public void initData() {
		// The empty-state image and hint are set before the first request can return.
		iv_no_content.setImageResource(R.mipmap.img_no_content);
		tv_no_ts.setText("这里空空如也噢~");
		initRefresh();
        // Sends the first request while page is still 1.
        initData(type);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void sendReq(final String tag) {
		// map stays null for any tag other than Topic.chooseGoods, which sends the page.
		Map<String, String> map = null;
		if (tag.equals("Topic.chooseGoods")){
			// Starts from the map UrlUtils.pub returns and adds the current page as a decimal
			// string, so page 3 is sent as "3".
			map = UrlUtils.pub();
			map.put("page", page + "");
		}

		myHttpUtils.initHeader(tag, false);
		myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
			@Override
			public void onSuccess(String code, String result) {
				Log.e("==result==", result);
				if (tag.equals("Topic.chooseGoods")) {
					// Both spinners are stopped, since the response may answer either a refresh or
					// a load-more.
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadmore();
					cgData = gson.fromJson(result, ReceivedData.ChooseGoodsData.class);
					// Only a status that StatusUtils accepts reaches setAdapter; otherwise the
					// server's error text is shown and the list stays as it was.
					if (StatusUtils.Success(cgData.status)) {
						setAdapter(cgData.data);
					}
					else {
						ToastUtil.show(mContext, cgData.error);
					}
				}
			}

			@Override
			public void onError(String code, String errorMsg) {
				Log.i("==errorMsg==", errorMsg);
				// On failure the message is shown and both spinners stop; page is left unchanged,
				// so the next load-more asks for the same page again.
				ToastUtil.show(mContext, errorMsg);
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadmore();
			}
		},true);
	}

	private void initData(int type) {
		// Sends the Topic.chooseGoods request for the current value of the page field.
		sendReq("Topic.chooseGoods");
	}


	/**
	 * On page 1 the contents are replaced; on later pages the new rows are appended. An empty
	 * result shows llHas, notifies an existing adapter and returns. The adapter is created once, and
	 * later calls only notify it.
	 */
	private void setAdapter(List<ChooseGoods> list_) {
		if (page == 1) {
			list.clear();
		}
		list.addAll(list_);
		// Checked after merging, so both a page-1 empty result and an empty append to an empty
		// list end here; an existing adapter is told that its rows are gone.
		if (list == null || list.size() <= 0) {
			llHas.setVisibility(View.VISIBLE);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			return;
		}
		if (adapter == null) {
			// Each outer row inflates layout_goods_cm_item and shows the seller name above a
			// nested list of that seller's products.
			adapter = new BaseRecyclerAdapter<ChooseGoods>(mContext, list, R.layout.layout_goods_cm_item) {
				@Override
				public void convert(BaseRecyclerHolder holder, final ChooseGoods bean, int position, boolean isScrolling) {
					// all_list takes default_list first and then code_list, built anew on each
					// bind. Child positions index into all_list in that order.
					bean.getAll_list().clear();
					if (bean.default_list != null && bean.default_list.size()>0){
						bean.getAll_list().addAll(bean.default_list);
					}
					if (bean.code_list != null && bean.code_list.size()>0){
						bean.getAll_list().addAll(bean.code_list);
					}
					holder.setText(R.id.txt_shop_name, bean.seller_name);
					RecyclerView recyclerView_goods = holder.getView(R.id.recycler_view_goods);
					recyclerView_goods.setHasFixedSize(true);
					// Each bind gives the nested list a fresh FullyLinearLayoutManager and a fresh
					// adapter over that row's all_list.
					LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
					recyclerView_goods.setLayoutManager(linearLayoutManager);
					childAdapter = new BaseRecyclerAdapter<ChooseGoods.CmGoodsPro>(mContext, bean.getAll_list(), R.layout.layout_goods_cm_good_item) {
						@Override
						public void convert(BaseRecyclerHolder holder, ChooseGoods.CmGoodsPro pro, int position, boolean isScrolling) {
							CustomRoundAngleImageView iv_icon = holder.getView(R.id.image);
							UIUtils.loadImg(mContext, pro.img, iv_icon, false);
							holder.setText(R.id.txt_goods_name, pro.goods_name);
							holder.setText(R.id.txt_goods_spec, pro.sub_name);
							holder.setText(R.id.txt_goods_price, "¥"+pro.sell_price);
							// Hides the divider under the last product only: with three products,
							// position 2 hides it and positions 0 and 1 show it.
							if (position == bean.getAll_list().size()-1){
								holder.setVisible(R.id.line, false);
							}else {
								holder.setVisible(R.id.line, true);
							}
						}
					};
					recyclerView_goods.setAdapter(childAdapter);
					childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(RecyclerView parent, View view, int position) {
							// The click position indexes the same all_list the child adapter
							// shows, and the product is posted to NotificationCenter under
							// NotificationKey.SELGOODS.
							ChooseGoods.CmGoodsPro pro = bean.getAll_list().get(position);

							NotificationCenter.defaultCenter.postNotification(NotificationKey.SELGOODS, pro);
						}
					});

				}
			};
			recyclerView.setAdapter(adapter);
		} else {
			// Appended pages advance page for the next load-more and notify only the new range:
			// with 10 rows shown and 10 arriving, the list size is 20, rows 10 to 19 are inserted,
			// and page goes from 2 to 3.
			if (page > 1) {
				page++;
				adapter.notifyItemRangeInserted(list.size() - list_.size(), list_.size());
			} else {
				// Page 1 replaced the whole list, so the adapter is told that everything changed.
				adapter.notifyDataSetChanged();
			}
		}


	}


}
