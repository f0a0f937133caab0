/*
 * Finds the measurement screen's toolbar views and list in a view tree, stores them in the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, while the other accepts any root. Every lookup is required, so a missing id
 * or wrong view type fails during construction instead of leaving a null field.
 */
package com.nortetia.jianyanyuan.activity.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class MeasureDataActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as released.
   */
  private MeasureDataActivity target;

  public MeasureDataActivity_ViewBinding(MeasureDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureDataActivity_ViewBinding(MeasureDataActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.rvMeasureData = Utils.findRequiredViewAsType(source, R.id.rv_measure_data, "field 'rvMeasureData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeasureDataActivity target = this.target;
    // A second unbind throws rather than passing silently, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.ivRight = null;
    target.rlRight = null;
    target.rvMeasureData = null;
  }
}
