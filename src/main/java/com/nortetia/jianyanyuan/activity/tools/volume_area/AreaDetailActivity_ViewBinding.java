/*
 * Binds AreaDetailActivity's eleven views: the toolbar back area and title plus nine SuperTextView
 * rows. Each view is found by ID under a root view, cast and stored in its activity field, and
 * unbind later nulls them all. The one-argument constructor searches the activity's decor view, so
 * the layout must be set before it runs.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;

public class AreaDetailActivity_ViewBinding implements Unbinder {
  private AreaDetailActivity target;

  public AreaDetailActivity_ViewBinding(AreaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaDetailActivity_ViewBinding(AreaDetailActivity target, View source) {
    this.target = target;

    // A missing ID, or a view that is not of the requested class, throws IllegalStateException
    // naming the field. The detail layout must therefore contain every ID in this block.
    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.stvH = Utils.findRequiredViewAsType(source, R.id.stv_area_detail_h, "field 'stvH'", SuperTextView.class);
    target.stvD = Utils.findRequiredViewAsType(source, R.id.stv_area_detail_d, "field 'stvD'", SuperTextView.class);
    target.stvCl = Utils.findRequiredViewAsType(source, R.id.stv_area_detail_cl, "field 'stvCl'", SuperTextView.class);
    target.stvAl = Utils.findRequiredViewAsType(source, R.id.stv_area_detail_al, "field 'stvAl'", SuperTextView.class);
    target.stvC = Utils.findRequiredViewAsType(source, R.id.stv_area_detail_c, "field 'stvC'", SuperTextView.class);
    target.stvAs = Utils.findRequiredViewAsType(source, R.id.stv_area_detail_as, "field 'stvAs'", SuperTextView.class);
    target.stvS = Utils.findRequiredViewAsType(source, R.id.stv_area_detail_s, "field 'stvS'", SuperTextView.class);
    target.stvR = Utils.findRequiredViewAsType(source, R.id.stv_area_detail_r, "field 'stvR'", SuperTextView.class);
    target.stvA = Utils.findRequiredViewAsType(source, R.id.stv_area_detail_a, "field 'stvA'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    AreaDetailActivity target = this.target;
    // Target is nulled before the fields, so a second unbind throws instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.stvH = null;
    target.stvD = null;
    target.stvCl = null;
    target.stvAl = null;
    target.stvC = null;
    target.stvAs = null;
    target.stvS = null;
    target.stvR = null;
    target.stvA = null;
  }
}
