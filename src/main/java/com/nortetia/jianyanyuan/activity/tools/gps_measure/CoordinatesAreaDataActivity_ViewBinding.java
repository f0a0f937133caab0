/*
 * Binds the list screen's view fields by id with Butterknife, and clears them in unbind. When no
 * source view is given, the window's decor view is used as the root. Each lookup is required, so a
 * layout lacking any of the seven ids fails at binding time rather than leaving a field null.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoordinatesAreaDataActivity_ViewBinding implements Unbinder {
  private CoordinatesAreaDataActivity target;

  public CoordinatesAreaDataActivity_ViewBinding(CoordinatesAreaDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoordinatesAreaDataActivity_ViewBinding(CoordinatesAreaDataActivity target,
      View source) {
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
  public void unbind() {
    CoordinatesAreaDataActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
