/*
 * Butter Knife binding for VibratingResultActivity: the constructor assigns the toolbar, the
 * project, branch and subitem rows, the scatter chart, the start, pause and submit buttons, and
 * tvA from views found by id under a root view, and unbind nulls them again. Butter Knife fails
 * the lookup when a required view is missing or has another type.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;
import com.github.mikephil.charting.charts.ScatterChart;

public class VibratingResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which then refuses to run again.
   */
  private VibratingResultActivity target;

  public VibratingResultActivity_ViewBinding(VibratingResultActivity target) {
    // The default root is the activity window's decor view, so it needs the content layout in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public VibratingResultActivity_ViewBinding(VibratingResultActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The project, branch and subitem fields are bound to ids named with "add", not to ids of the
    // detail screen.
    target.stvProject = Utils.findRequiredViewAsType(source, R.id.stv_add_project, "field 'stvProject'", SuperTextView.class);
    target.stvBranch = Utils.findRequiredViewAsType(source, R.id.stv_add_branch, "field 'stvBranch'", SuperTextView.class);
    target.stvSubitem = Utils.findRequiredViewAsType(source, R.id.stv_add_subitem, "field 'stvSubitem'", SuperTextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.scatter_chart, "field 'chart'", ScatterChart.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_vibrating_start, "field 'btnStart'", Button.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.btn_vibrating_pause, "field 'btnPause'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_vibrating_submit, "field 'btnSubmit'", Button.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
  }

  @Override
  public void unbind() {
    VibratingResultActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's references to its views.
    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.stvProject = null;
    target.stvBranch = null;
    target.stvSubitem = null;
    target.chart = null;
    target.btnStart = null;
    target.btnPause = null;
    target.btnSubmit = null;
    target.tvA = null;
  }
}
