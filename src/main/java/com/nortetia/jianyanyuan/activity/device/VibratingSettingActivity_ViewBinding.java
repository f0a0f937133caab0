/*
 * Butter Knife binding for VibratingSettingActivity: the constructor assigns the toolbar back
 * area, the title and the range seek bar from views found by id under a root view, and unbind
 * nulls those fields again. Butter Knife fails the lookup if a required view is missing.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;
import com.jaygoo.widget.RangeSeekBar;

public class VibratingSettingActivity_ViewBinding implements Unbinder {
  private VibratingSettingActivity target;

  public VibratingSettingActivity_ViewBinding(VibratingSettingActivity target) {
    // With no root given, the lookups use the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VibratingSettingActivity_ViewBinding(VibratingSettingActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rsbTime = Utils.findRequiredViewAsType(source, R.id.rsb_time, "field 'rsbTime'", RangeSeekBar.class);
  }

  @Override
  public void unbind() {
    VibratingSettingActivity target = this.target;
    // Throws when the binding has already been cleared by an earlier unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.rsbTime = null;
  }
}
