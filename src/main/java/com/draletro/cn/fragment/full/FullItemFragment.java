/*
 * Lets a user edit a list of FullDiscountInfo.Rule rows and pick a start and an end date.
 * newInstance stores a goods type in the arguments; initData reads it, sets up the RecyclerView
 * and requests Sale.fullDiscountInfo for the current seller and that type. The reply is parsed
 * into tdData and handed to handleMessage through a handler message with code 123456789, which
 * adds the returned rules or one blank rule. Each row's add and delete buttons keep the list
 * between one and six rows, and the two date pickers keep the start strictly before the end.
 */
package com.draletro.cn.fragment.full;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.full.FullDiscountInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.KeyBoardUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_fulldiscount)
public class FullItemFragment extends BFragment {

	/**
	 * Reached through the generated view binder. It closes the soft keyboard, then opens the
	 * picker in mode 1 for the start date or mode 2 for the end date.
	 */
	@Override
	@OnClick({R.id.iv_endtime, R.id.iv_start_time})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_start_time:
				KeyBoardUtils.closeKeybord(view,mContext);
				showTimePv(1);
				break;
			case R.id.iv_endtime:
				KeyBoardUtils.closeKeybord(view,mContext);
				showTimePv(2);
				break;
		}
	}

	@ViewInject(R.id.nrv_full)
	NestedRecyclerView nrv_full;
	@ViewInject(R.id.txtStartTime)
	TextView txtStartTime;
	@ViewInject(R.id.txtEndTime)
	TextView txtEndTime;
	/**
	 * Formatted dates last accepted by the picker, the same text shown in txtStartTime and
	 * txtEndTime.
	 */
	String start_time;
	String end_time;
	private static final String ARG_PARAM3 = "param3";
	private String user_id = "";
	private String goods_type = "";
	private BaseRecyclerAdapter<FullDiscountInfo.Rule> fullAdapter;

	/**
	 * The value is read back in initData as goods_type; a fragment created without arguments keeps
	 * goods_type empty.
	 */
	public static FullItemFragment newInstance(String param3) {
		FullItemFragment fragment = new FullItemFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM3, param3);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			goods_type = bundle.getString(ARG_PARAM3);
		}
		initFullRV();
		sendReq("Sale.fullDiscountInfo");
	}

	/**
	 * Backing list handed to the adapter; convert and the click handlers read its size to choose
	 * which buttons a row shows.
	 */
	List<FullDiscountInfo.Rule> list = new ArrayList<>();

	private void initFullRV() {
		nrv_full.setLayoutManager(new LinearLayoutManager(mContext));
		nrv_full.setNestedScrollingEnabled(false);
		nrv_full.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(mContext, 10), getResources().getColor(R.color.white)));
		fullAdapter = new BaseRecyclerAdapter<FullDiscountInfo.Rule>(mContext, list, R.layout.layout_full_item) {
			@Override
			public void convert(BaseRecyclerHolder holder, final FullDiscountInfo.Rule rule, final int position, boolean isScrolling) {
				// Button visibility by row. A lone row shows rl_show and add but no delete. The
				// last of several rows hides rl_show and shows add, except at position 5 (the
				// sixth row), where add is hidden too. Every other row shows rl_show and delete.
				// With three rows, rows 0 and 1 show delete and row 2 shows add.
				ImageView imageView = holder.getView(R.id.iv_add);
				if (list.size() <= 1) {
					holder.setVisible(R.id.rl_show, View.VISIBLE);
					holder.setVisible(R.id.iv_add, View.VISIBLE);
					holder.setVisible(R.id.iv_del, View.GONE);
				} else if (position == list.size() - 1) {
					if (position == 5) {
						holder.setVisible(R.id.rl_show, View.GONE);
						holder.setVisible(R.id.iv_add, View.GONE);
						holder.setVisible(R.id.iv_del, View.GONE);
					} else {
						holder.setVisible(R.id.rl_show, View.GONE);
						holder.setVisible(R.id.iv_add, View.VISIBLE);
						holder.setVisible(R.id.iv_del, View.GONE);
					}
				} else {
					holder.setVisible(R.id.rl_show, View.VISIBLE);
					holder.setVisible(R.id.iv_add, View.GONE);
					holder.setVisible(R.id.iv_del, View.VISIBLE);
				}


				holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Adding is allowed while there are at most five rows, so the list stops
						// at six. At five rows one blank rule is appended, and the new last row,
						// position 5, hides its add button. notifyDataSetChanged rebinds every
						// row, so the previous last row switches from add to delete.
						if (fullAdapter.getList().size() <= 5) {
							fullAdapter.insert(new FullDiscountInfo.Rule(), list.size());
							fullAdapter.notifyItemChanged(list.size() - 1);
							fullAdapter.notifyDataSetChanged();
						}
					}
				});


				holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The last remaining row cannot be deleted. position was captured when the
						// row was bound, so the full rebind after each delete is what gives the
						// remaining rows their current positions.
						if (fullAdapter.getList().size() > 1) {
							fullAdapter.delete(position);
							fullAdapter.notifyItemChanged(list.size() - 1);
							fullAdapter.notifyDataSetChanged();
						}
					}
				});
			}
		};
		nrv_full.setAdapter(fullAdapter);
	}

	/**
	 * Set by the network callback and read in handleMessage. The message carries no data, so this
	 * must be assigned before the message is sent.
	 */
	private ReceivedData.fullData tdData = null;

	@Override
	public void sendReq(final String tag) {
		Map<String, String> map = null;
		// Any other tag leaves the parameter map null.
		if (tag.equals("Sale.fullDiscountInfo")) {
			map = UrlUtils.Fullinfo(UserData.getInstance().getSellerid(), goods_type);
		}

		myHttpUtils.initHeader(tag, false);
		myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
			@Override
			public void onSuccess(String tagName, String result) {
				Log.i("==result ==", result);
				Gson gson = new Gson();
				tdData = gson.fromJson(result, ReceivedData.fullData.class);
				// Status is compared with the literal "success"; anything else shows the server
				// error as a toast.
				if (tdData.status.equals("success")) {
					// The list update runs in handleMessage through mHandler rather than inside
					// this callback.
					mHandler.sendEmptyMessage(123456789);
				} else {
					ToastUtil.show(mContext, tdData.error);
				}
			}

			@Override
			public void onError(String tagName, String errorMsg) {
				Log.i("==errorMsg==", errorMsg);
				ToastUtil.show(mContext, errorMsg);
			}

		}, true);
	}

	@Override
	public boolean handleMessage(Message message) {
		FullDiscountInfo data = tdData.data;

		switch (message.what) {
			case 123456789:
				// Returned rules are appended with addList. A null or empty rule list gets one
				// blank rule instead, so there is always a row to fill in.
				if (data.rule != null && data.rule.size() > 0) {
					fullAdapter.addList(data.rule);
				} else {
					if (fullAdapter != null) {
						fullAdapter.insert(new FullDiscountInfo.Rule(), list.size());
						fullAdapter.notifyItemChanged(list.size() - 1);
					}
				}
				break;
		}

		return true;
	}

	TimePickerView pvCustomTime;

	/**
	 * Builds a new picker on every call. The range starts today and keeps the current time of day,
	 * because set(year, month, day) leaves the time fields alone. Type 1 writes the start date and
	 * type 2 writes the end date.
	 */
	private void showTimePv(final int type) {
		Calendar selectCalendar = Calendar.getInstance();
		Calendar startCalendar = Calendar.getInstance();
		int month = startCalendar.get(Calendar.MONTH);//0——11
		int day = startCalendar.get(Calendar.DAY_OF_MONTH);//1——31
		startCalendar.set(selectCalendar.get(Calendar.YEAR), month - 0, day);
		Calendar endCalendar = Calendar.getInstance();
		// The picker range runs from today to 31 December of the following year.
		endCalendar.set(selectCalendar.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);
		// The custom layout supplies its own finish and cancel buttons, and only the year, month
		// and day wheels are enabled.
		pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				if (type == 1) {
					// A start date equal to or later than the current end date is rejected with a
					// toast and nothing changes. The shown text is parsed with
					// DateUtil.FORMAT_DATE, so StringUtils.getTime output has to fit that format.
					if (!TextUtils.isEmpty(txtEndTime.getText().toString().trim())) {
						Date date1 = DateUtil.string2Date(txtEndTime.getText().toString().trim(), DateUtil.FORMAT_DATE);
						if (date.getTime() >= date1.getTime()) {
							ToastUtil.show(mContext, "结束时间不能早于开始时间");
							return;
						}
					}
					txtStartTime.setText(StringUtils.getTime(date));
					start_time = StringUtils.getTime(date);
				} else if (type == 2) {
					if (!TextUtils.isEmpty(txtStartTime.getText().toString().trim())) {
						Date date1 = DateUtil.string2Date(txtStartTime.getText().toString().trim(), DateUtil.FORMAT_DATE);
						// Likewise, an end date equal to or earlier than the start date is
						// rejected and leaves both fields as they were.
						if (date.getTime() <= date1.getTime()) {
							ToastUtil.show(mContext, "结束时间不能早于开始时间");
							return;
						}
					}
					txtEndTime.setText(StringUtils.getTime(date));
					end_time = StringUtils.getTime(date);
				}
			}
		}).setDate(selectCalendar)// 如果不设置的话，默认是系统时间
				.setRangDate(startCalendar, endCalendar)
				//设置范围
				.setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {

					@Override
					public void customLayout(View v) {
						final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
						final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
						tvFinish.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// returnData passes the wheels' current selection to onTimeSelect
								// before the picker closes; cancel only closes it.
								if (pvCustomTime != null) {
									pvCustomTime.returnData();
									pvCustomTime.dismiss();
								}
							}
						});

						tvCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								pvCustomTime.dismiss();
							}
						});
					}
				}).setLineSpacingMultiplier(2f)//行间距倍数
				.setType(new boolean[]{true, true, true, false, false, false})
				.setLabel("年", "月", "日", "", "", "")
				.isCenterLabel(false)
				.setTextColorCenter(Color.parseColor("#333333"))
				.setDividerColor(Color.parseColor("#EEEEEE"))
				.build();
		pvCustomTime.show();

	}
}
