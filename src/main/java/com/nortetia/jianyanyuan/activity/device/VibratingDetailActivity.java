/*
 * Shows one vibration measurement record passed in through the intent, as a set of labels and a
 * scatter chart of its points. initData reads the record from the "obj_value" extra and picks
 * where the points come from: they are parsed from the record's JSON data-list string when a
 * stored user has a non-zero check id, and taken from the record's own point list otherwise.
 * initView fills the labels and then calls initChart, which reads xyList, so the points must
 * already be loaded when initView runs. A header row expands and collapses a content section.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.bean.VibratingBean;
import com.nortetia.jianyanyuan.bean.VibratingXY;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 测振详情
 */
public class VibratingDetailActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_vibrating_del_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_vibrating_del)
    RelativeLayout rlDel;
    @BindView(R.id.stv_vibrating_num)
    SuperTextView stvNum;
    @BindView(R.id.stv_vibrating_time)
    SuperTextView stvTime;
    @BindView(R.id.stv_vibrating_project)
    SuperTextView stvProject;
    @BindView(R.id.stv_vibrating_branch)
    SuperTextView stvBranch;
    @BindView(R.id.stv_vibrating_sub)
    SuperTextView stvSub;
    @BindView(R.id.stv_vibrating_past)
    SuperTextView stvPast;
    @BindView(R.id.stv_vibrating_leak)
    SuperTextView stvLeak;
    @BindView(R.id.ly_vibrating_del_content)
    LinearLayout lyContent;

    @BindView(R.id.scatter_chart)
    ScatterChart chart;

    /**
     * Record taken from the intent; while it is null, initView leaves every label at its layout
     * default and builds no chart.
     */
    VibratingBean vibrating;
    /**
     * Starts as an empty list but is replaced in initData, possibly by null, so initChart checks
     * for both null and empty.
     */
    List<VibratingXY> xyList = new ArrayList<>();

    @Override
    protected void initView() {
        tvToolbarTitle.setText("测量详情");
        rlToolbarLeftClick.setOnClickListener(view -> {
            finish();
        });
        if (vibrating != null) {
            // Appending "" turns the numeric data number into the string the label needs.
            stvNum.setRightString(vibrating.getDataNum() + "");
            VibratingBean.MeasureDateBean measureDateBean = vibrating.getMeasureDate();
            // Without a structured measure date the record's plain time string is shown as it is;
            // otherwise the date's epoch milliseconds are formatted in local time with the pattern
            // below.
            if (measureDateBean == null) {
                stvTime.setRightString(vibrating.getTime());
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(measureDateBean.getTime());
                stvTime.setRightString(sdf.format(date));
            }
            stvProject.setRightString(vibrating.getProjectName());
            // The branch row is only filled when unit and branch are both non-empty, joined with
            // ">", so unit "A" and branch "B" show "A>B"; if either is empty the row keeps its
            // layout text.
            if (!StringUtil.isEmpty(vibrating.getUnitName()) && !StringUtil.isEmpty(vibrating.getBranchName())) {
                stvBranch.setRightString(vibrating.getUnitName() + ">" + vibrating.getBranchName());
            }
            stvSub.setRightString(vibrating.getSubitemName());
            stvPast.setRightString(vibrating.getPast());
            stvLeak.setRightString(vibrating.getLeak());

            initChart();
        }

        // The branch taken depends on the section's current visibility, so the layout's initial
        // visibility decides what the first tap does: collapsed turns to expanded with an up
        // arrow, expanded turns to collapsed with a down arrow.
        rlDel.setOnClickListener(view -> {
            if (lyContent.getVisibility() == View.GONE) {
                ivArrow.setImageResource(R.mipmap.ic_arrow_up_gray);
                lyContent.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setImageResource(R.mipmap.ic_arrow_down_gray);
                lyContent.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // May be null when nothing was saved under "user"; that case falls through to the record's
        // own point list.
        User.DataBean user = (User.DataBean) SharedPreferencesUtil.getObject(this, "user");

        // This is null when the intent carries no "obj_value" extra; there are then no points.
        vibrating = getIntent().getParcelableExtra("obj_value");

        if (vibrating == null) {
            return;
        }
        // A logged-in user with a non-zero check id gets points parsed from the record's JSON
        // string into VibratingXY objects; everyone else gets the list carried in the parcelled
        // record.
        if (user != null && user.getCheckId() != 0) {
            xyList = JSON.parseArray(vibrating.getDataList(), VibratingXY.class);
        } else {
            xyList = vibrating.getXyList();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_vibrating_detail;
    }

    /**
     * Configures the chart's look and behaviour, turns each loaded point into one entry, and draws
     * them as a single dataset of circles.
     */
    private void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        // A tap highlights a point only if it falls within 10 dp of it.
        chart.setMaxHighlightDistance(10f);
        chart.setNoDataText("暂无数据");

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // enable pinch zoom to avoid scaling x and y axis separately
        chart.setMaxVisibleValueCount(Integer.MAX_VALUE);
        chart.setPinchZoom(true);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXOffset(12f);

        YAxis leftAxis = chart.getAxisLeft();
        // Asks for about five left-axis labels without forcing exactly five.
        leftAxis.setLabelCount(5, false);

        chart.getAxisRight().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(5, false);

        final ArrayList<Entry> vals = new ArrayList<>();
        // Each point's x and y become one entry; with no points the dataset is empty.
        if (xyList != null && xyList.size() > 0) {
            for (int i = 0; i < xyList.size(); i++) {
                vals.add(new Entry(xyList.get(i).getX(), xyList.get(i).getY()));
            }
        }

        // MPAndroidChart looks up entries by x, so they must be in ascending x order; the source
        // points may arrive in any order.
        Collections.sort(vals, new EntryXComparator());

        // create a dataset and give it a type
        ScatterDataSet set1 = new ScatterDataSet(vals, "");
        // Circles 14 px wide in a fixed blue, with no value labels drawn next to the points.
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setColor(Color.parseColor("#2EB7EB"));
        set1.setScatterShapeSize(14f);
        set1.setDrawValues(false);

        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // create a data object with the data sets
        ScatterData data = new ScatterData(dataSets);

        // set data
        chart.setData(data);
        // Forces a redraw so the newly set data is shown right away.
        chart.invalidate();
    }
}
