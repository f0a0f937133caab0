/*
 * Connects the fragment's thirteen annotated view fields to views found under a given root view
 * and later clears them. The constructor looks up each id, checks the view's type and assigns it
 * into the fragment's package-visible field, so every id must exist under that root. unbind nulls
 * all thirteen fields and forgets the fragment.
 */
package com.nortetia.jianyanyuan.activity.tools.watermark_camera;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class WatermarkCameraFragment_ViewBinding implements Unbinder {
  private WatermarkCameraFragment target;

  /**
   * There is no one-argument form here, unlike the activity binding, so the caller must supply the
   * root view to search.
   */
  public WatermarkCameraFragment_ViewBinding(WatermarkCameraFragment target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRightImg1 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_img1, "field 'ivToolbarRightImg1'", ImageView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
    // The texture field is checked against the custom AutoFitTextureView type, so the view under
    // this id must be that class.
    target.texture = Utils.findRequiredViewAsType(source, R.id.texture, "field 'texture'", AutoFitTextureView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_camera_data, "field 'tvData'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_camera_time, "field 'tvTime'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_camera_content, "field 'edtContent'", EditText.class);
    // The address view is bound as a TextView, matching the field's declared type rather than its
    // edit-style prefix.
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_camera_address, "field 'edtAddress'", TextView.class);
    target.ivImageList = Utils.findRequiredViewAsType(source, R.id.camera_image_list, "field 'ivImageList'", ImageView.class);
    target.ivTakePicture = Utils.findRequiredViewAsType(source, R.id.camera_take_picture, "field 'ivTakePicture'", ImageView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.camera_switch, "field 'ivSwitch'", ImageView.class);
    target.lyMark = Utils.findRequiredViewAsType(source, R.id.ly_mark, "field 'lyMark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WatermarkCameraFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, and each field is then nulled so the views are no
    // longer held through the fragment.
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRightImg1 = null;
    target.rlToolbarRightClick1 = null;
    target.texture = null;
    target.tvData = null;
    target.tvTime = null;
    target.edtContent = null;
    target.edtAddress = null;
    target.ivImageList = null;
    target.ivTakePicture = null;
    target.ivSwitch = null;
    target.lyMark = null;
  }
}
