/*
 * Fills LEDModuleActivity's seven view fields, which include the toolbar, both recycler views and
 * the refresh layout, from views with matching ids. The one-argument constructor searches from the
 * window's decor view. Each required lookup throws, naming the field, if its id is missing or the
 * view has another type, so a layout that lacks rl_toolbar_right_click_1 or tv_toolbar_right_text
 * fails here rather than later in initView.
 */
package com.nortetia.jianyanyuan.activity.add;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LEDModuleActivity_ViewBinding implements Unbinder {
  private LEDModuleActivity target;

  public LEDModuleActivity_ViewBinding(LEDModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LEDModuleActivity_ViewBinding(LEDModuleActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_led_module_title, "field 'rvTitle'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_led_module_content, "field 'rvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvToolbarRightText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_text, "field 'tvToolbarRightText'", TextView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click_1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LEDModuleActivity target = this.target;
    // unbind runs only once: the target is cleared before its fields, so a second call throws
    // instead of acting on a stale reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.rvTitle = null;
    target.rvContent = null;
    target.refresh = null;
    target.tvToolbarRightText = null;
    target.rlToolbarRightClick1 = null;
  }
}
