/*
 * Connects the comment screen's layout views to the activity's fields and sends clicks on three of
 * them to the activity's onClick, then undoes all of it on unbind. bind only creates an
 * InnerUnbinder, whose constructor does every lookup and listener setup at once. The unbinder
 * keeps the target and the three clickable views so that unbind can detach the listeners and clear
 * the fields later. A second unbind throws, because the first one ends by nulling the target.
 */
package com.draletro.cn.activity.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draletro.cn.R;
import com.draletro.cn.view.NestedRecyclerView;
import com.willy.ratingbar.ScaleRatingBar;

public class PublishGoodsProCommentActivity$$ViewBinder<T extends PublishGoodsProCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bindings for one target; the three View fields keep only the views that were given
   * click listeners, so unbind can still reach them after the target's own fields are cleared.
   */
  protected static class InnerUnbinder<T extends PublishGoodsProCommentActivity> implements Unbinder {
    protected T target;

    private View view2131755242;

    private View view2131755742;

    private View view2131755281;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description when the id is not in the inflated
      // layout, so each id used here must exist in the layout the activity sets.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = (TextView) finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing listener drops rapid repeat clicks and passes the rest to the activity's
      // single onClick, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
      target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txt_pj = finder.findRequiredViewAsType(source, R.id.txt_pj, "field 'txt_pj'", TextView.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
      target.rvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
      target.rv_service_comment = finder.findRequiredViewAsType(source, R.id.rv_service_comment, "field 'rv_service_comment'", NestedRecyclerView.class);
      target.ratingbar1 = finder.findRequiredViewAsType(source, R.id.ratingbar1, "field 'ratingbar1'", ScaleRatingBar.class);
      target.ratingbar3 = finder.findRequiredViewAsType(source, R.id.ratingbar3, "field 'ratingbar3'", ScaleRatingBar.class);
      target.sb_shop = finder.findRequiredViewAsType(source, R.id.sb_shop, "field 'sb_shop'", ScaleRatingBar.class);
      view = finder.findRequiredView(source, R.id.txt_hidden, "field 'txtHidden' and method 'onClick'");
      target.txtHidden = (TextView) finder.castView(view, R.id.txt_hidden, "field 'txtHidden'");
      view2131755742 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ll_service = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
      // txt_commit gets only a click listener and no field on the target, so the stored view below
      // is the only reference unbind has to it.
      view = finder.findRequiredView(source, R.id.txt_commit, "method 'onClick'");
      view2131755281 = view;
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
      // The target is set to null at the end of unbind, so any later call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.ll = null;
      target.image = null;
      target.txtName = null;
      target.txt_pj = null;
      target.et_content = null;
      target.rvImg = null;
      target.rv_service_comment = null;
      target.ratingbar1 = null;
      target.ratingbar3 = null;
      target.sb_shop = null;
      target.txtHidden = null;
      target.ll_service = null;

      // Listeners are removed before the references are dropped because each anonymous listener
      // holds the target, and a view kept alive elsewhere would otherwise keep the activity too.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755742.setOnClickListener(null);
      view2131755742 = null;
      view2131755281.setOnClickListener(null);
      view2131755281 = null;

      this.target = null;
    }
  }
}
