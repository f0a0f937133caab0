/*
 * Binds the four view fields of WorkFragment from its inflated view and clears them again. The
 * constructor looks up each field by layout id and fails, citing the quoted field name, if a view
 * is absent or of another type.
 */
package com.nortetia.jianyanyuan.activity.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;
import com.google.android.material.tabs.TabLayout;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.lyDeviceTop = Utils.findRequiredViewAsType(source, R.id.ly_device_top, "field 'lyDeviceTop'", LinearLayout.class);
    target.tblDevice = Utils.findRequiredViewAsType(source, R.id.tbl_device, "field 'tblDevice'", TabLayout.class);
    target.vpDevice = Utils.findRequiredViewAsType(source, R.id.vp_device, "field 'vpDevice'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    // Clearing target on the first call makes unbind one-shot, so a second call throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.lyDeviceTop = null;
    target.tblDevice = null;
    target.vpDevice = null;
  }
}
