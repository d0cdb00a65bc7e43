/*
 * Edits one text field, nickname or motto, chosen by the "froms" extra. initData reads that extra
 * and the current value, then sets the title and hint. For motto it also adds a 16-character
 * limit, and it pre-fills the text with the cursor at the end. Save returns the trimmed text and
 * froms under result code 10002 and closes; back closes without setting a result.
 */
package com.draletro.cn.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Power;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.view.SearchEditText;
import com.draletro.cn.views.WheelAddress;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Title: PersionInfoEditActivity
 * <p>
 * Description: 编辑昵称或个性签名
 */
public class PersionInfoEditActivity extends BaseActivity {
    private TimePickerView pvCustomTime;

    WheelAddress addressDialog;
    String province_id, city_id, area_id;
    String ssq;
    private String key;
    private String value;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.et_nickormotto)
    SearchEditText et_nickormotto;
    private UserData instance;

    private List<Power> powerList = new ArrayList<Power>();
    private String shop_logo_url = "";


    private PopupWindow pop = null;
    private String[] keys = UrlUtils.keys;
    /**
     * Keeps the "froms" value so the save path can send it back unchanged.
     */
    private String from = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.persion_activity_edit_item);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText(getResources().getString(R.string.save));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();

        // getExtras expects the launching intent to carry extras; PersionDocActivity puts both
        // "froms" and "NicknameOrMotto".
        from = getIntent().getExtras().getString("froms");
        String value = getIntent().getExtras().getString("NicknameOrMotto");
        if ("nick".equals(from)) {
            txtTitle.setText(getResources().getString(R.string.upnickname));
            et_nickormotto.setHint(getResources().getString(R.string.input_nickname));
        } else if ("motto".equals(from)) {
            txtTitle.setText(getResources().getString(R.string.motto));
            et_nickormotto.setHint(getResources().getString(R.string.input_motto));
            // Only the motto is capped, at 16 characters; the nickname has no length filter.
            et_nickormotto.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});//最多16个字
        }
        if (TextUtils.isEmpty(value)) return;
        et_nickormotto.setText(value);
        // Moves the cursor after the pre-filled text.
        et_nickormotto.setSelection(value.length());
    }

    @Override
    public void sendReq(final String tag) {

    }

    @Event(value = {R.id.txt_left, R.id.txt_right})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                Intent msg = new Intent();
                // Trimmed, so text made only of spaces comes back empty, and the caller then
                // ignores it.
                msg.putExtra("NicknameOrMotto", et_nickormotto.getText().toString().trim());
                msg.putExtra("froms", from);
                // A custom result code that PersionDocActivity checks in place of RESULT_OK.
                setResult(10002, msg);
                finish();
                break;
        }

    }

    @Override
    public void onClick(View v) {

    }
}
