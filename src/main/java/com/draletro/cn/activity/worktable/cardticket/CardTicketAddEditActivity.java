/*
 * Creates or edits a member card. When the launching intent carries a CardDetail under "data",
 * BindValue fills the form from it; otherwise the form starts blank with one empty commission
 * tier. Three recycler lists hold the gifted projects (PtList), the commission tiers (list) and
 * the chosen sellers (sList), and the gift map give_project mirrors PtList as goods id to count.
 * On save, onEvent checks the name and term, gathers the field text and rule objects into a
 * ParamCardTicket, stores its JSON in value and calls sendReq, which posts it and finishes the
 * screen on success. Picker screens report back through onActivityResult, which replaces the
 * seller or gift lists.
 */
package com.draletro.cn.activity.worktable.cardticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.AndroidBug5497Workaround;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.bean.Trem;
import com.draletro.cn.bean.WageBean;
import com.draletro.cn.bean.params.GiveRules;
import com.draletro.cn.bean.params.ParamCardTicket;
import com.draletro.cn.bean.params.ParamTC;
import com.draletro.cn.bean.params.PayRules;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CardTicketAddEditActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;

    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cardticket_insider);
        AndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * Holds the last parsed save response; only onSuccess reads it, to check the status and show
     * the error text.
     */
    private ReceivedData.CardTicketAddEidtData cardTicketAddEidtData;

    /**
     * Gifted projects shown in nrv_pro; every add or delete must also update give_project, because
     * the map, not this list, is what gets saved.
     */
    private List<HomeServiceGoods.Goods> PtList = new ArrayList<>();

    /**
     * Selection returned by the project picker with result code 10002, then loaded into the gift
     * adapter.
     */
    private List<HomeServiceGoods.Goods> selPList = new ArrayList<>();

    /**
     * Commission tiers, one bean per level; each bean's commission string is turned into one int
     * of ParamTC's value array at save.
     */
    List<WageBean.WageDetailBean> list = new ArrayList<>();

    /**
     * Sellers shown in nrv_seller; it is also passed to ChooseSellerActivity as the current
     * selection.
     */
    private List<Seller> sList = new ArrayList<>();

    @ViewInject(R.id.txt_right)
    TextView txtRight;

    /**
     * Bound to the same view id as txtRight; onSuccess re-enables the save button through this
     * field.
     */
    @ViewInject(R.id.txt_right)
    TextView txt_right;

    @ViewInject(R.id.et_goods_name)
    EditText et_goods_name;

    @ViewInject(R.id.et_price_x)
    EditText et_price_x;

    /**
     * Sale price input; the watcher in initView copies every edit into et_card_money.
     */
    @ViewInject(R.id.et_card_price)
    EditText et_card_price;

    /**
     * Its text, not et_card_price's, becomes both sell_price and recharge_amount when saving.
     */
    @ViewInject(R.id.et_card_money)//充值金额
    TextView et_card_money;

    @ViewInject(R.id.et_price_c)
    EditText et_price_c;

    @ViewInject(R.id.et_store_nums)
    EditText et_store_nums;

    @ViewInject(R.id.tv_useseller)
    TextView tv_useseller;

    @ViewInject(R.id.tv_usetime)
    TextView tv_usetime;

    @ViewInject(R.id.et_zk)
    EditText et_zk;

    @ViewInject(R.id.et_zk_shop)
    EditText et_zk_shop;


    @ViewInject(R.id.nrv_pro)
    NestedRecyclerView nrv_pro;

    /**
     * Shown for recharge cards and in the multi-gift mode, hidden for type "3" cards and the
     * one-time gift mode.
     */
    @ViewInject(R.id.rl_mz)
    RelativeLayout rl_mz;

    @ViewInject(R.id.nrv_seller)
    NestedRecyclerView nrv_seller;

    @ViewInject(R.id.nrv_tc)
    NestedRecyclerView nrv_tc;

    /**
     * Anchor view for the term, expiry and commission popups.
     */
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;

    @ViewInject(R.id.tv_cz)
    TextView tv_cz;

    //一次
    @ViewInject(R.id.tv_one)
    TextView tv_one;

    //多次
    @ViewInject(R.id.tv_more)
    TextView tv_more;

    //按金额提成
    @ViewInject(R.id.tv_j)
    TextView tv_j;

    //按比例提成
    @ViewInject(R.id.tv_b)
    TextView tv_b;

    //赠送项目次数
    @ViewInject(R.id.et_zs_sum)
    EditText et_zs_sum;

    @ViewInject(R.id.tv_fcz)
    TextView tv_fcz;
    //赠送积分
    @ViewInject(R.id.et_jf)
    EditText et_jf;

    @ViewInject(R.id.et_xfm)//消费满xx元
    EditText et_xfm;

    @ViewInject(R.id.et_kzs)//给积分
    EditText et_kzs;

    @ViewInject(R.id.et_jfsx)//积分上限
    EditText et_jfsx;

    /**
     * Reassigned each time a tier row binds, so it points at the most recently bound row; the
     * write-back uses each row's captured position instead.
     */
    private EditText moneyEt;

    //积分可抵扣金额
    @ViewInject(R.id.et_dky)
    EditText et_dky;
    @ViewInject(R.id.et_order_jfsx)
    EditText et_order_jfsx;
    @ViewInject(R.id.et_usepoint)
    EditText et_usepoint;
    @ViewInject(R.id.et_orderm)
    EditText et_orderm;
    /**
     * 赠送项目次数条件
     **/
    @ViewInject(R.id.rv_give_sums)
    RelativeLayout rv_give_sums;

    /**
     * Rebuilt on every save from the give-points fields, then sent as JSON.
     */
    private GiveRules giveRules;

    /**
     * Rebuilt on every save from the points-deduction fields, then sent as JSON.
     */
    private PayRules payRules;

    /**
     * JSON of the ParamCardTicket; save sets it just before calling sendReq, which passes it to
     * UrlUtils.opemMemberCard.
     */
    private String value;

    private int[] project_except = new int[]{};

    private int[] goods_except = null;

    /**
     * Filled with the seller id array from the seller picker result.
     */
    private int[] general_seller = null;

    /**
     * Goods id to gift count, both as strings; serialized as the gift JSON on save.
     */
    private Map<String, String> give_project = new HashMap<>();
    private Map<String, String> give_goods = new HashMap<>();

    /**
     * Term length in months as a string; while it is empty, save stops with a prompt to choose a
     * term.
     */
    private String term = "";

    private String points_expir_rules = "";

    private String sell_price = "";

    private String recharge_amount = "";//充值金额

    private String renewal_amount = "";//续费金额

    private String project_discount = "";//项目折扣

    private String goods_discount = "";//商品折扣

    private String give_amount = "";//赠送金额

    private String give_points = "";//赠送积分

    /**
     * Overwritten by et_store_nums' text at save, so this default is not what gets sent.
     */
    private String stores_nums = "10000";

    private Gson gson = new Gson();

    private BaseRecyclerAdapter<WageBean.WageDetailBean> tcAdapter;

    private List<Seller> sellerList = new ArrayList<>();

    /**
     * Replaced in initView by the logged-in seller id from UserData before any request uses it.
     */
    private String seller_id = "11";

    private String type = Constant.ADD;

    private String cardtype = "1";//会员卡类型   1 充值卡  3 非充值卡

    //赠送次数 0一次 1多次
    private String give_sums = "1";

    /**
     * Null means create mode; onSuccess also tests it to decide whether to return result 10002.
     */
    private CardDetail cd = null;

    /**
     * Empty for a new card and cd.card_id for an edit; passed as the first ParamCardTicket
     * argument.
     */
    private String id = "";

    /**
     * 0 means commissions are amounts in yuan and 1 means percentages; saved as the ParamTC type
     * and used by the tier rows for hint and unit.
     */
    private int tabPosition = 1;

    /**
     * Static fields, so onDestroy clears them only while they are still attached to this screen's
     * lists, leaving a newer instance's adapters alone.
     */
    public static BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    public static BaseRecyclerAdapter<Seller> SAdapter;


    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");
        txtRight.setTextSize(15);

        // Seller id sent with the save request and passed to the seller picker.
        seller_id = UserData.getInstance().getSellerid();

        et_card_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copying the whole text on every change keeps the recharge amount equal to the
                // sale price, including when BindValue sets et_card_price.
                et_card_money.setText(s.toString());
            }
        });

        // Both discount fields get a cap through UIUtils.capDiscount, each with its own toast text
        // for values above 10.
        UIUtils.capDiscount(mContext, et_zk, "项目折扣不能大于10");
        UIUtils.capDiscount(mContext, et_zk_shop, "商品折扣不能大于10");
    }

    @Override
    public void initData() {
        // The adapters must exist before BindValue, which calls notifyDataSetChanged on adapter
        // and tcAdapter without null checks.
        initProRV();
        initTcRV();
        initSellerRV();
        //默认充值卡
        tv_cz.setSelected(true);
        //默认提成比例

        tv_b.setSelected(true);
        //默认多次
        tv_more.setSelected(true);
        // Extras are null when the screen is opened without any, which leaves cd null and the
        // screen in create mode.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            cd = (CardDetail) extras.getSerializable("data");
        }

        //没有传入会员卡时新建，否则编辑
        if (cd == null) {
            txtTitle.setText(getResources().getString(R.string.createinsider));
            if (tcAdapter != null) {
                // A new card starts with one empty tier: insert at list.size() appends, and
                // notifyItemChanged(list.size() - 1) refreshes that row, so for an empty list both
                // use index 0.
                tcAdapter.insert(new WageBean.WageDetailBean(), list.size());
                tcAdapter.notifyItemChanged(list.size() - 1);
            }
        } else {
            txtTitle.setText(getResources().getString(R.string.editinsider));
            BindValue();
            // The card id is taken after binding, so a later save updates this card rather than
            // creating one.
            id = cd.card_id;
        }
    }

    /**
     * Copies each field of cd into the inputs and state fields that save reads back, so saving an
     * unchanged edit resends the same values.
     */
    private void BindValue() {

        et_goods_name.setText(cd.name);

        // Type "1" is a recharge card; every other type is treated as the non-recharge type "3".
        if ("1".equals(cd.type)) {//充值卡
            tv_cz.setSelected(true);
            tv_fcz.setSelected(false);
            cardtype = "1";
            rl_mz.setVisibility(View.VISIBLE);
        } else {
            tv_cz.setSelected(false);
            tv_fcz.setSelected(true);
            cardtype = "3";
            rl_mz.setVisibility(View.GONE);
        }

        // A gift count of 0 selects the one-time mode and hides the count row; any other count is
        // kept in give_sums and shown in et_zs_sum.
        if (cd.give_nums == 0) {//一次
            give_sums = "0";
            et_zs_sum.setText("0");
            tv_more.setSelected(false);
            tv_one.setSelected(true);
            rv_give_sums.setVisibility(View.GONE);
        } else {
            give_sums = cd.give_nums + "";
            et_zs_sum.setText(give_sums);
            tv_more.setSelected(true);
            tv_one.setSelected(false);
            rv_give_sums.setVisibility(View.VISIBLE);
        }
        et_card_price.setText(cd.sell_price);//售价
        et_card_money.setText(cd.sell_price);//充值金额
        //会员期限
        String timeStr = "";
        // The term is in months: "1", "3" and "6" show as months, "12" as 1年, and "360000000"
        // as permanent. An unlisted value leaves the label blank, but the raw value is still kept
        // in term. That means save passes the term check for any non-empty value, including "0".
        if (!TextUtils.isEmpty(cd.term) && !"0".equals(cd.term)) {
            switch (cd.term) {
                case "1":
                case "6":
                case "3":
                    timeStr = cd.term + "个月";
                    break;
                case "12":
                    timeStr = "1年";
                    break;
                case "24":
                    timeStr = "2年";
                    break;
                case "36":
                    timeStr = "3年";
                    break;
                case "360000000":
                    timeStr = "永久";
                    break;
            }
        }
        term = cd.term;
        tv_usetime.setText(timeStr);

        // The stock, discount, gift amount and point fields are shown exactly as the server sent
        // them.
        et_store_nums.setText(cd.store_nums);
        et_zk.setText(cd.project_discount);//项目折扣

        et_zk_shop.setText(cd.goods_discount);//商品折扣

        et_zs_money.setText(cd.give_amount);//赠送金额

        et_jf.setText(cd.give_points);//赠送积分

        //给积分规则
        String str = cd.points_give_rules;
        // Gson returns null for a null or empty string, so gr is tested; a rule whose yuan is
        // empty, "0" or "0.00" leaves the three fields blank.
        GiveRules gr = gson.fromJson(str, GiveRules.class);
        if (gr != null && !TextUtils.isEmpty(gr.getYuan()) && !"0.00".equals(gr.getYuan()) && !"0".equals(gr.getYuan())) {
            et_xfm.setText(gr.getYuan());
            et_kzs.setText(gr.getPoints());
            et_jfsx.setText(gr.getLimit());
        }

        //积分抵扣规则
        String str2 = cd.points_pay_rules;
        PayRules pr = gson.fromJson(str2, PayRules.class);
        // Same pattern as the give rule: a deduction rule whose full amount is empty, "0" or
        // "0.00" is treated as absent.
        if (pr != null && !TextUtils.isEmpty(pr.getFull()) && !"0.00".equals(pr.getFull()) && !"0".equals(pr.getFull())) {
            et_orderm.setText(pr.getFull());
            et_order_jfsx.setText(pr.getLimit());
            et_usepoint.setText(pr.getPoints());
            et_dky.setText(pr.getYuan());
        }

        // Each gift becomes a Goods row in PtList and an entry in give_project; a num that is not
        // an integer makes Integer.valueOf throw.
        List<CardDetail.Give> gives = cd.gift_list;
        if (gives != null && gives.size() > 0) {
            give_project = new HashMap<>();
            for (CardDetail.Give item : gives) {
                HomeServiceGoods.Goods g = new HomeServiceGoods.Goods();
                g.setGoods_name(item.goods_name);
                g.setNum(Integer.valueOf(item.num));
                g.setSell_price(item.sell_price);
                g.setGoods_id(item.goods_id);
                PtList.add(g);
                give_project.put(g.getGoods_id() + "", g.getNum() + "");
            }
            // One full refresh after the loop shows all the gift rows.
            adapter.notifyDataSetChanged();
        }


        //提成类型
        String str3 = cd.bonus;
        // Bonus type 1 selects the percentage tab; any other type selects the amount tab.
        ParamTC tc = gson.fromJson(str3, ParamTC.class);
        if (tc != null) {
            if (1 == tc.getType()) {
                tv_j.setSelected(false);
                tv_b.setSelected(true);
                tabPosition = 1;
                tcAdapter.notifyDataSetChanged();
            } else {
                tv_j.setSelected(true);
                tv_b.setSelected(false);
                tabPosition = 0;

                tcAdapter.notifyDataSetChanged();
            }
        } else {
            // With no bonus JSON, the card gets one empty tier, as a new card does.
            if (tcAdapter != null) {
                tcAdapter.insert(new WageBean.WageDetailBean(), list.size());
                tcAdapter.notifyItemChanged(list.size() - 1);
            }
        }

        String timeStr2 = "";
        // Expiry rules "1", "2" and "3" are years, as the expiry popup offers them. The raw value
        // is kept for the save request either way.
        if (!TextUtils.isEmpty(cd.points_expir_rules) && !"0".equals(cd.points_expir_rules)) {
            switch (cd.points_expir_rules) {
                case "1":
                case "2":
                case "3":
                    timeStr2 = cd.points_expir_rules + "年";
                    break;
            }
        }
        points_expir_rules = cd.points_expir_rules;
        tv_qixian.setText(timeStr2);

        // Each int in the bonus value array becomes one tier row holding its string form; [5, 3]
        // gives two rows, "5" and "3".
        if (tc != null) {
            int[] values = tc.getValue();
            if (values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    WageBean.WageDetailBean item = new WageBean.WageDetailBean();
                    item.setCommission(values[i] + "");
                    list.add(item);
                }
                tcAdapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public void sendReq(final String tag) {
        // Params are built only for the "Card.sellerSave" tag; any other tag would post null
        // params.
        Map<String, String> params = null;

        if (tag.equals("Card.sellerSave")) {
            // The seller id and the JSON body in value form the request; the header is set up for
            // this tag.
            params = UrlUtils.opemMemberCard(seller_id, value);
            myHttpUtils.initHeader(tag, false);
        }

        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Re-enables the save button whenever a response arrives.
                txt_right.setEnabled(true);
                if (tag.equals("Card.sellerSave")) {
                    Log.e("==result==", result);
                    cardTicketAddEidtData = gson.fromJson(result, ReceivedData.CardTicketAddEidtData.class);
                    // StatusUtils decides success from the status field; otherwise the server's
                    // error text is shown and the screen stays open.
                    if (StatusUtils.Success(cardTicketAddEidtData.status)) {
                        if (cd != null) {//是二次编辑
                            // Only an edit returns 10002; a new card finishes with the default
                            // result.
                            CardTicketAddEditActivity.this.setResult(10002);
                        }
                        finish();
                    } else {
                        ToastUtil.show(mContext, cardTicketAddEidtData.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                // Failures are logged and shown. The screen stays open.
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    private void initProRV() {
        nrv_pro.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_pro.setNestedScrollingEnabled(false);
        // In the one-time gift mode, a count of 0 or above 10000 shows as unlimited and anything
        // else as "x" plus the count, so 3 shows "x3" and 20000 shows unlimited. In the multi mode
        // tv_num keeps the layout's text.
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, PtList, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, HomeServiceGoods.Goods goods, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, goods.getGoods_name());
                holder.setText(R.id.tv_price, "￥" + goods.getSell_price());
                if ("0".equals(give_sums)){
                    if (goods.getNum() == 0){
                        holder.setText(R.id.tv_num, "无限次");
                    }else if (goods.getNum() > 10000){
                        holder.setText(R.id.tv_num, "无限次");
                    }else {
                        holder.setText(R.id.tv_num, "x" + goods.getNum());
                    }
                }
                holder.getView(R.id.rl_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row at its bound position from PtList and its goods id from
                        // give_project together, then refreshes everything so the remaining rows
                        // rebind with new positions.
                        give_project.remove(PtList.remove(position).getGoods_id() + "");
                        notifyDataSetChanged();
                    }
                });

            }
        };
        nrv_pro.setAdapter(adapter);
    }

    private void initTcRV() {
        nrv_tc.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_tc.setNestedScrollingEnabled(false);
        // The divider is added only on the first call, so rebuilding the adapter after the
        // commission popup does not stack dividers.
        if (tcAdapter == null) {
            nrv_tc.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(mContext, 1),
                    getResources().getColor(R.color.background)));
        }
        // The rebuilt adapter reuses the same list, so commissions already entered survive a
        // switch between amount and percentage.
        tcAdapter = new BaseRecyclerAdapter<WageBean.WageDetailBean>(mContext, list, R.layout.layout_item_add_model) {
            @Override
            public void convert(BaseRecyclerHolder holder, WageBean.WageDetailBean wageDetailBean, final int position, boolean isScrolling) {
                // Tier label numbering starts at 1: position 0 shows as level 1.
                holder.setText(R.id.tv_jb, (position + 1) + "级提成");

                moneyEt = holder.getView(R.id.am_money_et);
                TextView unit = holder.getView( R.id.am_money_unit_tv);
                // Tab 0 asks for an amount in yuan; any other tab asks for a percentage.
                if (tabPosition == 0) {
                    moneyEt.setHint("请填写金额");
                    unit.setText("元");
                } else {
                    moneyEt.setHint("请填写比例");
                    unit.setText("%");
                }
                // The old watcher is detached before the field is filled from the bean and a new
                // one attached after, so filling the field does not itself fire this row's
                // write-back.
                UIUtils.removeWatcher(moneyEt);
                moneyEt.setText(wageDetailBean.getCommission());
                moneyEt.setTag(position);
                UIUtils.bindWatcher(moneyEt, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        Log.e("==before==", s.toString());
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                            int val = (Integer) moneyEt.getTag();
                            Log.e("==Change==", s.toString() + " ----- " + position);
                            // Typed text reaches the tier list here, trimmed, at the position
                            // captured when the row was bound; save reads these strings back.
                            list.get(position).setCommission(s.toString().trim());
                            Log.e("==list",list.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        };
        nrv_tc.setAdapter(tcAdapter);
    }

    private void initSellerRV() {
        nrv_seller.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_seller.setNestedScrollingEnabled(false);
        // Seller rows show only the true name; delete removes the row at its bound position from
        // sList and refreshes every row.
        SAdapter = new BaseRecyclerAdapter<Seller>(mContext, sList, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Seller seller, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, seller.getTrue_name());
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sList.remove(position);
                        notifyDataSetChanged();
                    }
                });

            }
        };
        nrv_seller.setAdapter(SAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    //积分有效期
    @ViewInject(R.id.tv_qixian)
    TextView tv_qixian;

    //赠送金额
    @ViewInject(R.id.et_zs_money)
    EditText et_zs_money;

    @ViewInject(R.id.tv_tc_sel)
    TextView tv_tc_sel;

    @Event(value = {R.id.txt_left,
            R.id.txt_right,
            R.id.tv_useseller,
            R.id.tv_usetime,
            R.id.ew_add_model_tv,
            R.id.ew_del_model_tv,
            R.id.tv_selpro,
            R.id.ll_s,
            R.id.ll_f,
            R.id.ll_one,
            R.id.ll_more,
            R.id.ll_jfyxq,
            R.id.tv_tc_sel,
            R.id.ll_b,
            R.id.ll_j}
    )


    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Only the name and term are required; every other field may be left empty.
                if (TextUtils.isEmpty(et_goods_name.getText().toString())) {
                    ToastUtil.show(mContext, "会员卡名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(term)) {
                    ToastUtil.show(mContext, "请选择使用期限");
                    return;
                }

                // The sale price and recharge amount both come from the recharge field, so they
                // are always equal on save.
                sell_price = recharge_amount = et_card_money.getText().toString();//充值金额
                renewal_amount = et_price_c.getText().toString();//续费金额
                stores_nums = et_store_nums.getText().toString();
                project_discount = et_zk.getText().toString();//项目折扣
                goods_discount = et_zk_shop.getText().toString();
                give_amount = et_zs_money.getText().toString();
                give_points = et_jf.getText().toString();

                // The give rule is optional, but once the spend amount is filled in, both the
                // points and the limit are required; otherwise save stops with a toast.
                giveRules = new GiveRules();
                String str = et_xfm.getText().toString();
                if (!TextUtils.isEmpty(str)){
                    giveRules.setYuan(str);
                }
                String str1 = et_kzs.getText().toString();
                if (!TextUtils.isEmpty(str1)){
                    giveRules.setPoints(str1);
                }else{
                    if (!TextUtils.isEmpty(str)){
                        ToastUtil.show(mContext, "请输入可赠送积分");
                        return;
                    }
                }
                String str2 = et_jfsx.getText().toString();
                if (!TextUtils.isEmpty(str2)){
                    giveRules.setLimit(str2);
                }else{
                    if (!TextUtils.isEmpty(str)){
                        ToastUtil.show(mContext, "请输入赠送积分上限");
                        return;
                    }
                }

                // Each deduction rule part is set only when its field has text; empty parts stay
                // unset on the PayRules object.
                payRules = new PayRules();
                String str3 = et_dky.getText().toString();
                if (!TextUtils.isEmpty(str3)){
                    payRules.setYuan(str3);
                }else{
                    if (!TextUtils.isEmpty(str3)){
                        ToastUtil.show(mContext, "请输入可抵扣积分");
                        return;
                    }
                }
                String str4 = et_usepoint.getText().toString();
                if (!TextUtils.isEmpty(str4)){
                    payRules.setPoints(str4);
                }else{
                    if (!TextUtils.isEmpty(str4)){
                        ToastUtil.show(mContext, "请输入每使用积分");
                        return;
                    }
                }
                String str5 = et_order_jfsx.getText().toString();
                if (!TextUtils.isEmpty(str5)){
                    payRules.setLimit(str5);
                }else{
                    if (!TextUtils.isEmpty(str5)){
                        ToastUtil.show(mContext, "请输入单笔订单积分抵扣上限");
                        return;
                    }
                }
                String str6 = et_orderm.getText().toString();
                if (!TextUtils.isEmpty(str6)){
                    payRules.setFull(str6);
                }

                //赠送项目次数
                give_sums = et_zs_sum.getText().toString().trim();

                ParamTC tc = new ParamTC();
                // Empty tier entries stay 0 in the int array, so ["5", "", "3"] becomes [5, 0, 3];
                // text that is not an integer, such as "2.5", makes Integer.valueOf throw. With no
                // tiers, tc is sent with neither type nor value set.
                if (list != null && list.size() > 0) {
                    int[] value_int = new int[list.size()];
                    for (int o = 0; o < list.size(); o++) {
                        String val = list.get(o).getCommission();
                        if (! TextUtils.isEmpty(val)) {
                            value_int[o] = Integer.valueOf(val);
                        }
                    }
                    tc.setType(tabPosition);
                    tc.setValue(value_int);
                }

                // Argument order must match the ParamCardTicket constructor; the gift map and both
                // rules go in as JSON strings, while tc goes in as an object.
                ParamCardTicket param = new ParamCardTicket(id, et_goods_name.getText().toString(), term, cardtype,
                        sell_price, project_discount, goods_discount, recharge_amount, renewal_amount,
                        give_amount, give_points, gson.toJson(give_project), gson.toJson(giveRules),
                        gson.toJson(payRules), points_expir_rules, stores_nums, tc, give_sums);

                value = gson.toJson(param);

                sendReq("Card.sellerSave");
                break;

            case R.id.tv_usetime:
                // Popup mode 0 lists the card terms; the chosen length becomes term, and its name
                // becomes the label.
                PopUtils.ShowPopTerm(mContext, ll_show, 0, new PopUtils.PopTremCallback() {
                    @Override
                    public void onClickInput(Trem trem) {
                        term = trem.getTremlen() + "";//使用期限
                        tv_usetime.setText(trem.getTremName());
                    }
                });
                break;
            case R.id.tv_useseller:

                // The picker's reply is recognised in onActivityResult by result code 8192, not by
                // this request code.
                Intent inselseller = new Intent(this, ChooseSellerActivity.class);
                inselseller.putExtra("seller_id", seller_id);
                inselseller.putExtra("selList", (Serializable) sList);
                startActivityForResult(inselseller, 4096);
                break;
            case R.id.tv_selpro:
                // The one-time mode opens the single-choice project picker and the multi mode
                // opens the one with counts; both pass the current PtList.
                if ("0".equals(give_sums)) {//赠送选择一次
                    JumpUtils.jumpSelPro(this, PtList);
                } else {
                    JumpUtils.jumpAddProMore(this, PtList);
                }
                break;
            case R.id.ll_s:
                tv_cz.setSelected(true);
                tv_fcz.setSelected(false);
                cardtype = "1";
                rl_mz.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_f:
                tv_cz.setSelected(false);
                tv_fcz.setSelected(true);
                cardtype = "3";
                rl_mz.setVisibility(View.GONE);
                break;
            // The one-time mode hides the count row and rl_mz and forces the count to "0".
            case R.id.ll_one:
                tv_more.setSelected(false);
                tv_one.setSelected(true);
                rv_give_sums.setVisibility(View.GONE);
                give_sums = "0";
                et_zs_sum.setText("0");
                rl_mz.setVisibility(View.GONE);
                break;
            case R.id.ll_more:
                // give_sums is reset to "1" here, but et_zs_sum keeps its text, and that text
                // replaces give_sums at save.
                give_sums = "1";
                tv_more.setSelected(true);
                tv_one.setSelected(false);
                rv_give_sums.setVisibility(View.VISIBLE);
                rl_mz.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_jfyxq:
                // Popup mode 1 lists the point expiry options; the chosen length is stored in
                // points_expir_rules.
                PopUtils.ShowPopTerm(mContext, ll_show, 1, new PopUtils.PopTremCallback() {
                    @Override
                    public void onClickInput(Trem trem) {
                        points_expir_rules = trem.getTremlen() + "";//积分有效期
                        tv_qixian.setText(trem.getTremName());
                    }
                });
                break;
            case R.id.tv_tc_sel:
                // The popup sets tabPosition from the chosen item and rebuilds the tier adapter;
                // ll_b and ll_j below change the tab with only a refresh.
                PopUtils.ShowPopTC(mContext, ll_show, new PopUtils.PopTremCallback() {
                    @Override
                    public void onClickInput(Trem trem) {
                        tabPosition = trem.getTremlen();
                        tv_tc_sel.setText(trem.getTremName());
                        initTcRV();
                    }
                });
                break;
            case R.id.ll_b:
                tv_j.setSelected(false);
                tv_b.setSelected(true);
                tabPosition = 1;
                tcAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_j:
                tv_j.setSelected(true);
                tv_b.setSelected(false);
                tabPosition = 0;
                tcAdapter.notifyDataSetChanged();
                break;
            case R.id.ew_add_model_tv:
                // At most five commission tiers; a sixth add shows a toast and does nothing.
                if (list.size() >= 5) {
                    ToastUtil.show(mContext, "最多只能填加五级");
                    return;
                }
                if (tcAdapter != null) {
                    tcAdapter.insert(new WageBean.WageDetailBean(), list.size());
                    tcAdapter.notifyItemChanged(list.size() - 1);
                }
                break;
            case R.id.ew_del_model_tv:
                // Delete removes the last tier only, and does nothing when there are none.
                if (list.size() == 0) {
                    return;
                }
                list.remove(list.size() - 1);
                tcAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 8192 is the seller picker's reply and 10002 the
        // project picker's.
        if (resultCode == 8192) {
            general_seller = (int[]) data.getSerializableExtra("seller_id");
            if (sellerList != null && sellerList.size() > 0) {
                sellerList.clear();
            }
            // Clearing first empties the previous list object before the field is pointed at the
            // returned list, which then replaces the seller adapter's rows.
            sellerList = (List<Seller>) data.getSerializableExtra("sellerlist");
            SAdapter.clear();
            SAdapter.addList(sellerList);
        } else if (resultCode == 10002) {
            //选择赠送项目，服务
            if (selPList != null && selPList.size() > 0) {
                selPList.clear();
            }
            // After the adapter is reloaded, give_project is rebuilt from PtList, the list the
            // gift adapter was built on, so the map and the rows hold the same goods.
            give_project = new HashMap<>();
            selPList = (List<HomeServiceGoods.Goods>) data.getExtras().getSerializable("selList");
            adapter.clear();
            adapter.addList(selPList);
            for (int i = 0; i < PtList.size(); i++) {
                give_project.put(PtList.get(i).getGoods_id() + "", PtList.get(i).getNum() + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static adapters only if they still belong to this screen's views.
        if (nrv_pro != null && adapter == nrv_pro.getAdapter()) {
            adapter = null;
        }
        if (nrv_seller != null && SAdapter == nrv_seller.getAdapter()) {
            SAdapter = null;
        }

    }

}
