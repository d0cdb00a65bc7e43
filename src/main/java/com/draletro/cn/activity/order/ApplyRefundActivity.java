/*
 * Reads the item id in initView; initData closes with a toast if the id is missing, and otherwise
 * posts Order.refundApply. sendReq serves both calls and chooses the parameters and the reply type
 * by the method name. bindValue turns the refundApply reply into the amount, one radio button per
 * refund type and a spinner of causes, and keeps that reply in apply for the submit. The submit
 * button checks that a type and a cause are chosen before posting Order.refundSubmit. A success
 * status closes the screen; any failure only shows a toast and leaves the form as it is.
 */
package com.draletro.cn.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.RefoundApply;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Refund request for one ordered item (extra "item_id"). Order.refundApply gives the amount, the
 * refund types and the causes; Order.refundSubmit sends the choice, and the screen closes with
 * RESULT_APPLIED so the order detail reloads.
 */
public class ApplyRefundActivity extends BaseActivity {

    /**
     * Set only after a successful submit; leaving by the back text sets no result.
     */
    public static final int RESULT_APPLIED = 8192;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.tv_amount)
    TextView tvAmount;
    @ViewInject(R.id.rg_type)
    RadioGroup rgType;
    @ViewInject(R.id.sp_cause)
    Spinner spCause;
    @ViewInject(R.id.et_content)
    EditText etContent;

    private String itemId;
    /**
     * Reply of Order.refundApply, null until it arrives; onClick refuses to submit while it is
     * null.
     */
    private RefoundApply apply;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_refund);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getString(R.string.screens_refund_title));
        itemId = getIntent().getStringExtra("item_id");
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(itemId)) {
            ToastUtil.show(mContext, getString(R.string.screens_refund_no_item));
            finish();
            return;
        }
        sendReq("Order.refundApply");
    }

    @Override
    public void sendReq(final String method) {
        Map<String, String> map;
        // refundApply needs only the item id; any other method is treated as the submit and reads
        // the form.
        if (method.equals("Order.refundApply")) {
            map = UrlUtils.refoundApply(itemId);
        } else {
            // The checked radio id minus one is the index into type_list: with two types, checking
            // the second button (id 2) sends type_list.get(1).type.
            RefoundApply.Type type = apply.type_list.get(rgType.getCheckedRadioButtonId() - 1);
            map = UrlUtils.refoundSubmit(itemId, type.type, (String) spCause.getSelectedItem(),
                    etContent.getText().toString().trim());
        }
        // Both replies reach the same callback, so it tests method again to choose the Gson type.
        myHttpUtils.initHeader(method, false);
        myHttpUtils.xutilsPost(method, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                if (method.equals("Order.refundApply")) {
                    ReceivedData.RefoundApplyData data = gson.fromJson(result, ReceivedData.RefoundApplyData.class);
                    // A success status without data also shows the error toast.
                    if (StatusUtils.Success(data.status) && data.data != null) {
                        bindValue(data.data);
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                } else {
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(data.status)) {
                        setResult(RESULT_APPLIED);
                        finish();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void bindValue(RefoundApply data) {
        apply = data;
        tvAmount.setText(getString(R.string.screens_refund_amount, data.amount));
        // Each refund type is a radio button whose id is its index in type_list plus one.
        rgType.removeAllViews();
        if (data.type_list != null) {
            for (int i = 0; i < data.type_list.size(); i++) {
                RadioButton button = new RadioButton(mContext);
                button.setId(i + 1);
                button.setText(data.type_list.get(i).msg);
                rgType.addView(button);
            }
            // The first type is preselected; with no types no button is checked, and submit is
            // refused.
            if (!data.type_list.isEmpty()) {
                rgType.check(1);
            }
        }
        // The causes show as the strings from cause_list, and the selected string itself is what
        // refundSubmit sends.
        ArrayAdapter<String> causes = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item);
        causes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (data.cause_list != null) {
            causes.addAll(data.cause_list);
        }
        spCause.setAdapter(causes);
    }

    @Event({R.id.txt_left, R.id.tv_submit})
    private void event(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_submit:
                // A checked id below 1 means no button is checked, since RadioGroup reports -1
                // then.
                if (apply == null || rgType.getCheckedRadioButtonId() < 1) {
                    ToastUtil.show(mContext, getString(R.string.screens_refund_choose_type));
                    return;
                }
                if (spCause.getSelectedItem() == null) {
                    ToastUtil.show(mContext, getString(R.string.screens_refund_choose_cause));
                    return;
                }
                sendReq("Order.refundSubmit");
                break;
        }
    }
}
