/*
 * Shows the shopping cart, loaded into an ExpandableListView whose groups cannot collapse, with a
 * select-all box, a total label and a pay button. initData posts a "Cart.info" request and only
 * checks its status. The list itself arrives through the ICallback method getDat, after initwidget
 * starts a JsonByVolley fetch. PayForZongShu and PayForTotalMoney events adjust ZONGSHU and the
 * static ZONGJINE and refresh the footer labels. Select-all rebuilds both counters. The pay button
 * opens the order page only when ZONGSHU is above zero. The activity registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.draletro.cn.activity.shoppingcar;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.order.OrderCommitDetailActivity;
import com.draletro.cn.activity.shoppingcar.adapter.ExpandableListViewAdapter;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.activity.shoppingcar.business.JsonByVolley;
import com.draletro.cn.activity.shoppingcar.eventbusc.CBoxAllChoose;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForTotalMoney;
import com.draletro.cn.activity.shoppingcar.eventbusc.PayForZongShu;
import com.draletro.cn.activity.shoppingcar.ipresenter.ICallback;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShoppingCartMyActivity extends BaseActivity implements ICallback, View.OnClickListener {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;

    private TextView btn_pay;
    private CheckBox cball_choose;
    private ExpandableListView epdablelistview;
    private List<ShopBean> shopBeanList;
    private ExpandableListViewAdapter expandableListViewAdapter;
    /**
     * Static, so it can outlive the activity; onDestroy sets it to null.
     */
    public static TextView tvtotal_money;
    private ICountPriceImpl mICountPriceImpl;
    /**
     * Static and shared by all instances of this activity; init resets it to 0 so a reopened cart
     * starts from zero.
     */
    public static double ZONGJINE = 0;//总钱数
    /**
     * Per instance; onClick opens the order page only while it is above zero.
     */
    private int ZONGSHU = 0;//总件数

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopcart);
    }

    @Override
    public void initData() {
        sendReq("Cart.info");
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        init();
        initwidget();

    }


    /**
     * Only "Cart.info" has parameters; any other tag is posted with maps left null. The headers
     * are set for the tag before the post is sent.
     */
    @Override
    public void sendReq(String tag) {
        Gson gson = new Gson();
        Map<String, String> maps = null;
        if (tag.equals("Cart.info")) {
            maps = UrlUtils.CartInfo();
        }
        myHttpUtils.initHeader(tag);
        myHttpUtils.xutilsPost(tag, maps, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                Gson gson = new Gson();
                Log.e("==result cart==", result);
                // Tests the outer tag rather than requestTag. The reply is parsed as
                // CardTicketListData, and only a failing status leads to any action, a toast of
                // data.error; on success nothing further is done with the result.
                if (tag.equals("Cart.info")) {
                    ReceivedData.CardTicketListData data = gson.fromJson(result, ReceivedData.CardTicketListData.class);
                    if (!StatusUtils.Success(data.status)) {
                        ToastUtil.show(ShoppingCartMyActivity.this.mContext, data.error);
                    }
                }

            }

            @Override
            public void onError(String tag, String errorMsg) {
                // Failures are logged and shown to the user.
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(ShoppingCartMyActivity.this.mContext, errorMsg);
            }
        }, false);
    }


    @Subscribe
    public void onEventMainThread(PayForZongShu payForZongShu) {
        // "+" and "-" change the count by one, and "groupadd" adds getCount(). Any other message
        // leaves the count unchanged and only shows a toast. The label is refreshed either way.
        if (payForZongShu.getMsg().equals("+")) {
            ZONGSHU++;
        } else if (payForZongShu.getMsg().equals("-")) {
            ZONGSHU--;
        } else if (payForZongShu.getMsg().equals("groupadd")) {
            ZONGSHU += payForZongShu.getCount();
        } else {
            Toast.makeText(this, "总数出错", Toast.LENGTH_SHORT).show();
        }
        //设置结算（ZONGSHU）
        btn_pay.setText("结算(" + ZONGSHU + ")");
    }

    @Subscribe
    public void onEventMainThread(PayForTotalMoney payForTotalMoney) {
        // Only "-" subtracts; every other message adds getAmount(). The label shows the absolute
        // value, so -3.5 reads "合计:3.50".
        if (payForTotalMoney.getMsg().equals("+")) {
            ZONGJINE += payForTotalMoney.getAmount();
        } else if (payForTotalMoney.getMsg().equals("-")) {
            ZONGJINE -= payForTotalMoney.getAmount();
        } else {
            ZONGJINE += payForTotalMoney.getAmount();
        }
        //设置合计金额
        tvtotal_money.setText("合计:" + String.format("%.2f", Math.abs(ZONGJINE)));
    }

    @Subscribe
    public void onEventMainThread(CBoxAllChoose cBoxAllChoose) {
        // setChecked does not fire the box's OnClickListener, so this sync does not re-enter the
        // select-all branch of onClick.
        cball_choose.setChecked(cBoxAllChoose.isAllChoose());
    }

    /**
     * Relies on init having found btn_pay and epdablelistview. The adapter made here wraps
     * shopBeanList before data exists, and getDat replaces it.
     */
    private void initwidget() {
        expandableListViewAdapter = new ExpandableListViewAdapter(this, shopBeanList);
        JsonByVolley jsbv = new JsonByVolley(this);
        //数据回调
        jsbv.setCallback(this);
        //获取json数据
        jsbv.getJSONByVolley();
        // Hides the group arrow, since groups are kept expanded.
        epdablelistview.setGroupIndicator(null);
        btn_pay.setOnClickListener(this);
        txtLeft.setOnClickListener(this);
    }

    /**
     * txtLeft and txtTitle come from the view binder, so binding must already have happened when
     * initView calls this.
     */
    private void init() {
        btn_pay = (TextView) findViewById(R.id.btn_pay);
        tvtotal_money = (TextView) findViewById(R.id.tvtotal_money);
        ZONGJINE = 0;
        cball_choose = (CheckBox) findViewById(R.id.cball_choose);
        epdablelistview = (ExpandableListView) findViewById(R.id.expandablelistview);
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("购物车");
    }

    @Override
    public void getDat(List<ShopBean> listDat) {
        // Attached only here, so select-all is inert until the adapter holds the fetched list.
        cball_choose.setOnClickListener(this);
        this.shopBeanList = listDat;
        expandableListViewAdapter = new ExpandableListViewAdapter(ShoppingCartMyActivity.this, shopBeanList);
        epdablelistview.setAdapter(expandableListViewAdapter);
        // A fresh adapter starts with all groups collapsed, so the visible row count equals the
        // group count; with 2 shops, groups 0 and 1 are expanded.
        int groupCount = epdablelistview.getCount();
        //初始化ExpandableListView展开
        for (int i = 0; i < groupCount; i++) {
            epdablelistview.expandGroup(i);
        }
        epdablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 禁止点击收起
                return true;
            }
        });
    }

    /**
     * 每次数据变化都要全部更新
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cball_choose:
                // Each toggle rebuilds both totals from zero instead of adjusting them.
                ZONGJINE = 0;//总钱数归零
                ZONGSHU = 0;//总数归零
                if (cball_choose.isChecked()) {
                    allTrue();
                    // A new counter is created over the current adapter every time the box is
                    // checked.
                    mICountPriceImpl = new ICountPriceImpl(expandableListViewAdapter);
                    // Calls setChooseShopBeanPrice for each index below setShopBeanNum(). The
                    // labels below are written after the loop, so they show ZONGJINE as left by
                    // those calls.
                    for (int i = 0; i < mICountPriceImpl.setShopBeanNum(); i++) {
                        mICountPriceImpl.setChooseShopBeanPrice(i);
                    }

                } else {

                    // When unchecked, both counters stay at the zero set above.
                    allFalse();
                }
                btn_pay.setText("结算(" + ZONGSHU + ")");
                tvtotal_money.setText("合计:" + String.format("%.2f", ZONGJINE));
                // Redraws all rows so their checkboxes follow the flags changed above.
                expandableListViewAdapter.notifyDataSetChanged();

                break;
            case R.id.btn_pay:
                if (ZONGSHU > 0) {
                    UIHelper.startActivity(mContext, OrderCommitDetailActivity.class);
                } else
                    Toast.makeText(this, "亲，请选择好宝贝再结算哦！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_left:
                this.finish();
                break;
            default:
                return;
        }
    }

    /**
     * Checks every shop and good, sets each shop's species to its goods count and adds that count
     * to ZONGSHU; for example, shops with 1 and 4 goods add 5. It relies on onClick having zeroed
     * ZONGSHU first.
     */
    public void allTrue() {
        for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
            expandableListViewAdapter.getmList().get(i).setIsChecked(true);
            expandableListViewAdapter.getmList().get(i).setGoodsspecies(expandableListViewAdapter.getmList().get(i).getGoodsList().size());
            ZONGSHU += expandableListViewAdapter.getmList().get(i).getGoodsList().size();
            for (int j = 0; j < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); j++) {
                expandableListViewAdapter.getmList().get(i).getGoodsList().get(j).setIsChecked(true);
            }
        }
    }

    /**
     * Clears every flag and sets species to 0; the counters are reset by the caller, not here.
     */
    public void allFalse() {
        for (int i = 0; i < expandableListViewAdapter.getmList().size(); i++) {
            expandableListViewAdapter.getmList().get(i).setIsChecked(false);
            expandableListViewAdapter.getmList().get(i).setGoodsspecies(0);
            for (int j = 0; j < expandableListViewAdapter.getmList().get(i).getGoodsList().size(); j++) {
                expandableListViewAdapter.getmList().get(i).getGoodsList().get(j).setIsChecked(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivering further posts to this destroyed instance.
        EventBus.getDefault().unregister(this);
        tvtotal_money = null;
    }
}
