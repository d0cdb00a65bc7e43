/*
 * Shows a service-order prompt with an avatar, the order's customer name, goods and service, a sex
 * badge and two action buttons that report to a PopAppointCallback. onCreate sets the layout,
 * blocks closing by an outside touch and calls initView, which fills the views, wires the buttons,
 * plays a tip sound and starts a repeating vibration. Every button and any key press calls stop,
 * which releases the player and cancels the vibration. Only ll_cancel also dismisses the dialog in
 * this code; the two action buttons pass control to the listener instead.
 */
package com.draletro.cn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.ServeOrderDetail;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;

public class CommomDialog extends Dialog {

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
	private MediaPlayer mediaPlayer;
	private Vibrator vibrator;

	ServeOrderDetail sod;

	/**
	 * Called by the appoint and noappoint buttons; it is set only by the constructors that take a
	 * PopAppointCallback.
	 */
	private PopAppointCallback listener;

	public CommomDialog(Context context) {
		super(context);
		mContext = context;
	}

	public CommomDialog(Context context, int themeResId, String content) {
		super(context, themeResId);
		mContext = context;
		this.content = content;
	}

	public CommomDialog(Context context, int themeResId, String content, PopAppointCallback l) {
		super(context, themeResId);
		mContext = context;
		this.content = content;
		this.listener = l;
	}

	/**
	 * Only this constructor sets sod, the order whose details initView shows.
	 */
	public CommomDialog(Context context, int themeResId, ServeOrderDetail sod, PopAppointCallback l) {
		super(context, themeResId);
		mContext = context;
		this.sod = sod;
		this.listener = l;
	}

	protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	public CommomDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	/*
	 * 设置确认按钮文字
	 */
	public CommomDialog setPositiveButton(String name) {
		this.positiveName = name;
		return this;
	}

	/*
	 * 设置取消按钮文字
	 */
	public CommomDialog setNegativeButton(String name) {
		this.negativeName = name;
		return this;
	}

	public interface PopAppointCallback {
		void Appoint();

		void NoAppoint();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pop_jd);
		// With outside touches ignored, the alert ends only through a button or a key press, each
		// of which calls stop.
		this.setCanceledOnTouchOutside(false);
		initView();

	}

	private void initView() {
		head = (CircleImgView) findViewById(R.id.head);
		// The avatar comes from UserData, not from sod, so it is loaded even when no order is
		// given.
		UIUtils.loadImg(mContext, UserData.getInstance().getHead_ico(), head, true);
		// The work-table "开单" entry builds this dialog with no order, so its details stay empty.
		if (sod != null) {
		((TextView) findViewById(R.id.tv_name)).setText(sod.user_name + "");
		((TextView) findViewById(R.id.tv_goodsname)).setText(sod.goods_name + "");
		((TextView) findViewById(R.id.tv_sum)).setText("邀请您为Ta" + sod.serve_name);
		}

		ImageView ivSex = (ImageView) findViewById(R.id.iv_sex);
		// With no order the value falls back to 0 and the badge is hidden; 1 shows nanbiao and 2
		// shows nvbiaoji.
		int sex = sod == null ? 0 : sod.user_sex;
		if (sex == 1) {
			ivSex.setVisibility(View.VISIBLE);
			ivSex.setImageResource(R.mipmap.nanbiao);
		} else if (sex == 2) {
			ivSex.setVisibility(View.VISIBLE);
			ivSex.setImageResource(R.mipmap.nvbiaoji);
		} else {
			ivSex.setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.noappoint)).setText("为她分配");
		((TextView) findViewById(R.id.appoint)).setText("接单");
		// Each action silences the alert first and then notifies the listener, so one of the
		// constructors taking a callback must have been used.
		findViewById(R.id.appoint).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
				listener.Appoint();
			}
		});
		findViewById(R.id.noappoint).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
				listener.NoAppoint();
			}
		});

		// tv_cancel only silences the alert and leaves the dialog showing; ll_cancel below also
		// dismisses it.
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
			}
		});

		findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
				dismiss();
			}
		});
		// 提示音
		mediaPlayer = MediaPlayer.create(mContext, R.raw.serviceordertips);
		// A freshly created player is not yet playing, so the sound starts once when the view is
		// built.
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
		vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		// Waits 0 ms, vibrates 200 ms, pauses 500 ms; repeat index 0 loops this every 700 ms until
		// stop cancels it.
		long[] pattern = { 0, 200, 500 };
		vibrator.vibrate(pattern, 0);
	}

	/**
	 * Valid only after initView, which creates mediaPlayer and vibrator.
	 */
	private void stop() {
		// The player is set to null after release, so a second stop skips it and only cancels the
		// vibrator again.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		vibrator.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
		// Any key, including back, silences the alert before the event goes on to Dialog's own
		// handling.
		stop();
		return super.onKeyDown(keyCode, event);
	}
}
