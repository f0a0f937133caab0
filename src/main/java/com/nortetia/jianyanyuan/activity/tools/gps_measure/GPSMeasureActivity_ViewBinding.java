/*
 * Binds GPSMeasureActivity's toolbar views and its fragment container to the views with matching
 * ids, and clears those fields on unbind. Every lookup is required, so a missing or mistyped view
 * fails at bind time.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class GPSMeasureActivity_ViewBinding implements Unbinder {
  private GPSMeasureActivity target;

  @UiThread
  public GPSMeasureActivity_ViewBinding(GPSMeasureActivity target) {
    // Without an explicit root, lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSMeasureActivity_ViewBinding(GPSMeasureActivity target, View source) {
    this.target = target;

    target.rlLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_left_click, "field 'rlLeftClick'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_img, "field 'ivRightImg'", ImageView.class);
    target.rlRightClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click, "field 'rlRightClick'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_gps_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSMeasureActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view references are dropped after unbinding.
    target.rlLeftClick = null;
    target.tvTitle = null;
    target.ivRightImg = null;
    target.rlRightClick = null;
    target.flContent = null;
  }
}
