/*
 * Displays the dialog_filter_layout view as a dialog that ignores touches outside it and uses the
 * RightFadeInOutAnitation window animation. The constructors store the context and, depending on
 * the overload, a content string and a callback. The chained setters record a title and button
 * labels. All view setup happens in onCreate, which sets the layout before initView changes the
 * window.
 */
package com.draletro.cn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.view.CircleImgView;

public class FilterDialog extends Dialog {

	private Context mContext;
	private String content;
	private TextView contentTxt;

	private TextView titleTxt;

	private TextView submitTxt;

	private TextView cancelTxt;

	private String title;
	private String positiveName;
	private String negativeName;
	private CircleImgView head;

	private PopAppointCallback listener;

	public FilterDialog(Context context) {
		super(context);
		mContext = context;
	}

	public FilterDialog(Context context, int themeResId, String content) {
		super(context, themeResId);
		mContext = context;
		this.content = content;
	}

	public FilterDialog(Context context, int themeResId, String content, PopAppointCallback l) {
		super(context, themeResId);
		mContext = context;
		this.content = content;
		this.listener = l;
	}

	protected FilterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	/**
	 * Returns this so the setters can be chained on one expression before the dialog is shown.
	 */
	public FilterDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	/*
	 * 设置确认按钮文字
	 */
	public FilterDialog setPositiveButton(String name) {
		this.positiveName = name;
		return this;
	}

	/*
	 * 设置取消按钮文字
	 */
	public FilterDialog setNegativeButton(String name) {
		this.negativeName = name;
		return this;
	}

	/**
	 * A separate type from CommomDialog.PopAppointCallback, so a class implementing one does not
	 * satisfy the other.
	 */
	public interface PopAppointCallback {
		void Appoint();

		void NoAppoint();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_filter_layout);
		// Touches outside the dialog do not close it.
		this.setCanceledOnTouchOutside(false);
		initView();

	}

	private void initView() {
		// Applies the enter and exit animations defined in the given style to this dialog's
		// window.
		getWindow().setWindowAnimations(R.style.RightFadeInOutAnitation);

	}

}
