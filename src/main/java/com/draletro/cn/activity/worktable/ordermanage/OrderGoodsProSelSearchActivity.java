/*
 * Shows either a project list or a goods list, for a search by order number or for a filter by
 * status and time. initData reads the intent extras: a non-empty "data" value means a search by
 * order number, and otherwise "data1" and "data2" hold the filter values. "data3" chooses the
 * fragment, with "0" selecting projects and anything else selecting goods. addFragment hides any
 * existing fragment and then adds or shows the chosen one in om_container, creating each fragment
 * at most once.
 */
package com.draletro.cn.activity.worktable.ordermanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.fragment.ordermamage.OrderCommodityFragment;
import com.draletro.cn.fragment.ordermamage.OrderPFragment;
import com.draletro.cn.util.StringUtils;

/**
 * 搜索结果
 */
public class OrderGoodsProSelSearchActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    OrderPFragment projectFragment; //项目
    OrderCommodityFragment commodityFragment; //商品
    private FragmentManager fragmentManager;
    /**
     * An empty value here selects filter mode in initData.
     */
    private String order_no;
    /**
     * These "0" defaults remain only in search mode, because data1 and data2 are read only when
     * order_no is empty.
     */
    String status = "0", timestatus = "0";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderprosel);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is shown and fragmentManager stays null.
        if (null != extras) {
            order_no = extras.getString("data", "");
            String currentMenu = extras.getString("data3", "");
            if (TextUtils.isEmpty(order_no)) { // 筛选结果
                // In filter mode, a missing key becomes "" and replaces the "0" default.
                status = extras.getString("data1", "");
                timestatus = extras.getString("data2", "");
                txtTitle.setText("筛选结果");
            } else {//搜索结果
                txtTitle.setText("搜索结果");

            }
            fragmentManager = getSupportFragmentManager();
            // Any value other than "0", including a missing "data3", selects the goods fragment.
            if ("0".equals(currentMenu)) {
                addFragment(0);
            } else {
                addFragment(1);
            }
        }

    }

    @OnClick({R.id.txt_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void addFragment(int i) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Both fragments are hidden first, so only the selected one ends up visible.
        hideFragments(fragmentTransaction);
        switch (i) {
            case 0: {
                if (projectFragment == null) {
                    // The query arguments are fixed when the fragment is created; later calls only
                    // show the existing instance.
                    projectFragment = OrderPFragment.getInstanse(order_no, status, timestatus);
                    fragmentTransaction.add(R.id.om_container, projectFragment);
                } else {
                    fragmentTransaction.show(projectFragment);
                }

            }
            break;
            case 1: {
                if (commodityFragment == null) {
                    commodityFragment = OrderCommodityFragment.getInstanse(order_no, status, timestatus);
                    fragmentTransaction.add(R.id.om_container, commodityFragment);
                } else {
                    fragmentTransaction.show(commodityFragment);
                }
            }
            break;
        }
        // This allows the commit even after the activity state has been saved, at the cost of
        // losing the change if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();

    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Null checks are needed because each fragment is created only on its first selection.
        if ((projectFragment) != null) {
            fragmentTransaction.hide(projectFragment);
        }
        if ((commodityFragment) != null) {
            fragmentTransaction.hide(commodityFragment);
        }
    }

    @Override
    public void sendReq(String tag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
