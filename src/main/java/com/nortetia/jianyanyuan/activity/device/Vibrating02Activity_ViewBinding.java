/*
 * Binds the seventeen view fields of a Vibrating02Activity to views in the layout by id, and nulls
 * them when unbind runs. The constructor does the lookups one after another, so the first missing
 * view stops the binding. unbind may be called only once, because it drops its reference to the
 * activity before clearing the fields.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;
import com.github.mikephil.charting.charts.LineChart;

public class Vibrating02Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the repeated-call check tests this field.
   */
  private Vibrating02Activity target;

  public Vibrating02Activity_ViewBinding(Vibrating02Activity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is required and type-checked; on failure ButterKnife throws, and the quoted text
   * names the field.
   */
  public Vibrating02Activity_ViewBinding(Vibrating02Activity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRightImg1 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_img1, "field 'ivToolbarRightImg1'", ImageView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
    target.stvProject = Utils.findRequiredViewAsType(source, R.id.stv_add_project, "field 'stvProject'", SuperTextView.class);
    target.stvBranch = Utils.findRequiredViewAsType(source, R.id.stv_add_branch, "field 'stvBranch'", SuperTextView.class);
    target.stvSubitem = Utils.findRequiredViewAsType(source, R.id.stv_add_subitem, "field 'stvSubitem'", SuperTextView.class);
    target.seekbarTime = Utils.findRequiredViewAsType(source, R.id.seekbar_time, "field 'seekbarTime'", SeekBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // The view with id chart_time must be an MPAndroidChart LineChart, or construction fails.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart_time, "field 'lineChart'", LineChart.class);
    target.tvLeak = Utils.findRequiredViewAsType(source, R.id.tv_leak, "field 'tvLeak'", TextView.class);
    target.tvPast = Utils.findRequiredViewAsType(source, R.id.tv_past, "field 'tvPast'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.tvTotle = Utils.findRequiredViewAsType(source, R.id.tv_totle, "field 'tvTotle'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", Button.class);
  }

  @Override
  public void unbind() {
    Vibrating02Activity target = this.target;
    // A second call fails fast here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor, in the same order, so the activity no
    // longer holds these views.
    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRightImg1 = null;
    target.rlToolbarRightClick1 = null;
    target.stvProject = null;
    target.stvBranch = null;
    target.stvSubitem = null;
    target.seekbarTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.lineChart = null;
    target.tvLeak = null;
    target.tvPast = null;
    target.tvPass = null;
    target.tvTotle = null;
    target.btnStart = null;
    target.btnEnd = null;
  }
}
