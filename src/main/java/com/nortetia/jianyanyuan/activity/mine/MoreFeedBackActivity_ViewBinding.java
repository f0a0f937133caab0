/*
 * Binds MoreFeedBackActivity's back button area, title text and feedback RecyclerView by resource
 * id, failing if any of them is missing, and clears the three fields again on unbind.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class MoreFeedBackActivity_ViewBinding implements Unbinder {
  private MoreFeedBackActivity target;

  /**
   * Resolves the views from the whole window's decor view, so the content view must already be
   * set.
   */
  public MoreFeedBackActivity_ViewBinding(MoreFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreFeedBackActivity_ViewBinding(MoreFeedBackActivity target, View source) {
    // Each lookup casts the found view to the type its field declares.
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvMoreFeedback = Utils.findRequiredViewAsType(source, R.id.rv_more_feedback, "field 'rvMoreFeedback'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first lets a repeated unbind be detected and rejected with an exception.
    MoreFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.rvMoreFeedback = null;
  }
}
