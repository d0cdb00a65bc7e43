/*
 * Shows a recharge prompt set to 80% of the screen width with cancel, continue and amount buttons.
 * Cancel and continue call their listeners when set, passing this dialog, and then dismiss it. The
 * amount button builds a fixed list of six amounts, removes those already present in mData, and
 * hands what is left to the jump listener without dismissing. The views and the amount list are
 * static, so they are shared by all instances and replaced each time a dialog is created or the
 * amount button is pressed.
 */
package com.draletro.cn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.recharge.RActivities;

import java.util.ArrayList;
import java.util.List;

public class ReChargeDialog extends Dialog implements View.OnClickListener {
    /**
     * Reassigned to a new list on each tv_c_num click; the jump listener receives that same
     * object.
     */
    public static List<String> mLIst=new ArrayList<String>();
    /**
     * Static, so they refer to the views of whichever dialog ran onCreate last.
     */
    public static TextView tv_c_num, tv_cancel, tv_continue;
    public static EditText et_s_num;
    private String title;
    private String message;
    private String cancel;
    private String confirm;
    private IOnConfirmListener confirmListener;
    private IOnJumpListener jumpListener;
    private IOnCancelListener cancelListener;
    Context mContext;
    /**
     * Each amount here removes its matching entry from the offered list; it is compared as a
     * string with ¥ added when absent.
     */
    List<RActivities> mData;

    public void setCancel(ReChargeDialog.IOnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirm(ReChargeDialog.IOnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setJump(IOnJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    /**
     * mData must not be null, since the tv_c_num handler iterates it directly.
     */
    public ReChargeDialog(@NonNull Context context, List<RActivities> mData) {
        super(context);
        mContext = context;
        this.mData = mData;
    }

    /**
     * This constructor starts with an empty mData, which the tv_c_num handler iterates.
     */
    public ReChargeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        this.mData = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pop_recharge);

        // 0.8为手机宽度的80%

        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);

        // Example: on a 1080-pixel-wide display the dialog becomes 864 pixels wide; the cast drops
        // any fraction.
        params.width = (int) (size.x * 0.8);

        // The width change takes effect only once the edited params are written back to the
        // window.
        this.getWindow().setAttributes(params);
        tv_c_num = (TextView) findViewById(R.id.tv_c_num);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_continue = (TextView) findViewById(R.id.tv_continue);
        et_s_num = (EditText) findViewById(R.id.et_s_num);

        tv_c_num.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_continue.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    // The listener runs before dismiss, so the dialog is still showing when it is
                    // called.
                    cancelListener.onCancel(this);
                }
                dismiss();
                break;
            case R.id.tv_c_num:
                mLIst=new ArrayList<>();

                mLIst.add("¥100");
                mLIst.add("¥200");
                mLIst.add("¥300");
                mLIst.add("¥500");
                mLIst.add("¥1000");
                mLIst.add("¥2000");
                // On a match, the entry at i is removed and i is decremented so the next step
                // checks the element that moved into slot i. Example: mData amounts "200" and
                // "¥500" leave ¥100, ¥300, ¥1000, ¥2000.
                for(int i=0;i<mLIst.size();i++){
                    for (RActivities mActivities : mData) {
                        String amount = mActivities.amount;
                        //部分数据包含符号，部分不包含。
                        if (!amount.contains("¥")) {
                            // Example: "300" and "¥300" both become "¥300" and match that entry.
                            amount = "¥" + amount;
                        }
                        // The match is exact, so a value such as "¥100.00" does not remove ¥100;
                        // break stops scanning mData once an entry is gone.
                        if (amount.equals(mLIst.get(i))) {
                           mLIst.remove(i);
                           i--;
                           break;
                        }
                    }
                }
                // The dialog stays open here; only cancel and continue dismiss it.
                if (jumpListener != null) {
                    jumpListener.jump(mLIst);
                }
                break;
            case R.id.tv_continue:
                if (confirmListener != null) {
                    confirmListener.onConfirm(this);
                }
                dismiss();
                break;
        }
    }
    public interface IOnConfirmListener {
        void onConfirm(ReChargeDialog dialog);
    }

    public interface IOnCancelListener {
        void onCancel(ReChargeDialog dialog);
    }
    /**
     * A later click assigns a new list to mLIst, so a list already handed to this callback is not
     * changed by it.
     */
    public interface IOnJumpListener {
        void jump(List<String> mAList);
    }
}
