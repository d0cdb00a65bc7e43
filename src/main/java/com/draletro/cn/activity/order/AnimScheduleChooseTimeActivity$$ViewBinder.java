/*
 * Looks up the activity's views by resource id, assigns them to its fields, and routes clicks on
 * four of them to the activity's single onClick. bind only creates an InnerUnbinder, whose
 * constructor does every lookup and listener setup. The unbinder keeps the target and the four
 * clickable views so that unbind can later null the activity's fields and detach the listeners.
 * unbind works once: a second call finds the target already cleared and throws.
 */
package com.draletro.cn.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.baiducity.MyGridView;

public class AnimScheduleChooseTimeActivity$$ViewBinder<T extends AnimScheduleChooseTimeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AnimScheduleChooseTimeActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove this view's click listener; the other three view fields play
     * the same role.
     */
    private View tvCommentView;

    private View txtNoTimeView;

    private View txtLeftView;

    private View llSelsellerView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the method, so a failed lookup reports
      // which binding needed this view.
      view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
      target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
      tvCommentView = view;
      // The debouncing listener drops a tap that follows another too quickly, then forwards the
      // view to onClick, which tells the four views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.gridView1 = finder.findRequiredViewAsType(source, R.id.grid_view_1, "field 'gridView1'", MyGridView.class);
      target.gridView2 = finder.findRequiredViewAsType(source, R.id.grid_view_2, "field 'gridView2'", MyGridView.class);
      view = finder.findRequiredView(source, R.id.txt_no_time, "field 'txtNoTime' and method 'onClick'");
      target.txtNoTime = finder.castView(view, R.id.txt_no_time, "field 'txtNoTime'");
      txtNoTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.rl_seller = finder.findRequiredViewAsType(source, R.id.rl_seller, "field 'rl_seller'", RelativeLayout.class);
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
      // txt_left and ll_selseller have no field in the activity, so only the click is wired and
      // the view is kept here purely for unbind.
      view = finder.findRequiredView(source, R.id.txt_left, "method 'onClick'");
      txtLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_selseller, "method 'onClick'");
      llSelsellerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice fails loudly instead of hitting null views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_comment = null;
      target.gridView1 = null;
      target.gridView2 = null;
      target.txtNoTime = null;
      target.tv_sellername = null;
      target.rl_seller = null;
      target.et_name = null;
      target.et_mobile = null;
      target.ll_show = null;

      // Listeners are cleared before the references are dropped, so the views stop holding
      // anonymous listeners that capture the activity.
      tvCommentView.setOnClickListener(null);
      tvCommentView = null;
      txtNoTimeView.setOnClickListener(null);
      txtNoTimeView = null;
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      llSelsellerView.setOnClickListener(null);
      llSelsellerView = null;

      // Clearing target last is what marks this unbinder as used.
      this.target = null;
    }
  }
}
