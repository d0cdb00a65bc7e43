/*
 * Shows a two-level filter picker for member lists and returns the chosen filter to the caller.
 * Condition groups arrive as a Serializable extra and fill a vertical list. Each row holds its own
 * three-column grid of options and, for a balance range group, two text inputs. Taps and edits
 * write into static fields holding one token per category (sex, balance, birthday), and getFilter
 * joins them. Confirm returns the joined string under "filter" with result code 1002, and reset
 * clears everything first. Because the tokens live in statics and onDestroy does not clear them, a
 * later opening in the same process starts from the previous picks.
 */
package com.draletro.cn.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.MemberFilterCondition;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.UIUtils;

public class VipFilterActivity extends BaseActivity {
    /**
     * Condition groups from the launching intent; tv_common walks these same objects to clear
     * selection flags.
     */
    ReceivedData.MemberFilterConditionData ffc;
    public static LinearLayoutManager ffcLayoutManager;
    public static GridLayoutManager ffcitemLayoutManager;
    public static BaseRecyclerAdapter<MemberFilterCondition> ffcadapter;
    public static BaseRecyclerAdapter<MemberFilterCondition.Children> ffcitemAdapter;
    /**
     * One token per category, shaped groupValue_condition_optionValue, plus the joined result; an
     * empty string means that category adds nothing to the filter.
     */
    public static String sex_filter = "", banlence_filter = "", birthday_filter = "", filter = "";
    /**
     * These defaults mark the range as untouched: tv_ok builds a custom balance token only when
     * either string differs from exactly "0" or "100000". tv_common restores them.
     */
    public static String banlence_value_min = "0", banlence_value_max = "100000";
    /**
     * Reassigned on every row bind, so these point at the inputs of whichever row was bound last.
     */
    public static EditText et_min, et_max;
    SwipeMenuRecyclerView rv_ffc_item;

    @BindView(R.id.recycler_ffc)
    SwipeMenuRecyclerView rv_ffc;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_filter_layout);
    }

    @Override
    public void initView() {
        initRecycleView();
    }

    @Override
    public void initData() {
        // The extras bundle must be present and carry "data", or this call fails before any
        // adapter exists.
        ffc = (ReceivedData.MemberFilterConditionData) getIntent().getExtras().getSerializable("data");
        SetAdapter();
    }

    private void initRecycleView() {
        // Vertical, not reversed; nested scrolling is turned off on the outer list.
        ffcLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_ffc.setNestedScrollingEnabled(false);
        rv_ffc.setHasFixedSize(true);
        rv_ffc.setLayoutManager(ffcLayoutManager);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    @Override
    public void sendReq(String action) {

    }

    private void SetAdapter() {
        // Each outer row binds one condition group: its title, optional range inputs, and a fresh
        // inner grid of options.
        ffcadapter = new BaseRecyclerAdapter<MemberFilterCondition>(mContext, ffc.data, R.layout.layout_ffc_item) {
            @Override
            public void convert(BaseRecyclerHolder helper, MemberFilterCondition item, int position, boolean isSelect) {
                MemberFilterCondition bean = item;

                helper.setText(R.id.tv_name, bean.sub_name);

                et_min = (EditText) helper.getView(R.id.et_min);
                et_max = (EditText) helper.getView(R.id.et_max);
                // Row views are recycled, so watchers left by an earlier bind are detached before
                // setText refills the fields.
                UIUtils.removeWatcher(et_min);
                UIUtils.removeWatcher(et_max);

                // Only a group whose value is "balance" and whose sub_name contains the marker
                // text gets the min/max inputs; every other row hides them.
                if ("balance".equals(bean.value) && bean.sub_name.contains("范围")) {
                    helper.getView(R.id.ll_balance).setVisibility(View.VISIBLE);
                    et_min.setText(bean.getMin());
                    et_max.setText(bean.getMax());
                    UIUtils.bindWatcher(et_min, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Runs on every keystroke, so the bean and the static value always
                            // hold the current text that tv_ok reads.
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
                    helper.getView(R.id.ll_balance).setVisibility(View.GONE);
                }

                rv_ffc_item = (SwipeMenuRecyclerView) helper.getView(R.id.rv_ffc_item);
                // A new three-column grid and a new child adapter are built on every bind of a
                // row.
                ffcitemLayoutManager = new GridLayoutManager(VipFilterActivity.this.mContext, 3);
                rv_ffc_item.setNestedScrollingEnabled(false);
                rv_ffc_item.setHasFixedSize(true);
                rv_ffc_item.setLayoutManager(ffcitemLayoutManager);

                // The static ffcitemAdapter is overwritten by each row's bind and ends up naming
                // the adapter made last.
                ffcitemAdapter = new BaseRecyclerAdapter<MemberFilterCondition.Children>(VipFilterActivity.this.mContext, bean.children, R.layout.layout_ffc_item_item) {
                    @Override
                    public void convert(BaseRecyclerHolder helper, MemberFilterCondition.Children item, int childPosition, boolean isSelect) {
                        helper.setText(R.id.tv_name, item.sub_name);

                        helper.getView(R.id.tv_name).setSelected(item.isIsselect());
                        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Options in one group are single-select: all flags in this group
                                // are cleared before the tapped one is set.
                                for (MemberFilterCondition.Children children : bean.children) {
                                    children.setIsselect(false);
                                }
                                item.setIsselect(true);
                                ffcitemAdapter.notifyItemChanged(childPosition);
                                ffcitemAdapter.notifyDataSetChanged();

                                ffcadapter.notifyItemChanged(position);
                                // Rebinding every outer row rebuilds each row's inner grid, so the
                                // new flags are drawn everywhere.
                                ffcadapter.notifyDataSetChanged();


                                // For example, group "balance" with condition "2" and option value
                                // "100_500" gives "balance_2_100_500".
                                String filter2 = bean.value + "_" + item.condition + "_" + item.value;

                                if ("sex".equals(bean.value)) {
                                    sex_filter = filter2;
                                }


                                if ("balance".equals(bean.value)) {
                                    banlence_filter = filter2;
                                    // The option value must contain at least one underscore; with
                                    // "100_500", split[0] is "100" and split[1] is "500".
                                    String[] split = item.value.split("_");

                                    bean.setMin(split[0]);
                                    bean.setMax(split[1]);
                                    // The range inputs show the tapped range, and tv_ok reads it
                                    // from the static values.
                                    if (bean.sub_name.contains("范围")) {
                                        banlence_value_min = split[0];
                                        banlence_value_max = split[1];
                                    }
                                }

                                if ("birthday".equals(bean.value)) {
                                    birthday_filter = filter2;
                                }

                                // The joined result is refreshed after each tap, so it always
                                // reflects the latest tokens.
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
     * Appends each non-empty token followed by a comma, in the order sex, balance, birthday. With
     * ("sex_1_0", "", "birthday_3_5") the result is "sex_1_0,birthday_3_5,", keeping the trailing
     * comma; with all three empty it is "".
     */
    public static String getFilter(String sex, String balance, String birthday) {
        String[] strings = {sex, balance, birthday};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            if (!TextUtils.isEmpty(strings[i])) {
                sb.append(strings[i]);
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @OnClick({R.id.tv_ok, R.id.tv_common})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:

                // Default values leave any tapped balance token as it is. Otherwise a token is
                // built from the typed or tapped range; min "200" and max "100000" give
                // "balance_2_200_100000", which replaces any tapped balance token.
                if (banlence_value_min.equals("0") && banlence_value_max.equals("100000")) {
                    filter = getFilter(sex_filter, banlence_filter, birthday_filter);
                } else {
                    banlence_filter = "balance_2_" + banlence_value_min + "_" + banlence_value_max;
                    filter = getFilter(sex_filter, banlence_filter, birthday_filter);
                }


                Bundle bundle = new Bundle();
                bundle.putString("filter", filter);
                // The extras are put on the launching intent and handed back with result code
                // 1002; the screen then closes.
                setResult(1002, getIntent().putExtras(bundle));
                finish();
                break;

            case R.id.tv_common:
                // Clears the tokens and selection flags, then returns an empty filter. The balance
                // min/max values return to their defaults.
                sex_filter = banlence_filter = birthday_filter = filter = "";
                banlence_value_min = "0";
                banlence_value_max = "100000";

                // Expects every group to have a non-null children list.
                for (MemberFilterCondition memberFilterCondition : ffc.data) {
                    for (MemberFilterCondition.Children children : memberFilterCondition.children) {
                        children.setIsselect(false);
                    }
                }

                ffcadapter.notifyDataSetChanged();


                bundle = new Bundle();
                bundle.putString("filter", filter);
                setResult(1002, getIntent().putExtras(bundle));
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Statics are cleared only while this list still shows the adapter held in ffcadapter, so
        // a newer instance that replaced them keeps its own objects.
        if (rv_ffc != null && rv_ffc.getAdapter() == ffcadapter) {
            ffcLayoutManager = null;
            ffcitemLayoutManager = null;
            ffcadapter = null;
            ffcitemAdapter = null;
            et_min = null;
            et_max = null;
        }
        super.onDestroy();
        // Runs after super.onDestroy, setting the background alpha back to 1.
        PopUtils.backgroundAlpha(1f);
    }

}
