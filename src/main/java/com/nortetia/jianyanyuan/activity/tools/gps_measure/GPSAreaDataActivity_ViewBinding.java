/*
 * Connects GPSAreaDataActivity's seven view fields to views in its layout by resource id and
 * clears them again. Each lookup is required and type-checked, so the constructor fails if a view
 * is missing or has another class. unbind nulls every field and may run only once per binding.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GPSAreaDataActivity_ViewBinding implements Unbinder {
  private GPSAreaDataActivity target;

  @UiThread
  public GPSAreaDataActivity_ViewBinding(GPSAreaDataActivity target) {
    // With no source view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSAreaDataActivity_ViewBinding(GPSAreaDataActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when this id is missing or the
    // view is not a RelativeLayout.
    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_back, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_gps_data_search, "field 'edtSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_gps_data_clear, "field 'ivClear'", ImageView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_gps_data, "field 'rvData'", RecyclerView.class);
    target.gpsRefresh = Utils.findRequiredViewAsType(source, R.id.gps_refresh, "field 'gpsRefresh'", SmartRefreshLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_gps_data_root, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSAreaDataActivity target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields means this binding no longer holds the
    // activity.
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.edtSearch = null;
    target.ivClear = null;
    target.rvData = null;
    target.gpsRefresh = null;
    target.lyRoot = null;
  }
}
