/*
 * Shows the details of one card. It reads the card id from the launching intent, posts a
 * Member.cardDetail request, parses the JSON reply with Gson and fills in the card face, balance
 * or remaining uses, validity dates and staff info. onResume drives the load, so the request
 * repeats each time the screen comes back to the foreground. The loaded CardDetail is kept in
 * cDetail, and card_id is kept as well, for the two buttons that open the rights screen and the
 * consumption screen.
 */
package com.draletro.cn.activity.worktable.enter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardConsumeActivity;
import com.draletro.cn.activity.mine.CardRightActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.GradientColorTextView;
import com.draletro.cn.view.RecyclerScrollView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class EnterDetailActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.sv)
    RecyclerScrollView sv;
    /**
     * The binder assigns only txtLeft, txtTitle and sv. The fields from here down carry xUtils
     * ViewInject instead of BindView.
     */
    @ViewInject(R.id.iv_sell_logo)
    CircleImgView iv_sell_logo;
    @ViewInject(R.id.tv_card_name)//卡名称
    TextView tv_card_name;
    @ViewInject(R.id.tv_time)//时间
    TextView tv_time;
    @ViewInject(R.id.tv_num)//金额或者 次数
    GradientColorTextView tv_num;
    @ViewInject(R.id.tv_type)//货币单位或者 次数
    GradientColorTextView tv_type;
    @ViewInject(R.id.tv_sy)//剩余余额
    TextView tv_sy;

    @ViewInject(R.id.iv_head_my)//头像
    CircleImgView iv_head_my;
    @ViewInject(R.id.tv_cardno)//订单号
    TextView tv_cardno;
    @ViewInject(R.id.tl_bg)//卡片背景图
    RelativeLayout tl_bg;
    @ViewInject(R.id.tv_card_name)//卡名
    TextView tv_cardname;

    @ViewInject(R.id.tv_staff_name)//促进者名字
    TextView tv_staff_name;

    @ViewInject(R.id.tv_mobile)//手机
    TextView tv_mobile;
    /**
     * Stays empty until onResume reads the intent extra. The consumption-record button passes
     * whatever value is here at the time of the tap.
     */
    private String card_id = "";

    /**
     * Null until the first successful detail response. The rights button passes this object, so a
     * tap before the reply arrives passes null.
     */
    CardDetail cDetail = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enter_detail);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("录入详情");
        sv.scrollBy(0, 0);

    }

    @Override
    public void sendReq(String action) {
        // Only Member.cardDetail gets a parameter map. Any other action posts with map left null.
        Map map = null;
        if (action.equals("Member.cardDetail")) {
            map = UrlUtils.cardDetail(card_id);
        }
        myHttpUtils.initHeader(action, false);
        myHttpUtils.xutilsPost(action, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result carddetail==", result);
                Gson gson = new Gson();
                cardDewtaildata = gson.fromJson(result, ReceivedData.CardDetailData.class);
                // The data is bound only when status equals "success". Any other status shows the
                // server's error text in a toast and leaves the screen as it was.
                if (cardDewtaildata.status.equals("success")) {
                    bindValue(cardDewtaildata.data);
                } else {
                    ToastUtil.show(mContext, cardDewtaildata.error);
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }

        }, true);
    }

    /**
     * Holds the most recently parsed detail reply, which is replaced on every successful response.
     */
    private ReceivedData.CardDetailData cardDewtaildata;

    /**
     * 赋值
     */
    private void bindValue(CardDetail data) {
        cDetail = data;
        tv_cardname.setText((data.card_name));
        tv_cardno.setText("订单编号: " + data.card_no);

        // A card_type of "1" is shown as a money balance with a currency unit. Every other type is
        // shown as a remaining count.
        if ("1".equals(data.card_type)) {
            tv_num.setText((data.balance));
            tv_type.setText("元");
            tv_sy.setText("剩余余额");
        } else {
            // Counts above 10000 show the unlimited label. For example, mod_tote 10001 shows that
            // label, 10000 shows "10000" and 5 shows "5".
            tv_num.setText(data.mod_tote > 10000 ? "无限" : data.mod_tote + "");
            tv_type.setText("次");
            tv_sy.setText("剩余次数");
        }

        UIUtils.loadImg(mContext, data.logo, iv_sell_logo, true);
        // Only the first ten characters of each timestamp are kept. Both create_at and valid_time
        // must therefore be at least ten characters long, or substring throws.
        tv_time.setText("使用日期: " + data.create_at.substring(0, 10) + "至" + data.valid_time.substring(0, 10));
        tv_card_name.setText(data.card_name);
        tv_card_name.setTypeface(StringUtils.getFontByCardTop(mContext));
        tv_num.setTextColorByCardType(data.card_type);
        tv_num.setTypeface(StringUtils.getFontByCardCenter(mContext));
        tv_type.setTextColorByCardType(data.card_type);
        tv_type.setTypeface(StringUtils.getFontByCardCenter(mContext));
        // Type "3" gets the set-meal background with its three labels unselected. All other types,
        // "1" included, get the vip background with the labels selected.
        if (data.card_type.equals("3")) {
            tv_card_name.setSelected(false);
            tv_time.setSelected(false);
            tv_sy.setSelected(false);
            tl_bg.setBackgroundResource(R.mipmap.img_bg_card_setmeal);//卡背景 统一
        } else {
            tv_card_name.setSelected(true);
            tv_time.setSelected(true);
            tv_sy.setSelected(true);
            tl_bg.setBackgroundResource(R.mipmap.img_bg_card_vip);//卡背景 统一

        }
        UIUtils.loadImgHead(mContext, data.staff_ico, iv_head_my, true);
        tv_staff_name.setText((data.staff_name));
        // When the mobile number is empty or null, the text view is left as it was, not cleared.
        if (!TextUtils.isEmpty(data.staff_mobile)) {
            tv_mobile.setText(StringUtils.showMobilePromoter(data.staff_mobile));
        }
    }


    @OnClick({R.id.txt_left
            , R.id.rl_show
            , R.id.rl_detail})
    @Override
    public void onClick(View v) {
        // Each case matches an id listed in the OnClick annotation. Any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.rl_detail://查看我的权益
                UIHelper.startActivityObj(mContext, CardRightActivity.class, cDetail, Constant.MY);

                break;
            case R.id.rl_show://查看我的消费记录
                UIHelper.startActivity(mContext, CardConsumeActivity.class, card_id);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extra is read here rather than in initData. As a result, every resume re-reads the
        // intent and re-requests the detail, so coming back from the rights or consumption screen
        // shows fresh card data.
        card_id = getIntent().getStringExtra("data");
        sendReq("Member.cardDetail");

    }
}
