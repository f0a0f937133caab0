/*
 * Connects ResetPasswordActivity's fields to the views in its layout by id and clears them again
 * on unbind. The fields must be filled before ResetPasswordActivity.initView sets the title and
 * click listeners on them.
 */
package com.nortetia.jianyanyuan.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as cleared.
   */
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // With no explicit root view, lookups run against the window's decor view, so any view in the
    // activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // Every view is required and checked against the stated class. A missing or mistyped view
    // throws, naming the field in the message.
    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_reset_password_phone, "field 'edtPhone'", EditText.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_reset_password_sms_code, "field 'edtSmsCode'", EditText.class);
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_sms_code, "field 'tvSmsCode'", TextView.class);
    target.edtPasswordNew = Utils.findRequiredViewAsType(source, R.id.edt_reset_password_new, "field 'edtPasswordNew'", EditText.class);
    target.edtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_reset_password_again, "field 'edtPasswordAgain'", EditText.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Unbinding twice throws an IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity keeps no references to its views after unbind.
    target.rlToolbarLeftClick = null;
    target.tvTitle = null;
    target.edtPhone = null;
    target.edtSmsCode = null;
    target.tvSmsCode = null;
    target.edtPasswordNew = null;
    target.edtPasswordAgain = null;
    target.btnReset = null;
  }
}
