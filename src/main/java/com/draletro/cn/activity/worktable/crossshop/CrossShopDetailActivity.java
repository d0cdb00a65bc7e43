/*
 * Shows one seller's cross-shop setup: the seller name from the intent, plus two RecyclerViews of
 * stores and cards filled from the "Unite.cardGroup" response. The request callback keeps the
 * parsed response and posts a message; handleMessage then builds both adapters and saves the
 * returned seller id in UserData. The edit label opens CrossShopSelectActivity with the loaded
 * data. When a CSDETAILSEDIT notification comes back, both lists are replaced in place and the
 * adapters refreshed. The chosen store and card ids are then sent as comma-joined strings with
 * "Unite.batchSet".
 */
package com.draletro.cn.activity.worktable.crossshop;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardTicketBean;
import com.draletro.cn.bean.CsDetails;
import com.draletro.cn.bean.CsStore;
import com.draletro.cn.bean.ParamNN;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 跨店-详情
 */
public class CrossShopDetailActivity extends BaseActivity implements NotificationListener {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_right)
    TextView txt_right;
    @BindView(R.id.tv_sellername)
    TextView tv_sellername;
    @BindView(R.id.recycler_view_seller)
    RecyclerView recycler_view_seller;
    @BindView(R.id.recycler_view_card)
    RecyclerView recycler_view_card;

    @BindView(R.id.fl_show)
    FrameLayout fl_show;
    @BindView(R.id.v_card)
    View v_card;
    @BindView(R.id.v_seller)
    View v_seller;

    /**
     * Created only in handleMessage, so both stay null until the first successful load.
     */
    private BaseRecyclerAdapter<CsStore> adapter;
    private BaseRecyclerAdapter<CardTicketBean> cardAdapter;
    private LinearLayoutManager mLayoutManager, mcardLayoutManager;
    /**
     * Backing list of the store adapter; it is only cleared and refilled, never reassigned, so
     * notifyDataSetChanged on the adapter sees the new contents.
     */
    private List<CsStore> list = new ArrayList<CsStore>();

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Set once in initData from the "data" extra; initData and onResume both test it for null to
     * decide whether to load.
     */
    CsStore csStore = null;
    ReceivedData.CsDetailsData csDetailsData = null;

    int page = 1;
    int limit = 10;
    /**
     * Comma-joined seller ids and card ids built in onNotification for the batch request; each is
     * reset to empty when its notification value is null.
     */
    String store_ids = "";
    String card_ids = "";
    String seller_id = "";
    /**
     * Latest store and card selections received with CSDETAILSEDIT, kept apart from the adapter
     * lists.
     */
    List<CsStore> storelist = new ArrayList<CsStore>();
    List<CardTicketBean> cardlist = new ArrayList<CardTicketBean>();

    /**
     * Backing list of the card adapter, kept as the same object for the same reason as list.
     */
    List<CardTicketBean> cardlists = new ArrayList<CardTicketBean>();
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msu_cs_detail);
    }

    @Override
    public void initView() {
        NotificationCenter.defaultCenter.addListener(NotificationKey.CSDETAILSEDIT, this);
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.cardcsdetails));
        txt_right.setText(getResources().getString(R.string.edit));
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setTextSize(15);
        txt_right.setTextColor(getResources().getColor(R.color.text_99));
        tv_ok.setVisibility(View.GONE);
        initRecycleView();
        initCardRecycleView();
    }

    @Override
    public void initData() {
        if (csStore == null) {
            // The intent must carry a CsStore under "data"; its seller_id is sent with the
            // card-group request and later with the batch save.
            csStore = (CsStore) getIntent().getExtras().getSerializable("data");
            seller_id = csStore.seller_id;
            tv_sellername.setText(csStore.seller_name);
            sendReq("Unite.cardGroup");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once initData has set csStore this check fails, so returning to the screen does not
        // reload the lists.
        if (csStore == null) {
            sendReq("Unite.cardGroup");
        }
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_seller.setHasFixedSize(true);
        recycler_view_seller.setLayoutManager(mLayoutManager);
    }
    private void initCardRecycleView() {
        mcardLayoutManager = new LinearLayoutManager(mContext);
        mcardLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_card.setHasFixedSize(true);
        recycler_view_card.setLayoutManager(mcardLayoutManager);
    }

    @Override
    public void sendReq(String tag) {
        // Stays null for any tag other than "Unite.cardGroup".
        Map<String, String> paramsMap = null;
        if (tag.equals("Unite.cardGroup")) {
            paramsMap = UrlUtils.getBySellerid(seller_id);
        }

        myHttpUtils.initHeader(tag, false);
        // On a success status, the parsed response stays in csDetailsData for handleMessage and
        // the edit label. The adapters are built through mHandler with what 123456789 rather than
        // in the callback. Any other status shows the server's error text, and a request error
        // shows errorMsg.
        myHttpUtils.xutilsPost(tag, paramsMap, new MyHttpUtils.MyHttpCallBack() {
                    @Override
                    public void onSuccess(String method, String result) {
                        Log.i("==result ==", result);
                        Gson gson = new Gson();
                        csDetailsData = gson.fromJson(result, ReceivedData.CsDetailsData.class);
                        if (csDetailsData.status.equals("success")) {
                            Message message = new Message();
                            message.what = 123456789;
                            mHandler.sendMessage(message);
                        } else {
                            ToastUtil.show(mContext, csDetailsData.error);
                        }
                    }

                    @Override
                    public void onError(String method, String errorMsg) {
                        Log.i("==errorMsg==", errorMsg);
                        ToastUtil.show(mContext, errorMsg);
                    }
                }
                , true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the message posted by the success callback is handled; true is returned for every
        // message.
        if (msg.what == 123456789) {
            CsDetails data = csDetailsData.data;
            SetAdapter(data.seller_list);
            SetCardAdapter(data.card_list);
            // The seller id from the response, not the one from the intent, is saved to UserData
            // and persisted.
            UserData.getInstance().setCssellerid(data.seller_id);
            UserData.getInstance().saveUserInfo();
        }
        return true;
    }

    /**
     * Appends the received stores to list and creates a new adapter on each call; both adapters
     * use the same item layout and put the name in tv_name.
     */
    private void SetAdapter(List<CsStore> seller_list) {
        list.addAll(seller_list);
        adapter = new BaseRecyclerAdapter<CsStore>(mContext, list, R.layout.layout_cs_store_card_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, CsStore csStore, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, csStore.seller_name);
            }
        };
        recycler_view_seller.setAdapter(adapter);
    }

    /**
     * Same pattern as SetAdapter, filling cardlists and showing card_name.
     */
    private void SetCardAdapter(List<CardTicketBean> card_list) {
        cardlists.addAll(card_list);
        cardAdapter = new BaseRecyclerAdapter<CardTicketBean>(mContext, cardlists, R.layout.layout_cs_store_card_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, CardTicketBean cardTicketBean, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, cardTicketBean.card_name);
            }
        };
        recycler_view_card.setAdapter(cardAdapter);
    }

    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_ok})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Editing works only after a load has stored csDetailsData; its data object is
                // passed to the selection screen.
                if (csDetailsData != null) {
                    UIHelper.startActivity(mContext, CrossShopSelectActivity.class, csDetailsData.data);
                }
                break;
            case R.id.tv_ok:

                break;
        }
    }
    @Override
    public boolean onNotification(Notification notification) {
        if (notification.key.equals(NotificationKey.CSDETAILSEDIT)) {
            tv_ok.setEnabled(true);

            Object storeObj = notification.object;
            Object cardObj = notification.object1;
            // Clearing in place keeps the adapters bound to the same lists, so the addAll calls
            // below show up after notifyDataSetChanged.
            if (list != null && list.size() > 0) {
                list.clear();
            }
            if (cardlists != null && cardlists.size() > 0) {
                cardlists.clear();
            }
            // A null store value means no selection: store_ids is emptied and storelist becomes a
            // new empty list, so the batch request carries no store ids.
            if (storeObj != null) {
                storelist = (List<CsStore>) notification.object;
                list.addAll(storelist);
            } else {
                store_ids = "";
                storelist = new ArrayList<CsStore>();
            }
            Log.e("==storelist==",storelist.toString());
            if (cardObj != null) {
                cardlist = (ArrayList<CardTicketBean>) notification.object1;
                cardlists.addAll(cardlist);
            } else {
                card_ids = "";
                cardlist = new ArrayList<CardTicketBean>();
            }
            // Both adapters are only created in handleMessage, so they are notified only once a
            // load has completed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (cardAdapter != null) {
                cardAdapter.notifyDataSetChanged();
            }
            Log.e("==cardlist==",cardlist.toString());
            StringBuilder stringBuilder = new StringBuilder();
            // Joins seller ids with commas and cuts the trailing one: stores with ids 7 and 9 give
            // "7,9," and then "7,9".
            if (null != storelist && storelist.size() > 0) {
                for (CsStore store : storelist) {
                    stringBuilder.append(store.seller_id).append(",");
                }
                store_ids = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
            }

            StringBuilder stringBuilders = new StringBuilder();
            // Card ids are joined the same way; ids 12 and 15 give "12,15".
            if (null != cardlist && cardlist.size() > 0) {
                for (CardTicketBean cardTicketBean : cardlist) {
                    stringBuilders.append(cardTicketBean.card_id).append(",");
                }
                card_ids = stringBuilders.toString().substring(0, stringBuilders.toString().length() - 1);
            }
            // The seller id comes from the intent's csStore, so this path depends on initData
            // having set it.
            ParamNN paramNN = new ParamNN();
            paramNN.setCard_ids(card_ids);
            paramNN.setStore_ids(store_ids);
            paramNN.setSeller_id(csStore.seller_id);
            // The batch result is only logged, and only when the callback reports code 1234567890;
            // no message reaches the user here.
            SendUtils.sendReq(mContext, "Unite.batchSet", paramNN,
                    new SendUtils.ResCallBack() {
                        @Override
                        public void OnSuccess(int code) {
                            if (code == 1234567890) {
                                Log.e("==success==", "success");
                            }
                        }
                    });
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the CSDETAILSEDIT listener added in initView.
        NotificationCenter.defaultCenter.removeListener(this);
    }

}
