/*
 * Butter Knife binding for VibratingDetailActivity: the constructor looks up each bound view by
 * its id under a root view and assigns it to the matching activity field, and unbind sets those
 * fields back to null. Butter Knife fails the lookup when a required view is missing or has the
 * wrong type.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;
import com.github.mikephil.charting.charts.ScatterChart;

public class VibratingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind to mark the binding as cleared.
   */
  private VibratingDetailActivity target;

  public VibratingDetailActivity_ViewBinding(VibratingDetailActivity target) {
    // Without an explicit root view, the lookups search the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VibratingDetailActivity_ViewBinding(VibratingDetailActivity target, View source) {
    this.target = target;

    // The quoted field name only serves to describe the failure if this view cannot be found.
    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_vibrating_del_arrow, "field 'ivArrow'", ImageView.class);
    target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_vibrating_del, "field 'rlDel'", RelativeLayout.class);
    target.stvNum = Utils.findRequiredViewAsType(source, R.id.stv_vibrating_num, "field 'stvNum'", SuperTextView.class);
    target.stvTime = Utils.findRequiredViewAsType(source, R.id.stv_vibrating_time, "field 'stvTime'", SuperTextView.class);
    target.stvProject = Utils.findRequiredViewAsType(source, R.id.stv_vibrating_project, "field 'stvProject'", SuperTextView.class);
    target.stvBranch = Utils.findRequiredViewAsType(source, R.id.stv_vibrating_branch, "field 'stvBranch'", SuperTextView.class);
    target.stvSub = Utils.findRequiredViewAsType(source, R.id.stv_vibrating_sub, "field 'stvSub'", SuperTextView.class);
    target.stvPast = Utils.findRequiredViewAsType(source, R.id.stv_vibrating_past, "field 'stvPast'", SuperTextView.class);
    target.stvLeak = Utils.findRequiredViewAsType(source, R.id.stv_vibrating_leak, "field 'stvLeak'", SuperTextView.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_vibrating_del_content, "field 'lyContent'", LinearLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.scatter_chart, "field 'chart'", ScatterChart.class);
  }

  @Override
  public void unbind() {
    VibratingDetailActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity stop holding the views once it is unbound.
    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.ivArrow = null;
    target.rlDel = null;
    target.stvNum = null;
    target.stvTime = null;
    target.stvProject = null;
    target.stvBranch = null;
    target.stvSub = null;
    target.stvPast = null;
    target.stvLeak = null;
    target.lyContent = null;
    target.chart = null;
  }
}
