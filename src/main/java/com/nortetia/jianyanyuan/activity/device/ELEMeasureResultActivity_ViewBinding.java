/*
 * Connects ELEMeasureResultActivity's view fields to the views of its layout and later releases
 * them. The constructor looks up each view by id under a root view, checks its type and stores it
 * in the matching field. Unbind drops the activity reference and nulls every field. Each lookup
 * fails with an exception if the view is missing or of another type, and a second unbind throws.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;
import com.github.mikephil.charting.charts.ScatterChart;

public class ELEMeasureResultActivity_ViewBinding implements Unbinder {
  private ELEMeasureResultActivity target;

  public ELEMeasureResultActivity_ViewBinding(ELEMeasureResultActivity target) {
    // Uses the activity window's decor view as the root, so every id must be found somewhere in
    // the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ELEMeasureResultActivity_ViewBinding(ELEMeasureResultActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_ele_avg, "field 'tvAvg'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_ele_max, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_ele_min, "field 'tvMin'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.ele_chart, "field 'chart'", ScatterChart.class);
    target.tblDatas = Utils.findRequiredViewAsType(source, R.id.tbl_ele_datas, "field 'tblDatas'", TableLayout.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_ele_reset, "field 'btnReset'", Button.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ELEMeasureResultActivity target = this.target;
    // A null target marks the bindings as already cleared, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.tvAvg = null;
    target.tvMax = null;
    target.tvMin = null;
    target.chart = null;
    target.tblDatas = null;
    target.btnReset = null;
    target.tvCount = null;
  }
}
