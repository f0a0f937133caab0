/*
 * Wires the view fields of an EditLEDActivity to views found in a layout by id, and clears them
 * again when unbind runs. The constructor looks up each of the eighteen fields in turn, and the
 * first view it cannot find stops the binding. The one-argument form searches the activity's whole
 * window. unbind nulls the same set of fields and may be called only once, because it drops its
 * reference to the activity on the first call.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

/**
 * Holds the activity being bound; it becomes null once unbind has run, and that is how a repeated
 * unbind is detected.
 */
public class EditLEDActivity_ViewBinding implements Unbinder {
  private EditLEDActivity target;

  public EditLEDActivity_ViewBinding(EditLEDActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent from source or the view has another type,
   * ButterKnife throws, and the quoted field text names the field in that error.
   */
  public EditLEDActivity_ViewBinding(EditLEDActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRightImg1 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_img1, "field 'ivToolbarRightImg1'", ImageView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
    target.rbRow10 = Utils.findRequiredViewAsType(source, R.id.rb_led_row10, "field 'rbRow10'", RadioButton.class);
    target.rbRow8 = Utils.findRequiredViewAsType(source, R.id.rb_led_row8, "field 'rbRow8'", RadioButton.class);
    target.rbRow6 = Utils.findRequiredViewAsType(source, R.id.rb_led_row6, "field 'rbRow6'", RadioButton.class);
    target.rbRowx = Utils.findRequiredViewAsType(source, R.id.rb_led_rowx, "field 'rbRowx'", RadioButton.class);
    target.rgRows = Utils.findRequiredViewAsType(source, R.id.rg_led_rows, "field 'rgRows'", RadioGroup.class);
    target.lyRows = Utils.findRequiredViewAsType(source, R.id.ly_led_rows, "field 'lyRows'", LinearLayout.class);
    target.edtX = Utils.findRequiredViewAsType(source, R.id.edt_led_x, "field 'edtX'", EditText.class);
    target.lyPreview = Utils.findRequiredViewAsType(source, R.id.ly_led_preview, "field 'lyPreview'", LinearLayout.class);
    target.btnSaveModule = Utils.findRequiredViewAsType(source, R.id.btn_save_module, "field 'btnSaveModule'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // centerLine is bound as a plain View, so unlike the other lookups no type check is applied to
    // it.
    target.centerLine = Utils.findRequiredView(source, R.id.view_edit_led_center_line, "field 'centerLine'");
    target.lyInputData = Utils.findRequiredViewAsType(source, R.id.ly_quick_data, "field 'lyInputData'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    EditLEDActivity target = this.target;
    // A second unbind call fails here instead of nulling fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer references the activity.
    this.target = null;

    // Nulls exactly the fields the constructor set; a field added to one list must be added to the
    // other.
    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRightImg1 = null;
    target.rlToolbarRightClick1 = null;
    target.rbRow10 = null;
    target.rbRow8 = null;
    target.rbRow6 = null;
    target.rbRowx = null;
    target.rgRows = null;
    target.lyRows = null;
    target.edtX = null;
    target.lyPreview = null;
    target.btnSaveModule = null;
    target.btnSubmit = null;
    target.centerLine = null;
    target.lyInputData = null;
    target.root = null;
    target.scrollView = null;
  }
}
