/*
 * Puts the feedback screen's views into FeedBackActivity's fields by finding each id under a root
 * view, and clears those fields on unbind. The one-argument constructor uses the window's decor
 * view as the root, so the activity's content view must already be set when it runs. The
 * two-argument constructor does every lookup. unbind clears the stored target before it touches
 * the fields, so a second call fails with IllegalStateException and clears nothing twice.
 */
package com.nortetia.jianyanyuan.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; unbind treats null as already cleared.
   */
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The decor view contains the content view, so each id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    // Stored first so unbind can later reach the same activity whose fields were filled.
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. ButterKnife throws if the
    // view is missing or of another type, and the quoted field name appears in that error, so the
    // layout must hold all twenty ids.
    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarRightText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_text, "field 'tvToolbarRightText'", TextView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_feedback_pro_name, "field 'tvProName'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_feedback_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_feedback_phone, "field 'edtPhone'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edt_feedback_email, "field 'edEmail'", EditText.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_feedback_title, "field 'edtTitle'", EditText.class);
    target.edtDeficiency = Utils.findRequiredViewAsType(source, R.id.edt_feedback_deficiency, "field 'edtDeficiency'", EditText.class);
    target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
    target.ivDelete1 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_delete1, "field 'ivDelete1'", ImageView.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_delete2, "field 'ivDelete2'", ImageView.class);
    target.ivDelete3 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_delete3, "field 'ivDelete3'", ImageView.class);
    target.btnFeedbackSubmit = Utils.findRequiredViewAsType(source, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit'", Button.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl_feedback_1, "field 'cl1'", ConstraintLayout.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl_feedback_2, "field 'cl2'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the guard above.
    this.target = null;

    // Dropping every view reference stops the activity from holding the view tree after unbind.
    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.tvToolbarRightText = null;
    target.rlToolbarRightClick1 = null;
    target.tvProName = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edEmail = null;
    target.edtTitle = null;
    target.edtDeficiency = null;
    target.edtFeedback = null;
    target.ivDelete1 = null;
    target.ivDelete2 = null;
    target.ivDelete3 = null;
    target.btnFeedbackSubmit = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.cl1 = null;
    target.cl2 = null;
  }
}
