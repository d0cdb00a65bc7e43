/*
 * Shows a seller's members in a paged, pull-to-refresh list and lets the user narrow it with
 * filter chips in a side drawer. getMemberList sends two requests through sendReq. The member-list
 * reply goes to setUI, which clears or appends the adapter and moves page. The filter-condition
 * reply is kept in ffc and built into the drawer by initDrawLayout. Chip taps and the balance
 * inputs write static filter strings, getFilter joins them into filter, and the list request sends
 * that value; tv_ok applies the filter and tv_common resets it, each starting again at page 1.
 */
package com.draletro.cn.activity.worktable.workorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.vip.VipDetailsActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.MemberFilterCondition;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.bean.SortModel;
import com.draletro.cn.bean.VipBean;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class VipManageActivity extends BaseActivity {
    //左
    @BindView(R.id.txt_left)
    TextView txtLeft;
    //右
    @BindView(R.id.txt_right)
    TextView txtRight;
    //标题
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.ao_choose_shop_lt)
    LinearLayout chooseShopLt;
    @BindView(R.id.choose_shop_tv)
    TextView shopTv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.ll_dl)
    RelativeLayout ll_dl;
    @BindView(R.id.recycler_ffc)
    SwipeMenuRecyclerView rv_ffc;
    /**
     * Reassigned on every bind of a filter group, so it points at the chip list of the group bound
     * last.
     */
    SwipeMenuRecyclerView rv_ffc_item;
    @BindView(R.id.dlShow)
    DrawerLayout dlShow;
    List<VipBean> list;

    List<ShopBean> shopList;
    private FullyLinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<VipBean> adapter;
    /**
     * The page sent with the next list request; 1 means the next reply replaces the list instead
     * of being appended.
     */
    private int page = 1;
    /**
     * Set from every filter-condition reply, even a failed one. A null value is what keeps
     * txt_right from opening the drawer.
     */
    ReceivedData.MemberFilterConditionData ffc;
    boolean isShowProgress = true;

    /**
     * These adapters and layout managers are static, so they are shared by every instance of the
     * activity; onDestroy clears them only when this instance owns them.
     */
    public static BaseRecyclerAdapter<MemberFilterCondition> ffcadapter;
    public static LinearLayoutManager ffcLayoutManager;
    public static BaseRecyclerAdapter<MemberFilterCondition.Children> ffcitemAdapter;
    public static GridLayoutManager ffcitemLayoutManager;
    String fileter = "";
    /**
     * The filter strings and balance bounds are static and are not reset in onDestroy, so a filter
     * chosen here is still in place the next time the screen opens.
     */
    public static String sex_filter = ""; //性别
    public static String birthday_filter = ""; //生日
    public static String banlence_filter = ""; //余额
    /**
     * Overwritten on every group bind, so the field refers to the inputs of the last bound row.
     */
    EditText et_min; //余额范围点输入
    EditText et_max;
    /**
     * "0" and "100000" are the untouched defaults; tv_ok compares against exactly these strings to
     * decide whether the typed range is used.
     */
    public static String banlence_value_min = "0";
    public static String banlence_value_max = "100000";
    public static String filter = ""; //最终传给后台的

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, because Android throws once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.shop_activity_vip_manage);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("会员管理");
        // This code point is drawn in the font returned by StringUtils.getFont, which is set on
        // the next lines.
        txtRight.setText("\ue615");
        txtRight.setTextSize(17);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadmore(true);//启用加载
        refreshLayout.setEnableAutoLoadmore(false);//关闭自动加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so setUI clears the adapter before adding the
                // reply.
                page = 1;
                getMemberList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // A load-more only moves page from 1 to 2; after that, setUI advances page itself
                // when a load-more reply has rows.
                if (page == 1) page = 2;
                getMemberList();
            }
        });

        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(mContext, 10), getResources().getColor(R.color.background)));

        adapter = new BaseRecyclerAdapter<VipBean>(mContext, R.layout.shop_item_vip_manage) {
            @SuppressLint("StringFormatMatches")
            @Override
            public void convert(BaseRecyclerHolder holder, VipBean bean, int position, boolean isScrolling) {
                CircleImgView vm_icon = holder.getView(R.id.vm_icon);
                UIUtils.loadImgHead(VipManageActivity.this.mContext, bean.getHead_ico(), vm_icon, true);
                holder.setText(R.id.vm_name, bean.nickname);
                String sex = bean.getSex();
                ImageView vm_sex_iv = holder.getView(R.id.vm_sex_iv);
                // sex is compared with "1" and "2"; any other value hides the icon. getSex must
                // not return null, since equals is called on it.
                if (sex.equals("1")) {
                    vm_sex_iv.setVisibility(View.VISIBLE);
                    vm_sex_iv.setImageResource(R.mipmap.nanbiao);

                } else if (sex.equals("2")) {
                    vm_sex_iv.setVisibility(View.VISIBLE);
                    vm_sex_iv.setImageResource(R.mipmap.nvbiaoji);

                } else {
                    vm_sex_iv.setVisibility(View.GONE);
                }

                holder.setText(R.id.vm_phone, bean.getMobile());
                // A card count of "0", null or empty hides the label; for example "3" shows
                // "3张会员卡".
                if ("0".equals(bean.card_num) || TextUtils.isEmpty(bean.card_num)) {
                    holder.getView(R.id.vm_card_name).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.vm_card_name).setVisibility(View.VISIBLE);
                    holder.setText(R.id.vm_card_name, bean.card_num + "张会员卡");
                }

                // Only the exact string "00-00" hides the birthday; any other value is shown after
                // "生日".
                if ("00-00".equals(bean.getBirthday())) {
                    holder.getView(R.id.tv_birthday).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_birthday).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_birthday, "生日" + bean.getBirthday());
                }
                TextView vm_member_end = holder.getView(R.id.vm_member_end);

                // The balance is formatted into the tv_yue string resource and the result is
                // parsed as HTML, so markup in that resource is rendered.
                vm_member_end.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_yue), "" + bean.balance)));

                holder.getView(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtils.jumpCall(VipManageActivity.this, bean.getMobile());
                    }
                });
                holder.getView(R.id.ll_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The member is passed on as a SortModel with user id, head icon in back1
                        // and nickname, the three fields set here.
                        SortModel model = new SortModel();
                        model.setId(bean.getUser_id());
                        model.setBack1(bean.getHead_ico());
                        model.setName(bean.nickname);
                        JumpUtils.jump(VipManageActivity.this, model);
                    }
                });
            }

        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                //跳转vip详情
                VipBean bean = adapter.getList().get(position);
                UIHelper.startActivity(mContext, VipDetailsActivity.class, bean);
            }
        });

    }

    @Override
    public void initData() {
        //获取列表
        getMemberList();
    }

    @Override
    public void sendReq(final String tag) {
        // The tag picks the request parameters here and picks how the reply is parsed in
        // onSuccess; both use the same captured tag.
        Map<String, String> map = null;
        if (tag.equals("Seller.getSellerCustomerList")) {
            // page is turned into its string form and filter is sent as built by getFilter, for
            // example "sex_1_1,".
            map = UrlUtils.getSellerCustomerList(UserData.getInstance().getSellerid(), "" + page, filter);
        } else if (tag.equals("Seller.memberFilterCondition")) {
            //获取筛选条件
            map = UrlUtils.getPayment();
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                if (tag.equals("Seller.getSellerCustomerList")) {
                    // The spinners stop before the status check, so they stop on a failed status
                    // as well.
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                    ReceivedData.VipData vipData = gson.fromJson(result, ReceivedData.VipData.class);
                    // On a non-success status, the server's error is shown as a toast and the list
                    // is left as it was.
                    if (StatusUtils.Success(vipData.status)) {
                        list = vipData.data.list;
                        setUI(list);
                    } else ToastUtil.show(mContext, vipData.error);
                } else if (tag.equals("Seller.memberFilterCondition")) {
                    // A successful reply rebuilds the whole drawer from the new ffc.data. Because
                    // getMemberList also fires on every refresh and load-more, this rebuild
                    // happens each time as well.
                    ffc = gson.fromJson(result, ReceivedData.MemberFilterConditionData.class);
                    if (StatusUtils.Success(ffc.status)) {
                        initDrawLayout();
                    } else ToastUtil.show(mContext, ffc.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                // onError serves both tags, so a failed filter-condition request also stops the
                // list's refresh and load-more spinners.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void setUI(List<VipBean> list) {
        // With rows, the empty view is hidden and txtRight shown. An empty first page shows llHas.
        // An empty later page leaves the views as they are.
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
            txtRight.setVisibility(View.VISIBLE);
        } else if (page == 1) {
            llHas.setVisibility(View.VISIBLE);
        }
        // Trace: the first load has page 1, so the adapter is cleared and filled. A load-more sets
        // page 2; if it returns 10 rows they are appended and page becomes 3.
        if (page == 1) adapter.clear();
        adapter.addList(list);
        // Paging only moves after a load-more (page > 1). A non-empty reply advances page by one.
        // An empty reply keeps it, so the next load-more asks for the same page, and shows the
        // no-more-data toast.
        if (page > 1) {
            if (list != null && list.size() != 0) {
                page++;
            } else {
                ToastUtil.show(mContext, "暂无更多数据");
            }
        }
    }

    private void getMemberList() {
        // Both requests go out together and their replies are handled in whatever order they
        // arrive, since each is routed by its own tag.
        sendReq("Seller.getSellerCustomerList");
        sendReq("Seller.memberFilterCondition");
    }

    private void initDrawLayout() {
        ffcLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_ffc.setNestedScrollingEnabled(false);
        rv_ffc.setHasFixedSize(true);
        rv_ffc.setLayoutManager(ffcLayoutManager);
        // One row per filter group in ffc.data, each with a title, optional min/max inputs, and a
        // three-column grid of child chips.
        ffcadapter = new BaseRecyclerAdapter<MemberFilterCondition>(mContext, ffc.data, R.layout.layout_ffc_item) {
            @Override
            public void convert(final BaseRecyclerHolder holder, final MemberFilterCondition bean, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, bean.sub_name);
                et_min = holder.getView(R.id.et_min);
                et_max = holder.getView(R.id.et_max);
                // UIUtils.removeWatcher runs before setText and bindWatcher after it, so loading
                // this bean's min and max does not go through a watcher left from an earlier bind.
                UIUtils.removeWatcher(et_min);
                UIUtils.removeWatcher(et_max);
                // Only a group whose value is "balance" and whose sub_name contains "范围" shows the
                // range inputs.
                if ("balance".equals(bean.value) && bean.sub_name.contains("范围")) {
                    holder.getView(R.id.ll_balance).setVisibility(View.VISIBLE);
                    et_min.setText(bean.getMin());
                    et_max.setText(bean.getMax());
                    UIUtils.bindWatcher(et_min, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Typing writes both to the bean, so a rebind shows the typed text
                            // again, and to the static bound that tv_ok reads.
                            bean.setMin(s.toString());
                            banlence_value_min = s.toString();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    UIUtils.bindWatcher(et_max, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            banlence_value_max = s.toString();
                            bean.setMax(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                } else {
                    holder.getView(R.id.ll_balance).setVisibility(View.GONE);
                }
                rv_ffc_item = holder.getView(R.id.rv_ffc_item);
                // Each bind creates a new chip adapter from bean.children, so the chips' selected
                // state is read again from isIsselect each time the group is rebound.
                ffcitemLayoutManager = new GridLayoutManager(VipManageActivity.this.mContext, 3);
                rv_ffc_item.setNestedScrollingEnabled(false);
                rv_ffc_item.setHasFixedSize(true);
                rv_ffc_item.setLayoutManager(ffcitemLayoutManager);
                ffcitemAdapter = new BaseRecyclerAdapter<MemberFilterCondition.Children>(VipManageActivity.this.mContext, bean.children, R.layout.layout_ffc_item_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder1, final MemberFilterCondition.Children bean1, final int position1, boolean isScrolling1) {
                        holder1.setText(R.id.tv_name, bean1.sub_name);
                        // The chip's selected state comes from the model, not from the view, so it
                        // survives rebinding.
                        holder1.getView(R.id.tv_name).setSelected(bean1.isIsselect());
                        holder1.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Chips are single-select within a group: every sibling is cleared
                                // before the tapped one is marked.
                                for (MemberFilterCondition.Children children : bean.children) {
                                    children.setIsselect(false);
                                }
                                bean1.setIsselect(true);
                                ffcitemAdapter.notifyItemChanged(position1);
                                ffcitemAdapter.notifyDataSetChanged();
                                ffcadapter.notifyItemChanged(position);
                                // notifyDataSetChanged on the group adapter rebinds every group,
                                // which builds fresh chip adapters that show the new selection.
                                ffcadapter.notifyDataSetChanged();
                                // The condition string is group value, condition and chip value
                                // joined by "_"; for example "sex", "1", "1" gives "sex_1_1". Only
                                // the last tapped chip per group is kept.
                                String sf = bean.value + "_" + bean1.condition + "_" + bean1.value;
                                if ("sex".equals(bean.value)) {
                                    sex_filter = sf;
                                } else if ("balance".equals(bean.value)) {
                                    banlence_filter = sf;
                                    // The balance chip value must hold two parts joined by "_",
                                    // for example "100_500" gives min "100" and max "500". With no
                                    // "_", split[1] throws.
                                    String[] split = bean1.value.split("_");
                                    bean.setMin(split[0]);
                                    bean.setMax(split[1]);
                                    // The range inputs show the tapped range, and tv_ok reads it
                                    // from the static values.
                                    if (bean.sub_name.contains("范围")) {
                                        banlence_value_min = split[0];
                                        banlence_value_max = split[1];
                                    }
                                } else if ("birthday".equals(bean.value)) {
                                    birthday_filter = sf;
                                }
                                //获取所有
                                filter = getFilter(sex_filter, banlence_filter, birthday_filter);
                            }
                        });
                    }
                };
                rv_ffc_item.setAdapter(ffcitemAdapter);
            }
        };
        rv_ffc.setAdapter(ffcadapter);
    }

    /**
     * 整合filter 参数
     *
     * @param sex_filter
     * @param balance_filter
     * @param birthday_filter
     */
    public static String getFilter(String sex_filter, String balance_filter, String birthday_filter) {
        // Parts are kept in a fixed order: sex, balance, birthday. Empty or null parts are
        // skipped, and each kept part is followed by a comma. For example "sex_1_1", "" and
        // "birthday_1_3" give "sex_1_1,birthday_1_3,". All three empty give "".
        String[] filters = new String[]{sex_filter, balance_filter, birthday_filter};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < filters.length; i++) {
            if (!TextUtils.isEmpty(filters[i])) {
                sb.append(filters[i]);
                sb.append(",");
            }
        }
        return sb.toString();
    }


    @Override
    @OnClick({R.id.txt_left, R.id.tv_common, R.id.tv_ok,
            R.id.ao_choose_shop_lt, R.id.v_close, R.id.txt_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // The drawer opens only after a filter-condition reply has been parsed into ffc.
                if (ffc == null) return;
                ll_dl.setVisibility(View.VISIBLE);
                dlShow.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_ok:
                // If both bounds still hold their default strings, the balance chip's filter is
                // used as it is. Otherwise the typed range replaces it; for example min "50" and
                // max "200" give "balance_2_50_200".
                if (banlence_value_min.equals("0") && banlence_value_max.equals("100000")) {
                    filter = getFilter(sex_filter, banlence_filter, birthday_filter);
                } else {
                    banlence_filter = "balance_2_" + banlence_value_min + "_" + banlence_value_max;
                    filter = getFilter(sex_filter, banlence_filter, birthday_filter);
                }
                // Applying a filter restarts paging, so setUI replaces the list instead of
                // appending.
                page = 1;
                sendReq("Seller.getSellerCustomerList");
                ll_dl.setVisibility(View.GONE);
                dlShow.closeDrawers();
                break;
            case R.id.v_close:
                ll_dl.setVisibility(View.GONE);
                dlShow.closeDrawers();
                break;
            case R.id.tv_common:
                sex_filter = "";
                banlence_filter = "";
                birthday_filter = "";
                banlence_value_min = "0";
                banlence_value_max = "100000";
                filter = "";
                page = 1;
                sendReq("Seller.getSellerCustomerList");
                // This reset reads ffc.data and ffcadapter, which a filter-condition reply sets;
                // ffcadapter is set only after a successful one.
                for (MemberFilterCondition mfc : ffc.data) {
                    for (MemberFilterCondition.Children bean1 : mfc.children) {
                        bean1.setIsselect(false);
                    }
                }
                ffcadapter.notifyDataSetChanged();
                ll_dl.setVisibility(View.GONE);
                dlShow.closeDrawers();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onDestroy() {
        // The shared statics are cleared only when rv_ffc still shows the static ffcadapter, that
        // is, when this instance built it last. If another instance has replaced them, they are
        // left alone.
        if (rv_ffc != null && rv_ffc.getAdapter() == ffcadapter) {
            ffcadapter = null;
            ffcLayoutManager = null;
            ffcitemAdapter = null;
            ffcitemLayoutManager = null;
        }
        super.onDestroy();
    }


}
