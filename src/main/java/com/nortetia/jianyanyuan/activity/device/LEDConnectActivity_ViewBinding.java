/*
 * Binds the seven view fields of an LEDConnectActivity to views found by id, and nulls them again
 * in unbind.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;

public class LEDConnectActivity_ViewBinding implements Unbinder {
  private LEDConnectActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  public LEDConnectActivity_ViewBinding(LEDConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes ButterKnife throw,
   * and the error names the quoted field.
   */
  public LEDConnectActivity_ViewBinding(LEDConnectActivity target, View source) {
    this.target = target;

    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_led_root, "field 'clRoot'", ConstraintLayout.class);
    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivToolbarRightImg1 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_img1, "field 'ivToolbarRightImg1'", ImageView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
    target.stvSelect = Utils.findRequiredViewAsType(source, R.id.stv_led_select, "field 'stvSelect'", SuperTextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    LEDConnectActivity target = this.target;
    // unbind may run only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's list exactly; keep both lists in step when fields change.
    target.clRoot = null;
    target.rlToolbarLeftClick = null;
    target.tvTitle = null;
    target.ivToolbarRightImg1 = null;
    target.rlToolbarRightClick1 = null;
    target.stvSelect = null;
    target.btnConfirm = null;
  }
}
