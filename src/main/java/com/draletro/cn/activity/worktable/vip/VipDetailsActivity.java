/*
 * Shows one member's details: a VipBean from the "data" intent extra fills the header views, and a
 * two-row list shows the card pack with its card count and a collapsible consumption list. The
 * Seller.memberInfo request fills that consumption list from consumer_log. The order of calls in
 * initData matters. initValue must set user_id and card_num before moniData copies card_num into
 * the first row and before the request sends user_id. Both rows hold the same vcList instance, so
 * refilling it in place and refreshing the outer adapter also updates the nested list.
 */
package com.draletro.cn.activity.worktable.vip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardAllActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CountBean;
import com.draletro.cn.bean.VipBean;
import com.draletro.cn.bean.VipConsumer;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class VipDetailsActivity extends BaseActivity {

    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;

    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    @ViewInject(R.id.iv_head_my)
    CircleImgView iv_head_my;


    //会员名
    @ViewInject(R.id.tv_name)
    TextView tv_name;

    //电话号码
    @ViewInject(R.id.tv_mobile)
    TextView tv_mobile;

    //性别
    @ViewInject(R.id.iv_sex)
    ImageView iv_sex;

    private int page = 1;
    List<VipConsumer.Consumer> list;

    private BaseRecyclerAdapter<CountBean> adapter;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<VipConsumer.Consumer> itemadapter;
    private LinearLayoutManager llayoutManager;

    public static int status;

    public UserData instance;
    /**
     * Read from the UserData singleton once, when the activity object is created.
     */
    private String seller_id=UserData.getInstance().getSellerid();
    private String user_id="";
    /**
     * Must hold a decimal integer string whenever row 0 is tapped, because the click handler
     * parses it with Integer.valueOf.
     */
    private String  card_num="0";

    List<CountBean> cbList;

    /**
     * Refilled in place and never replaced, so the references stored in both CountBeans and in
     * each nested adapter keep seeing the current data.
     */
    List<VipConsumer.Consumer> vcList=new ArrayList<>();
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vipdetail);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("会员详情");
        txtRight.setVisibility(View.INVISIBLE);
        // The extra must be a VipBean; initValue dereferences it without a check.
        VipBean vipBean = (VipBean) getIntent().getSerializableExtra("data");
        initValue(vipBean);
        moniData();
        initRecycleView();
        sendReq("Seller.memberInfo");

    }

    @Override
    public void sendReq(String path) {
        // Only Seller.memberInfo builds parameters; any other path is posted with params left
        // null.
        Map params = null;
        if (path.equals("Seller.memberInfo")) {
            params = UrlUtils.memberInfo(seller_id,user_id);

        }
        myHttpUtils.initHeader(path);
        myHttpUtils.xutilsPost(path, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestPath, String result) {
                Gson gson = new Gson();
                Log.e("==result ct==", result);
                // This checks the captured outer path, not requestPath.
                if (path.equals("Seller.memberInfo")) {
                    ReceivedData.VipConsumerData data = gson.fromJson(result, ReceivedData.VipConsumerData.class);

                    if (StatusUtils.Success(data.status)) {
                        list=data.data.consumer_log;


                        // Clearing and then adding replaces the contents but keeps the same list
                        // object shared with the rows.
                        if (vcList!=null &&vcList.size()>0){
                            vcList.clear();
                        }

                        vcList.addAll(list);
                        // Rebinding the outer rows makes convert build a fresh nested adapter over
                        // the updated vcList.
                        adapter.notifyDataSetChanged();


                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String path, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    /**
     * The phone number is masked with showMobile only when it is non-empty. sex "1" shows the
     * nanbiao icon, "2" shows nvbiaoji, and any other value hides the view.
     */
    private void initValue(VipBean vipBean) {
        UIUtils.loadImgHead(mContext, vipBean.getHead_ico(), iv_head_my, true);
        tv_name.setText(vipBean.nickname);
        if (!TextUtils.isEmpty(vipBean.getMobile())) {
            tv_mobile.setText(StringUtils.showMobile(vipBean.getMobile()));
        }

        String sex = vipBean.getSex();
        // These values must be set here before moniData and sendReq run.
        user_id=vipBean.getUser_id();
        card_num=vipBean.card_num;
        if (sex.equals("1")) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.mipmap.nanbiao);
        } else if (sex.equals("2")) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.mipmap.nvbiaoji);
        } else {
            iv_sex.setVisibility(View.GONE);
        }

    }

    /**
     * Row 0 carries card_num as its day text and starts with istop false. Row 1 starts with istop
     * true, so the consumption list is expanded at first.
     */
    private void moniData(){
        cbList=new ArrayList<>();
        CountBean mCountBean1=new CountBean("会员卡包",card_num,false,vcList,"");
        CountBean mCountBean2=new CountBean("消费明细","",true,vcList,"");
        cbList.add(mCountBean1);
        cbList.add(mCountBean2);


    }


    /**
     * Overwritten on every row bind. initRvItem reads this field, so it must be assigned before
     * that call.
     */
    SwipeMenuRecyclerView rv_item;
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        adapter = new BaseRecyclerAdapter<CountBean>(mContext, cbList, R.layout.item_count) {
            @Override
            public void convert(BaseRecyclerHolder holder, final CountBean countBean, final int position, boolean isScrolling) {
                rv_item = holder.getView(R.id.rv_item);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_day = holder.getView(R.id.tv_day);
                ImageView iv_top = holder.getView(R.id.iv_top);
                tv_name.setText(countBean.getTitle());




                // Runs for every row, including row 0, whose nested list is then hidden.
                initRvItem(countBean.getVcList());




                // Row 0 ignores istop and always shows the card count with its nested list hidden.
                // Other rows expand or collapse according to istop.
                if (position == 0) {
                    iv_top.setImageResource(R.mipmap.img_rback);
                    tv_day.setText(countBean.getDay());
                    rv_item.setVisibility(View.GONE);

                } else {
                    if (countBean.isIstop()) {
                        iv_top.setImageResource(R.mipmap.quanziyoujiantouxiao);
                        rv_item.setVisibility(View.VISIBLE);
                        tv_day.setText("");

                    } else {
                        iv_top.setImageResource(R.mipmap.quanziyoujiantouxiaob);
                        rv_item.setVisibility(View.GONE);
                        tv_day.setText("");
                    }

                }

                holder.getView(R.id.rl_show)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // With card_num "3", tapping row 0 opens CardAllActivity for
                                // user_id. With "0", the tap falls to the else branch and flips
                                // istop, which row 0's rendering ignores, so nothing visible
                                // changes.
                                int cardCount = Integer.valueOf(card_num);
                                if (position ==0&&cardCount>0){
                                    UIHelper.startActivity(mContext, CardAllActivity.class,user_id);

                                }else {
                                    countBean.setIstop(!countBean.isIstop());
                                    // Rebinds only this row, so convert runs again and shows or
                                    // hides its nested list.
                                    notifyItemChanged(position);
                                }


                            }
                        });
            }
        };
        recyclerView.setAdapter(adapter);

    }

    /**
     * Builds a new layout manager and adapter on each bind and attaches them to whichever view
     * rv_item currently holds.
     */
    private void initRvItem(List<VipConsumer.Consumer> vcList) {

        llayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_item.setNestedScrollingEnabled(false);
        rv_item.setHasFixedSize(true);
        rv_item.setLayoutManager(llayoutManager);
        itemadapter = new BaseRecyclerAdapter<VipConsumer.Consumer>(mContext, vcList, R.layout.item_vipdetail_item) {
            @Override
            public void convert(BaseRecyclerHolder helper, VipConsumer.Consumer item, int position, boolean isScrolling) {
                helper.setText(R.id.tv_goodsname, item.goods_name);
                helper.setText(R.id.tv_time, item.create_time);
                // The amount is shown after a full-width yen sign.
                helper.setText(R.id.tv_money, "￥" + item.order_amount);

            }
        };
        rv_item.setAdapter(itemadapter);
    }

    /**
     * Reached through the listener set up in VipDetailsActivity$$ViewBinder. Only txt_left is
     * handled, and it closes the screen.
     */
    @Override
    @OnClick({R.id.txt_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }


}
