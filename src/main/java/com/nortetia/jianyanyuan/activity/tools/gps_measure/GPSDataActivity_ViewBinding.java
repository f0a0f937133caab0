/*
 * Binds the GPSDataActivity view fields to the views with matching ids, and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of another type fails at bind time
 * instead of leaving a null field.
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

public class GPSDataActivity_ViewBinding implements Unbinder {
  private GPSDataActivity target;

  @UiThread
  public GPSDataActivity_ViewBinding(GPSDataActivity target) {
    // With no root given, the search starts from the activity window's decor view, which covers
    // the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSDataActivity_ViewBinding(GPSDataActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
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
    GPSDataActivity target = this.target;
    // unbind works once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once they are unbound.
    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.edtSearch = null;
    target.ivClear = null;
    target.rvData = null;
    target.gpsRefresh = null;
    target.lyRoot = null;
  }
}
