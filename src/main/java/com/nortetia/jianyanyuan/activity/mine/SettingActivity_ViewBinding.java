/*
 * Looks up SettingActivity's title, back area, three SuperTextView rows and logout button under a
 * root view by resource id, casts each one to its field's type and stores it.
 * Utils.findRequiredViewAsType throws if any id is absent. unbind nulls all six fields.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The single-argument form roots the lookup at the window's decor view, so the content view must
   * already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlLeftClick'", RelativeLayout.class);
    target.stvFeedback = Utils.findRequiredViewAsType(source, R.id.stv_setting_feedback, "field 'stvFeedback'", SuperTextView.class);
    target.stvAboutUs = Utils.findRequiredViewAsType(source, R.id.stv_setting_about_us, "field 'stvAboutUs'", SuperTextView.class);
    target.stvVersion = Utils.findRequiredViewAsType(source, R.id.stv_setting_version, "field 'stvVersion'", SuperTextView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_setting_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  public void unbind() {
    // Taking and nulling target first makes unbind work only once; a later call throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rlLeftClick = null;
    target.stvFeedback = null;
    target.stvAboutUs = null;
    target.stvVersion = null;
    target.btnLogout = null;
  }
}
