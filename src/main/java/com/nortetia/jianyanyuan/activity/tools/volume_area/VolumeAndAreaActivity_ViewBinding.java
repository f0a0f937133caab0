/*
 * Looks up each view field of VolumeAndAreaActivity by its layout id, assigns it, and clears them
 * all on unbind. The one-argument constructor searches the activity's window decor view, so the
 * layout must already be set. The target reference doubles as the bound or unbound flag.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class VolumeAndAreaActivity_ViewBinding implements Unbinder {
  private VolumeAndAreaActivity target;

  public VolumeAndAreaActivity_ViewBinding(VolumeAndAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VolumeAndAreaActivity_ViewBinding(VolumeAndAreaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class, and the
    // message names the field.
    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvVolumeAreaList = Utils.findRequiredViewAsType(source, R.id.rv_volume_area_list, "field 'rvVolumeAreaList'", RecyclerView.class);
    target.rbVolume = Utils.findRequiredViewAsType(source, R.id.rb_type_volume, "field 'rbVolume'", RadioButton.class);
    target.rbArea = Utils.findRequiredViewAsType(source, R.id.rb_type_area, "field 'rbArea'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type_volume_or_area, "field 'rgType'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    VolumeAndAreaActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.rvVolumeAreaList = null;
    target.rbVolume = null;
    target.rbArea = null;
    target.rgType = null;
  }
}
