/*
 * Lets the user pick whole regions or single sub-regions and returns the picks to the caller.
 * initData reads the earlier selection from the "data" extra and parses the region tree from the
 * movecity.json asset. SetAdapter marks the items that match the earlier selection, then builds a
 * two-level list in which each top-level row hosts its own child list. Each top-level MoveCity
 * keeps a state (0 none, 1 partial, 2 all) and a selSum count of selected children, and each child
 * uses isopen as its selected flag. On confirm, getMvList gathers the picks into selList, which is
 * returned with result code 10002.
 */
package com.draletro.cn.activity.worktable.shop.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.logistics.MoveCity;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.views.WheelAddress;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择地区
 */

public class MoveSelCityActivity extends BaseActivity{

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.tv_create_sta)
    TextView tv_create_sta;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * list backs the outer adapter, level is the parsed region tree, and selList first holds the
     * incoming selection and later the one being returned.
     */
    private List<MoveCity> list = new ArrayList<>();
    private List<MoveCity> level = new ArrayList<>();
    private List<MoveCity> selList = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<MoveCity> adapter,cityAdapter;

    WheelAddress address;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_move_selcity);
    }

    @Override
    public void initView() {

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("选择地区");
        txtRight.setVisibility(View.GONE);
        tv_create_sta.setEnabled(true);
        initRecycleView();

    }

    @Override
    public void initData() {
        // Assumes the launching Intent has extras; a null "data" entry is treated by SetAdapter as
        // no earlier selection.
        selList = (List<MoveCity>) getIntent().getExtras().getSerializable("data");
        Gson gson = new Gson();
        // Only the level field of the parsed data is used, as the list of top-level regions.
        level = gson.fromJson(StringUtils.readJsonFromAssets(MoveSelCityActivity.this, "movecity.json"), ReceivedData.MoveCityData.class).level;
        SetAdapter(level);
    }


    /**
     * SetAdapter reads page: when it is 1, list is replaced rather than appended to.
     */
    int page = 1;
    int limit = 10;
    private void initRecycleView(){
        mLayoutManager= new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void sendReq(String tag) {
        // Only the "Serve.makeSuccess" tag builds params; any other tag posts with null params.
        Map params = null;
        if (tag.equals("Serve.makeSuccess")) {
            params = UrlUtils.goodsspush("");
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String action, String result) {
                Log.i("==result ==", result);
                ReceivedData.pubData pubData = new Gson().fromJson(result, ReceivedData.pubData.class);
                // A status other than "success" shows the server's error text as a toast; success
                // does nothing further here.
                if (!pubData.status.equals("success")){
                    ToastUtil.show(mContext,pubData.error);
                }
            }

            @Override
            public void onError(String action, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 123456789:
                SetAdapter(list);
                break;
            default:
                break;
        }
        return true;
    }

    private void SetAdapter(final List<MoveCity> mlist){
        // For each earlier selection, its area_id is compared with every top-level item and with
        // that item's children, so a saved entry may be a whole region or one sub-region.
        if (selList!=null&&selList.size()>0){
            for (MoveCity sel:selList){
                String seltag = sel.area_id;
                for (int i = 0; i <mlist.size() ; i++) {
                    MoveCity item = mlist.get(i);
                    // A top-level match selects the whole region: state 2, selSum set to the child
                    // count, and every child flagged.
                    if (seltag.equals(item.area_id)){
                        item.setState(2);
                        item.setSelSum(item.level.size());
                        for (MoveCity c :item.level) {
                            c.setIsopen(true);
                        }
                    }else {
                        // A child match adds one to selSum, and the state is recomputed. For
                        // example, a region with 4 children and 1 match ends at selSum 1 and state
                        // 1; with 4 matches it reaches state 2.
                        for (MoveCity c :item.level) {
                            if (seltag.equals(c.area_id)) {
                                c.setIsopen(true);
                                item.setSelSum(item.getSelSum() + 1);
                            }
                        }
                        if (item.getSelSum()<=0){
                            item.setState(0);
                        }else if (item.getSelSum()==item.level.size()) {
                            item.setState(2);
                        }else {
                            item.setState(1);
                        }
                    }
                }
            }
        }

        // On page 1 the list is replaced by mlist; on any other page mlist is appended.
        if (page == 1){
            list.clear();
        }
        list.addAll(mlist);
        // The outer adapter is created once. Later calls only notify it, and when page is above 1
        // the insert starts at list.size() - mlist.size(); for example, 30 rows after adding 10
        // gives start 20 and count 10.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<MoveCity>(mContext, list, R.layout.item_move_citysel) {
                @Override
                public void convert(BaseRecyclerHolder holder, final MoveCity bean, final int position, boolean isScrolling) {
                    holder.setText(R.id.tv_name, bean.area_name);
                    ImageView iv_allSel = (ImageView)holder.getView(R.id.iv_allsel);
                    RecyclerView rv_city = (RecyclerView) holder.getView(R.id.rv_city);
                    // The icon shows the state: 0 nothing selected, 1 partly selected, 2 all
                    // selected.
                    switch (bean.getState()){
                        case 0: iv_allSel.setImageResource(R.mipmap.img_move_selno);break;
                        case 1: iv_allSel.setImageResource(R.mipmap.img_move_del);break;
                        case 2: iv_allSel.setImageResource(R.mipmap.img_move_selall);break;
                    }

                    // On a top-level row, isopen means expanded and decides whether the child list
                    // is shown; on a child it means selected.
                    if (bean.isIsopen()){
                        rv_city.setVisibility(View.VISIBLE);
                        holder.setImageResource(R.id.iv_open,R.mipmap.img_move_top);
                    }else {
                        rv_city.setVisibility(View.GONE);
                        holder.setImageResource(R.id.iv_open,R.mipmap.img_move_bottom);
                    }
                    rv_city.setHasFixedSize(true);
                    rv_city.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    // Rows are recycled, so the divider is added only when the child RecyclerView
                    // has none; this stops dividers from stacking on rebinds.
                    if (rv_city.getItemDecorationCount() == 0) {
                        rv_city.addItemDecoration(new RecyclerViewDivider(
                                mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
                    }

                    // A new child adapter is built on each bind over bean.level, so the children
                    // edit the same MoveCity objects that the parent row counts. The cityAdapter
                    // field ends up holding the last one bound.
                    cityAdapter = new BaseRecyclerAdapter<MoveCity>(mContext,bean.level,R.layout.item_move_citysel_item) {
                        @Override
                        public void convert(BaseRecyclerHolder holder, final MoveCity City, int cityPosition, boolean isScrolling) {
                            holder.setText(R.id.tv_city,City.area_name);
                            holder.setSelected(R.id.iv_city,City.isIsopen());

                            holder.getView(R.id.ll_sel_city).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggling a child moves selSum by one and recomputes the
                                    // parent's state. For example, with 3 children and selSum 2,
                                    // selecting the third gives selSum 3 and state 2.
                                    int selsum = bean.getSelSum();
                                    if (City.isIsopen()){
                                        City.setIsopen(false);
                                        bean.setSelSum(selsum-1);
                                    }else {
                                        City.setIsopen(true);
                                        bean.setSelSum(selsum+1);
                                    }
                                    if (bean.getSelSum()==0){
                                        bean.setState(0);
                                    }else if (bean.getSelSum()==bean.level.size()) {
                                        bean.setState(2);
                                    }else {
                                        bean.setState(1);
                                    }
                                    // Rebinding the parent row refreshes both its state icon and
                                    // its child list; position is the one captured when the row
                                    // was bound.
                                    adapter.notifyItemChanged(position);
                                }
                            });
                        }
                    };
                    rv_city.setAdapter(cityAdapter);

                    holder.getView(R.id.ll_sel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A parent tap on an empty region selects every child; in the partial
                            // or full state it clears them all.
                            if (bean.getState()==0){
                                bean.setState(2);
                                bean.setSelSum(bean.level.size());
                                changeCity(bean.level,true);
                            }else {
                                bean.setState(0);
                                bean.setSelSum(0);
                                changeCity(bean.level,false);
                            }
                            adapter.notifyItemChanged(position);
                        }
                    });
                }
            };
            // A tap on the row itself flips isopen on the top-level item, which expands or
            // collapses its child list.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    MoveCity item = adapter.getList().get(position);
                    (adapter.getList().get(position)).setIsopen(!item.isIsopen());
                    adapter.notifyItemChanged(position);
                }
            });
            recyclerView.setAdapter(adapter);
        }else if (page > 1) {
            page++;
            adapter.notifyItemRangeInserted(list.size() - mlist.size(), mlist.size());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    //二级地址修改
    private void changeCity(List<MoveCity> list,boolean isopen){
        // Sets the same flag on every child, and keeps them in step with the parent's state and
        // selSum.
        for (MoveCity city : list) {
            city.setIsopen(isopen);
        }
    }

    //获取已经选择城市
    private void getMvList(final List<MoveCity> list){
        // selList is rebuilt from scratch. A region in state 2 adds itself, not its children; a
        // region in state 1 adds each selected child; a region in state 0 adds nothing. This
        // matches how SetAdapter matches area_id at either level.
        selList = new ArrayList<>();
        for (int i = 0; i < list.size() ; i++) {
            MoveCity item = list.get(i);
            if (item.getState()==2){
                selList.add(item);
            }else if (item.getState()==1){
                for (MoveCity city : item.level) {
                    if (city.isIsopen()){
                        selList.add(city);
                    }
                }
            }
        }
    }

    @Override
    @OnClick({R.id.txt_left,R.id.tv_create_sta})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_create_sta:
                // adapter is created during initData, so it exists before this view can be tapped.
                getMvList(adapter.getList());
                Intent intent = new Intent();
                // selList is an ArrayList here, which makes the Serializable cast hold.
                intent.putExtra("selcity", (Serializable) selList);
                setResult(10002, intent);
                finish();
                break;
        }
    }

}
