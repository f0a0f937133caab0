/*
 * Puts MineInfoActivity's toolbar and five profile-row views into its fields, and clears them on
 * unbind. The one-argument constructor finds views under the window's decor view, so the content
 * view must already be set. Each lookup goes through the two-argument constructor. unbind clears
 * target before the fields, so calling it twice throws IllegalStateException.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // The decor view holds the content view, so every id below is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
    this.target = target;

    // ButterKnife throws if any id is missing or has another type, and names the quoted field in
    // the message.
    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.stvAccount = Utils.findRequiredViewAsType(source, R.id.stv_mine_account, "field 'stvAccount'", SuperTextView.class);
    target.stvName = Utils.findRequiredViewAsType(source, R.id.stv_mine_name, "field 'stvName'", SuperTextView.class);
    target.stvSex = Utils.findRequiredViewAsType(source, R.id.stv_mine_sex, "field 'stvSex'", SuperTextView.class);
    target.stvJob = Utils.findRequiredViewAsType(source, R.id.stv_mine_job, "field 'stvJob'", SuperTextView.class);
    target.stvEmail = Utils.findRequiredViewAsType(source, R.id.stv_mine_email, "field 'stvEmail'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the guard above.
    this.target = null;

    // Dropping the view references stops the activity from keeping its views after unbind.
    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.stvAccount = null;
    target.stvName = null;
    target.stvSex = null;
    target.stvJob = null;
    target.stvEmail = null;
  }
}
