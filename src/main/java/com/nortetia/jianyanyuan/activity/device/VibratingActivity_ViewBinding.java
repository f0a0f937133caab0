/*
 * Binds the activity's six view fields by id and clears them on unbind. Each lookup must find a
 * view of the stated type; if it does not, the quoted field name is used in the error. unbind
 * drops the target and nulls every field, so the activity no longer holds the views.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class VibratingActivity_ViewBinding implements Unbinder {
    private VibratingActivity target;

    @UiThread
    public VibratingActivity_ViewBinding(VibratingActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VibratingActivity_ViewBinding(VibratingActivity target, View source) {
        this.target = target;

        target.rlLeftClick = Utils.findRequiredViewAsType(source, R.id.rl_left_click, "field 'rlLeftClick'", RelativeLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.rlRightClick1 = Utils.findRequiredViewAsType(source, R.id.rl_right_click_1, "field 'rlRightClick1'", RelativeLayout.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VibratingActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLeftClick = null;
        target.tvToolbarTitle = null;
        target.ivRight = null;
        target.rlRightClick1 = null;
        target.rvData = null;
        target.btnStart = null;
    }
}
