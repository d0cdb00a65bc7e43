/*
 * Shows a list of RActivities as swipeable rows that display amount and give_amount, and adds an
 * "add" row at the end when the list has one to five entries. The adapter keeps the caller's list
 * by reference, so onMove, onSwipe, add, delete, clear and addList all change that list directly.
 * A row click reports amount and give_amount to the listener. The delete icon opens a confirmation
 * popup through PopUtils, and on confirm it passes the row's amount to onRightItemClick. The row
 * click handlers are attached only if a listener was set before the row was bound.
 */
package com.draletro.cn.adapter.worktable.recharge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.draletro.cn.R;
import com.draletro.cn.bean.recharge.RActivities;
import com.draletro.cn.recycleview.ItemTouchHelperAdapter;
import com.draletro.cn.util.PopUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RechargeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter,
	View.OnClickListener {

	private List<RActivities> list = null;
	private Context mContext = null;
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	MyViewHolder RActivitiesHolder = null;
	AddRActivitiesViewHolder AddHolder = null;
	RActivities currentActivity = null;
	private String mType;
	private LinearLayout ll_show;


	@Override
	public void onMove(int fromPosition, int toPosition) {
		// Position list.size() is the add row's slot; refusing it keeps the add row last and keeps
		// Collections.swap from going out of bounds.
		if (toPosition==list.size()){
			return;
		}
		Collections.swap(list, fromPosition, toPosition);
		this.notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onSwipe(int position) {
		// The position must be a data index below list.size(), or List.remove throws.
		list.remove(position);
		this.notifyItemRemoved(position);
	}

	/**
	 * Holder for a data row; xUtils fills its annotated fields from the layout ids.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		@ViewInject(R.id.tv_c_num)
		TextView tv_c_num;
		@ViewInject(R.id.et_s_num)
		TextView et_s_num;
		@ViewInject(R.id.iv_del)
		ImageView iv_del;
		@ViewInject(R.id.swipe_layout)
		SwipeItemLayout mSwipeItemLayout;

		public MyViewHolder(View view) {
			super(view);
			// Without this injection every annotated field would stay null.
			x.view().inject(this, view);
		}
	}

	//两个全局常量
	public static final int ONE_ITEM = 1;
	/**
	 * ONE_ITEM marks a data row and TWO_ITEM marks the trailing add row, as getItemViewType
	 * decides.
	 */
	public static final int TWO_ITEM = 2;


	/**
	 * mType and ll_show stay null here, so the delete popup receives a null ll_show.
	 */
	public RechargeItemAdapter(Context mContext, List<RActivities> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public RechargeItemAdapter(Context mContext, List<RActivities> list, String Type, LinearLayout ll_show) {
		this.mContext = mContext;
		this.list = list;
		this.mType = Type;
		this.ll_show = ll_show;
	}

	public void setOnItemClickListener(RechargeItemAdapter.OnRecyclerViewItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	public RechargeItemAdapter(Context c) {
		// A fresh ArrayList gives add and addList a list they can change.
		this(c, new ArrayList<RActivities>());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		RecyclerView.ViewHolder holder = null;
		if (ONE_ITEM == viewType) {
			View view = inflater.inflate(R.layout.recharge_item_manage, parent, false);
			holder = new MyViewHolder(view);
			// The adapter's own onClick is empty; onBindViewHolder replaces this listener whenever
			// an item listener is set.
			view.setOnClickListener(this);

		} else {
			View view = inflater.inflate(R.layout.layout_add_recharge, parent, false);
			holder = new AddRActivitiesViewHolder(view);
		}
		return holder;

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof MyViewHolder) {
			// currentActivity and RActivitiesHolder are fields overwritten on every bind, so the
			// callbacks capture the local boundHolder instead.
			currentActivity = list.get(position);
			RActivitiesHolder = (MyViewHolder) holder;
			final MyViewHolder boundHolder = RActivitiesHolder;

			RActivitiesHolder.tv_c_num.setText("￥" + currentActivity.amount);
			RActivitiesHolder.et_s_num.setText("￥" + currentActivity.give_amount);

			RActivitiesHolder.mSwipeItemLayout.setSwipeEnable(true);

			if (null != mOnItemClickListener) {

				RActivitiesHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read when the click happens, not the one captured at
						// bind, so clicks after moves or removals reach the right item;
						// NO_POSITION during removal is ignored.
						int pos = boundHolder.getAdapterPosition();
						if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
							mOnItemClickListener.onItemClick(v, list.get(pos).amount, list.get(pos).give_amount);
						}
					}
				});

				// Both popup choices close the swipe menu, and only confirm reports the amount.
				if (RActivitiesHolder.iv_del != null) {
					RActivitiesHolder.iv_del.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							PopUtils.ShowPopRechargeTs(mContext, mContext.getResources().getString(R.string.ts), mContext.getResources().getString(R.string.delma)
									, mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel),ll_show, new PopUtils.PopContinueCancleCallback() {
										@Override
										public void onContinue() {
											int pos = boundHolder.getAdapterPosition();
											if (pos != RecyclerView.NO_POSITION) {
												mOnItemClickListener.onRightItemClick(v, list.get(pos).amount);
											}
											boundHolder.mSwipeItemLayout.close();
										}
										@Override
										public void onCancel() {
											boundHolder.mSwipeItemLayout.close();

										}
									});
						}
					});
				}
			}
		} else if (holder instanceof AddRActivitiesViewHolder) {
			AddHolder = (AddRActivitiesViewHolder) holder;

			AddHolder.tv_add.setText("添加活动");

			AddHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickListener.onItemClickAdd(v);
				}
			});
		}
	}

	@Override
	public int getItemCount() {

		// For example, 0 items gives 0 rows and no add row, 3 items give 4 rows, and 6 or more
		// give exactly list.size(), so the add row disappears at six.
		if (list.size() >= 6)
			return list.size();
		else if (list.size() >= 1)
			return list.size() + 1;
		else
			return list.size();
	}

	@Override
	public int getItemViewType(int position) {
		// With six or more items the count equals list.size(), so this position is never asked
		// for.
		if (position == list.size()) {
			return TWO_ITEM;
		}
		return ONE_ITEM;
	}


	//增加刷新对应位置的item
	public void add(RActivities RActivities, int position) {//更新局部!

		// Position may range from 0 to list.size() inclusive.
		list.add(position, RActivities);
		notifyItemInserted(position);
	}

	public void delete(int position) {
		list.remove(position);
		notifyItemRemoved(position);
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public void addList(List<RActivities> addList) {
		if (addList == null)
			return;

		if (this.list != null && this.list.size() > 0)
			this.list.clear();
		this.list.addAll(addList);
		notifyDataSetChanged();
	}

	public List<RActivities> getList() {
		return list;
	}


	class AddRActivitiesViewHolder extends RecyclerView.ViewHolder {

		@ViewInject(R.id.tv_add)
		TextView tv_add;

		public AddRActivitiesViewHolder(View itemView) {
			super(itemView);
			x.view().inject(this, itemView);
		}
	}


	/**
	 * 事件接口
	 */

	public interface OnRecyclerViewItemClickListener {
		/**
		 * Amounts arrive as the bean's strings: onItemClick gets amount and give_amount, and
		 * onRightItemClick gets amount only.
		 */
		void onItemClick(View view, String c_num, String s_num);

		void onItemClickAdd(View view);

		void onRightItemClick(View view, String c_num);
	}

}
