/*
 * Binds the view fields of GPSAreaSettingActivity to the views in its layout and clears them
 * again. Every lookup is required, so the constructor can run only once the activity's content
 * view contains all these ids. unbind nulls the same fields and may be called only once.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;

public class GPSAreaSettingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null so that a repeated call can be detected.
     */
    private GPSAreaSettingActivity target;

    public GPSAreaSettingActivity_ViewBinding(GPSAreaSettingActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window,
        // including the toolbar, can be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each id must exist under source with the stated type. Otherwise binding stops with an
     * IllegalStateException naming the field.
     */
    public GPSAreaSettingActivity_ViewBinding(GPSAreaSettingActivity target, View source) {
        this.target = target;

        target.rlToolbarLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_left_click, "field 'rlToolbarLeftClick'", RelativeLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ckDMS = Utils.findRequiredViewAsType(source, R.id.ck_setting_show_DMS, "field 'ckDMS'", CheckBox.class);
        target.ckDecimals = Utils.findRequiredViewAsType(source, R.id.ck_setting_show_decimals, "field 'ckDecimals'", CheckBox.class);
        target.ckOne = Utils.findRequiredViewAsType(source, R.id.ck_setting_time_one, "field 'ckOne'", CheckBox.class);
        target.ckTwo = Utils.findRequiredViewAsType(source, R.id.ck_setting_time_two, "field 'ckTwo'", CheckBox.class);
        target.ckThree = Utils.findRequiredViewAsType(source, R.id.ck_setting_time_three, "field 'ckThree'", CheckBox.class);
        target.ckFour = Utils.findRequiredViewAsType(source, R.id.ck_setting_time_four, "field 'ckFour'", CheckBox.class);
        target.ckFive = Utils.findRequiredViewAsType(source, R.id.ck_setting_time_five, "field 'ckFive'", CheckBox.class);
        target.ckMap = Utils.findRequiredViewAsType(source, R.id.ck_setting_show_map, "field 'ckMap'", CheckBox.class);
        target.stvError = Utils.findRequiredViewAsType(source, R.id.stv_gps_setting_error, "field 'stvError'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        GPSAreaSettingActivity target = this.target;
        // A second unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null. Activity code that uses them after
        // unbind sees null.
        target.rlToolbarLeftClick = null;
        target.tvToolbarTitle = null;
        target.ckDMS = null;
        target.ckDecimals = null;
        target.ckOne = null;
        target.ckTwo = null;
        target.ckThree = null;
        target.ckFour = null;
        target.ckFive = null;
        target.ckMap = null;
        target.stvError = null;
    }
}
