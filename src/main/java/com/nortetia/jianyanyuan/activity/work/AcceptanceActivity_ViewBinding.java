/*
 * Binds AcceptanceActivity's view fields to views in its layout by id, and clears them again. The
 * constructor looks up each required view under the source view and casts it to the field's type.
 * unbind nulls every field and drops the target, so a second unbind throws.
 */
package com.nortetia.jianyanyuan.activity.work;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;

public class AcceptanceActivity_ViewBinding implements Unbinder {
    private AcceptanceActivity target;

    @UiThread
    public AcceptanceActivity_ViewBinding(AcceptanceActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcceptanceActivity_ViewBinding(AcceptanceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field from the description string, when the id
        // is not found or the view has a different type.
        target.rlToolbarLeftClick =  Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.stvProjectName = Utils.findRequiredViewAsType(source, R.id.stv_acceptance_project_name, "field 'stvProjectName'", SuperTextView.class);
        target.stvProjectBranch = Utils.findRequiredViewAsType(source, R.id.stv_acceptance_project_branch, "field 'stvProjectBranch'", SuperTextView.class);
        target.stvProjectSubitem = Utils.findRequiredViewAsType(source, R.id.stv_acceptance_project_subitem, "field 'stvProjectSubitem'", SuperTextView.class);
        target.stvTime = Utils.findRequiredViewAsType(source, R.id.stv_acceptance_time, "field 'stvTime'", SuperTextView.class);
        target.rvMeasureData = Utils.findRequiredViewAsType(source, R.id.rv_measure_data, "field 'rvMeasureData'", RecyclerView.class);
        target.lyLedPreview = Utils.findRequiredViewAsType(source, R.id.ly_led_preview, "field 'lyLedPreview'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_acceptance_submit, "field 'btnSubmit'", Button.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_preview_pic, "field 'rvPic'", RecyclerView.class);
        target.tblDatas = Utils.findRequiredViewAsType(source, R.id.tbl_ele_datas, "field 'tblDatas'", TableLayout.class);
    }

    @Override
    public void unbind() {
        AcceptanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a repeated call hits the guard
        // above.
        this.target = null;

        target.rlToolbarLeftClick = null;
        target.tvToolbarTitle = null;
        target.stvProjectName = null;
        target.stvProjectBranch = null;
        target.stvProjectSubitem = null;
        target.stvTime = null;
        target.rvMeasureData = null;
        target.lyLedPreview = null;
        target.btnSubmit = null;
        target.rvPic = null;
        target.tblDatas = null;
    }
}
