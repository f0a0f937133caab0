/*
 * Binds the result screen's toolbar back area, title, add button and back link from a view tree
 * into the activity's fields, and nulls them on unbind. The one-argument constructor searches the
 * window's decor view, and the other accepts any root. Every lookup is required, so a missing id
 * or mismatched type fails at construction.
 */
package com.nortetia.jianyanyuan.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class SubmitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, marking the bindings as released.
   */
  private SubmitActivity target;

  public SubmitActivity_ViewBinding(SubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitActivity_ViewBinding(SubmitActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.btnSubmitAdd = Utils.findRequiredViewAsType(source, R.id.btn_submit_add, "field 'btnSubmitAdd'", Button.class);
    target.tvSubmitBack = Utils.findRequiredViewAsType(source, R.id.tv_submit_back, "field 'tvSubmitBack'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitActivity target = this.target;
    // Calling unbind a second time throws, so the fields are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.btnSubmitAdd = null;
    target.tvSubmitBack = null;
  }
}
