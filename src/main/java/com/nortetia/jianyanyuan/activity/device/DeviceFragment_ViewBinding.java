/*
 * Connects DeviceFragment's annotated view fields to views found by id in an inflated layout, and
 * later clears them again. The constructor does every lookup at once, and unbind may run only once
 * afterwards.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call looks up the id under source and throws if the view is
    // absent or of another type; the quoted field name is used in that error message.
    target.ivToolbarLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_back, "field 'ivToolbarLeftBack'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRightImg1 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_img1, "field 'ivToolbarRightImg1'", ImageView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.rvTools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rvTools'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // Setting target to null before clearing the fields makes a second unbind call fail with
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding its views once they are
    // unbound.
    target.ivToolbarLeftBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRightImg1 = null;
    target.rlToolbarRightClick1 = null;
    target.rvDevice = null;
    target.rvTools = null;
  }
}
