/*
 * Binds the data-analysis screen's views into a DataAnalysisActivity and attaches its click
 * handlers, then undoes all of it on demand. bind creates an InnerUnbinder, and its constructor
 * does all the binding eagerly. Each view is looked up by id in source and stored in the matching
 * target field. For every clickable view it also keeps a reference and sets a debounced listener
 * that calls target.onClick. unbind reverses the steps: it nulls the target fields, detaches and
 * drops the kept views, then clears target, so the unbinder can be used only once.
 */
package com.draletro.cn.activity.worktable.statis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.draletro.cn.R;
import com.draletro.cn.baiducity.MyGridView;
import com.draletro.cn.view.MyListView;
import com.draletro.cn.view.progress.FloatTextProgressBar;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * bind does no lookups itself; it hands target, finder and source to a new InnerUnbinder, whose
 * constructor performs every binding before this returns.
 */
public class DataAnalysisActivity$$ViewBinder<T extends DataAnalysisActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the bound activity plus the clickable views that unbind must detach listeners from; one
   * instance covers one bind call.
   */
  protected static class InnerUnbinder<T extends DataAnalysisActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled as the last step of unbind; the null value is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * view2131755242 and the ten view fields below it are written only in the constructor, one per
     * clickable view, and read only by unbind to clear listeners.
     */
    private View view2131755242;

    private View view2131755244;

    private View view2131756620;

    private View view2131756621;

    private View view2131756622;

    private View view2131756626;

    private View view2131756627;

    private View view2131756628;

    private View view2131756633;

    private View view2131756634;

    private View view2131756635;

    /**
     * Lookups run in layout-declaration order; each required lookup throws if its id is absent
     * from source, so a failure part-way leaves the earlier target fields already assigned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description text names both the field and the onClick method because this view fills a
      // field and also receives clicks; the finder puts it in the error raised on a missing view.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      // castView converts the found view to the field's declared type, which the generic call
      // infers from the assignment; the view is then also kept so its listener can be removed
      // later.
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The listener captures the final target parameter and passes the clicked view to
      // target.onClick, which tells views apart by their id. DebouncingOnClickListener filters
      // rapid repeated taps before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // For views that need only a field, findRequiredViewAsType does the lookup and the cast in
      // one call; no listener is set, so no reference is kept for unbind.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtMonthTurnover = finder.findRequiredViewAsType(source, R.id.txt_month_turnover, "field 'txtMonthTurnover'", TextView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FloatTextProgressBar.class);
      target.txtTargetTurnover = finder.findRequiredViewAsType(source, R.id.txt_target_turnover, "field 'txtTargetTurnover'", TextView.class);
      target.txtRestDays = finder.findRequiredViewAsType(source, R.id.txt_rest_days, "field 'txtRestDays'", TextView.class);
      target.txtRestTurnover = finder.findRequiredViewAsType(source, R.id.txt_rest_turnover, "field 'txtRestTurnover'", TextView.class);
      target.txtDayTurnover = finder.findRequiredViewAsType(source, R.id.txt_day_turnover, "field 'txtDayTurnover'", TextView.class);
      target.txtTodayLabel = finder.findRequiredViewAsType(source, R.id.txt_today_label, "field 'txtTodayLabel'", TextView.class);
      target.txtTodayIncome = finder.findRequiredViewAsType(source, R.id.txt_today_income, "field 'txtTodayIncome'", TextView.class);
      target.txtTargetPercent = finder.findRequiredViewAsType(source, R.id.txt_target_percent, "field 'txtTargetPercent'", TextView.class);
      // The income week/month/year tabs get the same field-plus-listener treatment as the
      // title-bar buttons, each with its own kept view.
      view = finder.findRequiredView(source, R.id.txt_income_week, "field 'txtIncomeWeek' and method 'onClick'");
      target.txtIncomeWeek = finder.castView(view, R.id.txt_income_week, "field 'txtIncomeWeek'");
      view2131756620 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_income_month, "field 'txtIncomeMonth' and method 'onClick'");
      target.txtIncomeMonth = finder.castView(view, R.id.txt_income_month, "field 'txtIncomeMonth'");
      view2131756621 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_income_year, "field 'txtIncomeYear' and method 'onClick'");
      target.txtIncomeYear = finder.castView(view, R.id.txt_income_year, "field 'txtIncomeYear'");
      view2131756622 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The charts, grid and lists are plain field bindings; the activity fills them later from
      // network data.
      target.pieChart = finder.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MyListView.class);
      target.listViewEmploee = finder.findRequiredViewAsType(source, R.id.list_view_emploee, "field 'listViewEmploee'", MyListView.class);
      view = finder.findRequiredView(source, R.id.txt_achievement_week, "field 'txtAchievementWeek' and method 'onClick'");
      target.txtAchievementWeek = finder.castView(view, R.id.txt_achievement_week, "field 'txtAchievementWeek'");
      view2131756626 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_achievement_month, "field 'txtAchievementMonth' and method 'onClick'");
      target.txtAchievementMonth = finder.castView(view, R.id.txt_achievement_month, "field 'txtAchievementMonth'");
      view2131756627 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_achievement_year, "field 'txtAchievementYear' and method 'onClick'");
      target.txtAchievementYear = finder.castView(view, R.id.txt_achievement_year, "field 'txtAchievementYear'");
      view2131756628 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLineChart = finder.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
      target.txtCashPerformance = finder.findRequiredViewAsType(source, R.id.txt_cash_performance, "field 'txtCashPerformance'", TextView.class);
      target.txtWorkPerformance = finder.findRequiredViewAsType(source, R.id.txt_work_performance, "field 'txtWorkPerformance'", TextView.class);
      target.txtTakeoutPerformance = finder.findRequiredViewAsType(source, R.id.txt_takeout_performance, "field 'txtTakeoutPerformance'", TextView.class);
      // The field names use the spelling txtCutsomer while the ids use txt_customer; the two must
      // stay as declared in the activity for these assignments to compile.
      view = finder.findRequiredView(source, R.id.txt_customer_week, "field 'txtCutsomerWeek' and method 'onClick'");
      target.txtCutsomerWeek = finder.castView(view, R.id.txt_customer_week, "field 'txtCutsomerWeek'");
      view2131756633 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_customer_month, "field 'txtCutsomerMonth' and method 'onClick'");
      target.txtCutsomerMonth = finder.castView(view, R.id.txt_customer_month, "field 'txtCutsomerMonth'");
      view2131756634 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_customer_year, "field 'txtCutsomerYear' and method 'onClick'");
      target.txtCutsomerYear = finder.castView(view, R.id.txt_customer_year, "field 'txtCutsomerYear'");
      view2131756635 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtMenPercent = finder.findRequiredViewAsType(source, R.id.txt_men_percent, "field 'txtMenPercent'", TextView.class);
      target.txtWomenPercent = finder.findRequiredViewAsType(source, R.id.txt_women_percent, "field 'txtWomenPercent'", TextView.class);
      target.ratingBarNan = finder.findRequiredViewAsType(source, R.id.ratingbar_nan, "field 'ratingBarNan'", ScaleRatingBar.class);
      target.ratingBarNv = finder.findRequiredViewAsType(source, R.id.ratingbar_nv, "field 'ratingBarNv'", ScaleRatingBar.class);
      target.mBarChart = finder.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    }

    /**
     * Runs in three stages: null every target field, then clear each listener and drop the kept
     * view, then release target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after a completed unbind, so a second call fails here instead of
      // touching already-cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.txtMonthTurnover = null;
      target.progressBar = null;
      target.txtTargetTurnover = null;
      target.txtRestDays = null;
      target.txtRestTurnover = null;
      target.txtDayTurnover = null;
      target.txtTodayLabel = null;
      target.txtTodayIncome = null;
      target.txtTargetPercent = null;
      target.txtIncomeWeek = null;
      target.txtIncomeMonth = null;
      target.txtIncomeYear = null;
      target.pieChart = null;
      target.gridView = null;
      target.listView = null;
      target.listViewEmploee = null;
      target.txtAchievementWeek = null;
      target.txtAchievementMonth = null;
      target.txtAchievementYear = null;
      target.mLineChart = null;
      target.txtCashPerformance = null;
      target.txtWorkPerformance = null;
      target.txtTakeoutPerformance = null;
      target.txtCutsomerWeek = null;
      target.txtCutsomerMonth = null;
      target.txtCutsomerYear = null;
      target.txtMenPercent = null;
      target.txtWomenPercent = null;
      target.ratingBarNan = null;
      target.ratingBarNv = null;
      target.mBarChart = null;

      // Each listener holds the activity through the captured target, so clearing it stops a view
      // that outlives the activity from keeping the activity reachable.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131756620.setOnClickListener(null);
      view2131756620 = null;
      view2131756621.setOnClickListener(null);
      view2131756621 = null;
      view2131756622.setOnClickListener(null);
      view2131756622 = null;
      view2131756626.setOnClickListener(null);
      view2131756626 = null;
      view2131756627.setOnClickListener(null);
      view2131756627 = null;
      view2131756628.setOnClickListener(null);
      view2131756628 = null;
      view2131756633.setOnClickListener(null);
      view2131756633 = null;
      view2131756634.setOnClickListener(null);
      view2131756634 = null;
      view2131756635.setOnClickListener(null);
      view2131756635 = null;

      // Nulling target last arms the guard above for any later call.
      this.target = null;
    }
  }
}
