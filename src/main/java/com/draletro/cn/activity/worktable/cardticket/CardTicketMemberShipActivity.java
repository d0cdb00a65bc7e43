/*
 * Builds a form for creating a membership card or a meal card, chosen by the int extra "data" (2
 * or 3), and posts it as one JSON value. Pickers started for a result fill three lists (projects,
 * given projects, stores), and onActivityResult turns each choice into the id arrays and the
 * id-to-count map the request needs. A popup sets the term and another the commission method,
 * which rebuilds the level list. Saving checks name, term and stores, gathers up to five
 * commission levels, serializes a membership or meal-card params object with Gson into value and
 * calls sendReq, which closes the activity when the server reports success.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.opencard.OCProjectSelectActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.GoodsBean;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.bean.Trem;
import com.draletro.cn.bean.WageBean;
import com.draletro.cn.bean.params.GiveProGoods;
import com.draletro.cn.bean.params.GiveRules;
import com.draletro.cn.bean.params.ParamTC;
import com.draletro.cn.bean.params.ParamsCTMealCard;
import com.draletro.cn.bean.params.ParamsCTMembership;
import com.draletro.cn.bean.params.PayRules;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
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

/**
 * adapter, GiveAdapter and SAdapter are static, so every instance of this activity shares them;
 * onDestroy resets only SAdapter.
 */
public class CardTicketMemberShipActivity extends BaseActivity {
    @ViewInject(R.id.et_goods_name)
    EditText et_goods_name;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.tv_usetime)
    TextView tv_usetime;
    @ViewInject(R.id.tv_useseller)
    TextView tv_useseller;
    @ViewInject(R.id.nrv_pro)
    NestedRecyclerView nrv_pro;
    @ViewInject(R.id.nrv_pro_give)
    NestedRecyclerView nrv_pro_give;
    @ViewInject(R.id.nrv_seller)
    NestedRecyclerView nrv_seller;
    @ViewInject(R.id.et_price)
    EditText et_price;

    @ViewInject(R.id.nrv_tc)
    NestedRecyclerView nrv_tc;
    @ViewInject(R.id.tv_prots)
    TextView tv_prots;
    @ViewInject(R.id.ll_give_project)
    LinearLayout ll_give_project;

    /**
     * Projects shown in nrv_pro; its adapter is built on this list, and the save data is derived
     * from it.
     */
    private List<GoodsBean> PtList = new ArrayList<>();
    /**
     * Given projects shown in nrv_pro_give; on a membership card give_project mirrors this list.
     */
    private List<GoodsBean> PtgiveList = new ArrayList<>();
    private List<Seller> sList = new ArrayList<>();
    public static BaseRecyclerAdapter<GoodsBean> adapter, GiveAdapter;
    public static BaseRecyclerAdapter<Seller> SAdapter;

    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;

    @ViewInject(R.id.tv_tc_sel)
    TextView tv_tc_sel;

    private GiveRules giveRules;
    private PayRules payRules;

    private int[] project_except = null;
    private int[] goods_except = null;

    /**
     * Store ids from the store chooser; save refuses to run while this is null or empty.
     */
    private int[] general_seller = null;
    /**
     * Maps a project id to its count, both as strings, for example "7" to "2"; sent on both card
     * kinds.
     */
    private Map<String, String> give_project = new HashMap<>();
    private List<GiveProGoods> gpgList = new ArrayList<>();

    /**
     * Term length from the term popup; 0 means none chosen and blocks saving.
     */
    private int term = 0;
    private int points_expir_rules = 0;
    /**
     * Parsed from et_price on save; stays at its last value when the field is empty.
     */
    private int recharge_amount = 0;
    private int cumulative_amount = 0;
    private int renewal_amount = 0;
    private int project_discount = 0;
    private int goods_discount = 0;
    private int give_amount = 0;
    private int give_points = 0;
    private Gson gson = new Gson();
    private List<Seller> sellerList = new ArrayList<>();

    private String seller_id = "11";
    /**
     * Sent with every request; the save case sets it to ADD again before building the value.
     */
    private String type = Constant.ADD;

    private int status_type = 2;//默认会员卡

    private ReceivedData.CardTicketAddEidtData cardTicketAddEidtData;
    /**
     * JSON body built by the save case and read by sendReq, so it must be set before sendReq runs.
     */
    private String value;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cardticket_membership);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");
        txtRight.setTextSize(15);

        // The extra defaults to 0, which matches neither branch below, so title, label and
        // given-projects row then stay as the layout has them; 2 means membership card and 3 meal
        // card here and in every later branch.
        status_type = getIntent().getIntExtra("data", 0);
        // Replaces the field's initial value; used for the store chooser and for the request
        // parameters.
        seller_id = UserData.getInstance().getSellerid();

        // On a membership card the project list is labelled as excluded projects and the separate
        // given-projects section is shown; on a meal card the same list is labelled as given
        // projects and that section is hidden.
        if (status_type == 2) {
            txtTitle.setText(getResources().getString(R.string.createmembership));
            tv_prots.setText("不包含项目");
            ll_give_project.setVisibility(View.VISIBLE);
        } else if (status_type == 3) {
            txtTitle.setText(getResources().getString(R.string.createmealcard));
            tv_prots.setText("赠送项目");
            ll_give_project.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        initProRV(PtList);//排除项目
        initProGIveRV(PtgiveList);//赠送项目
        initSellerRV(sList);//适用门店
    }

    @Override
    public void sendReq(String tag) {
        Map<String, String> param = null;
        // Only this tag builds parameters; any other tag would post a null map.
        if (tag.equals("operCardTicket")) {
            param = UrlUtils.operMemberCard(seller_id, type, value);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, param, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                if (tag.equals("operCardTicket")) {
                    /**
                     * 返回data：
                     * tips
                     */
                    Log.e("==result Membership==", result);
                    // On success the server's tips are shown and the activity closes; otherwise
                    // the error text is shown and the form stays open for another try.
                    cardTicketAddEidtData = gson.fromJson(result, ReceivedData.CardTicketAddEidtData.class);
                    if (StatusUtils.Success(cardTicketAddEidtData.status)) {
                        ToastUtil.show(mContext, cardTicketAddEidtData.data.tips);
                        finish();
                    } else {
                        ToastUtil.show(mContext, cardTicketAddEidtData.error);
                    }
                }
            }

            @Override
            public void onError(String requestTag, String errorMsg) {
                // Errors are logged and shown, and the form stays as it was.
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    //排除项目
    private void initProRV(List<GoodsBean> PtList) {
        nrv_pro.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_pro.setNestedScrollingEnabled(false);
        // The count is shown only on a meal card, because there each project's count becomes its
        // value in give_project.
        adapter = new BaseRecyclerAdapter<GoodsBean>(mContext, PtList, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsBean t, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, t.getName());
                holder.setText(R.id.tv_price, "￥" + t.getSell_price());
                holder.setText(R.id.tv_num, "x" + t.getNum());
                if (status_type == 3) {
                    holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                } else if (status_type == 2) {
                    holder.getView(R.id.tv_num).setVisibility(View.GONE);
                }
                holder.getView(R.id.rl_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the index captured when the row was bound;
                        // notifyDataSetChanged rebinds every row, so later rows pick up their
                        // shifted index.
                        PtList.remove(position);
                        // Keeps project_except and give_project in step with the list just
                        // changed.
                        rebuildProjectParams();
                        notifyDataSetChanged();
                    }
                });
            }
        };
        nrv_pro.setAdapter(adapter);
    }

    /**
     * Recomputes the excluded ids, and on a meal card the gift map, from the shown projects.
     */
    private void rebuildProjectParams() {
        // Example: projects id 7 with count 2 and id 9 with count 1 give project_except [7, 9]
        // and, on a meal card, give_project {"7":"2","9":"1"}; on a membership card give_project
        // is left alone because the given-projects list owns it.
        project_except = new int[PtList.size()];
        if (status_type == 3) {
            give_project = new HashMap<>();
        }
        for (int i = 0; i < PtList.size(); i++) {
            GoodsBean g = PtList.get(i);
            project_except[i] = g.getId();
            if (status_type == 3) {
                give_project.put(g.getId() + "", g.getNum() + "");
            }
        }
    }

    //赠送项目
    private void initProGIveRV(List<GoodsBean> goodsList) {
        nrv_pro_give.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_pro_give.setNestedScrollingEnabled(false);
        GiveAdapter = new BaseRecyclerAdapter<GoodsBean>(mContext, PtgiveList, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, GoodsBean t, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, t.getName());
                holder.setText(R.id.tv_price, "￥" + t.getSell_price());
                holder.setText(R.id.tv_num, "x" + t.getNum());
                if (status_type == 3) {
                    holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                } else if (status_type == 2) {
                    holder.getView(R.id.tv_num).setVisibility(View.GONE);
                }
                holder.getView(R.id.rl_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // remove returns the deleted bean, whose id string is then dropped from
                        // give_project; removing id 9 drops the key "9".
                        give_project.remove(PtgiveList.remove(position).getId() + "");
                        notifyDataSetChanged();
                    }
                });
            }
        };
        nrv_pro_give.setAdapter(GiveAdapter);
    }

    /**
     * 提成方式
     */
    List<WageBean.WageDetailBean> list = new ArrayList<>();
    /**
     * Rebuilt each time a commission method is picked and null until then.
     */
    private BaseRecyclerAdapter<WageBean.WageDetailBean> tcAdapter;
    /**
     * Holds only the most recently bound row's editor, so each watcher uses its own rowEt instead.
     */
    private EditText moneyEt;

    private void initTcRV() {
        nrv_tc.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_tc.setNestedScrollingEnabled(false);
        // The divider is added only on the first build, so picking the method again does not stack
        // dividers.
        if (tcAdapter == null) {
            nrv_tc.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(mContext, 1), getResources().getColor(R.color.background)));
        }
        // A new adapter over the same list keeps the levels already entered and rebinds them with
        // the new hint and unit.
        tcAdapter = new BaseRecyclerAdapter<WageBean.WageDetailBean>(mContext, list, R.layout.layout_item_add_model) {
            @Override
            public void convert(BaseRecyclerHolder holder, WageBean.WageDetailBean t, int position, boolean isScrolling) {
                // Levels are labelled from 1, so position 0 shows level 1.
                holder.setText(R.id.tv_jb, (position + 1) + "级");
                moneyEt = holder.getView(R.id.am_money_et);
                // the watcher must read the tag of its own row, not of the last bound row
                final EditText rowEt = moneyEt;
                TextView am_money_unit_tv = holder.getView(R.id.am_money_unit_tv);
                if (tabPosition == 0) {
                    moneyEt.setHint("请填写金额");
                    am_money_unit_tv.setText("元");
                } else {
                    moneyEt.setHint("请填写比例");
                    am_money_unit_tv.setText("%");
                }
                // Removing the old watcher before setText stops a recycled row from writing its
                // new text into the level it showed before; binding after setText keeps the
                // initial text from triggering a write.
                UIUtils.removeWatcher(moneyEt);
                moneyEt.setText(t.getCommission());
                moneyEt.setTag(position);
                UIUtils.bindWatcher(moneyEt, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        Log.e("==before==", s.toString());
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.e("==Change==", s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("==Change==", s.toString());
                        // Stores the trimmed text in this row's level as a string; save parses it
                        // to an int.
                        int position = (int) rowEt.getTag();
                        list.get(position).setCommission(s.toString().trim());
                    }
                });
            }
        };
        nrv_tc.setAdapter(tcAdapter);
    }

    //适用门店
    private void initSellerRV(List<Seller> sellers) {
        nrv_seller.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_seller.setNestedScrollingEnabled(false);
        // Stores are display-only here: the right-hand area with the delete control is hidden, and
        // changes go through the chooser.
        SAdapter = new BaseRecyclerAdapter<Seller>(mContext, sellers, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Seller t, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, t.getTrue_name());
                holder.getView(R.id.ll_right).setVisibility(View.GONE);
            }
        };
        nrv_seller.setAdapter(SAdapter);
    }


    /**
     * Set from the commission popup; it picks the hint and unit of each level and becomes the type
     * sent in ParamTC.
     */
    private int tabPosition = 0;//0金额，1比例

    @Event({R.id.txt_left, R.id.txt_right, R.id.tv_usetime, R.id.tv_useseller, 2131755398, R.id.tv_selpro,
            R.id.ew_add_model_tv, R.id.ew_del_model_tv, R.id.tv_tc_sel, R.id.tv_selprogive})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_usetime:
                PopUtils.ShowPopTerm(mContext, ll_show, 0, new PopUtils.PopTremCallback() {
                    @Override
                    public void onClickInput(Trem tem) {
                        // The chosen term length goes to term and its name to the label.
                        term = tem.getTremlen();
                        tv_usetime.setText(tem.getTremName());
                    }
                });
                break;
            case R.id.tv_useseller:
                Intent getSellerIntent = new Intent(this, ChooseSellerActivity.class).putExtra("seller_id", seller_id);
                // The chooser's answer is handled in onActivityResult under resultCode 8192.
                startActivityForResult(getSellerIntent, 4096);
                break;
            case R.id.tv_selpro:
                Intent intent = new Intent(this, OCProjectSelectActivity.class);
                // The current selection is passed so the picker can start from it; request 10001
                // here and 10003 below tell the two lists apart, and both expect resultCode 10002.
                intent.putExtra("selList", (Serializable) PtList);
                intent.putExtra("sel", "project");
                startActivityForResult(intent, 10001);
                break;
            case R.id.tv_selprogive:
                Intent sprIntent = new Intent(this, OCProjectSelectActivity.class);
                sprIntent.putExtra("selList", (Serializable) PtgiveList);
                sprIntent.putExtra("sel", "project");
                startActivityForResult(sprIntent, 10003);
                break;
            case R.id.tv_tc_sel:
                PopUtils.ShowPopTC(mContext, ll_show, new PopUtils.PopTremCallback() {
                    @Override
                    public void onClickInput(Trem tem) {
                        tabPosition = tem.getTremlen();
                        tv_tc_sel.setText(tem.getTremName());
                        // Picking a method rebuilds the level list, keeping entered values.
                        initTcRV();
                    }
                });
                break;
            case R.id.ew_add_model_tv://添加提成方式
                // This text is filled only by the commission popup, which also creates tcAdapter,
                // so passing this check normally means tcAdapter exists.
                if (tv_tc_sel.getText().toString().trim().equals("")) {
                    ToastUtil.show(mContext, "请选择提成方式");
                    return;
                }
                if (list.size() >= 5) {
                    ToastUtil.show(mContext, "最多只能填加五级");
                    return;
                }
                if (tcAdapter != null) {
                    // Appends an empty level at the end; if left empty it is sent as 0.
                    tcAdapter.insert(new WageBean.WageDetailBean(), list.size());
                    tcAdapter.notifyItemChanged(list.size() - 1);
                }
                break;
            case R.id.ew_del_model_tv://删除提成方式
                if (list.size() == 0) {
                    return;
                }
                // Example: with 3 levels index 2 is removed, list.size() becomes 2, and that old
                // index is what gets notified.
                list.remove(list.size() - 1);
                tcAdapter.notifyItemRemoved(list.size());
                break;

            case R.id.txt_right://保存
                // Checks run in this order; the first failure shows a toast and stops the save.
                if (TextUtils.isEmpty(et_goods_name.getText().toString())) {
                    ToastUtil.show(mContext, "卡名称不能为空");
                    return;
                }
                if (term == 0) {
                    ToastUtil.show(mContext, "请选择使用期限");
                    return;
                }
                if (general_seller == null || general_seller.length <= 0) {
                    ToastUtil.show(mContext, "请选择适用门店");
                    return;
                }
                // An empty price field keeps recharge_amount at its previous value, which is 0
                // until a save has parsed one.
                if (!TextUtils.isEmpty(et_price.getText().toString())) {
                    recharge_amount = Integer.valueOf(et_price.getText().toString());
                }

                type = Constant.ADD;
                ParamTC ptc = new ParamTC();
                int[] commissions = null;
                // With no levels, ptc is sent without a type or value set.
                if (list != null && list.size() > 0) {
                    commissions = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        // Empty levels are sent as 0; other text must be a whole number. For
                        // example, levels "5", "", "3" give [5, 0, 3].
                        try {
                            if (!TextUtils.isEmpty(list.get(i).getCommission())) {
                                commissions[i] = Integer.valueOf(list.get(i).getCommission());
                            }
                        } catch (NumberFormatException e) {
                            ToastUtil.show(mContext, "请填写正确的提成");
                            return;
                        }
                    }

                    ptc.setType(tabPosition);
                    ptc.setValue(commissions);
                }

                // A membership card sends the excluded project ids and the given-projects map; a
                // meal card sends only the map, built from the main project list. The card kind is
                // sent as a string.
                if (status_type == 2) {
                    ParamsCTMembership paramsCTMembership = new ParamsCTMembership(0, et_goods_name.getText().toString(), term, recharge_amount, project_except, give_project, general_seller, "" + status_type, ptc);
                    value = gson.toJson(paramsCTMembership);
                } else if (status_type == 3) {
                    ParamsCTMealCard paramsCTMealCard = new ParamsCTMealCard(0, et_goods_name.getText().toString(), term, recharge_amount, give_project, general_seller, "" + status_type, ptc);
                    value = gson.toJson(paramsCTMealCard);
                }
                // For a status_type other than 2 or 3, value is not rebuilt here and keeps
                // whatever it held before.
                sendReq("operCardTicket");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The store chooser result is recognised by resultCode 8192 alone, whatever the request
        // code. data is read without a null check.
        if (resultCode == 8192) {
            //获取适用门店 id集合
            general_seller = (int[]) data.getSerializableExtra("seller_id");
            // The shown stores are cleared first, so a repeat choice replaces the list.
            if (sList != null && sList.size() > 0) {
                sList.clear();
            }
            // The returned list replaces sellerList. The shown stores were cleared first.
            sellerList = (List<Seller>) data.getSerializableExtra("sellerlist");
            SAdapter.addList(sellerList);
        } else if (requestCode == 10001 && resultCode == 10002) {
            if (PtList != null && PtList.size() > 0) {
                PtList.clear();
            }
            // On a meal card give_project is rebuilt from this selection; on a membership card it
            // comes from the given-projects picker.
            if (status_type == 3) {
                give_project = new HashMap<>();
            }
            // PtList is read after addList to build the ids and counts below.
            adapter.addList((List<GoodsBean>) data.getExtras().getSerializable("selList"));
            project_except = new int[PtList.size()];
            for (int i = 0; i < PtList.size(); i++) {
                project_except[i] = PtList.get(i).getId();
                GiveProGoods gpg = new GiveProGoods(PtList.get(i).getId(), PtList.get(i).getNum());
                if (status_type == 3) {
                    give_project.put(PtList.get(i).getId() + "", PtList.get(i).getNum() + "");
                }
                gpgList.add(gpg);
            }

        }else if(requestCode == 10003 && resultCode == 10002){
            if (PtgiveList != null && PtgiveList.size() > 0) {
                PtgiveList.clear();
            }
            // The given-projects picker always rebuilds give_project from its own list, replacing
            // what was there.
            give_project=new HashMap<>();
            GiveAdapter.addList((List<GoodsBean>) data.getExtras().getSerializable("selList"));
            // Example: a given project with id 4 and count 3 adds "4" mapped to "3".
            for (int i = 0; i < PtgiveList.size(); i++) {
                give_project.put(PtgiveList.get(i).getId()+"",PtgiveList.get(i).getNum()+"");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only SAdapter is reset here; adapter and GiveAdapter keep their last values.
        SAdapter = null;
    }

    @Override
    public void onClick(View view) {
    }
}
