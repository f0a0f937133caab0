/*
 * Binds the eight views a MineModuleActivity needs. Each one is looked up by resource id under a
 * root view, cast to the declared widget type and written into the activity's matching field;
 * unbind later sets all of them back to null. Utils.findRequiredViewAsType throws if an id is
 * absent or the view has another type, so the layout must contain every id listed here.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineModuleActivity_ViewBinding implements Unbinder {
  private MineModuleActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public MineModuleActivity_ViewBinding(MineModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineModuleActivity_ViewBinding(MineModuleActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click_1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_module_title, "field 'rvTitle'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_module_content, "field 'rvContent'", RecyclerView.class);
    target.lyAdd = Utils.findRequiredViewAsType(source, R.id.ly_mine_module_add, "field 'lyAdd'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target before nulling the fields makes unbind one-shot: a second call
    // finds null and throws.
    MineModuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.rlToolbarRightClick1 = null;
    target.rvTitle = null;
    target.rvContent = null;
    target.lyAdd = null;
    target.refresh = null;
  }
}
