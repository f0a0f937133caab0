/*
 * Fills each view field of ELEMeasureActivity by looking up its id under a source view, and sets
 * those fields back to null on unbind.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class ELEMeasureActivity_ViewBinding implements Unbinder {
  private ELEMeasureActivity target;

  /**
   * With no view given, lookups run under the activity window's decor view.
   */
  public ELEMeasureActivity_ViewBinding(ELEMeasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails at bind time with a
   * message naming the field, so these ids must stay in the activity's layout.
   */
  public ELEMeasureActivity_ViewBinding(ELEMeasureActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_img2, "field 'ivRight2'", ImageView.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_img1, "field 'ivRight1'", ImageView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right, "field 'rlRight'", RelativeLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_picture_measure_data, "field 'rvData'", RecyclerView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
  }

  @Override
  public void unbind() {
    ELEMeasureActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.ivRight2 = null;
    target.ivRight1 = null;
    target.rlRight = null;
    target.rvData = null;
    target.btnStart = null;
  }
}
