/*
 * Order management screen with two tabs, project orders and goods orders, each shown in its own
 * fragment, plus a right-side drawer of filter options. initView sets up the title bar, shows tab
 * 0 and opens the drawer. initData loads both filter trees from asset JSON and fills the drawer
 * with the project tree. The drawer lists groups, each holding a three-column grid of options;
 * tapping an option makes it the only selected one in its group and stores its value in status or
 * timestatus. Confirming in the drawer or searching sends order_no, status, timestatus and the
 * current tab index to OrderGoodsProSelSearchActivity, and onDestroy clears the static drawer
 * adapters and layout managers.
 */
package com.draletro.cn.activity.worktable.ordermanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.MemberFilterCondition;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.ordermamage.OrderCommodityFragment;
import com.draletro.cn.fragment.ordermamage.OrderPFragment;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.view.SearchEditText;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderManageActivity extends BaseActivity {
    /**
     * Tab label views in tab-index order, so setMenuTxt can select one by index; built in
     * initView.
     */
    private TextView[] tvs;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.om_menu_project_lt)
    LinearLayout menuProjectLt;
    @BindView(R.id.om_menu_project_tv)
    TextView menuProjectTv;
    @BindView(R.id.om_menu_project_arrow)
    ImageView menuProjectArrow;
    @BindView(R.id.om_menu_goods_lt)
    LinearLayout menuGoodsLt;
    @BindView(R.id.om_menu_goods_tv)
    TextView menuGoodsTv;
    @BindView(R.id.om_menu_goods_arrow)
    ImageView menuGoodsArrow;
    private FragmentManager fragmentManager;
    private int page = 1;
    boolean isShowProgress = true;
    @BindView(R.id.show_view)
    LinearLayout show_view;
    @BindView(R.id.ll_dl)
    RelativeLayout ll_dl;
    @BindView(R.id.dlShow)
    DrawerLayout dlShow;


    @BindView(R.id.recycler_om)
    SwipeMenuRecyclerView rv_om;
    /**
     * Inner grid of whichever group row was bound most recently; it is reassigned on every row
     * bind.
     */
    SwipeMenuRecyclerView rv_om_item;

    /**
     * Static holders of the drawer's layout managers and adapters. Each drawer rebuild or row bind
     * replaces them, and onDestroy sets them to null.
     */
    public static GridLayoutManager omitemLayoutManager;
    public static LinearLayoutManager omLayoutManager;

    public static BaseRecyclerAdapter<MemberFilterCondition.Children> omitemAdapter;
    public static BaseRecyclerAdapter<MemberFilterCondition> omadapter;
    /**
     * Visible tab, 0 for project and 1 for goods; it chooses which filter tree txt_right loads,
     * picks the fragment that receives a date, and is passed to the search screen.
     */
    private int currentMenu = 0;
    /**
     * Created lazily by addFragment on the first visit to their tab and reused afterwards.
     */
    OrderPFragment projectFragment;
    OrderCommodityFragment commodityFragment;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_pro)
    TextView tv_pro;


    List<ShopBean> shopList;
    /**
     * Defaults to "0" and is replaced in initData with the seller id from UserData.
     */
    String seller_id = "0";
    /**
     * Last date picked in showTimePv, formatted with DateUtil.FORMAT_DATE; txt_clear resets it to
     * an empty string.
     */
    String date = "";
    /**
     * statu, complaint and refund are only read in this class, so they are passed to the fragments
     * as empty strings.
     */
    String statu = "";
    String complaint = "";
    String refund = "";

    TimePickerView pvCustomTime;

    private String type = "0";
    private String ordertype = "0";

    private Gson gson = new Gson();

    /**
     * Parsed filter trees; the option beans inside them carry the selection flags, so a selection
     * survives drawer rebuilds.
     */
    private ReceivedData.MemberFilterConditionData omProjectListData = null;
    private ReceivedData.MemberFilterConditionData omGoodsListData = null;
    /**
     * Selected filter values, both "0" until an option is tapped: options whose condition is "1"
     * write status, and all others write timestatus.
     */
    String status = "0";
    String timestatus = "0";

    @BindView(R.id.et_search)
    SearchEditText et_search;
    /**
     * order_no holds the last search text; num counts search-button clicks for the parity check
     * below.
     */
    private String order_no;
    int num = 0;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_order_manage);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("订单管理");
        txtRight.setText("\ue615");
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextSize(16);

        // Must be built before setMenuTxt(0), which indexes this array.
        tvs = new TextView[]{menuProjectTv, menuGoodsTv};
        setMenuTxt(0);

        // Must be set before addFragment, which begins its transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        addFragment(0);

        dlShow.openDrawer(Gravity.RIGHT);


        et_search.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // This path takes the text untrimmed, while the tv_ok path trims it.
                order_no = et_search.getText().toString();
                num++;
                // only every second search click opens the result page
                if (num % 2 == 0) {
                    UIHelper.startActivity(mContext, OrderGoodsProSelSearchActivity.class, order_no, status, timestatus, "" + currentMenu);
                }
            }
        });
    }


    /**
     * Selects tab label n and deselects the other; for example, n = 1 selects menuGoodsTv and
     * deselects menuProjectTv, and an n outside 0..1 deselects both.
     */
    private void setMenuTxt(int n) {
        for (int i = 0; i < tvs.length; i++) {
            if (i == n) {
                tvs[n].setSelected(true);
            } else {
                tvs[i].setSelected(false);
            }
        }
    }

    @Override
    public void initData() {
        SellerSel sellerSel = (SellerSel) getIntent().getSerializableExtra("data");
        seller_id = UserData.getInstance().getSellerid();
        Log.e("==seller_id", seller_id);
        // Both trees are parsed once here, so switching between them in the drawer never rereads
        // the assets.
        String result = StringUtils.readJsonFromAssets(this, "ompro.json");
        String goodsRrsult = StringUtils.readJsonFromAssets(this, "omgoods.json");
        omProjectListData = gson.fromJson(result, ReceivedData.MemberFilterConditionData.class);
        omGoodsListData = gson.fromJson(goodsRrsult, ReceivedData.MemberFilterConditionData.class);

        initDrawLayout(omProjectListData.data);
        tv_pro.setSelected(true);
        tv_goods.setSelected(false);
    }

    /**
     * Rebuilds the drawer list from scratch with a new layout manager and adapter over the given
     * groups. It is called on every drawer tab switch, so selection state lives in the beans, not
     * in the adapters.
     */
    private void initDrawLayout(List<MemberFilterCondition> memberfilterlistdata) {
        omLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_om.setNestedScrollingEnabled(false);
        rv_om.setHasFixedSize(true);
        rv_om.setLayoutManager(omLayoutManager);
        omadapter = new BaseRecyclerAdapter<MemberFilterCondition>(mContext, memberfilterlistdata, R.layout.layout_om_item) {
            @Override
            public void convert(BaseRecyclerHolder helper1, final MemberFilterCondition bean, final int position1, boolean isScrolling) {
                helper1.setText(R.id.tv_name, bean.sub_name);
                // Each group row gets its own grid adapter over bean.children, built anew each
                // time the row binds.
                rv_om_item = helper1.getView(R.id.rv_om_item);
                omitemLayoutManager = new GridLayoutManager(mContext, 3);
                rv_om_item.setNestedScrollingEnabled(false);
                rv_om_item.setHasFixedSize(true);
                rv_om_item.setLayoutManager(omitemLayoutManager);

                omitemAdapter = new BaseRecyclerAdapter<MemberFilterCondition.Children>(mContext, bean.children, R.layout.layout_om_item_item) {
                    @Override
                    public void convert(final BaseRecyclerHolder helper, MemberFilterCondition.Children ite, final int position, boolean isScrolling) {
                        helper.setText(R.id.tv_name, ite.sub_name);

                        // Selected state is read from the bean, so rebinding a row reproduces the
                        // selection.
                        helper.getView(R.id.tv_name).setSelected(ite.isIsselect());


                        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only this group's siblings are cleared before the tapped one is
                                // set, so after a tap each group has exactly one selected option,
                                // and other groups keep theirs.
                                for (MemberFilterCondition.Children bean1 : bean.children) {
                                    bean1.setIsselect(false);
                                }
                                ite.setIsselect(true);

                                // Example: an option with condition "1" and value "3" sets status
                                // to "3" and leaves timestatus as it was.
                                if ("1".equals(ite.condition)) {
                                    status = ite.value;

                                } else {
                                    timestatus = ite.value;

                                }

                                omitemAdapter.notifyItemChanged(position);
                                omitemAdapter.notifyDataSetChanged();

                                // The full outer refresh rebinds every group row, and each rebind
                                // rebuilds that row's grid from the bean flags, so the tapped
                                // group shows its new selection.
                                omadapter.notifyItemChanged(position1);
                                omadapter.notifyDataSetChanged();

                            }
                        });
                    }
                };
                rv_om_item.setAdapter(omitemAdapter);
            }
        };
        rv_om.setAdapter(omadapter);
    }

    @Override
    @OnClick({R.id.txt_left, R.id.om_menu_project_lt, R.id.om_menu_goods_lt, R.id.txt_right, R.id.tv_common, R.id.tv_ok, R.id.tv_pro, R.id.tv_goods, R.id.v_close, R.id.txt_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Reloads the drawer with the current tab's tree and marks the matching drawer
                // tab; a currentMenu other than 0 or 1 leaves the drawer contents as they were.
                switch (currentMenu) {
                    case 0:
                        initDrawLayout(omProjectListData.data);
                        tv_pro.setSelected(true);
                        tv_goods.setSelected(false);

                        break;
                    case 1:
                        initDrawLayout(omGoodsListData.data);
                        tv_pro.setSelected(false);
                        tv_goods.setSelected(true);

                        break;
                }
                // ll_dl is hidden whenever the drawer is closed from the buttons below, so it is
                // shown again before the drawer opens.
                ll_dl.setVisibility(View.VISIBLE);
                dlShow.openDrawer(Gravity.RIGHT);

                break;
            // tv_pro and tv_goods switch only the drawer's tree; the visible tab and currentMenu
            // stay unchanged.
            case R.id.tv_pro:
                initDrawLayout(omProjectListData.data);
                tv_pro.setSelected(true);
                tv_goods.setSelected(false);
                break;
            case R.id.tv_goods:
                initDrawLayout(omGoodsListData.data);
                tv_pro.setSelected(false);
                tv_goods.setSelected(true);
                break;
            // Clears only the chosen date; status and timestatus keep their values.
            case R.id.txt_clear:
                date = "";
                break;
            case R.id.tv_common:
            case R.id.v_close:
                ll_dl.setVisibility(View.GONE);
                dlShow.closeDrawers();
                break;

            case R.id.tv_ok:
                // Closes the drawer and opens the search screen with the trimmed text, both filter
                // values and the tab index as a string, for example "", "0", "0", "0" when nothing
                // was entered or tapped.
                order_no = et_search.getText().toString().trim();
                ll_dl.setVisibility(View.GONE);
                dlShow.closeDrawers();


                Log.e("==order_no=", order_no + " -status- " + status + " =timestatus= " + timestatus);
                UIHelper.startActivity(mContext, OrderGoodsProSelSearchActivity.class, order_no, status, timestatus, currentMenu + "");
                break;

            // Shows the tab's fragment, highlights its label and records it as current.
            case R.id.om_menu_project_lt:
                addFragment(0);
                setMenuTxt(0);
                currentMenu = 0;
                break;
            case R.id.om_menu_goods_lt:
                addFragment(1);
                setMenuTxt(1);
                currentMenu = 1;
                break;
        }
    }

    /**
     * Year-month-day picker limited to 1 Jan 2000 through today. A selection is stored as a
     * formatted date and pushed to the fragment of the visible tab.
     */
    private void showTimePv() {
//         时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        // The picker range runs from 1 Jan 2000 to the current moment, because endDate keeps the
        // time of creation.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // The formatted date is stored in the activity field, not in the callback's
                // parameter of the same name.
                OrderManageActivity.this.date = DateUtil.calendar2String(c, DateUtil.FORMAT_DATE);

                // Only the visible tab's fragment receives the date, and only if that fragment has
                // already been created.
                if (currentMenu == 0) {
                    if (projectFragment != null) {
                        projectFragment.onSelect(seller_id, OrderManageActivity.this.date, statu, complaint, refund);
                    }
                } else if (currentMenu == 1) {
                    if (commodityFragment != null) {
                        commodityFragment.onSelect(seller_id, OrderManageActivity.this.date, statu, complaint, refund);
                    }
                }

            }
        })

                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current date to onTimeSelect
                                // before the picker is dismissed.
                                if (pvCustomTime != null) {
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();

        pvCustomTime.show();
    }

    /**
     * Hides every created fragment, then adds the requested one to om_container on its first use
     * or shows it afterwards; for example, the first switch to tab 1 creates and adds
     * commodityFragment, and a later switch back shows projectFragment. commitAllowingStateLoss
     * lets the commit go through even after the activity state has been saved. A number other than
     * 0 or 1 only hides both fragments.
     */
    private void addFragment(int number) {
        ordertype = "" + number;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        switch (number) {
            case 0:
                if (null == projectFragment) {
                    projectFragment = new OrderPFragment();
                    transaction.add(R.id.om_container, projectFragment);
                } else {
                    transaction.show(projectFragment);
                }
                break;
            case 1:
                if (null == commodityFragment) {
                    commodityFragment = new OrderCommodityFragment();
                    transaction.add(R.id.om_container, commodityFragment);
                } else {
                    transaction.show(commodityFragment);
                }
                break;

        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only fragments that already exist are hidden, since transaction.hide needs a real fragment.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (projectFragment != null) {
            transaction.hide(projectFragment);
        }
        if (commodityFragment != null) {
            transaction.hide(commodityFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10020 refreshes the goods fragment and passes "10020" in the refund
        // position.
        if (resultCode == 10020) {
            commodityFragment.onSelect(seller_id, date, statu, complaint, "10020");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These fields are static, so they are cleared here so that they do not keep the destroyed
        // activity's views and context.
        omitemLayoutManager = null;
        omLayoutManager = null;
        omitemAdapter = null;
        omadapter = null;
    }

    /**
     * Parameters follow the order used in showTimePv: seller id, date, status, complaint, refund.
     */
    public interface OnSelectListener {
        public void onSelect(String s, String date, String status, String complaint, String refund);
    }

    @Override
    public void sendReq(String method) {

    }
}
