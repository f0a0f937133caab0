/*
 * Binds AreaHistoryActivity's back area, title and RecyclerView by ID under a root view, which is
 * the window decor view by default. A lookup throws IllegalStateException if an ID is missing or
 * its view has the wrong class. unbind nulls all three fields and throws if it is called twice.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class AreaHistoryActivity_ViewBinding implements Unbinder {
  private AreaHistoryActivity target;

  public AreaHistoryActivity_ViewBinding(AreaHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaHistoryActivity_ViewBinding(AreaHistoryActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // initView reads this field to set the list's layout manager and adapter.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_history_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.rvData = null;
  }
}
