/*
 * Binds the views of AreaComputeActivity. The constructor finds each view under a root by resource
 * ID, casts it and writes it into the activity field, and unbind later writes null into the same
 * fields. When only the activity is given, the root is its window decor view, so the layout must
 * already be in place. The target field ties this object to one activity and lets unbind run just
 * once. Apart from the shared toolbar and the clear and compute buttons, every ID carries a volume
 * prefix.
 */
package com.nortetia.jianyanyuan.activity.tools.volume_area;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class AreaComputeActivity_ViewBinding implements Unbinder {
  private AreaComputeActivity target;

  public AreaComputeActivity_ViewBinding(AreaComputeActivity target) {
    // Searches the whole window content, so it has to be called after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public AreaComputeActivity_ViewBinding(AreaComputeActivity target, View source) {
    this.target = target;

    // An ID that is not found in source, or a view that is not of the given class, makes the
    // lookup throw IllegalStateException naming the field from the quoted text. Fields after the
    // failing one stay unset.
    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarRightText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_text, "field 'tvToolbarRightText'", TextView.class);
    target.rlToolbarRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_right_click1, "field 'rlToolbarRightClick1'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_volume_img, "field 'ivImg'", ImageView.class);
    target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_volume_params, "field 'tvParams'", TextView.class);
    // The five radio buttons are bound one by one as well as their RadioGroup, so the activity can
    // reach each button directly and also the group as a whole.
    target.rbType1 = Utils.findRequiredViewAsType(source, R.id.rb_volume_compute_type1, "field 'rbType1'", RadioButton.class);
    target.rbType2 = Utils.findRequiredViewAsType(source, R.id.rb_volume_compute_type2, "field 'rbType2'", RadioButton.class);
    target.rbType3 = Utils.findRequiredViewAsType(source, R.id.rb_volume_compute_type3, "field 'rbType3'", RadioButton.class);
    target.rbType4 = Utils.findRequiredViewAsType(source, R.id.rb_volume_compute_type4, "field 'rbType4'", RadioButton.class);
    target.rbType5 = Utils.findRequiredViewAsType(source, R.id.rb_volume_compute_type5, "field 'rbType5'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_volume_compute_type, "field 'rgType'", RadioGroup.class);
    target.ivFormula = Utils.findRequiredViewAsType(source, R.id.iv_volume_formula, "field 'ivFormula'", ImageView.class);
    // Inputs are bound as numbered pairs of a label TextView and an EditText. Pairs three to six
    // each also bind a RelativeLayout with the matching number, rl3 to rl6, which the first two
    // pairs do not have.
    target.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_volume_compute_txt1, "field 'tvTxt1'", TextView.class);
    target.edtValue1 = Utils.findRequiredViewAsType(source, R.id.edt_volume_compute_value1, "field 'edtValue1'", EditText.class);
    target.tvTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_volume_compute_txt2, "field 'tvTxt2'", TextView.class);
    target.edtValue2 = Utils.findRequiredViewAsType(source, R.id.edt_volume_compute_value2, "field 'edtValue2'", EditText.class);
    target.tvTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_volume_compute_txt3, "field 'tvTxt3'", TextView.class);
    target.edtValue3 = Utils.findRequiredViewAsType(source, R.id.edt_volume_compute_value3, "field 'edtValue3'", EditText.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.tvTxt4 = Utils.findRequiredViewAsType(source, R.id.tv_volume_compute_txt4, "field 'tvTxt4'", TextView.class);
    target.edtValue4 = Utils.findRequiredViewAsType(source, R.id.edt_volume_compute_value4, "field 'edtValue4'", EditText.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.tvTxt5 = Utils.findRequiredViewAsType(source, R.id.tv_volume_compute_txt5, "field 'tvTxt5'", TextView.class);
    target.edtValue5 = Utils.findRequiredViewAsType(source, R.id.edt_volume_compute_value5, "field 'edtValue5'", EditText.class);
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    target.tvTxt6 = Utils.findRequiredViewAsType(source, R.id.tv_volume_compute_txt6, "field 'tvTxt6'", TextView.class);
    target.edtValue6 = Utils.findRequiredViewAsType(source, R.id.edt_volume_compute_value6, "field 'edtValue6'", EditText.class);
    target.rl6 = Utils.findRequiredViewAsType(source, R.id.rl6, "field 'rl6'", RelativeLayout.class);
    // These button IDs carry no volume prefix and are the same IDs the arc binding in this package
    // uses.
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.btnCompute = Utils.findRequiredViewAsType(source, R.id.btn_compute, "field 'btnCompute'", Button.class);
  }

  @Override
  public void unbind() {
    AreaComputeActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws rather than touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference set in the constructor. Any field added there needs a matching
    // line in this list.
    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.tvToolbarRightText = null;
    target.rlToolbarRightClick1 = null;
    target.ivImg = null;
    target.tvParams = null;
    target.rbType1 = null;
    target.rbType2 = null;
    target.rbType3 = null;
    target.rbType4 = null;
    target.rbType5 = null;
    target.rgType = null;
    target.ivFormula = null;
    target.tvTxt1 = null;
    target.edtValue1 = null;
    target.tvTxt2 = null;
    target.edtValue2 = null;
    target.tvTxt3 = null;
    target.edtValue3 = null;
    target.rl3 = null;
    target.tvTxt4 = null;
    target.edtValue4 = null;
    target.rl4 = null;
    target.tvTxt5 = null;
    target.edtValue5 = null;
    target.rl5 = null;
    target.tvTxt6 = null;
    target.edtValue6 = null;
    target.rl6 = null;
    target.btnClear = null;
    target.btnCompute = null;
  }
}
