/*
 * Fills HomeActivity's seven view fields from the views with matching ids, and clears them again
 * in unbind. The one-argument constructor searches from the window's decor view; the two-argument
 * one takes any root view. Each lookup throws, naming the field, if the id is absent or the view
 * has a different type, so a layout mismatch shows up as soon as binding runs.
 */
package com.nortetia.jianyanyuan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.flHomeContent = Utils.findRequiredViewAsType(source, R.id.fl_home_content, "field 'flHomeContent'", FrameLayout.class);
    target.rbHomeBottomWork = Utils.findRequiredViewAsType(source, R.id.rb_home_bottom_work, "field 'rbHomeBottomWork'", RadioButton.class);
    target.rbHomeBottomData = Utils.findRequiredViewAsType(source, R.id.rb_home_bottom_data, "field 'rbHomeBottomData'", RadioButton.class);
    target.rbHomeBottomDevice = Utils.findRequiredViewAsType(source, R.id.rb_home_bottom_device, "field 'rbHomeBottomDevice'", RadioButton.class);
    target.rbHomeBottomMine = Utils.findRequiredViewAsType(source, R.id.rb_home_bottom_mine, "field 'rbHomeBottomMine'", RadioButton.class);
    target.rgHomeBottom = Utils.findRequiredViewAsType(source, R.id.rg_home_bottom, "field 'rgHomeBottom'", RadioGroup.class);
    target.ivHomeBottomAdd = Utils.findRequiredViewAsType(source, R.id.iv_home_bottom_add, "field 'ivHomeBottomAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // unbind may run only once: the target reference is cleared before the fields, so a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeContent = null;
    target.rbHomeBottomWork = null;
    target.rbHomeBottomData = null;
    target.rbHomeBottomDevice = null;
    target.rbHomeBottomMine = null;
    target.rgHomeBottom = null;
    target.ivHomeBottomAdd = null;
  }
}
