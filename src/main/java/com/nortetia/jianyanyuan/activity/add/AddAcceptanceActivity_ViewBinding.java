/*
 * Fills AddAcceptanceActivity's eleven view fields from the acceptance form layout, and clears
 * them again in unbind. Binding uses the window's decor view unless a root view is passed in. Each
 * required lookup throws an exception naming the field if its id is missing or the view has
 * another type. unbind clears the stored target first, so calling it twice throws instead of
 * silently doing nothing.
 */
package com.nortetia.jianyanyuan.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;

public class AddAcceptanceActivity_ViewBinding implements Unbinder {
  private AddAcceptanceActivity target;

  public AddAcceptanceActivity_ViewBinding(AddAcceptanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAcceptanceActivity_ViewBinding(AddAcceptanceActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The field names do not always echo the ids: stvProject reads stv_add_project, and the same
    // pattern holds for the next three SuperTextView rows.
    target.stvProject = Utils.findRequiredViewAsType(source, R.id.stv_add_project, "field 'stvProject'", SuperTextView.class);
    target.stvBranch = Utils.findRequiredViewAsType(source, R.id.stv_add_branch, "field 'stvBranch'", SuperTextView.class);
    target.stvSubitem = Utils.findRequiredViewAsType(source, R.id.stv_add_subitem, "field 'stvSubitem'", SuperTextView.class);
    target.stvTime = Utils.findRequiredViewAsType(source, R.id.stv_add_time, "field 'stvTime'", SuperTextView.class);
    target.stvLed = Utils.findRequiredViewAsType(source, R.id.stv_add_led, "field 'stvLed'", SuperTextView.class);
    // stvELEData is bound to the id stv_add_ele_measure_data; renaming either side means updating
    // this lookup string.
    target.stvELEData = Utils.findRequiredViewAsType(source, R.id.stv_add_ele_measure_data, "field 'stvELEData'", SuperTextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_add_preview, "field 'tvPreview'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'rvPic'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_add_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    AddAcceptanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.stvProject = null;
    target.stvBranch = null;
    target.stvSubitem = null;
    target.stvTime = null;
    target.stvLed = null;
    target.stvELEData = null;
    target.tvPreview = null;
    target.rvPic = null;
    target.btnSubmit = null;
  }
}
