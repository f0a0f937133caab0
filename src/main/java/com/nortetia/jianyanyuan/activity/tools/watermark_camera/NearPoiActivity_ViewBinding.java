/*
 * Connects the activity's annotated view fields to views in its layout and later clears them. Each
 * lookup finds a view by id, checks its type and assigns it straight into the target's
 * package-visible field. unbind nulls those fields and drops the target.
 */
package com.nortetia.jianyanyuan.activity.tools.watermark_camera;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class NearPoiActivity_ViewBinding implements Unbinder {
  private NearPoiActivity target;

  /**
   * For an activity the search root is the window's decor view, so every bound id must sit
   * somewhere in the content that was set.
   */
  public NearPoiActivity_ViewBinding(NearPoiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearPoiActivity_ViewBinding(NearPoiActivity target, View source) {
    this.target = target;

    target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.edtPoiSearch = Utils.findRequiredViewAsType(source, R.id.edt_poi_search, "field 'edtPoiSearch'", EditText.class);
    target.ivPoiClear = Utils.findRequiredViewAsType(source, R.id.iv_poi_clear, "field 'ivPoiClear'", ImageView.class);
    target.rvPoi = Utils.findRequiredViewAsType(source, R.id.rv_poi, "field 'rvPoi'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    NearPoiActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding no longer refers to the
    // activity.
    this.target = null;

    target.rlToolbarLeftClick = null;
    target.tvToolbarTitle = null;
    target.edtPoiSearch = null;
    target.ivPoiClear = null;
    target.rvPoi = null;
    target.tvAddress = null;
  }
}
