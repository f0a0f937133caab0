/*
 * Shows a horizontal list of projects, four period totals and a line chart of per-day counts for
 * the selected project within a start and end date range. onResume reads the saved user and
 * requests the project list; on success the first project is selected and the report rows are
 * requested, sorted by date and passed to setData. setData keeps the rows whose id equals
 * projectId and whose day lies in the range shown in the two date TextViews. It builds chart
 * entries whose x value equals the row's index in selectorDatas, and can also refresh the totals.
 * The date TextViews hold the range state, and selectorArray is shared by the adapter's convert
 * and the click handler.
 */
package com.nortetia.jianyanyuan.activity.data;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseFragment;
import com.nortetia.jianyanyuan.bean.DataReport;
import com.nortetia.jianyanyuan.bean.ProjectList;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataFragment extends BaseFragment {
    @BindView(R.id.rv_home_data)
    RecyclerView rvList;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.tv_home_data_in_week)
    TextView tvInWeek;
    @BindView(R.id.tv_home_data_last_week)
    TextView tvLastWeek;
    @BindView(R.id.tv_home_data_three_month)
    TextView tvThreeMonth;
    @BindView(R.id.tv_home_data_half_year)
    TextView tvHalfYear;
    @BindView(R.id.tv_home_data_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_home_data_end_date)
    TextView tvEndDate;

    /**
     * Bound to the projects list; getProjectList hands each new list to it through setNewData.
     */
    BaseQuickAdapter<ProjectList.Projects, BaseViewHolder> adapter;
    User.DataBean user;
    List<ProjectList.Projects> projects = new ArrayList<>();
    /**
     * Every report row, sorted by createDate ascending in getDataReport. Each report response
     * overwrites it, even a null or empty one, so setData checks for both before reading it.
     */
    List<DataReport.DataBean> dataLists = new ArrayList<>();
    /**
     * Rows drawn in the current chart, in entry order, so the chart's x value i maps to
     * selectorDatas.get(i) for its axis label. It is cleared and refilled in the same setData pass
     * that builds the entries.
     */
    List<DataReport.DataBean> selectorDatas = new ArrayList<>();
    /**
     * Holds at most one true position, because the click handler and getProjectList clear it
     * before setting one.
     */
    SparseBooleanArray selectorArray;
    /**
     * Stays 0 until a project is chosen, and setData draws nothing while it is 0.
     */
    private int projectId;
    int maxCount = 0;

    @Override
    protected void initView() {
        // The range starts as the seven days ending today. setData reads it back from these two
        // TextViews.
        tvEndDate.setText(DateUtils.getDataTime("yyyy-MM-dd"));
        tvStartDate.setText(DateUtils.getDateBeforeToday(7));
        // Each picker writes its chosen day into the matching TextView and then redraws the chart.
        tvStartDate.setOnClickListener(v -> {
            showTimePicker(true);
        });
        tvEndDate.setOnClickListener(v -> {
            showTimePicker(false);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);

        selectorArray = new SparseBooleanArray();//记录adapter的position位置,默认为第一条
        selectorArray.put(0, true);

        adapter = new BaseQuickAdapter<ProjectList.Projects, BaseViewHolder>(R.layout.item_data_top, projects) {
            @Override
            protected void convert(BaseViewHolder helper, ProjectList.Projects item) {
                // The row's layout position is the key looked up in selectorArray, the same index
                // the click handler stores.
                int position = helper.getLayoutPosition();
                TextView tvContent = helper.getView(R.id.tv_item_data_top_content);
                View line = helper.getView(R.id.view_item_data_top_line);
                helper.setText(R.id.tv_item_data_top_content, item.getProjectName());
                if (selectorArray.get(position)) {
                    tvContent.setTextColor(getResources().getColor(R.color.app_base_color));
                    line.setBackgroundColor(getResources().getColor(R.color.app_base_color));
                } else {
                    tvContent.setTextColor(getResources().getColor(R.color.color_txt_content));
                    line.setBackgroundColor(getResources().getColor(R.color.app_base_divider));
                }
            }
        };
        // Clearing first keeps one row highlighted, and notifyDataSetChanged repaints the old row
        // as well. The chart and totals are then rebuilt for the new projectId from the rows
        // already in dataLists, with no new request.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectorArray.clear();
            selectorArray.put(position, true);
            adapter.notifyDataSetChanged();
            projectId = ((ProjectList.Projects) adapter.getItem(position)).getId();
            setData(true);
        });
        rvList.setAdapter(adapter);
        initLineChart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read again on every resume, so the project list is fetched each time the
        // fragment comes back. With no saved user no request is made and the views keep what they
        // showed.
        user = (User.DataBean) SharedPreferencesUtil.getObject(mContext, "user");
        if (user != null) {
            getProjectList(user.getCheckId() + "");
        }
    }

    /**
     * 折线图基本设置
     */
    private void initLineChart() {
        lineChart.setNoDataText("该时间段内无数据");
        //只允许x轴方向缩放
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);
        //设置不可双击放大
        lineChart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * 折线图数据设置
     **/
    private void initLineData(List<Entry> entries) {
        // An empty list clears the chart, so the no-data text set in initLineChart is shown
        // instead of a stale line.
        if (entries.size() > 0) {
            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setColor(getResources().getColor(R.color.app_base_color));
            dataSet.setLineWidth(1f);
            dataSet.setDrawCircles(false);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线
            dataSet.setDrawFilled(true);
            dataSet.setHighlightEnabled(true);
            LineData data = new LineData(dataSet);
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴数据位置
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(5, false);//x轴数据个数设置（离散）
            xAxis.setAxisMinimum(0f);
            // The axis ends one unit past the last point. With 3 entries at x 0, 1 and 2 the axis
            // spans 0 to 3, and the label at 3 is empty.
            xAxis.setAxisMaximum(entries.size() );
            xAxis.setDrawGridLines(false);//是否在x轴从点直接绘制垂直方向线
            xAxis.setLabelRotationAngle(0f);//标签不旋转
            xAxis.setAvoidFirstLastClipping(true);//防止第一个或最后一个标签被裁剪
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The float is truncated to an index into selectorDatas. Any value outside it
                    // gets an empty label rather than throwing.
                    int currentIndex = (int) value;
                    if (currentIndex >= 0 && currentIndex < selectorDatas.size()) {
                        Date date = new Date(selectorDatas.get(currentIndex).getCreateDate().getTime());
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        return format.format(date);
                    } else {
                        return "";
                    }
                }
            });

            YAxis axisLeft = lineChart.getAxisLeft();//左侧y轴
            YAxis axisRight = lineChart.getAxisRight();
            axisRight.setEnabled(false);
            axisLeft.setDrawGridLines(true);//是否显示y轴从左侧点的横向引导线
            axisLeft.enableGridDashedLine(5, 5, 0);//设置为虚线
            axisLeft.setGranularity(10f);
            axisLeft.setDrawZeroLine(false);//不绘制零线
            axisLeft.setAxisMinimum(0f);
            // The number of y labels grows with the point count. For example, 5 points request 7
            // labels.
            axisLeft.setLabelCount(entries.size() + 2, false);//y轴数据个数设置
            axisLeft.setSpaceTop(20f);//顶部留白百分比
            axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//y轴数据位置

            Legend legend = lineChart.getLegend();
            legend.setEnabled(false);//隐藏Legend

            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);//隐藏描述信息

            lineChart.setData(data);

            //更新图表
            lineChart.invalidate();
        }else{
            lineChart.clear();
        }
    }
    private void getProjectList(String checkId) {
        Map<String, String> params = new HashMap<>();
        params.put("checkId", checkId);
        // The sign is computed after the other entries are put and before "sign" itself is added,
        // so it covers the key, timestamp and checkId but not itself.
        params.put("secretKey", "YOUR_SECRET_KEY");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("sign", SignUtil.getSignStr(params));
        Api.getInstance().getProjectList(params, new ActionExt<Response<ProjectList>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
                // The loading indicator appears when the request starts, and onOver hides it.
                showLoading();
            }

            @Override
            public void onOver() {
                super.onOver();
                disLoading();
            }

            @Override
            public void onSuccess(Response<ProjectList> response) {
                super.onSuccess(response);
                // The project list is replaced wholesale. An empty or missing list leaves projectId
                // unchanged and fetches no report.
                projects = response.body().getData();
                if (projects == null) {
                    projects = new ArrayList<>();
                }
                // The highlight goes back to position 0, the project loaded below.
                selectorArray.clear();
                selectorArray.put(0, true);
                if (adapter != null) {
                    adapter.setNewData(projects);
                }
                if (projects.size() > 0) {
                    // The first project is loaded by default, matching the selection highlight
                    // set to position 0 above.
                    projectId = projects.get(0).getId();
                    getDataReport();
                }
            }

        });
    }

    /**
     * 获取上报数据
     */
    private void getDataReport() {
        // This request names no project. Rows are matched to a project only in setData, by
        // comparing each row's id with projectId.
        Map<String, String> params = new HashMap<>();
        params.put("secretKey", "YOUR_SECRET_KEY");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("sign", SignUtil.getSignStr(params));
        Api.getInstance().getDataReport(params, new ActionExt<Response<DataReport>>() {
            @Override
            public void onSuccess(Response<DataReport> response) {
                super.onSuccess(response);
                dataLists = response.body().getData();
                if (dataLists != null && dataLists.size() > 0) {
                    // Sorting makes the chart's x order run from the earliest day to the latest,
                    // since entries are added in list order.
                    Collections.sort(dataLists, new DataComparator());
                    // True, so the four totals are recomputed along with the chart.
                    setData(true);
                }
            }
        });
    }

    /**
     * isBindingUI：是否统计各时间段总数和最大值并更新界面
     */
    private void setData(boolean isBindingUI) {
        int weekTotal = 0;//本周总数
        int lastWeekTotal = 0;//上周总数
        int threeMonthTotal = 0;//三个月内总数
        int halfYearTotal = 0;//半年内总数
        String startDate = tvStartDate.getText().toString().trim();
        String endDate = tvEndDate.getText().toString().trim();
        // A negative distance means the end day is before the start day. Returning here leaves the
        // chart, selectorDatas and totals as they were.
        long start2end = DateUtils.getDayDistance(startDate, endDate);//开始时间是否小于等于结束时间
        if (start2end < 0) {
            ToastUtil.showShort(mContext, "结束时间不能小于开始时间");
            return;
        }
        List<Entry> entries = new ArrayList<>();
        selectorDatas.clear();
        // With no project chosen or no rows, nothing is redrawn and the previous chart and totals
        // stay on screen.
        if (projectId != 0 && dataLists != null && dataLists.size() > 0) {
            for (int i = 0; i < dataLists.size(); i++) {
                DataReport.DataBean dataBean = dataLists.get(i);
                // Rows whose id differs from projectId, or that have no date, are skipped for both
                // the totals and the chart.
                if (dataBean.getId() == projectId && dataBean.getCreateDate() != null) {
                    Date date = new Date(dataBean.getCreateDate().getTime());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String day = format.format(date);
                    // The four checks are separate, so one row can add to several totals. The
                    // date-picker path passes false, so a range change never alters these totals.
                    if (isBindingUI) {
                        if (DateUtils.isThisWeek(date)) {
                            weekTotal = weekTotal + dataBean.getCheckoutCount();
                        }
                        if (DateUtils.isLastWeek(date)) {
                            lastWeekTotal = lastWeekTotal + dataBean.getCheckoutCount();
                        }
                        if (DateUtils.isBeforeMonth(3, date)) {
                            threeMonthTotal = threeMonthTotal + dataBean.getCheckoutCount();
                        }
                        if (DateUtils.isBeforeMonth(6, date)) {
                            halfYearTotal = halfYearTotal + dataBean.getCheckoutCount();
                        }
                        if (dataBean.getCheckoutCount() > maxCount) {
                            maxCount = dataBean.getCheckoutCount();
                        }
                    }
                    // Both distances must be at least 0, so the range is inclusive. A row dated on
                    // the start day or the end day gives a distance of 0 and is kept.
                    long start2date = DateUtils.getDayDistance(startDate, day);
                    long date2end = DateUtils.getDayDistance(day, endDate);
                    //当前时间段内数据
                    if (start2date >= 0 && date2end >= 0 && dataBean.getCreateDate() != null) {
                        selectorDatas.add(dataBean);
                        //x值与selectorDatas下标一致，供x轴标签取日期
                        entries.add(new Entry(selectorDatas.size() - 1, dataBean.getCheckoutCount()));
                    }

                }
            }
            if (isBindingUI) {
                tvInWeek.setText(weekTotal + "");
                tvLastWeek.setText(lastWeekTotal + "");
                tvThreeMonth.setText(threeMonthTotal + "");
                tvHalfYear.setText(halfYearTotal + "");
            }
            // This also runs when no row falls in range. The empty list then clears the chart.
            initLineData(entries);
        }
    }

    /**
     * 选择开始或结束时间
     */
    private void showTimePicker(boolean isStart) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> {
            // Uses the same pattern setData applies to row dates, so getDayDistance compares
            // strings of one format.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String time = format.format(date);
            if (isStart) {
                tvStartDate.setText(time);
            } else {
                tvEndDate.setText(time);
            }
            // False redraws only the chart for the new range and leaves the totals as they were.
            setData(false);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(true)
                .setBgColor(getResources().getColor(R.color.color_base_white))//时间选择框背景色
                .setTitleText("请选择时间")
                .setTitleColor(getResources().getColor(R.color.color_base_black))
                .setTitleSize(16)
                .setSubCalSize(16)
                .setContentTextSize(14)//设置内容文字大小
                .setDividerColor(getResources().getColor(R.color.app_base_divider))
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))
                .setLineSpacingMultiplier(2)
                .build();
        pvTime.show();
    }

    /**
     * Sorts rows by createDate, earliest first. Only the sign of the long difference is used, so
     * no narrowing to int can flip the order. Rows with a null date sort before all dated rows.
     */
    class DataComparator implements Comparator<DataReport.DataBean> {
        @Override
        public int compare(DataReport.DataBean o1, DataReport.DataBean o2) {
            if (o1.getCreateDate() != null && o2.getCreateDate() != null) {
                long diff = o1.getCreateDate().getTime() - o2.getCreateDate().getTime();
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                }
                return 0;
            }
            // Each side maps to 0 when its date is null and 1 otherwise. A null o1 with a dated o2
            // gives 0 - 1 = -1, and two null dates give 0.
            return (o1.getCreateDate() == null ? 0 : 1) - (o2.getCreateDate() == null ? 0 : 1);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        // The layout that holds every view bound by DataFragment_ViewBinding.
        return R.layout.fragment_data;
    }
}
