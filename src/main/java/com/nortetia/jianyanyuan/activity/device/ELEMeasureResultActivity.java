/*
 * Shows a series of integer measurements received through the launching intent and lets the user
 * either keep them or pass them on to the acceptance page. initData copies the mode flag, the
 * values and a device address from the intent into fields. initView reads those fields to set up
 * the toolbar and button handlers. For a non-empty series it also fills a scatter chart, a
 * numbered table and the count, maximum, minimum and average labels. The mode flag decides both
 * the button's text and what the toolbar and button do when pressed.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.add.AddAcceptanceActivity;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.bean.ELEMeasure;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ELEMeasureResultActivity extends BaseActivity {

    /**
     * Measurements in the order the intent delivered them. Index i is plotted at x = i and shown
     * as number i+1 in the table. Null when the extra is absent.
     */
    private int[] datas;
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_ele_avg)
    TextView tvAvg;
    @BindView(R.id.tv_ele_max)
    TextView tvMax;
    @BindView(R.id.tv_ele_min)
    TextView tvMin;
    @BindView(R.id.ele_chart)
    ScatterChart chart;
    @BindView(R.id.tbl_ele_datas)
    TableLayout tblDatas;
    @BindView(R.id.btn_ele_reset)
    Button btnReset;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**来源页面标识: 0 保存数据并继续测量, 1 返回时跳转验收页面, 其他值隐藏按钮*/
    int from = 0;//默认为0
    /**
     * Device address from the intent, used only to pass along to the acceptance page when from is
     * 1.
     */
    String mac;
    @Override
    protected int setLayout() {
        return R.layout.activity_ele_measure_result;
    }

    /**
     * A missing extra leaves from at 0, which is save mode, and leaves datas and mac null. With
     * null datas no chart, table or stats are built, and the reset button saves nothing. An empty
     * datas builds none of them either.
     */
    @Override
    protected void initData() {
        if( getIntent() != null ) {
            from = getIntent().getIntExtra( "from", 0 );
            datas = getIntent().getIntArrayExtra( "measureDatas" );
            mac = getIntent().getStringExtra("device_mac");
        }
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("电磁测量尺");
        // Only a sorted copy is taken for the stats, so the acceptance page gets the values in
        // measurement order.
        rlToolbarLeftClick.setOnClickListener(v -> {
            // In mode 1 the values and address go to the acceptance page before this screen
            // closes; any other mode just closes.
            if (from == 1) {
                Intent intent = new Intent(ELEMeasureResultActivity.this,
                        AddAcceptanceActivity.class);
                intent.putExtra("ele_measure_data",datas);
                intent.putExtra("from","ele_data");
                intent.putExtra("device_mac",mac);
                startActivity(intent);
            }
            finish();
        });
        // Mode 0 labels the button for continuing and mode 1 for measuring again; any other mode
        // hides it, so its click handler can't fire.
        if (from == 0) {
            btnReset.setText("继续测量");
        } else if (from == 1) btnReset.setText( "重新测量" );
        else //如果from为其他值,隐藏按钮
            btnReset.setVisibility( View.GONE );
        btnReset.setOnClickListener(v -> {
            // Only mode 0 with values present writes a record; in mode 1 the button just closes
            // the screen without saving.
            if (from == 0 && datas != null) {//from为0时保存数据
                // Joins without a trailing comma: [3,5,8] becomes "3,5,8". The values keep
                // measurement order.
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < datas.length; i++) {
                    buffer.append(datas[i]);
                    if (i < datas.length - 1) buffer.append(",");
                }
                ELEMeasure eleMeasure = new ELEMeasure();
                eleMeasure.setValue(buffer.toString());
                // Seconds since the epoch by integer division, so the milliseconds are truncated:
                // 1234567 ms gives 1234.
                eleMeasure.setNum(System.currentTimeMillis()/1000);
                eleMeasure.setTime(DateUtils.getDataTime("yyyy-MM-dd HH:mm:ss"));
                eleMeasure.save();
            }
            finish();
        });

        // Chart and table plot and number datas in measurement order. Max and min come from a
        // sorted copy, so datas itself keeps that order for saving and for the acceptance page.
        if (datas != null && datas.length > 0) {
            initChart();
            initTable();
            tvCount.setText("检测数量："+datas.length);
            int[] sorted = datas.clone();
            Arrays.sort(sorted);
            // After the ascending sort the last element is the maximum and the first the minimum;
            // the length check above guarantees both exist.
            tvMax.setText("最高：" + sorted[sorted.length-1]);
            tvMin.setText("最底：" + sorted[0]);
            // Summing into a double means the total can't overflow the way an int sum of large
            // values could.
            double sum = 0;
            for (int a : datas) {
                sum += a;
            }
            // Rounded half up to two places and always shown with two decimals: [3,5,8] gives 16/3
            // = 5.333…, shown as 5.33, and [1,2] gives 1.50.
            tvAvg.setText("平均：" + new BigDecimal(sum/datas.length).setScale(2, RoundingMode.HALF_UP).toString());
        }

    }

    /**
     * Plots each value at x equal to its index, as one circle-marker series with an empty legend
     * label and no value text.
     */
    private void initChart() {
        // Config Chart information
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);

        chart.setMaxHighlightDistance(10f);

        chart.setNoDataText("暂无数据");

        // Zoom and drag-related configuration
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setMaxVisibleValueCount(Integer.MAX_VALUE);

        // Pinch zoom scales the X and Y axes together
        chart.setPinchZoom(true);

        // Legend
        Legend legend = chart.getLegend();

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXOffset(12);



        // Left Y axis
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(5, false);

        // Do not show right axis
        chart.getAxisRight().setEnabled(false);

        // X-axis to set some stuff
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Forces exactly ten evenly spaced X labels, so with fewer than ten points some labels
        // fall between indices.
        xAxis.setLabelCount(10, true);

        // Assignment
        ArrayList<Entry> xVals = new ArrayList<>();
        if( datas != null && datas.length > 0 ) {
            for( int i=0; i<datas.length; i++ ) {
                xVals.add( new Entry( i, datas[i] ) );
            }
        }

        // Entries are already built in ascending x, so this sort leaves their order as is.
        Collections.sort(xVals, new EntryXComparator()); // Entries must be sorted by x

        // Create a data set
        ScatterDataSet set1 = new ScatterDataSet(xVals, "");
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setColor(Color.parseColor("#2EB7EB"));
        set1.setScatterShapeSize(10f);
        set1.setDrawValues(false);

        // Create a data set collection
        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // Create a data object
        ScatterData scatterData = new ScatterData(dataSets);
        chart.setData(scatterData);
        chart.invalidate();
    }

    /**
     * Lays the values out nine per group, each group taking a number row and then a data row, with
     * column 0 holding the row heading. Existing rows are removed first.
     */
    private void initTable() {
        tblDatas.removeAllViewsInLayout();
        // 每9个数据占两行: 编号行和数据行
        int rowCount = datas.length/9*2;
        if( datas.length%9 > 0 )
            rowCount += 2;

        for(int i=0; i<rowCount; i++ ) {
            TableRow row = new TableRow(this);
            TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams( TableRow.LayoutParams
                    .MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT );
            rowParams.gravity = Gravity.CENTER_HORIZONTAL;
            row.setLayoutParams( rowParams );
            for( int j=0; j<10; j++ ) {
                // Group i/2 starts at value i/2*9, and column 1 maps to its first value. Column 0
                // gives group*9 - 1, which is below the length for every group that has rows, so
                // the heading cell is always made; that index is never used to read datas. In a
                // partial last group the cells stop once idx reaches the length: with 20 values,
                // group 2 gets columns 0 to 2 only.
                int idx = i/2*9+(j-1);
                if( idx < datas.length ) {
                    TextView tv = new TextView( this );
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tv.setTextColor( getResources().getColor(R.color.color_txt_content) );
                    tv.setBackgroundResource( R.color.color_base_white );
                    tv.setPadding( 0, UIUtil.dp2px(6), 0, UIUtil.dp2px(6) );
                    tv.setGravity( Gravity.CENTER_HORIZONTAL );
                    // Width 0 with weight 1 gives each cell an equal share of the row width.
                    TableRow.LayoutParams params = new TableRow.LayoutParams( 0, ViewGroup
                            .LayoutParams.WRAP_CONTENT, 1 );
                    params.bottomMargin = UIUtil.dp2px(1);
                    // Every cell gets a 1dp bottom and left margin. Only the first row gets a top
                    // margin, and only column 9, which only full groups reach, gets a right
                    // margin.
                    if( i == 0 )
                        params.topMargin = UIUtil.dp2px(1);
                    params.leftMargin = UIUtil.dp2px(1);
                    if( j == 9 )
                        params.rightMargin = UIUtil.dp2px(1);
                    tv.setLayoutParams(params);
                    if( i%2 == 0 ) {
                        if( j == 0 ) {
                            tv.setText("编号");
                        } else {
                            // The number row shows the 1-based position idx + 1; for example,
                            // group 2, column 1 shows 19.
                            tv.setText( " "+(i/2*9+j) );
                        }
                    } else {
                        if( j == 0 ) {
                            tv.setText("数据");
                        } else {
                            tv.setText( ""+datas[idx] );
                        }
                    }
                    // Cells are created for consecutive j starting at 0, so index j always equals
                    // the row's current child count.
                    row.addView( tv, j );
                }
            }
            tblDatas.addView( row, new TableLayout.LayoutParams( TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT ) );
        }
    }
}
