/*
 * Binds the activity's view fields to their views by id with Butterknife, and clears them again.
 * The one-argument constructor uses the window's decor view as the root, so it needs the layout to
 * be set already. Each lookup is required: the text passed with each id names the field for the
 * error raised when no view has that id, and the typed lookups cast to the field's class. unbind
 * nulls every field so the activity's views are no longer held through them.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class ComputeAreaActivity_ViewBinding implements Unbinder {
  private ComputeAreaActivity target;

  public ComputeAreaActivity_ViewBinding(ComputeAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComputeAreaActivity_ViewBinding(ComputeAreaActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarRightText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_text, "field 'tvToolbarRightText'", TextView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
    target.rbTypePic = Utils.findRequiredViewAsType(source, R.id.rb_compute_area_type_pic, "field 'rbTypePic'", RadioButton.class);
    target.rbTypePoint = Utils.findRequiredViewAsType(source, R.id.rb_compute_area_type_point, "field 'rbTypePoint'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_compute_area_type, "field 'rgType'", RadioGroup.class);
    // The two underline views are plain View fields, so they are looked up without a type cast.
    target.bgTypePic = Utils.findRequiredView(source, R.id.bg_compute_area_type_pic, "field 'bgTypePic'");
    target.bgTypePoint = Utils.findRequiredView(source, R.id.bg_compute_area_type_point, "field 'bgTypePoint'");
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_compute_area_pic, "field 'ivPic'", ImageView.class);
    target.rvPiont = Utils.findRequiredViewAsType(source, R.id.rv_compute_area_piont, "field 'rvPiont'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_compute_area_number, "field 'tvNumber'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_compute_area, "field 'tvArea'", TextView.class);
    target.tvPerimeter = Utils.findRequiredViewAsType(source, R.id.tv_compute_perimeter, "field 'tvPerimeter'", TextView.class);
  }

  @Override
  public void unbind() {
    ComputeAreaActivity target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.tvToolbarRightText = null;
    target.rlToolbarRightClick1 = null;
    target.rbTypePic = null;
    target.rbTypePoint = null;
    target.rgType = null;
    target.bgTypePic = null;
    target.bgTypePoint = null;
    target.ivPic = null;
    target.rvPiont = null;
    target.tvNumber = null;
    target.tvArea = null;
    target.tvPerimeter = null;
  }
}
