/*
 * Connects GPSAreaErrorActivity's seven view fields to views in its layout by resource id and
 * later clears them. Every lookup is required and checked against the field's class, so binding
 * fails at once on a missing or mismatched view. unbind nulls all fields and throws if it is
 * called twice.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class GPSAreaErrorActivity_ViewBinding implements Unbinder {
  private GPSAreaErrorActivity target;

  @UiThread
  public GPSAreaErrorActivity_ViewBinding(GPSAreaErrorActivity target) {
    // Without an explicit source view, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSAreaErrorActivity_ViewBinding(GPSAreaErrorActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_back, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_error_status, "field 'tvStatus'", TextView.class);
    // The two coordinate outputs are EditText views, matching the field types in the activity.
    target.tvLng = Utils.findRequiredViewAsType(source, R.id.tv_error_lng, "field 'tvLng'", EditText.class);
    target.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_gps_error_lat, "field 'tvLat'", EditText.class);
    target.btnStop = Utils.findRequiredViewAsType(source, R.id.btn_gps_error_stop, "field 'btnStop'", Button.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_gps_error_start, "field 'btnStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSAreaErrorActivity target = this.target;
    // Guards against a second unbind of the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first releases this binding's reference to the activity.
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.tvStatus = null;
    target.tvLng = null;
    target.tvLat = null;
    target.btnStop = null;
    target.btnStart = null;
  }
}
