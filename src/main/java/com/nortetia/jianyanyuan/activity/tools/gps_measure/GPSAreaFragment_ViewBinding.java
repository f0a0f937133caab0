/*
 * Connects each view field of GPSAreaFragment to its view in the fragment's layout, and later
 * releases those fields again. The constructor looks up every id under the given root view and
 * stores the result in the matching fragment field, so the fields can be used only after it has
 * run. unbind detaches this object from the fragment and sets the same fields back to null. Both
 * methods cover the same set of fields, so adding or removing a bound view means editing both
 * lists.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.nortetia.jianyanyuan.R;

public class GPSAreaFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It is null after unbind, and that is how a second
     * unbind call is detected.
     */
    private GPSAreaFragment target;

    /**
     * source must be the root of the inflated fragment layout. Each lookup throws an
     * IllegalStateException naming the field from its description string if the id is missing or
     * the view is not of the requested class. A layout that drops any of these ids therefore stops
     * binding at that line.
     */
    public GPSAreaFragment_ViewBinding(GPSAreaFragment target, View source) {
        this.target = target;

        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_gps_area_title, "field 'edtTitle'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_number, "field 'tvNumber'", TextView.class);
        target.tvMeasureStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_measure_status, "field 'tvMeasureStatus'", TextView.class);
        target.tvGpsStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_gps_status, "field 'tvGpsStatus'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_count, "field 'tvCount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_time, "field 'tvTime'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_gps_area, "field 'tvArea'", TextView.class);
        target.tvPerimeter = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_perimeter, "field 'tvPerimeter'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_start, "field 'tvStart'", TextView.class);
        // The map view is bound like every other field. Only the reference is stored here; nothing
        // in this class drives the map's own lifecycle calls.
        target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'baiduMapView'", TextureMapView.class);
        target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_gps_area_local, "field 'ivLocal'", ImageView.class);
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_gps_area_start, "field 'ivStart'", ImageView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_mark, "field 'tvMark'", TextView.class);
        target.tvRevise = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_revise, "field 'tvRevise'", TextView.class);
        target.tvOptimizing = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_optimizing, "field 'tvOptimizing'", TextView.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_setting, "field 'tvSetting'", TextView.class);
        target.ivMagnify = Utils.findRequiredViewAsType(source, R.id.iv_gps_area_magnify, "field 'ivMagnify'", ImageView.class);
        target.ivShrink = Utils.findRequiredViewAsType(source, R.id.iv_gps_area_shrink, "field 'ivShrink'", ImageView.class);
        target.lyMap = Utils.findRequiredViewAsType(source, R.id.ly_map, "field 'lyMap'", RelativeLayout.class);
        target.ivNoMap = Utils.findRequiredViewAsType(source, R.id.iv_no_map, "field 'ivNoMap'", ImageView.class);
        target.lyNoMap = Utils.findRequiredViewAsType(source, R.id.ly_no_map, "field 'lyNoMap'", RelativeLayout.class);
        target.ivMapLeft = Utils.findRequiredViewAsType(source, R.id.iv_map_left, "field 'ivMapLeft'", ImageView.class);
        target.ivMapRight = Utils.findRequiredViewAsType(source, R.id.iv_map_right, "field 'ivMapRight'", ImageView.class);
        target.ivMapUp = Utils.findRequiredViewAsType(source, R.id.iv_map_up, "field 'ivMapUp'", ImageView.class);
        target.ivMapDown = Utils.findRequiredViewAsType(source, R.id.iv_map_down, "field 'ivMapDown'", ImageView.class);
        target.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_lat, "field 'tvLat'", TextView.class);
        target.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_gps_area_lon, "field 'tvLon'", TextView.class);
        target.lyScale = Utils.findRequiredViewAsType(source, R.id.ly_gps_area_scale, "field 'lyScale'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is nulled before any field is cleared,
        // so any later call hits the exception instead of touching the fragment again.
        GPSAreaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block the fragment holds no references to its views. Any fragment code that
        // runs after unbind sees null in these fields and has to allow for it.
        target.edtTitle = null;
        target.tvNumber = null;
        target.tvMeasureStatus = null;
        target.tvGpsStatus = null;
        target.tvCount = null;
        target.tvTime = null;
        target.tvArea = null;
        target.tvPerimeter = null;
        target.tvStart = null;
        target.baiduMapView = null;
        target.ivLocal = null;
        target.ivStart = null;
        target.tvMark = null;
        target.tvRevise = null;
        target.tvOptimizing = null;
        target.tvSetting = null;
        target.ivMagnify = null;
        target.ivShrink = null;
        target.lyMap = null;
        target.ivNoMap = null;
        target.lyNoMap = null;
        target.ivMapLeft = null;
        target.ivMapRight = null;
        target.ivMapUp = null;
        target.ivMapDown = null;
        target.tvLat = null;
        target.tvLon = null;
        // This list has to name every field the constructor sets. A view left out here stays
        // referenced by the fragment after unbind.
        target.lyScale = null;
    }
}
