/*
 * Fills DataFragment's eight view fields from the layout when it is constructed, and sets them
 * back to null on unbind. The target reference is cleared on the first unbind, so a second call
 * throws.
 */
package com.nortetia.jianyanyuan.activity.data;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetia.jianyanyuan.R;
import com.github.mikephil.charting.charts.LineChart;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view has
    // another type, and its message names the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_home_data, "field 'rvList'", RecyclerView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.tvInWeek = Utils.findRequiredViewAsType(source, R.id.tv_home_data_in_week, "field 'tvInWeek'", TextView.class);
    target.tvLastWeek = Utils.findRequiredViewAsType(source, R.id.tv_home_data_last_week, "field 'tvLastWeek'", TextView.class);
    target.tvThreeMonth = Utils.findRequiredViewAsType(source, R.id.tv_home_data_three_month, "field 'tvThreeMonth'", TextView.class);
    target.tvHalfYear = Utils.findRequiredViewAsType(source, R.id.tv_home_data_half_year, "field 'tvHalfYear'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_home_data_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_home_data_end_date, "field 'tvEndDate'", TextView.class);
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    // Because target is nulled just below, this check makes a second unbind fail instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.lineChart = null;
    target.tvInWeek = null;
    target.tvLastWeek = null;
    target.tvThreeMonth = null;
    target.tvHalfYear = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
  }
}
