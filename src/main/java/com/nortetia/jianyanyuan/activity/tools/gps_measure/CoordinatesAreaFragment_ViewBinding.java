/*
 * Connects CoordinatesAreaFragment's six view fields to the views in its layout and later clears
 * them. The constructor fills the fields from the given root view; unbind sets them back to null
 * and may run only once.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;

public class CoordinatesAreaFragment_ViewBinding implements Unbinder {
    private CoordinatesAreaFragment target;

    /**
     * Each view is found by id within source; the field name string is passed so that a missing or
     * wrongly typed view fails with an error naming the field.
     */
    public CoordinatesAreaFragment_ViewBinding(CoordinatesAreaFragment target, View source) {
        this.target = target;

        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_coordinates_title, "field 'edtTitle'", EditText.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_coordinates_id, "field 'tvId'", TextView.class);
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_coordinates_create, "field 'tvCreate'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_coordinates_save, "field 'tvSave'", TextView.class);
        target.tvCompute = Utils.findRequiredViewAsType(source, R.id.tv_coordinates_compute, "field 'tvCompute'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_coordinates_list, "field 'rvList'", RecyclerView.class);
    }

    public void unbind() {
        CoordinatesAreaFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again; the fields
        // are then nulled so the fragment stops holding these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtTitle = null;
        target.tvId = null;
        target.tvCreate = null;
        target.tvSave = null;
        target.tvCompute = null;
        target.rvList = null;
    }
}
