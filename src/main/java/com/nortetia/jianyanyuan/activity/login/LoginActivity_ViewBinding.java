/*
 * Connects LoginActivity's fields to the views in its layout by id and clears them again on
 * unbind. The activity's fields must be filled here before LoginActivity.initView sets listeners
 * on them.
 */
package com.nortetia.jianyanyuan.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is set to null on unbind so that a second
   * unbind can be detected.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, the window's decor view is searched, so the lookup covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of the wrong class throws, and the
    // quoted field name appears in the error.
    target.tvNoLogin = Utils.findRequiredViewAsType(source, R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
    target.ivLoginAccount = Utils.findRequiredViewAsType(source, R.id.iv_login_account, "field 'ivLoginAccount'", ImageView.class);
    target.editLoginPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'editLoginPhone'", EditText.class);
    target.lineLoginAccount = Utils.findRequiredView(source, R.id.line_login_account, "field 'lineLoginAccount'");
    target.ivLoginPassword = Utils.findRequiredViewAsType(source, R.id.iv_login_password, "field 'ivLoginPassword'", ImageView.class);
    target.editLoginPassword = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'editLoginPassword'", EditText.class);
    target.lineLoginPassword = Utils.findRequiredView(source, R.id.line_login_password, "field 'lineLoginPassword'");
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvLoginForget = Utils.findRequiredViewAsType(source, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds the
    // activity once unbind returns.
    this.target = null;

    target.tvNoLogin = null;
    target.ivLoginAccount = null;
    target.editLoginPhone = null;
    target.lineLoginAccount = null;
    target.ivLoginPassword = null;
    target.editLoginPassword = null;
    target.lineLoginPassword = null;
    target.btnLogin = null;
    target.tvLoginForget = null;
  }
}
