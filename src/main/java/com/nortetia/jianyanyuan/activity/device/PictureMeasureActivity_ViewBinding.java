/*
 * Connects the five view fields of a PictureMeasureActivity to their views by id and clears them
 * in unbind.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class PictureMeasureActivity_ViewBinding implements Unbinder {
  private PictureMeasureActivity target;

  /**
   * Looks up views from the decor view, so it must be created after the layout is set.
   */
  public PictureMeasureActivity_ViewBinding(PictureMeasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing or mistyped view throws during construction, and the quoted field name appears in
   * the message.
   */
  public PictureMeasureActivity_ViewBinding(PictureMeasureActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.btnAnalyze = Utils.findRequiredViewAsType(source, R.id.btn_picture_measure_analyze, "field 'btnAnalyze'", Button.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_picture_measure_data, "field 'rvData'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_picture_measure_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    PictureMeasureActivity target = this.target;
    // Throws on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.btnAnalyze = null;
    target.rvData = null;
    target.btnSave = null;
  }
}
