/*
 * Binds the add/edit address screen's title bar, inputs and choice views to AddAddressActivity
 * fields and routes taps on the back, save, region-picker and default views to the activity's
 * onClick. Views that are both a field and a click target are looked up once, cast for the field
 * and kept in an unbinder field. unbind nulls all eight target fields, detaches the four listeners
 * and drops the target, and it fails if called a second time.
 */
package com.draletro.cn.activity.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these four fields holds one clickable view (back, save, region picker, default) only
     * so unbind can remove its listener.
     */
    private View view2131755242;

    private View view2131755244;

    private View view2131755229;

    private View view2131755231;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the layout lacks the id; the message names the field and
      // method for that error, and castView then checks the type.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = (TextView) finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views that only fill a field are found and type-checked in one call and need no unbinder
      // reference.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = (TextView) finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_choose_address, "field 'txtChooseAddress' and method 'onClick'");
      target.txtChooseAddress = (TextView) finder.castView(view, R.id.txt_choose_address, "field 'txtChooseAddress'");
      view2131755229 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etDetail = finder.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_default, "field 'txtDefault' and method 'onClick'");
      target.txtDefault = (TextView) finder.castView(view, R.id.txt_default, "field 'txtDefault'");
      view2131755231 = view;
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
      // Guards against a second unbind; by then the target reference is already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.etName = null;
      target.etPhone = null;
      target.txtChooseAddress = null;
      target.etDetail = null;
      target.txtDefault = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the activity.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755229.setOnClickListener(null);
      view2131755229 = null;
      view2131755231.setOnClickListener(null);
      view2131755231 = null;

      this.target = null;
    }
  }
}
