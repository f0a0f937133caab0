/*
 * Assigns every view field of GPSMapMeasureFragment by looking up its id under a given root, and
 * sets all of them back to null on unbind. The fields cover the TextureMapView, the number,
 * perimeter and area text views, the radio group with its two buttons, eight image buttons and the
 * title field. Each lookup is required, so a missing id or a wrong view type fails when binding.
 * There is no constructor that takes only the target, so the caller must pass the fragment's own
 * root view.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.nortetia.jianyanyuan.R;

public class GPSMapMeasureFragment_ViewBinding implements Unbinder {
  private GPSMapMeasureFragment target;

  /**
   * source must be the fragment's inflated root, because the ids are searched only inside it.
   */
  @UiThread
  public GPSMapMeasureFragment_ViewBinding(GPSMapMeasureFragment target, View source) {
    this.target = target;

    target.viewMap = Utils.findRequiredViewAsType(source, R.id.view_map, "field 'viewMap'", TextureMapView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_map_number, "field 'tvNumber'", TextView.class);
    target.tvPerimeter = Utils.findRequiredViewAsType(source, R.id.tv_map_perimeter, "field 'tvPerimeter'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_map_area, "field 'tvArea'", TextView.class);
    // The two radio buttons and their RadioGroup are bound as separate fields.
    target.rbTypeArea = Utils.findRequiredViewAsType(source, R.id.rb_type_area, "field 'rbTypeArea'", RadioButton.class);
    target.rbTypePath = Utils.findRequiredViewAsType(source, R.id.rb_type_path, "field 'rbTypePath'", RadioButton.class);
    target.rgGpsMeasureType = Utils.findRequiredViewAsType(source, R.id.rg_gps_measure_type, "field 'rgGpsMeasureType'", RadioGroup.class);
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_map_local, "field 'ivLocal'", ImageView.class);
    target.ivMagnify = Utils.findRequiredViewAsType(source, R.id.iv_map_magnify, "field 'ivMagnify'", ImageView.class);
    target.ivShrink = Utils.findRequiredViewAsType(source, R.id.iv_map_shrink, "field 'ivShrink'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_map_more, "field 'ivMore'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_map_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_map_right, "field 'ivRight'", ImageView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_map_up, "field 'ivUp'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_map_down, "field 'ivDown'", ImageView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_map_title, "field 'edtTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSMapMeasureFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's hold on the map view and the other views once
    // they are unbound.
    target.viewMap = null;
    target.tvNumber = null;
    target.tvPerimeter = null;
    target.tvArea = null;
    target.rbTypeArea = null;
    target.rbTypePath = null;
    target.rgGpsMeasureType = null;
    target.ivLocal = null;
    target.ivMagnify = null;
    target.ivShrink = null;
    target.ivMore = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivUp = null;
    target.ivDown = null;
    target.edtTitle = null;
  }
}
