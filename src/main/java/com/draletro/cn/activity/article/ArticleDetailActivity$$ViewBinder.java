/*
 * Binds the article detail screen's views into the activity's fields and sends clicks on the back
 * text to its onClick, then undoes all of it on unbind. bind hands the work to an InnerUnbinder,
 * whose constructor does every lookup. The unbinder keeps the activity and the clicked view so
 * that unbind can null each field and detach the listener. unbind may succeed only once.
 */
package com.draletro.cn.activity.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draletro.cn.R;
import com.draletro.cn.view.MyListView;

public class ArticleDetailActivity$$ViewBinder<T extends com.draletro.cn.activity.article.ArticleDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.activity.article.ArticleDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the txt_left view so unbind can still reach it and detach its listener after the
     * target's field has been nulled.
     */
    private View view2131755242;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup: if the layout lacks this id, binding fails with the quoted description
      // instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing listener forwards the click to onClick but drops repeat taps that arrive
      // before it re-arms, so a fast double tap on back is handled once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // Each typed lookup fails if the view is missing or is not of the given class.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
      target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
      target.txtArticalTitle = finder.findRequiredViewAsType(source, R.id.txt_artical_title, "field 'txtArticalTitle'", TextView.class);
      target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
      target.txtAttection = finder.findRequiredViewAsType(source, R.id.txt_attection, "field 'txtAttection'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MyListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.scrollView = null;
      target.ll = null;
      target.txtArticalTitle = null;
      target.image = null;
      target.txtName = null;
      target.txtTime = null;
      target.txtAttection = null;
      target.listView = null;

      // Removing the listener drops the anonymous class's reference to the activity, so this view
      // no longer keeps it reachable.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;

      this.target = null;
    }
  }
}
