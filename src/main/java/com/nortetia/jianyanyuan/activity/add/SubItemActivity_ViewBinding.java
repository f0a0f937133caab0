/*
 * Finds the sub-item screen's toolbar views, search box and list in a view tree and assigns them
 * to the activity's fields, then nulls them on unbind. The one-argument constructor uses the
 * window's decor view as the root. Each lookup is required, so a missing id or mismatched view
 * type fails at construction.
 */
package com.nortetia.jianyanyuan.activity.add;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class SubItemActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SubItemActivity target;

  public SubItemActivity_ViewBinding(SubItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubItemActivity_ViewBinding(SubItemActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_subitem_search, "field 'edtSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_subitem_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubItemActivity target = this.target;
    // Releasing twice throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.edtSearch = null;
    target.rvList = null;
  }
}
