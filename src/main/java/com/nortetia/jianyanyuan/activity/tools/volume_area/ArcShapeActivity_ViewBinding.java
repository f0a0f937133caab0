/*
 * Looks up each view that ArcShapeActivity uses under a root view by resource ID, casts it to the
 * expected widget class and stores it in the matching activity field. unbind later sets all those
 * fields back to null. The one-argument constructor uses the activity's window decor view as the
 * root, so the layout must already be set when it runs; the two-argument constructor accepts any
 * root. The target field ties one binding object to one activity and lets unbind succeed only
 * once.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class ArcShapeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as released.
   */
  private ArcShapeActivity target;

  public ArcShapeActivity_ViewBinding(ArcShapeActivity target) {
    // The decor view contains the whole window content, so every ID below can be found there once
    // the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ArcShapeActivity_ViewBinding(ArcShapeActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the ID, casts the view to the given class and assigns it to
    // the field. A missing ID, or a view of another class, throws IllegalStateException whose
    // message names the field from the quoted text. Binding stops at the first such failure and
    // leaves later fields unset, so the layout must define every ID listed here.
    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarRightText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_text, "field 'tvToolbarRightText'", TextView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
    target.tvSelectorValue = Utils.findRequiredViewAsType(source, R.id.tv_area_selector_value, "field 'tvSelectorValue'", TextView.class);
    // The seven check boxes and, further down, the seven result text views are matched by the
    // number in each ID to the number in each field name, so the layout needs all fourteen.
    target.ckValue1 = Utils.findRequiredViewAsType(source, R.id.ck_area_value1, "field 'ckValue1'", CheckBox.class);
    target.ckValue2 = Utils.findRequiredViewAsType(source, R.id.ck_area_value2, "field 'ckValue2'", CheckBox.class);
    target.ckValue3 = Utils.findRequiredViewAsType(source, R.id.ck_area_value3, "field 'ckValue3'", CheckBox.class);
    target.ckValue4 = Utils.findRequiredViewAsType(source, R.id.ck_area_value4, "field 'ckValue4'", CheckBox.class);
    target.ckValue5 = Utils.findRequiredViewAsType(source, R.id.ck_area_value5, "field 'ckValue5'", CheckBox.class);
    target.ckValue6 = Utils.findRequiredViewAsType(source, R.id.ck_area_value6, "field 'ckValue6'", CheckBox.class);
    target.ckValue7 = Utils.findRequiredViewAsType(source, R.id.ck_area_value7, "field 'ckValue7'", CheckBox.class);
    target.lyValues = Utils.findRequiredViewAsType(source, R.id.ly_area_values, "field 'lyValues'", LinearLayout.class);
    target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tv_area_result1, "field 'tvResult1'", TextView.class);
    target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tv_area_result2, "field 'tvResult2'", TextView.class);
    target.tvResult3 = Utils.findRequiredViewAsType(source, R.id.tv_area_result3, "field 'tvResult3'", TextView.class);
    target.tvResult4 = Utils.findRequiredViewAsType(source, R.id.tv_area_result4, "field 'tvResult4'", TextView.class);
    target.tvResult5 = Utils.findRequiredViewAsType(source, R.id.tv_area_result5, "field 'tvResult5'", TextView.class);
    target.tvResult6 = Utils.findRequiredViewAsType(source, R.id.tv_area_result6, "field 'tvResult6'", TextView.class);
    target.tvResult7 = Utils.findRequiredViewAsType(source, R.id.tv_area_result7, "field 'tvResult7'", TextView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.btnCompute = Utils.findRequiredViewAsType(source, R.id.btn_compute, "field 'btnCompute'", Button.class);
    target.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_area_compute_txt1, "field 'tvTxt1'", TextView.class);
    target.tvTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_area_compute_txt2, "field 'tvTxt2'", TextView.class);
    target.tvTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_area_compute_txt3, "field 'tvTxt3'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    // These two inputs use IDs with the edt_arc prefix. The clear and compute buttons use the same
    // btn_clear and btn_compute IDs as the volume binding in this package.
    target.edtValue1 = Utils.findRequiredViewAsType(source, R.id.edt_arc_value1, "field 'edtValue1'", EditText.class);
    target.edtValue2 = Utils.findRequiredViewAsType(source, R.id.edt_arc_value2, "field 'edtValue2'", EditText.class);
  }

  @Override
  public void unbind() {
    ArcShapeActivity target = this.target;
    // Target is read into a local and cleared before any field is touched, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set. A view added to or removed from the
    // constructor needs a matching change here.
    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.tvToolbarRightText = null;
    target.rlToolbarRightClick1 = null;
    target.tvSelectorValue = null;
    target.ckValue1 = null;
    target.ckValue2 = null;
    target.ckValue3 = null;
    target.ckValue4 = null;
    target.ckValue5 = null;
    target.ckValue6 = null;
    target.ckValue7 = null;
    target.lyValues = null;
    target.tvResult1 = null;
    target.tvResult2 = null;
    target.tvResult3 = null;
    target.tvResult4 = null;
    target.tvResult5 = null;
    target.tvResult6 = null;
    target.tvResult7 = null;
    target.btnClear = null;
    target.btnCompute = null;
    target.tvTxt1 = null;
    target.tvTxt2 = null;
    target.tvTxt3 = null;
    target.tvExchange = null;
    target.edtValue1 = null;
    target.edtValue2 = null;
  }
}
