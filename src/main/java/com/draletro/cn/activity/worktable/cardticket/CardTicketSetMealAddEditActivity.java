/*
 * Creates or edits a package card. The screen starts empty for a new card, or is filled from a
 * CardDetail passed as the "data" extra; the form is then built into a ParamCardTicket and posted
 * as JSON. Two lists drive the form. PtList holds the gifted items shown by the static adapter,
 * and give_project mirrors them as id-to-count pairs. The list field holds commission tiers, which
 * tcAdapter edits in place. initData must create both adapters before BindValue runs, because
 * binding notifies them. Saving writes the JSON into the value field and then calls sendReq, which
 * reads that field.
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
import com.draletro.cn.bean.Trem;
import com.draletro.cn.bean.WageBean;
import com.draletro.cn.bean.params.GiveRules;
import com.draletro.cn.bean.params.ParamCardTicket;
import com.draletro.cn.bean.params.ParamTC;
import com.draletro.cn.bean.params.PayRules;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 创建套餐卡
 */

public class CardTicketSetMealAddEditActivity extends BaseActivity {
    @ViewInject(R.id.et_store_nums)
    EditText et_store_nums;
    @ViewInject(R.id.et_zs_sum)
    EditText et_zs_sum;
    @ViewInject(R.id.tv_usetime)
    TextView tv_usetime;
    @ViewInject(R.id.et_card_price)
    EditText et_card_price;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    @ViewInject(R.id.tv_wx_show)
    TextView tv_wx_show;

    @ViewInject(R.id.nrv_pro)
    NestedRecyclerView nrv_pro;
    /**
     * Gifted items shown in nrv_pro. Each item's goods id and count are mirrored in give_project,
     * so any removal has to update both.
     */
    private List<HomeServiceGoods.Goods> PtList = new ArrayList<>();
    /**
     * Static, so every instance shares this one reference. onDestroy clears it only while it still
     * belongs to that instance's list view.
     */
    public static BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    /**
     * Items returned by the picker in onActivityResult, which are then loaded into the gift
     * adapter.
     */
    private List<HomeServiceGoods.Goods> selPList = new ArrayList<>();
    @ViewInject(R.id.tv_one)
    TextView tv_one;
    @ViewInject(R.id.tv_more)
    TextView tv_more;
    @ViewInject(R.id.rv_give_sums)
    RelativeLayout rv_give_sums;
    @ViewInject(R.id.et_goods_name)
    EditText et_goods_name;
    @ViewInject(R.id.tv_j)
    TextView tv_j;
    @ViewInject(R.id.tv_b)
    TextView tv_b;
    @ViewInject(R.id.nrv_tc)
    NestedRecyclerView nrv_tc;
    /**
     * Refers only to the EditText of the most recently bound commission row, not to any particular
     * tier.
     */
    private EditText moneyEt;
    private BaseRecyclerAdapter<WageBean.WageDetailBean> tcAdapter;
    /**
     * Commission tiers in order, one per level. Index i is shown as level i+1, and the row's text
     * watcher writes into it directly. The add button caps it at five entries.
     */
    List<WageBean.WageDetailBean> list = new ArrayList<>();

    private int[] project_except = new int[0];
    private int[] goods_except = null;
    private int[] general_seller = null;

    private Map<String, String> give_project = new HashMap<>();   //赠送项目(key:id,value:sum)
    private Map<String, String> give_goods = new HashMap<>();   //赠送商品(key:id,value:sum)

    private String term = "";    //使用期限
    private String points_expir_rules = "";   //积分清零规则
    private String sell_price = "";
    private String recharge_amount = "";
    private String renewal_amount = "";
    private String project_discount = "";
    private String goods_discount = "";
    private String give_amount = "";
    private String give_points = "";
    /**
     * Default stock, replaced by the store-count field on every save.
     */
    private String stores_nums = "10000";
    private ReceivedData.CardTicketAddEidtData cardTicketAddEidtData;
    private Gson gson = new Gson();
    private String seller_id = "11";
    /**
     * Card type sent on save. It is "1" when an edited card has type "1", and "3" in every other
     * case.
     */
    private String cardtype = "3";
    /**
     * Gift count mode. "0" is the single mode, which hides the count row and shows per-item counts
     * in the list. Any other value is the count from et_zs_sum, with "1" as the default.
     */
    private String give_sums = "1";
    /**
     * Card being edited, or null for a new card. It also decides whether a successful save reports
     * result 10002.
     */
    private CardDetail cd = null;
    /**
     * Card id sent with the save. It stays empty for a new card.
     */
    private String id = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cardticket_setmeal);
        AndroidBug5497Workaround.assistActivity(this);
    }


    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));

        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");
        txtRight.setTextSize(15);
        // Seller id is read once here and used by every save request in place of the "11" default.
        seller_id = UserData.getInstance().getSellerid();
    }

    @Override
    public void initData() {
        // Both adapters must exist before the branch below, which either inserts into tcAdapter or
        // lets BindValue notify both adapters.
        initProRV();
        initTcRV();
        // Ratio commission and multi-count gift mode are the defaults, matching tabPosition 1 and
        // give_sums "1".
        tv_b.setSelected(true);
        tv_more.setSelected(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cd = (CardDetail) bundle.getSerializable("data");
        }
        // New card: one empty commission tier is inserted at the end position, so the form starts
        // with level 1.
        if (cd == null) {
            txtTitle.setText(getResources().getString(R.string.createsetmealcard));
            if (tcAdapter != null) {
                WageBean.WageDetailBean wageDetailBean = new WageBean.WageDetailBean();
                tcAdapter.insert(wageDetailBean, list.size());
                tcAdapter.notifyItemChanged(list.size() - 1);
            }
        } else {
            txtTitle.setText(getResources().getString(R.string.editsetmealcard));
            BindValue();
            // id is set after binding, so a save made while editing sends the existing card id.
            id = cd.card_id;
        }

    }

    /**
     * Copies a CardDetail into the form and into the fields that save reads. The term is stored in
     * months and shown as text, for example "12" shows 1年 and "360000000" shows 永久, while an empty
     * or "0" term leaves the label blank. Gifts are rebuilt into PtList and give_project. The
     * bonus JSON selects the commission mode (type 1 is ratio, anything else is amount) and adds
     * one tier row per stored value.
     */
    private void BindValue() {
        et_goods_name.setText(cd.name);
        if ("1".equals(cd.type)) {
            cardtype = "1";
        } else {
            cardtype = "3";
        }
        // give_nums 0 selects single mode, which hides the count row and puts "0" in the field.
        // Any other number, say 3, becomes give_sums "3" and shows the row.
        if (cd.give_nums == 0) {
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
        et_card_price.setText(cd.sell_price);
        String term = "";
        if (TextUtils.isEmpty(cd.term) || "0".equals(cd.term)) {

        } else {
            // 使用期限的显示文字
            switch (cd.term) {
                case "1":
                    term = "1个月";
                    break;
                case "3":
                    term = "3个月";
                    break;
                case "6":
                    term = "6个月";
                    break;
                case "12":
                    term = "1年";
                    break;
                case "24":
                    term = "2年";
                    break;
                case "36":
                    term = "3年";
                    break;
                case "360000000":
                    term = "永久";
                    break;
            }
        }

        // Save sends this raw month value; the text chosen above is used only for display.
        this.term = cd.term;
        tv_usetime.setText(term);
        String value;
        et_store_nums.setText(cd.store_nums);
        value = cd.points_give_rules;

        GiveRules rule = gson.fromJson(value, GiveRules.class);

        List<CardDetail.Give> give_list = cd.gift_list;
        // give_project is replaced, but items are appended to PtList, keyed by goods id with the
        // gift count stored as text.
        if (give_list != null && give_list.size() > 0) {
            give_project = new HashMap<>();
            for (CardDetail.Give g : give_list) {
                HomeServiceGoods.Goods item = new HomeServiceGoods.Goods();
                item.setGoods_name(g.goods_name);
                item.setNum(Integer.valueOf(g.num));
                item.setSell_price(g.sell_price);
                item.setGoods_id(g.goods_id);
                PtList.add(item);
                give_project.put(g.goods_id + "", g.num + "");
            }
            adapter.notifyDataSetChanged();
        }

        value = cd.bonus;
        ParamTC paramTC = gson.fromJson(value, ParamTC.class);
        // A null bonus means no stored commission, so one empty tier is added, as for a new card.
        if (paramTC != null) {
            if (1 == paramTC.getType()) {
                tv_j.setSelected(false);
                tv_b.setSelected(true);
                tabPosition = 1;
                tcAdapter.notifyDataSetChanged();//比例提成
            } else {
                tv_j.setSelected(true);
                tv_b.setSelected(false);
                tabPosition = 0;
                tcAdapter.notifyDataSetChanged();//金额提成
            }
        } else if (tcAdapter != null) {
            WageBean.WageDetailBean wageDetailBean = new WageBean.WageDetailBean();
            tcAdapter.insert(wageDetailBean, list.size());
            tcAdapter.notifyItemChanged(list.size() - 1);
        }

        if (TextUtils.isEmpty(cd.points_expir_rules) || "0".equals(cd.points_expir_rules)) {

        } else {
            switch (cd.points_expir_rules) {
                case "1":
                    term = "当日清零";
                    break;
                case "2":
                    term = "自然月清零";
                    break;
                case "3":
                    term = "自然年清零";
                    break;
            }
        }
        // The raw rule code is kept unchanged for saving.
        this.points_expir_rules = cd.points_expir_rules;
        // Each stored commission value becomes one tier row in order, so [5, 3] gives level 1 = 5
        // and level 2 = 3. When a bonus exists but holds no values, no row is added at all.
        int[] value1 = paramTC != null ? paramTC.getValue() : null;
        if (value1 != null && value1.length > 0) {
            for (int i = 0; i < value1.length; i++) {
                WageBean.WageDetailBean wageDetailBean = new WageBean.WageDetailBean();
                wageDetailBean.setCommission(value1[i] + "");
                list.add(wageDetailBean);
            }
            tcAdapter.notifyDataSetChanged();
        }

    }

    /**
     * JSON body of the card, built on save. sendReq reads it, so it must be assigned before
     * sendReq is called. The int array in the save handler is a separate local variable with the
     * same name.
     */
    private String value;

    @Override
    public void sendReq(final String tag) {
        Map<String, String> map = null;
        if (tag.equals("Card.sellerSave")) {
            map = UrlUtils.opemMemberCard(seller_id, value);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // The save button is enabled again on every success reply, whatever status that
                // reply carries.
                txtRight.setEnabled(true);
                if (tag.equals("Card.sellerSave")) {
                    Log.e("==result==", result);
                    cardTicketAddEidtData = gson.fromJson(result, ReceivedData.CardTicketAddEidtData.class);
                    if (StatusUtils.Success(cardTicketAddEidtData.status)) {
                        // Only an edit reports 10002 to the caller; saving a new card just closes
                        // the screen.
                        if (cd != null) {
                            setResult(10002);
                        }
                        finish();
                    } else {
                        ToastUtil.show(mContext, cardTicketAddEidtData.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * Binds the gifted items. In single mode (give_sums "0"), each row shows its count: 0 or
     * anything above 10000 reads 无限次, and any other count reads "x" plus the number, so 5 shows
     * x5. In other modes the count text keeps its layout value. Every row gets a visible delete
     * control.
     */
    private void initProRV() {
        nrv_pro.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_pro.setNestedScrollingEnabled(false);
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, PtList, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final HomeServiceGoods.Goods item, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, item.getGoods_name());
                holder.setText(R.id.tv_price, "￥" + item.getSell_price());
                if ("0".equals(give_sums)) {
                    if (item.getNum() == 0) {
                        holder.setText(R.id.tv_num, "无限次");
                    } else {
                        if (item.getNum() > 10000) {
                            holder.setText(R.id.tv_num, "无限次");
                        } else {
                            holder.setText(R.id.tv_num, "x" + item.getNum());
                        }
                    }
                }
                holder.getView(R.id.rl_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time, then drops the item's key
                        // from give_project so the saved gift map matches the list. The full
                        // notify rebinds every row, which refreshes the positions they captured.
                        PtList.remove(position);
                        give_project.remove("" + item.getGoods_id());
                        notifyDataSetChanged();
                    }
                });
            }
        };
        nrv_pro.setAdapter(adapter);
    }

    /**
     * Each commission row is labelled with its level, taken from its position. It shows 元 with an
     * amount hint when tabPosition is 0, and % with a ratio hint otherwise.
     */
    private void initTcRV() {
        nrv_tc.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_tc.setNestedScrollingEnabled(false);
        nrv_tc.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(mContext, 1), getResources().getColor(R.color.background)));
        tcAdapter = new BaseRecyclerAdapter<WageBean.WageDetailBean>(mContext, list, R.layout.layout_item_add_model) {
            @Override
            public void convert(BaseRecyclerHolder holder, final WageBean.WageDetailBean item, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_jb, (position + 1) + "级提成");
                moneyEt = (EditText) holder.getView(R.id.am_money_et);
                TextView unitTv = (TextView) holder.getView(R.id.am_money_unit_tv);
                if (tabPosition == 0) {
                    moneyEt.setHint("请填写金额");
                    unitTv.setText("元");
                } else {
                    moneyEt.setHint("请填写比例");
                    unitTv.setText("%");
                }
                // The old watcher must be removed before setText. Otherwise a recycled view's
                // watcher would write this row's text into the tier it was bound to before.
                UIUtils.removeWatcher(moneyEt);
                moneyEt.setText(item.getCommission());
                moneyEt.setTag(position);
                UIUtils.bindWatcher(moneyEt, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        Log.e("==before==", s.toString());
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.e("==Change==", s.toString() + " ----- " + position);
                        // Each keystroke writes the trimmed text straight into the tier at this
                        // position. That way list always holds what is typed, and save never has
                        // to read the views.
                        list.get(position).setCommission(s.toString().trim());
                        Log.e("==list", list.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        };
        nrv_tc.setAdapter(tcAdapter);
    }

    /**
     * Commission mode: 0 is a fixed amount (元) and 1 is a ratio (%). The default of 1 matches tv_b
     * being selected in initData, and save sends this value as the ParamTC type.
     */
    private int tabPosition = 1;

    @Event({R.id.txt_left, R.id.txt_right, R.id.tv_usetime, R.id.tv_selpro, R.id.tv_tc_sel, R.id.ll_one,
            R.id.ll_more, R.id.ll_b, R.id.ew_add_model_tv, R.id.ll_j, R.id.ew_del_model_tv})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Validation stops at the first failure, checking the name first and then the
                // term. Price, stock and gift count are sent exactly as typed.
                if (TextUtils.isEmpty(et_goods_name.getText().toString())) {
                    ToastUtil.show(mContext, "会员卡名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(term)) {
                    ToastUtil.show(mContext, "请选择使用期限");
                    return;
                }
                sell_price = et_card_price.getText().toString();
                stores_nums = et_store_nums.getText().toString();
                // The recharge amount always equals the sell price. Renewal, discount, give amount
                // and points keep their empty defaults.
                recharge_amount = sell_price;
                // GiveRules and PayRules are created fresh on each save and serialized with their
                // default contents.
                giveRules = new GiveRules();
                payRules = new PayRules();
                give_sums = et_zs_sum.getText().toString().trim();
                ParamTC paramTC = new ParamTC();
                // Each tier's text becomes an int, and blank tiers stay 0, so ["10", "", "5"]
                // gives [10, 0, 5]. The text must be a whole number, because Integer.valueOf
                // throws NumberFormatException on input such as "1.5". With no tiers, paramTC is
                // sent with its type and value left unset.
                if (list != null && list.size() > 0) {
                    int[] value = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        String cs = list.get(i).getCommission();
                        if (!TextUtils.isEmpty(cs)) {
                            value[i] = Integer.valueOf(cs);
                        }
                    }
                    paramTC.setType(tabPosition);
                    paramTC.setValue(value);
                }
                ParamCardTicket pct = new ParamCardTicket(id, et_goods_name.getText().toString(), term, cardtype, sell_price, project_discount, goods_discount, recharge_amount, renewal_amount, give_amount, give_points, gson.toJson(give_project), gson.toJson(giveRules), gson.toJson(payRules), points_expir_rules, stores_nums, paramTC, give_sums);
                // Assigns the field that sendReq reads; the int array above is out of scope here.
                value = gson.toJson(pct);
                sendReq("Card.sellerSave");
                break;
            case R.id.tv_usetime:
                PopUtils.ShowPopTerm(mContext, ll_show, 0, new PopUtils.PopTremCallback() {
                    @Override
                    public void onClickInput(Trem tab) {
                        // The picked length is stored for saving, and its name is shown on the
                        // label.
                        term = tab.getTremlen() + "";
                        tv_usetime.setText(tab.getTremName());
                    }
                });
                break;
            case R.id.tv_selpro:
                // The picker depends on the gift mode. The current PtList is passed so the
                // selection starts from it.
                if ("0".equals(give_sums)) {
                    JumpUtils.jumpSelProNews(CardTicketSetMealAddEditActivity.this, PtList);
                } else {
                    JumpUtils.jumpAddProMore(CardTicketSetMealAddEditActivity.this, PtList);
                }
                break;
            // Single mode hides the count row and forces the count to 0. Gift rows show per-item
            // counts the next time they are bound.
            case R.id.ll_one:
                tv_more.setSelected(false);
                tv_one.setSelected(true);
                rv_give_sums.setVisibility(View.GONE);
                give_sums = "0";
                et_zs_sum.setText("0");
                break;
            case R.id.ll_more:
                give_sums = "1";
                // A count that was already typed is kept; only the 0 left by single mode is
                // replaced with 1.
                if ("0".equals(et_zs_sum.getText().toString().trim())) {
                    et_zs_sum.setText(give_sums);
                }
                tv_more.setSelected(true);
                tv_one.setSelected(false);
                rv_give_sums.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_tc_sel:
                PopUtils.ShowPopTC(mContext, ll_show, new PopUtils.PopTremCallback() {
                    @Override
                    public void onClickInput(Trem tab) {
                        tabPosition = tab.getTremlen();
                        // Rebinds every commission row so each picks up the new hint and
                        // unit.
                        tcAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.ll_b:
                tv_j.setSelected(false);
                tv_b.setSelected(true);
                // 创建比例
                tabPosition = 1;
                tcAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_j:
                tv_j.setSelected(true);
                tv_b.setSelected(false);
                // 创建金额
                tabPosition = 0;
                tcAdapter.notifyDataSetChanged();
                break;
            case R.id.ew_add_model_tv:

                //添加模板
                if (list.size() >= 5) {
                    ToastUtil.show(mContext, "最多只能填加五级");
                    return;
                } else {
                    if (tcAdapter != null) {
                        WageBean.WageDetailBean wageDetailBean = new WageBean.WageDetailBean();
                        tcAdapter.insert(wageDetailBean, list.size());
                        tcAdapter.notifyItemChanged(list.size() - 1);
                    }
                }
                break;
            case R.id.ew_del_model_tv:
                //删除模板
                if (list.size() == 0) {
                    return;
                }
                list.remove(list.size() - 1);
                tcAdapter.notifyDataSetChanged();
                break;
        }
    }

    private GiveRules giveRules;
    private PayRules payRules;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @android.support.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 10002:
                if (selPList != null && selPList.size() > 0) {
                    selPList.clear();
                }
                // A fresh map ensures that gifts dropped in the picker do not stay in the saved
                // gift map.
                give_project = new HashMap<>();
                selPList = (List<HomeServiceGoods.Goods>) data.getExtras().getSerializable("selList");
                adapter.clear();
                adapter.addList(selPList);
                for (int i = 0; i < PtList.size(); i++) {
                    int num = PtList.get(i).getNum();
                    int maxnum = PtList.get(i).getMaxnum();
                    if (num != 0) {
                        give_project.put(PtList.get(i).getGoods_id() + "", num + "");
                    } else {
                        give_project.put(PtList.get(i).getGoods_id() + "", maxnum + "");
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static adapter is cleared only while it is still attached to this instance's view,
        // so an adapter set by a newer instance survives.
        if (adapter != null && nrv_pro != null && nrv_pro.getAdapter() == adapter) {
            adapter = null;
        }
    }
}
