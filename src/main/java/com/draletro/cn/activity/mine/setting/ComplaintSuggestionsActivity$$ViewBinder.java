/*
 * ButterKnife binding for ComplaintSuggestionsActivity. bind creates an InnerUnbinder whose
 * constructor finds the header views, the content EditText and the RecyclerView in source and
 * assigns them to the activity's fields. It also wires the back and commit buttons to the
 * activity's onClick through debouncing listeners. unbind reverses this once and throws if called
 * again.
 */
package com.draletro.cn.activity.mine.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class ComplaintSuggestionsActivity$$ViewBinder<T extends ComplaintSuggestionsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ComplaintSuggestionsActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    /**
     * The commit button has no field on the activity, so this reference is the only way unbind can
     * reach it to remove its listener.
     */
    private View tvCommitView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // This view is bound only for its click, so no cast or field assignment follows.
      view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
      tvCommitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target marks bindings that an earlier unbind already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.et_content = null;
      target.recyclerView = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      tvCommitView.setOnClickListener(null);
      tvCommitView = null;

      // Clearing target last is what lets the check above catch a second call.
      target = null;
    }
  }
}
