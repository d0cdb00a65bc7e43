/*
 * Shows the user's shopping cart as one row per seller, and each row holds two nested lists
 * (default_list and code_list) with its own subtotal and checkout button. sendReq is the single
 * request path: the tag selects the parameters and the success branch, and it reads fields that
 * callers set just before calling it (good_id, goods_ids, and the three delete positions).
 * Cart.info refills the shared list and the outer adapter. Each rebind of a seller row recomputes
 * that section's subtotal from the selected goods and creates a new inner adapter whose callbacks
 * trigger add, reduce, delete or checkout requests. Deletes are applied locally only after the
 * server reports success.
 */
package com.draletro.cn.activity.shoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.order.OrderCommitDetailActivity;
import com.draletro.cn.adapter.shoppingcar.ShopcartAdapter;
import com.draletro.cn.adapter.shoppingcar.ShopcartItemAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.bean.ShopCart;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShoppingCartActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.cball_choose)
    CheckBox cball_choose;
    @BindView(R.id.btn_pay)
    TextView btn_pay;
    /**
     * Read only in the btn_pay branch of onClick, where zero or less shows the "select goods
     * first" toast.
     */
    private int ZONGSHU = 0;//购物车中商品总数量(商品种类)
    public static double ZONGJINE;//总价
    private boolean isEdit = false;//是否编辑模式
    private boolean isJieSuan = false;//是否结算模式
    /**
     * Backing list shared with the outer adapter; setAdapter refills it in place so the adapter
     * keeps the same reference.
     */
    private List<ShopCart> list;
    private int cart_type = 1;
    /**
     * Set by the inner-list callbacks right before sendReq, which reads it for Cart.add,
     * Cart.reduce and Cart.delete.
     */
    private String good_id = "";
    /**
     * Outer row index captured when a delete starts, and read back in the Cart.delete success
     * branch.
     */
    private int parent_position = 0;
    /**
     * Index inside default_list or code_list, chosen by deltype.
     */
    private int del_position = 0;
    private int deltype = 0;// 0 默认商品  1 经营代码商品
    @BindView(R.id.tvtotal_money)
    TextView tvtotal_money;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("购物车");

        // Routes the select-all box into onClick; the binder only wires txt_left.
        cball_choose.setOnClickListener(this);

        // Must exist before the first Cart.info reply, because setAdapter calls clear on it.
        list = new ArrayList<>();
        // Assigned before initRecycleView, which installs it on the outer RecyclerView.
        mLayoutManager = new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false);
        initRefresh();
        initRecycleView();
    }

    private void initRefresh() {
        // Only pull-to-refresh is active; load-more and auto load-more are off, although a
        // load-more listener is still set.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads the whole cart; finishRefresh is called in the Cart.info
                // success branch or in onError.
                sendReq("Cart.info");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                sendReq("Cart.info");
            }
        });
    }

    @Override
    public void initData() {
        sendReq("Cart.info");
    }

    private LinearLayoutManager mLayoutManager;

    private void initRecycleView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void sendReq(final String tag) {
        Gson gson = new Gson();
        // Stays null for a tag not listed below.
        Map<String, String> params = null;

        if (tag.equals("Cart.info")) {
            params = UrlUtils.CartInfo();
        } else if (tag.equals("Cart.add")) {
            // Add, reduce and delete build the same parameters from good_id; only the tag passed
            // to initHeader and xutilsPost differs between them.
            params = UrlUtils.goodsbuy("" + good_id);
        } else if (tag.equals("Cart.reduce")) {
            params = UrlUtils.goodsbuy("" + good_id);
        } else if (tag.equals("Cart.buy")) {
            // goods_ids is the comma-joined list built by changeParams or changeCodeParams just
            // before the call.
            params = UrlUtils.Cartbuy("" + goods_ids);
        } else if (tag.equals("Cart.delete")) {
            params = UrlUtils.goodsbuy("" + good_id);
        }
        myHttpUtils.initHeader(tag);
        boolean isCache = false;
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag_code, String result) {
                Gson gson = new Gson();
                Log.e("==result cart==", result);
                // Only Cart.info, Cart.buy and Cart.delete have a success branch; a successful
                // Cart.add or Cart.reduce changes nothing on screen here.
                if (tag.equals("Cart.info")) {
                    // Called before the status check, so the spinner stops even when the server
                    // reports an error.
                    refreshLayout.finishRefresh();
                    ReceivedData.ShopCartData shopCartData = gson.fromJson(result, ReceivedData.ShopCartData.class);
                    if (StatusUtils.Success(shopCartData.status)) {
                        setAdapter(shopCartData.data);
                    } else {
                        ToastUtil.show(mContext, shopCartData.error);
                    }
                }else if (tag.equals("Cart.buy")){
                    ReceivedData.OrderDetailData dataBean = gson.fromJson(result, ReceivedData.OrderDetailData.class);
                    if (StatusUtils.Success(dataBean.status)) {
                        OrderDetail payBean = dataBean.data;

                        // A successful checkout opens the order confirmation screen with the
                        // returned OrderDetail.
                        UIHelper.startActivity(mContext, OrderCommitDetailActivity.class, payBean);

                    } else {
                        ToastUtil.show(mContext, dataBean.error);
                    }
                }else if (tag.equals("Cart.delete")){
                    ReceivedData.cartAddData addData = gson.fromJson(result, ReceivedData.cartAddData.class);
                    if (StatusUtils.Success(addData.status)) {
                        List<HomeServiceGoods.Goods> default_list = list.get(parent_position).default_list;
                        List<HomeServiceGoods.Goods> code_list = list.get(parent_position).code_list;

                        // Example: default 1 and code 0 removes the whole seller row; default 2
                        // and code 1 removes only index del_position from the list chosen by
                        // deltype.
                        if(default_list.size()+code_list.size() <= 1){
                            list.remove(parent_position);
                        }else{
                            if(deltype == 0){
                                default_list.remove(del_position);
                            }else {
                                code_list.remove(del_position);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Shows the empty-cart placeholder once the last seller row has been
                        // removed.
                        if (list.isEmpty()) {
                            llHas.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ToastUtil.show(mContext, addData.error);
                    }
                }
            }

            @Override
            public void onError(String tag_code, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                ToastUtil.show(mContext, errorMsg);
                // A failed quantity change reloads the cart so the displayed counts match the
                // server again.
                if (tag.equals("Cart.add") || tag.equals("Cart.reduce")) {
                    sendReq("Cart.info");
                }
            }
        }, isCache);
    }

    /**
     * Created once on the first non-empty load; later loads only notify it.
     */
    private BaseRecyclerAdapter<ShopCart> adapter;

    private void setAdapter(final List<ShopCart> beanList) {
        // Cleared and refilled in place so an existing adapter sees the new data without being
        // rebuilt.
        list.clear();
        list.addAll(beanList);
        // A non-empty result hides the empty placeholder; an empty result shows it.
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<ShopCart>(mContext, list, R.layout.shopname_main) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, ShopCart bean, int position, boolean isScrolling) {
                        holder.setText(R.id.txt_shop_name, bean.seller_name);

                        // Each section is shown only when its list is non-null and non-empty, so a
                        // seller may show one section or both.
                        if (bean.default_list != null && bean.default_list.size() > 0) {
                            holder.setVisible(R.id.ll_default, View.VISIBLE);
                            bindDefault(holder, bean, position);
                        } else {
                            holder.setVisible(R.id.ll_default, View.GONE);
                        }

                        if (bean.code_list != null && bean.code_list.size() > 0) {
                            holder.setVisible(R.id.ll_code, View.VISIBLE);

                            bindCode(holder, bean, position);
                        } else {
                            holder.setVisible(R.id.ll_code, View.GONE);
                        }

                    }
                };

            } else {
                adapter.notifyDataSetChanged();
                if (list == null || list.size() <= 0) {
                    llHas.setVisibility(View.VISIBLE);
                }
            }
            // Set on every non-empty load, whether the adapter is new or reused.
            recyclerView.setAdapter(adapter);
        } else {
            //购物车为空
            llHas.setVisibility(View.VISIBLE);
            // Notifies an existing adapter so rows from the previous load disappear.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs each time the outer adapter binds a seller row, so every rebind recomputes the subtotal
     * and creates a new inner adapter for default_list.
     */
    private void bindDefault(BaseRecyclerHolder holder, final ShopCart bean, final int position) {
        SwipeMenuRecyclerView recyclerViewDef = (SwipeMenuRecyclerView) holder.getView(R.id.recycler_view);
        recyclerViewDef.setNestedScrollingEnabled(false);
        recyclerViewDef.setHasFixedSize(true);
        recyclerViewDef.setLayoutManager(new LinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false));

        // Writes the money field, which the next line reads.
        changeMoney(bean);
        // Rounds to two decimals: 12.345 becomes Math.round(1234.5) = 1235, then 12.35.
        holder.setText(R.id.tv_one_money, Math.round(money * 100) / 100.0 + "");
        ShopcartItemAdapter defaadapter = new ShopcartItemAdapter(mContext, bean.default_list, new ShopcartAdapter.PayCallBack() {
            @Override
            public void change() {
                // Refreshing the outer adapter rebinds the row, which recomputes the subtotal from
                // the new selection.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void changeAdd(String id) {
                adapter.notifyDataSetChanged();
                good_id = id;
                sendReq("Cart.add");
            }

            @Override
            public void changeReduce(String id) {
                adapter.notifyDataSetChanged();
                good_id = id;
                sendReq("Cart.reduce");
            }

            @Override
            public void changeDelete(String id, int index) {
                // deltype 0 marks default_list; position is the outer row index captured when this
                // row was bound.
                deltype = 0;
                parent_position = position;
                del_position = index;
                good_id = id;
                sendReq("Cart.delete");
            }
        });

        recyclerViewDef.setAdapter(defaadapter);

        // Each seller section has its own checkout, covering only that section's selected goods.
        holder.getView(R.id.tv_go_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//结算
                goods_ids = changeParams(bean);
                Log.e("==goods_ids==", goods_ids);
                // An empty id string means nothing in this section is selected, so no request is
                // sent.
                if(!TextUtils.isEmpty(goods_ids)){
                    sendReq("Cart.buy");
                }else {
                    ToastUtil.show(mContext, "请选择要购买的商品~");
                }
            }
        });

    }

    /**
     * Same as bindDefault but for code_list, with moneycode for the subtotal and deltype 1 for
     * deletes.
     */
    private void bindCode(BaseRecyclerHolder holder, final ShopCart bean, final int position) {
        SwipeMenuRecyclerView recyclerViewCode = (SwipeMenuRecyclerView) holder.getView(R.id.recycler_view_code);

        recyclerViewCode.setNestedScrollingEnabled(false);
        recyclerViewCode.setHasFixedSize(true);
        recyclerViewCode.setLayoutManager(new LinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false));

        changeCodeMoney(bean);
        // Same two-decimal rounding as the default section.
        holder.setText(R.id.tv_code_money, Math.round(moneycode * 100) / 100.0 + "");

        ShopcartItemAdapter codeadapter = new ShopcartItemAdapter(mContext, bean.code_list, new ShopcartAdapter.PayCallBack() {
            @Override
            public void change() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void changeAdd(String id) {
                adapter.notifyDataSetChanged();
                good_id = id;
                sendReq("Cart.add");
            }

            @Override
            public void changeReduce(String id) {
                adapter.notifyDataSetChanged();
                good_id = id;
                sendReq("Cart.reduce");
            }

            @Override
            public void changeDelete(String id, int index) {
                // deltype 1 makes the delete branch remove the item from code_list.
                deltype = 1;
                parent_position = position;
                del_position = index;
                good_id = id;
                sendReq("Cart.delete");
            }
        });

        recyclerViewCode.setAdapter(codeadapter);

        holder.getView(R.id.tv_go_paycode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//结算
                // Fills the same goods_ids field that the default section uses; the last tapped
                // checkout decides what Cart.buy sends.
                goods_ids = changeCodeParams(bean);
                Log.e("==goods_ids==", goods_ids);
                if(!TextUtils.isEmpty(goods_ids)){
                    sendReq("Cart.buy");
                }else {
                    ToastUtil.show(mContext, "请选择要购买的商品~");
                }
            }
        });
    }

    /**
     * Sums price times cart_num over the selected goods. Example: 9.9 × 2 and 5 × 1 give 24.8.
     * Both values are parsed from strings, so a non-numeric value throws NumberFormatException.
     */
    private void changeMoney(ShopCart bean){
        money = 0.0;
        StringBuilder str = new StringBuilder();
        List<HomeServiceGoods.Goods> default_list = bean.default_list;
        for (int i = 0; i < default_list.size(); i++) {
            HomeServiceGoods.Goods goods = default_list.get(i);
            if(goods.isSelect()){
                double price = Double.valueOf(goods.getSell_price());
                int num = Integer.valueOf(goods.getCart_num());

                money = money + price * num;

            }
        }
    }

    /**
     * Same sum over code_list, written to moneycode instead of money.
     */
    private void changeCodeMoney(ShopCart bean){
        moneycode = 0.0;
        StringBuilder str = new StringBuilder();
        List<HomeServiceGoods.Goods> code_list = bean.code_list;
        for (int i = 0; i < code_list.size(); i++) {
            HomeServiceGoods.Goods goods = code_list.get(i);
            if(goods.isSelect()){
                double price = Double.valueOf(goods.getSell_price());
                int num = Integer.valueOf(goods.getCart_num());

                moneycode = moneycode + price * num;

            }
        }
    }
    /**
     * Subtotal of the default section, valid only right after changeMoney.
     */
    private double money = 0;
    private double moneycode = 0;
    private String goodscode_ids = "";
    /**
     * Comma-joined selected goods ids for the next Cart.buy request, shared by both sections.
     */
    private String goods_ids = "";

    /**
     * Joins the ids of the selected default goods. Example: ids 12 and 30 give "12,30," and the
     * trailing comma is cut to "12,30"; with nothing selected the result is "". It also resets
     * money, which the next bindDefault recomputes.
     */
    private String changeParams(ShopCart bean){
        goods_ids = "";
        money = 0.0;
        StringBuilder str = new StringBuilder();
        List<HomeServiceGoods.Goods> default_list = bean.default_list;
        for (int i = 0; i < default_list.size(); i++) {
            HomeServiceGoods.Goods goods = default_list.get(i);
            if(goods.isSelect()){
                str.append(goods.getGoods_id());
                str.append(",");
            }
        }
        goods_ids = str.toString();
        if(!TextUtils.isEmpty(goods_ids)){
            goods_ids = goods_ids.toString().substring(0, goods_ids.length()-1);
        }
        return goods_ids;
    }

    /**
     * Same join over code_list; the result goes into goods_ids, not goodscode_ids.
     */
    private String changeCodeParams(ShopCart bean){
        goods_ids = "";
        money = 0.0;
        StringBuilder str = new StringBuilder();

        List<HomeServiceGoods.Goods> code_list = bean.code_list;
        for (int i = 0; i < code_list.size(); i++) {
            HomeServiceGoods.Goods goods = code_list.get(i);
            if(goods.isSelect()){
                str.append(goods.getGoods_id());
                str.append(",");
            }
        }
        goods_ids = str.toString();
        if(!TextUtils.isEmpty(goods_ids)){
            goods_ids = goods_ids.toString().substring(0, goods_ids.length()-1);
        }
        return goods_ids;
    }

    /**
     * Only txt_left is wired to this method through the binder; cball_choose is registered in
     * initView and selects or clears every row.
     */
    @OnClick({R.id.txt_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.cball_choose:
                // Copies the select-all state to every goods item in both lists of every seller; a
                // null default_list or code_list would throw NullPointerException in these loops.
                for (ShopCart cart : list) {
                    for (HomeServiceGoods.Goods goods : cart.default_list) goods.setSelect(cball_choose.isChecked());
                    for (HomeServiceGoods.Goods goods : cart.code_list) goods.setSelect(cball_choose.isChecked());
                }
                // The rebind recomputes each section's subtotal from the new selection.
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
            case R.id.btn_pay:
                if (ZONGSHU <= 0) {
                    Toast.makeText(this, "亲，请选择好宝贝再结算哦！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "哈哈是假的哦！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the back key returns result code 10002; the txt_left branch calls finish() without
     * setting a result.
     */
    @Override
    public void onBackPressed() {
        // the result must be set before the activity finishes
        setResult(10002);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Result code 8196 refreshes a single outer row, and 8192 reloads the whole cart; other codes
     * are ignored. For 8196 the code reads data without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 8196:
                int position = data.getIntExtra("position", -1);
                int pos = data.getIntExtra("pos", -1);
                int num = data.getIntExtra("num", 0);
                // -1 is the default for a missing extra, so the row refresh needs both extras to
                // be present.
                if (position != -1 && pos != -1) {//更新
                    adapter.notifyItemChanged(position);
                }
                break;

            case 8192:
                // Reloads through the same Cart.info request that the first load and
                // pull-to-refresh use.
                initData();
                break;
        }
    }
}
