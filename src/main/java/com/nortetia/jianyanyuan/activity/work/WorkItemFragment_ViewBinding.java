/*
 * Binds the list, refresh layout and empty view fields of WorkItemFragment by layout id, failing
 * with the field name if a view is missing or of the wrong type. unbind clears them and may run
 * only once.
 */
package com.nortetia.jianyanyuan.activity.work;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkItemFragment_ViewBinding implements Unbinder {
  private WorkItemFragment target;

  public WorkItemFragment_ViewBinding(WorkItemFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_work_item, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_work_item, "field 'refresh'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WorkItemFragment target = this.target;
    // target is cleared before the fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
    target.emptyView = null;
  }
}
