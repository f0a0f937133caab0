/*
 * Puts MineFragment's header and menu-row views into its fields from a root view the caller passes
 * in, and nulls them again on unbind. Unlike the activity bindings it has no decor-view
 * constructor, so the fragment's inflated layout must be supplied as the source. Because target is
 * cleared first, a second unbind throws IllegalStateException.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, so the layout must contain all six
    // views.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_home_mine_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_home_mine_name, "field 'tvName'", TextView.class);
    target.stvMine = Utils.findRequiredViewAsType(source, R.id.stv_home_mine, "field 'stvMine'", SuperTextView.class);
    target.stvResetPassword = Utils.findRequiredViewAsType(source, R.id.stv_home_mine_reset_password, "field 'stvResetPassword'", SuperTextView.class);
    target.stvModule = Utils.findRequiredViewAsType(source, R.id.stv_home_mine_module, "field 'stvModule'", SuperTextView.class);
    target.stvSetting = Utils.findRequiredViewAsType(source, R.id.stv_home_mine_setting, "field 'stvSetting'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard catches any repeated call.
    this.target = null;

    // Releasing the views lets the fragment outlive its view hierarchy without holding it.
    target.ivHeader = null;
    target.tvName = null;
    target.stvMine = null;
    target.stvResetPassword = null;
    target.stvModule = null;
    target.stvSetting = null;
  }
}
