/*
 * Displays a seller's statistics screen. It has a monthly turnover header with progress toward a
 * target, an income breakdown shown as a pie with a legend grid, an income list and per-staff
 * bars, and a cash/labor performance line chart. initData posts three report requests through
 * myHttpUtils. On success, each callback parses the JSON with Gson into one of the ReceivedData
 * fields and sends a message code to mHandler. handleMessage maps that code to setHead,
 * setPieChart or setLineChart, which read the stored field. Period tabs change time_type or
 * time_type2 and re-request one section. The target dialog stores amount and posts
 * Report.sellerTarget, and a successful save re-requests the turnover header.
 */
package com.draletro.cn.activity.worktable.statis;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.help.BaseAdapterHelper;
import com.draletro.cn.adapter.help.QuickAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Achieve;
import com.draletro.cn.bean.Analysis;
import com.draletro.cn.bean.SellerIncome;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.BarChartManager;
import com.draletro.cn.util.DisplayUtil;
import com.draletro.cn.util.LineChartManager;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.baiducity.MyGridView;
import com.draletro.cn.view.MyListView;
import com.draletro.cn.view.progress.FloatTextProgressBar;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataAnalysisActivity extends BaseActivity {
    /**
     * Fields below are assigned by DataAnalysisActivity$$ViewBinder and set back to null when it
     * unbinds.
     */
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_month_turnover)
    TextView txtMonthTurnover;
    @BindView(R.id.progress_bar)
    FloatTextProgressBar progressBar;
    @BindView(R.id.txt_target_turnover)
    TextView txtTargetTurnover;
    @BindView(R.id.txt_rest_days)
    TextView txtRestDays;
    @BindView(R.id.txt_rest_turnover)
    TextView txtRestTurnover;
    @BindView(R.id.txt_day_turnover)
    TextView txtDayTurnover;
    @BindView(R.id.txt_today_label)
    TextView txtTodayLabel;
    @BindView(R.id.txt_today_income)
    TextView txtTodayIncome;
    @BindView(R.id.txt_target_percent)
    TextView txtTargetPercent;
    @BindView(R.id.txt_income_week)
    TextView txtIncomeWeek;
    @BindView(R.id.txt_income_month)
    TextView txtIncomeMonth;
    @BindView(R.id.txt_income_year)
    TextView txtIncomeYear;

    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.list_view)
    MyListView listView;
    @BindView(R.id.list_view_emploee)
    MyListView listViewEmploee;

    @BindView(R.id.txt_achievement_week)
    TextView txtAchievementWeek;
    @BindView(R.id.txt_achievement_month)
    TextView txtAchievementMonth;
    @BindView(R.id.txt_achievement_year)
    TextView txtAchievementYear;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.txt_cash_performance)
    TextView txtCashPerformance;
    @BindView(R.id.txt_work_performance)
    TextView txtWorkPerformance;
    @BindView(R.id.txt_takeout_performance)
    TextView txtTakeoutPerformance;
    @BindView(R.id.txt_customer_week)
    TextView txtCutsomerWeek;
    @BindView(R.id.txt_customer_month)
    TextView txtCutsomerMonth;
    @BindView(R.id.txt_customer_year)
    TextView txtCutsomerYear;

    @BindView(R.id.txt_men_percent)
    TextView txtMenPercent;
    @BindView(R.id.txt_women_percent)
    TextView txtWomenPercent;
    @BindView(R.id.ratingbar_nan)
    ScaleRatingBar ratingBarNan;
    @BindView(R.id.ratingbar_nv)
    ScaleRatingBar ratingBarNv;
    @BindView(R.id.bar_chart)
    BarChart mBarChart;

    /**
     * Each holds the most recently parsed response for its tag. It is written in onSuccess before
     * the status is checked and read by the matching set method once the handler message arrives.
     */
    ReceivedData.SellerIncomeData sellerIncomeData = null;
    ReceivedData.AnalysisData analysisData = null;
    ReceivedData.AchieveData achieveData = null;

    /**
     * Three colors built in initView and passed to the line chart manager with the performance
     * series.
     */
    private List<Integer> colours;
    /**
     * Filled from the "shop_id" intent extra in initView and returned by getShop_id; the report
     * requests use the seller id from UserData instead.
     */
    private String shop_id;
    private String report;//报表

    /**
     * Both are created in initChart and wrap the bound chart views, so they exist only after
     * initView has run.
     */
    private BarChartManager barChartManager;
    private LineChartManager lineChartManager;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_data_analysis);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.dataanalysis));
        txtRight.setText(getResources().getString(R.string.settarget));
        txtRight.setVisibility(View.VISIBLE);

        // The three week tabs start selected to match the default value "1" of time_type and
        // time_type2.
        txtIncomeWeek.setSelected(true);
        txtAchievementWeek.setSelected(true);
        txtCutsomerWeek.setSelected(true);
        colours = new ArrayList<>();
        colours.add(Color.parseColor("#09E092"));
        colours.add(Color.parseColor("#01FFFF"));
        colours.add(Color.parseColor("#FFFD01"));
        // Needs the charts already bound, since it configures them and builds the chart managers
        // around them.
        initChart();

        shop_id = getIntent().getStringExtra("shop_id");
    }

    /**
     * Turns the pie into a static ring: no slice labels, description, legend, center text,
     * rotation or tap highlight.
     */
    private void initChart() {
        pieChart.setDrawEntryLabels(false);
        pieChart.setEntryLabelColor(Color.RED);
        pieChart.setEntryLabelTextSize(0f);
        // With percent values on, each slice shows its share of the sum of entries, so the ratios
        // need not add up to 100.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0f, 0, 0, 0);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(getResources().getColor(R.color.background));

        // The transparent circle radius is set twice; the later value of 58 is the one in effect,
        // matching the hole radius, so no translucent band is drawn around the hole.
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(58f);
        pieChart.setDrawCenterText(false);

        pieChart.setRotationAngle(0);
        pieChart.setDrawMarkerViews(false);

        // disable rotation of the chart by touch
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);

        lineChartManager = new LineChartManager(mContext, mLineChart);
        barChartManager = new BarChartManager(mContext,mBarChart);
    }

    @Override
    public void initData() {
        // Three independent requests; the responses may arrive in any order because each one
        // updates only its own section.
        sendReq("Report.sellerIncome");//获取营业额
        sendReq("Report.analysis");//收入分析
        sendReq("Report.achieve");//绩效达成
    }

    /**
     * Builds the parameters for the given tag, posts it, and routes the response to a handler
     * message. Values from amount, time_type and time_type2 are read at the moment of the call.
     */
    @Override
    public void sendReq(final String tag) {
        // A tag outside the four handled ones is still posted, with param left null.
        Map<String, String> param = null;
        if (tag.equals("Report.sellerTarget")) {//设置营业额
            // amount must be assigned before this call; the dialog's confirm button does that.
            param = UrlUtils.sellerTarget(UserData.getInstance().getSellerid(), amount);
        } else if (tag.equals("Report.sellerIncome")) {//获取营业额
            param = UrlUtils.getBySellerid(UserData.getInstance().getSellerid());
        } else if (tag.equals("Report.analysis")) {//收入分析
            param = UrlUtils.ReportAnalysis(UserData.getInstance().getSellerid(), time_type);
        } else if (tag.equals("Report.achieve")) {//绩效达成
            // Built with the same helper as Report.analysis but from time_type2, so the income and
            // performance sections keep separate periods.
            param = UrlUtils.ReportAnalysis(UserData.getInstance().getSellerid(), time_type2);
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, param,
                new MyHttpUtils.MyHttpCallBack() {
                    @Override
                    public void onSuccess(String method, String result) {
                        Log.i("==result ==", result);
                        // Branches on the tag captured from the outer sendReq call, not on the
                        // method argument passed to this callback.
                        Gson gson = new Gson();
                        if (tag.equals("Report.sellerTarget")) {//设置目标销售额
                            ReceivedData.pubData pubData = gson.fromJson(result, ReceivedData.pubData.class);
                            if (pubData.status.equals("success")) {
                                // Message codes are matched in handleMessage. This one re-requests
                                // turnover, while the other three each trigger one section's
                                // redraw.
                                Message msg = new Message();
                                msg.what = 123456788;
                                mHandler.sendMessage(msg);
                            } else {
                                ToastUtil.show(mContext, pubData.error);
                            }
                        } else if (tag.equals("Report.sellerIncome")) {//营业额
                            // Stored before the status check, so a failed response still replaces
                            // the previous sellerIncomeData, though no redraw is sent.
                            sellerIncomeData = gson.fromJson(result, ReceivedData.SellerIncomeData.class);
                            if (sellerIncomeData.status.equals("success")) {
                                Message msg = new Message();
                                msg.what = 123456789;
                                mHandler.sendMessage(msg);
                            } else {
                                ToastUtil.show(mContext, sellerIncomeData.error);
                            }
                        } else if (tag.equals("Report.analysis")) {
                            analysisData = gson.fromJson(result, ReceivedData.AnalysisData.class);
                            if (analysisData.status.equals("success")) {
                                Message msg = new Message();
                                msg.what = 123456787;
                                mHandler.sendMessage(msg);
                            } else {
                                ToastUtil.show(mContext, analysisData.error);
                            }
                        } else if (tag.equals("Report.achieve")) {//绩效达成
                            achieveData = gson.fromJson(result, ReceivedData.AchieveData.class);
                            if (achieveData.status.equals("success")) {
                                Message msg = new Message();
                                msg.what = 123456786;
                                mHandler.sendMessage(msg);
                            } else {
                                ToastUtil.show(mContext, achieveData.error);
                            }
                        }

                    }

                    @Override
                    public void onError(String tag, String errorMsg) {
                        // Failures are logged and shown, and every section keeps what it displayed
                        // before.
                        Log.i("==errorMsg==",errorMsg);
                        ToastUtil.show(mContext, errorMsg);
                    }
                }, false);
    }

    public String getShop_id() {
        return shop_id;
    }

    public void refresh() {

    }

    /**
     * Maps each code sent from onSuccess to its follow-up. A saved target re-requests turnover,
     * and each report code redraws its section from the stored response.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456788:
                // Reloads the turnover data so the header shows the newly saved target; setHead
                // runs only after that second response succeeds.
                sendReq("Report.sellerIncome");
                break;
            case 123456789:
                setHead();
                break;
            case 123456787:
                setPieChart();
                break;
            case 123456786:
                setLineChart();
                break;
        }
        return false;
    }

    /**
     * Fills the header from sellerIncomeData.data, the last successful Report.sellerIncome
     * response.
     */
    private void setHead() {
        SellerIncome sellerIncome = sellerIncomeData.data;
        DisplayUtil.changeTextSize(txtMonthTurnover,sellerIncome.month_total+" 元");
        txtTargetTurnover.setText("CNY " + sellerIncome.target_amount);
        // Example: month_total 3000 and target_amount 10000 give (3000 / 10000) * 100 = 30. A
        // target of 0 forces 0 rather than dividing.
        float progress_temp = sellerIncome.target_amount == 0 ? 0 : (sellerIncome.month_total / sellerIncome.target_amount)*100;
        // intValue truncates the fraction, so 33.9 shows as 33.
        progressBar.setProgress((new Double(progress_temp)).intValue());

        DisplayUtil.changeTextSize(txtRestDays,sellerIncome.mod_day+" 天");
        DisplayUtil.changeTextSize(txtRestTurnover,sellerIncome.mod_amount+" 元");
        DisplayUtil.changeTextSize(txtDayTurnover,sellerIncome.average+" 元");
        txtTodayIncome.setText("当前已收入"+sellerIncome.month_total+"元");

        // This is an exact string match, so only the text "100" selects the completed label; any
        // other form, such as "100.0", gets the other label.
        if("100".equals(sellerIncome.today_ratio)){
            txtTodayLabel.setText("今日已完成目标收入,请再接再厉");
        }else{
            txtTodayLabel.setText("今日未完成目标收入,请再接再厉");
        }

        txtTargetPercent.setText(sellerIncome.today_ratio+"%");
    }

    /**
     * 设置饼状图
     */
    private void setPieChart() {
        // Draws the income pie, the color grid, the income list and the staff list, all from one
        // Report.analysis response.
        Analysis analysis = analysisData.data;
        List<Analysis.Income> incomes = analysis.income_list;
        List<Analysis.Staff> staffs = analysis.staff_list;

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> pieColorList = new ArrayList<>();
        // Index i of incomes uses colors[i], so the catalog array needs an entry that parses as a
        // color for each income position.
        String[] colors = getResources().getStringArray(R.array.catalog);
        // With no incomes, the pie is hidden with INVISIBLE, which keeps its layout space; the
        // previous chart data is not replaced.
        if(incomes!=null&&incomes.size()>0){
            pieChart.setVisibility(View.VISIBLE);
            for (int i = 0; i < incomes.size(); i++) {
                // Zero-ratio incomes get no slice, but the color is still picked by i, not by
                // slice count. Example: ratios 40, 0, 60 give two slices colored colors[0] and
                // colors[2].
                if (incomes.get(i).ratio != 0){
                    entries.add(new PieEntry(incomes.get(i).ratio));
                    pieColorList.add(Color.parseColor(colors[i]));
                }
                // Every income gets its color, including zero-ratio ones, so the grid swatch for
                // an item matches its pie slice.
                incomes.get(i).setColor(colors[i]);
            }
            PieDataSet dataSet = new PieDataSet(entries, "");
            // pieColorList grows in step with entries, so slice k takes color k.
            dataSet.setColors(pieColorList);

            PieData data = new PieData(dataSet);
            pieChart.setData(data);
            pieChart.invalidate();
        }else{
            pieChart.setVisibility(View.INVISIBLE);
        }

        // The grid acts as the pie's legend, listing each income with its color and percentage.
        gridView.setAdapter(new QuickAdapter<Analysis.Income>(mContext, R.layout.layout_income_analysis_grid_item, incomes) {
            @Override
            protected void convert(BaseAdapterHelper helper, Analysis.Income item) {
                // Items with no stored color keep the swatch background from the item layout.
                if (!TextUtils.isEmpty(item.getColor())) {
                    helper.setBackgroundColor(R.id.view, Color.parseColor(item.getColor()));
                }
                helper.setText(R.id.txt, item.name);
                helper.setText(R.id.txt_percent, item.ratio + "%");
            }
        });

        listView.setAdapter(new QuickAdapter<Analysis.Income>(mContext, R.layout.layout_incomes_analysis_list_item, incomes) {
            @Override
            protected void convert(BaseAdapterHelper helper, Analysis.Income item) {
                helper.setText(R.id.txt_title, item.name);
                helper.setText(R.id.txt_percent, "收入占比 " + item.ratio + "%");
            }
        });

        // Each staff row loads the icon, then shows cash and labor amounts with bars giving their
        // share of total_amount.
        if (staffs!=null&&staffs.size()>0) {

            listViewEmploee.setAdapter(new QuickAdapter<Analysis.Staff>(mContext, R.layout.layout_emploee_analysis_list_item, staffs) {
                @Override
                protected void convert(BaseAdapterHelper helper, Analysis.Staff item) {
                    UIUtils.loadImg(mContext, item.staff_ico, (ImageView) helper.getView(R.id.iv_icon),true);

                    // A zero total skips the amounts and bars to avoid dividing by zero; the icon
                    // is already loaded by then.
                    if (item.total_amount == 0){
                        return;
                    }
                    helper.setText(R.id.tv_cash_amount,""+new Double(item.cash_amount));
                    helper.setText(R.id.labor_amount,""+new Double(item.labor_amount));
                    // Example: cash_amount 300 and total_amount 1000 give 30, and labor_amount 700
                    // gives 70.
                    float cash_amount_temp = (item.cash_amount / item.total_amount)*100;
                    float labor_amount_temp = (item.labor_amount / item.total_amount)*100;
                    helper.setProgress(R.id.progress_bar_1,(new Double(cash_amount_temp)).intValue());
                    helper.setProgress(R.id.progress_bar_2,(new Double(labor_amount_temp)).intValue());
                }
            });
        } else {
            // Clearing the adapter removes rows left over from an earlier period that had staff.
            listViewEmploee.setAdapter(null);
        }
    }

    /**
     * 设置直线图
     */
    private void setLineChart() {
        // Draws the performance line chart, with one x label per entry in achieve.date and two y
        // series, cash and labor, in that order.
        Achieve achieve = achieveData.data;
        txtCashPerformance.setText(""+achieve.cash_total);
        txtWorkPerformance.setText(""+achieve.labor_total);
        ArrayList<String> month = new ArrayList<>();
        for (int i = 0; i < achieve.date.size(); i++) {
            month.add(achieve.date.get(i).title);
        }
        // yArrays holds series in the same order as the colours handed to showLineChart, so cash
        // takes the first color and labor the second.
        List<List<Float>> yArrays = new ArrayList<>();

        List<Float> cashList = new ArrayList<>();
        for (int i = 0; i < achieve.date.size(); i++) {
            cashList.add(achieve.date.get(i).cash_amount);
        }
        yArrays.add(cashList);

        List<Float> workList = new ArrayList<>();
        for (int i = 0; i < achieve.date.size(); i++) {
           workList.add(achieve.date.get(i).labor_amount);
        }
        yArrays.add(workList);

        // yArrays always has two lists at this point, so visibility depends only on whether
        // achieve.date had any entries.
        if (month.size()>0&&yArrays.size()>0){
            mLineChart.setVisibility(View.VISIBLE);
            lineChartManager.showLineChart(month, yArrays, colours);
            mLineChart.invalidate();
        }else{
            mLineChart.setVisibility(View.INVISIBLE);
        }
    }

    private void setBarChart(){
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.txt_income_week, R.id.txt_income_month, R.id.txt_income_year, R.id.txt_achievement_week, R.id.txt_achievement_month, R.id.txt_achievement_year, R.id.txt_customer_week, R.id.txt_customer_month, R.id.txt_customer_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right://目标
                // Opens a dialog for entering the turnover target; the request is sent only from
                // its confirm button.
                NiceDialog.init()
                        .setLayoutId(R.layout.pop_set_target)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder,
                                                       final BaseNiceDialog dialog) {
                                final EditText priceEt = holder.getView(R.id.et_price);

                                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Stored in the field because sendReq reads amount, not a
                                        // parameter; empty input shows a toast and keeps the
                                        // dialog open.
                                        amount = priceEt.getText().toString().trim();
                                        if (TextUtils.isEmpty(amount)) {
                                            ToastUtil.show(mContext, "输入目标营业额");
                                            return;
                                        }
                                        // The dialog closes as soon as the request is posted;
                                        // success or failure is reported later by the callback.
                                        sendReq("Report.sellerTarget");
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setWidth(270)
                        .setOutCancel(false)
                        .show(getSupportFragmentManager());
                break;
            case R.id.txt_income_week://周,月,年
                // time_type must change before sendReq, which reads it while building the
                // Report.analysis parameters; the selected state marks the active tab.
                time_type = "1";
                txtIncomeWeek.setSelected(true);
                txtIncomeMonth.setSelected(false);
                txtIncomeYear.setSelected(false);
                sendReq("Report.analysis");
                break;
            case R.id.txt_income_month:
                time_type = "2";
                txtIncomeWeek.setSelected(false);
                txtIncomeMonth.setSelected(true);
                txtIncomeYear.setSelected(false);
                sendReq("Report.analysis");
                break;
            case R.id.txt_income_year:
                time_type = "3";
                txtIncomeWeek.setSelected(false);
                txtIncomeMonth.setSelected(false);
                txtIncomeYear.setSelected(true);
                sendReq("Report.analysis");
                break;
            case R.id.txt_achievement_week://绩效
                // Same pattern for the performance section, through time_type2 and Report.achieve.
                time_type2 = "1";
                txtAchievementWeek.setSelected(true);
                txtAchievementMonth.setSelected(false);
                txtAchievementYear.setSelected(false);
                sendReq("Report.achieve");
                break;
            case R.id.txt_achievement_month:
                time_type2 = "2";
                txtAchievementWeek.setSelected(false);
                txtAchievementMonth.setSelected(true);
                txtAchievementYear.setSelected(false);
                sendReq("Report.achieve");
                break;
            case R.id.txt_achievement_year:
                time_type2 = "3";
                txtAchievementWeek.setSelected(false);
                txtAchievementMonth.setSelected(false);
                txtAchievementYear.setSelected(true);
                sendReq("Report.achieve");
                break;
            case R.id.txt_customer_week://顾客分析
                break;
            case R.id.txt_customer_month:
                break;
            case R.id.txt_customer_year:
                break;
        }
    }

    /**
     * Read by sendReq: time_type for Report.analysis, time_type2 for Report.achieve; the tab
     * clicks in onClick change them.
     */
    String time_type = "1";//1-周，2-月，3-年
    String time_type2 = "1";//1-周，2-月，3-年

    /**
     * Written by the target dialog just before Report.sellerTarget is sent.
     */
    String amount = "";//营业额设置
}
