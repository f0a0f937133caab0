/*
 * Runs one measuring screen for a vibrating-rod device. It subscribes to notifications from a
 * Bluetooth LE device and turns each 20-byte frame into scaled readings. The first two readings
 * become a step, which is added to a running x/y position, and each position is plotted on a
 * scatter chart. Start and pause turn notifications on and off. startDate, lastX and lastY carry
 * the running position from frame to frame, and xyList keeps every point for both the chart and
 * the submit. On submit, a guest's session and points are stored locally, while a logged-in user's
 * points are signed and sent to the server along with the project, unit, branch and sub-item
 * picked in the pickers.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.add.SubItemActivity;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.base.BluetoothClient;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.BaseXYBean;
import com.nortetia.jianyanyuan.bean.BranchList;
import com.nortetia.jianyanyuan.bean.ProjectList;
import com.nortetia.jianyanyuan.bean.UnitList;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.bean.VibratingBean;
import com.nortetia.jianyanyuan.bean.VibratingXY;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.net.BaseObserver;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.LogUtil;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.nortetia.jianyanyuan.view.SubmitSuccessDialog;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.lzy.okgo.model.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

public class VibratingResultActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.btn_vibrating_start)
    Button btnStart;
    @BindView(R.id.btn_vibrating_pause)
    Button btnPause;
    @BindView(R.id.btn_vibrating_submit)
    Button btnSubmit;
    @BindView(R.id.scatter_chart)
    ScatterChart chart;

    @BindView(R.id.stv_add_project)
    SuperTextView stvProject;
    @BindView(R.id.stv_add_branch)
    SuperTextView stvBranch;
    @BindView(R.id.stv_add_subitem)
    SuperTextView stvSubitem;

    /**
     * Device address passed in by actionActivity; every client call and the connect-status
     * listener are keyed by it.
     */
    String mac;
    /**
     * 蓝牙连接监听
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // Only the disconnect status is handled; other status changes leave isConnect as it
            // is.
            if (status == STATUS_DISCONNECTED) {
                isConnect = false;
                ToastUtil.showShort(VibratingResultActivity.this, "蓝牙已断开，请重新连接设备");
            }
        }
    };
    UUID serviceUUID;
    UUID writeCharacterUUID;
    UUID notifyCharacterUUID;
    String strIMU;
    /**
     * Starts true and is cleared by the disconnect listener; nothing here sets it back, so after a
     * drop the start and pause buttons only show a toast until the screen is opened again.
     */
    boolean isConnect = true;
    private XAxis xAxis;
    private YAxis yAxis;
    /**
     * Holds every plotted point in arrival order, including the origin point added on the first
     * frame after start; submit, the local save and calculate all read it.
     */
    private List<VibratingXY> xyList = new ArrayList<>();
    /**
     * Side length of one grid cell used by calculate, in the same units as the x/y positions.
     */
    final int M = 100;
    final int S = 1;
    long measureTime = 0;
    private List<ProjectList.Projects> projects = new ArrayList<>();
    private List<UnitList.DataBean> units = new ArrayList<>();
    private List<BranchList.DataBean> branches = new ArrayList<>();
    /**
     * Zero means nothing is picked; submit and the sub-item button test these against zero.
     */
    private int unitId;
    private int branchId;
    private int subitemId;
    private int projectId;
    /**
     * Null when no user is stored, which makes submit save locally and blocks the pickers.
     */
    private User.DataBean user;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void actionActivity(Context context, UUID serviceUUID, UUID writeCharacterUUID, UUID notifyCharacterUUID, String mac) {
        Intent intent = new Intent(context, VibratingResultActivity.class);
        intent.putExtra("service", serviceUUID);
        intent.putExtra("write", writeCharacterUUID);
        intent.putExtra("notify", notifyCharacterUUID);
        intent.putExtra("address", mac);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The UUIDs travel as Serializable extras, so they are cast back on read.
        serviceUUID = (UUID) getIntent().getSerializableExtra("service");
        writeCharacterUUID = (UUID) getIntent().getSerializableExtra("write");
        notifyCharacterUUID = (UUID) getIntent().getSerializableExtra("notify");
        mac = getIntent().getStringExtra("address");
        user = (User.DataBean) SharedPreferencesUtil.getObject(VibratingResultActivity.this, "user");
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("智能震动棒");
        rlToolbarLeftClick.setOnClickListener(v -> finish());
        // Registered here and unregistered in onDestroy with the same mac, so the listener lives
        // exactly as long as the screen.
        BluetoothClient.getClient().registerConnectStatusListener(mac, mConnectStatusListener);
        btnStart.setOnClickListener(v -> {
            // Clearing startDate makes the next valid frame reset lastX and lastY and start a new
            // origin instead of adding to the old track.
            startDate = 0;
            if (isConnect) BluetoothClient.getClient().notify(mac, serviceUUID, notifyCharacterUUID, mNotifyRsp);
            else ToastUtil.showShort(VibratingResultActivity.this, "蓝牙已断开，请重新连接设备");
        });

        btnPause.setOnClickListener(v -> {
            // Stops frames from arriving; xyList and the chart keep their points, so pressing
            // start again adds a new origin point to the same list.
            if (isConnect) BluetoothClient.getClient().unnotify(mac, serviceUUID, notifyCharacterUUID, mUnnotifyRsp);
            else ToastUtil.showShort(VibratingResultActivity.this, "蓝牙已断开，请重新连接设备");
        });

        btnSubmit.setOnClickListener(v -> {
            // calculate takes Collections.max and min of the points, which throw on an empty list,
            // so an empty session stops here.
            if (xyList.size() == 0) {
                ToastUtil.showShort(VibratingResultActivity.this, "暂无数据,无需提交");
                return;
            }
            // Notifications are stopped before the points are read, so frames stop adding to
            // xyList during the submit.
            if (isConnect) BluetoothClient.getClient().unnotify(mac, serviceUUID, notifyCharacterUUID, mUnnotifyRsp);
            List<Float> cellCounts = calculate();
            if (cellCounts != null && cellCounts.size() > 0) {
                for (Float aFloat : cellCounts) {
                    if (80 <= aFloat && aFloat <= 120) {

                    } else if (aFloat < 80) {

                    } else if (aFloat > 120) {

                    } else if (aFloat == 120) {

                    }
                }
            }
            // Guest path: the session record is saved first, so that each point can be linked to
            // it before the points are saved.
            if (user==null) {
                VibratingBean vibratingBean = new VibratingBean();
                // Seconds since the epoch, truncated to an int, act as the session number.
                vibratingBean.setDataNum((int)(System.currentTimeMillis()/1000));
                vibratingBean.setTime(DateUtils.getDataTime("yyyy-MM-dd HH:mm:ss"));
                vibratingBean.setStatus(0);
                vibratingBean.setPast("0");
                vibratingBean.setLeak("0");
                boolean save = vibratingBean.save();
                boolean xySave = false;
                for (VibratingXY xy : xyList) {
                    xy.setVibratingBean(vibratingBean);
                    xySave = xy.save();
                }
                // xySave holds the result of the last point saved in the loop, and the dialog
                // appears only when that and the session save both return true.
                if (save&&xySave){
                    showSuccess();
                }else {
                    ToastUtil.showShort(VibratingResultActivity.this, "保存失败");
                }
            }else {
                // Logged-in path: the upload and its checks happen in submit.
                submit();
            }

        });

        // The first tap loads the lists from the server and then opens the picker; later taps
        // reuse the cached projects.
        stvProject.setOnSuperTextViewClickListener(v -> {
            if (user==null){
                ToastUtil.showShort(VibratingResultActivity.this, "您未登录，不能选择项目");
            }else if (projects!=null&&projects.size()!=0) showSelectProject();
            else getProjectData();
        });

        // showSelectBranch shows its own toasts when no lists are loaded or no project is chosen.
        stvBranch.setOnSuperTextViewClickListener(v -> {
            if (user==null){
                ToastUtil.showShort(VibratingResultActivity.this, "您未登录，不能选择项目");
            }else showSelectBranch();
        });
        stvSubitem.setOnSuperTextViewClickListener(v -> {
            if (user==null){
                ToastUtil.showShort(VibratingResultActivity.this, "您未登录，不能选择项目");
            }else {
                // A branch must be picked first, because the sub-item screen is opened for that
                // branch id.
                if (branchId != 0) {
                    Intent intent = new Intent(VibratingResultActivity.this, SubItemActivity.class);
                    intent.putExtra("branch_id", branchId);
                    // Request code 100 is the one onActivityResult matches to read the sub-item
                    // back.
                    startActivityForResult(intent,100);
                } else {
                    ToastUtil.showShort(VibratingResultActivity.this, "请先选择项目分部");
                }
            }
        });
        initChart();
    }

    @Override
    protected int setLayout(){
        return R.layout.activity_vibrating_result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifications end with the screen, so no frame reaches it or is answered after it is gone.
        BluetoothClient.getClient().unnotify(mac, serviceUUID, notifyCharacterUUID, mUnnotifyRsp);
        BluetoothClient.getClient().unregisterConnectStatusListener(mac, mConnectStatusListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the sub-item screen closes without a result, and then the current
        // choice stays.
        if (requestCode==100&&data!=null){
            String subName = data.getStringExtra("sub_item");
            // A result without sub_id sets subitemId to 0, which submit treats as not chosen.
            subitemId = data.getIntExtra("sub_id",0);
            stvSubitem.setRightString(subName);
        }
    }

    /**
     * Shown after either a local save or a server save succeeds.
     */
    private void showSuccess() {
        new SubmitSuccessDialog(this).setOnDialogButtonClickListener(new SubmitSuccessDialog.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick() {
                goActivity(HomeActivity.class,1);
            }

            @Override
            public void onRightClick() {
                // Clears the points and the chart for a new measurement; the next start resets the
                // running position via startDate.
                xyList.clear();
                chart.clear();
            }
        });
    }

    /**
     * Builds the form for the server; project fields are sent only when a project has been chosen.
     */
    private void submit(){
        Map<String,String> params = new HashMap<>();
        params.put("checkerId",user.getCheckId()+"");
        if (projectId!=0){
            // The branch picker sets unitId and branchId together, so both being zero means no
            // branch was picked yet.
            if (unitId==0&&branchId==0){
                ToastUtil.showShort(VibratingResultActivity.this,"请选择项目分部");
                return;
            }
            if (subitemId==0){
                ToastUtil.showShort(VibratingResultActivity.this,"请选择项目分项");
                return;
            }
            params.put("projectId",""+projectId);
            params.put("unitId",""+unitId);
            params.put("branchId",""+branchId);
            params.put("subitemId",""+subitemId);
        }
        // The points are turned into plain x/y beans and sent as one JSON array string in
        // dataList.
        List<BaseXYBean> list = new ArrayList<>();
        for (VibratingXY xy : xyList) {
            list.add(new BaseXYBean(xy.getX(),xy.getY()));
        }
        params.put("leak","0");
        params.put("past","0");
        params.put("dataList",JSON.toJSONString(list));
        // dataNum is in seconds, while timestamp below is in milliseconds.
        params.put("dataNum",System.currentTimeMillis()/1000+"");
        params.put("mAddress",mac);
        params.put("secretKey","YOUR_SECRET_KEY");
        params.put("timestamp",System.currentTimeMillis()+"");
        // The signature is computed after every other field is in the map, so it covers all of
        // them; sign is added only afterwards.
        String signStr = SignUtil.getSignStr(params);
        params.put("sign",signStr);
        Api.getInstance().saveVibrating(params, new ActionExt<Response<BaseBean>>() {
            @Override
            public void onBegin(Disposable d) {
                super.onBegin(d);
                showLoading("保存中...");
            }

            @Override
            public void onOver() {
                super.onOver();
                disLoading();
            }

            @Override
            public void onSuccess(Response<BaseBean> response) {
                super.onSuccess(response);
                // Only code 200 opens the success dialog; any other code just ends with the
                // loading view hidden in onOver.
                if (response.body().getCode()==200) {
                    showSuccess();
                }
            }
        });
    }

    /**
     * Loads projects, units and branches in sequence with one signed parameter map shared by all
     * three requests.
     */
    private void getProjectData(){
        Map<String,String> params = new HashMap<>();
        params.put("checkId",""+user.getCheckId());
        params.put("secretKey","YOUR_SECRET_KEY");
        params.put("timestamp",System.currentTimeMillis()+"");
        String signStr = SignUtil.getSignStr(params);
        params.put("sign",signStr);
        // Each flatMap stores one list and starts the next request, so branches are requested only
        // after projects and units have arrived; the work runs on the io scheduler and the result
        // comes back on the main thread.
        Api.getInstance().getProjectList(params)
                .flatMap(response -> {
                    // projects and units are assigned inside flatMap, on the io thread, before the
                    // final result reaches the main thread.
                    projects = response.body().getData();
                    return Api.getInstance().getUnitList(params);
                }).flatMap(response -> {
            units = response.body().getData();
            return Api.getInstance().getBranchList(params);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(new ActionExt<Response<BranchList>>() {
                    @Override
                    public void onBegin(Disposable d) {
                        super.onBegin(d);
                        showLoading();
                    }

                    @Override
                    public void onOver() {
                        super.onOver();
                        disLoading();
                    }

                    @Override
                    public void onSuccess(Response<BranchList> response) {
                        super.onSuccess(response);
                        // Once the last list is stored, the project picker opens straight away.
                        branches = response.body().getData();
                        showSelectProject();
                    }
                }));
    }

    /**
     * Lists project names in the order the server returned them, so the picker index maps straight
     * to projects.
     */
    private void showSelectProject() {
        if (projects==null||projects.size()==0){
            ToastUtil.showShort(this,"暂无数据");
            return;
        }
        final List<String> pro = new ArrayList<>();
        for (ProjectList.Projects project : projects) {
            pro.add(project.getProjectName());
        }
        // options1 is the picked row, used as an index into both pro and projects.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            stvProject.setRightString(pro.get(options1));
            // Another project drops the unit, branch and sub-item picked for the old one.
            if (projectId!=projects.get(options1).getId()){
                unitId = 0;
                branchId = 0;
                subitemId = 0;
                stvBranch.setRightString("");
                stvSubitem.setRightString("");
            }
            // Set after the comparison above, so choosing the same project again keeps the unit,
            // branch and sub-item already picked.
            projectId = projects.get(options1).getId();
        }).setBgColor(getResources().getColor(R.color.color_base_white)).setTitleText("请选择项目")//标题
                .setTitleColor(getResources().getColor(R.color.color_base_black))//标题文字颜色
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(14)//滚轮字体大小
                .setDividerColor(getResources().getColor(R.color.app_base_divider))//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))//设置选中项的颜色
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))//设置没有被选中项的颜色
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvOptions.setPicker(pro);
        pvOptions.show();
    }

    /**
     * Builds a two-level picker, with the current project's units in the first column and each
     * unit's branches in the second.
     */
    private void showSelectBranch() {
        if (units==null||units.size()==0||branches==null||branches.size()==0){
            ToastUtil.showShort(this,"暂无数据");
            return;
        }
        // Unit filtering depends on projectId, so a project has to be chosen first.
        if (projectId==0){
            ToastUtil.showShort(this,"请先选择项目");
            return;
        }
        List<String> options1 = new ArrayList<>();
        List<List<String>> options2 = new ArrayList<>();
        // 只保留当前项目的分部，下标与选择器的下标对应
        List<UnitList.DataBean> projectUnits = new ArrayList<>();
        // For example, with units U1 of project 5 and U2 of project 7 and projectId 5, options1
        // and projectUnits hold only U1, and options2 holds one list with U1's branch names.
        for (UnitList.DataBean unit : units) {
            if (projectId == unit.getProjectId()) {
                options1.add(unit.getName());
                projectUnits.add(unit);
                List<String> options3 = new ArrayList<>();
                for (BranchList.DataBean branch : branches) {
                    if (unit.getId() == branch.getUnitId()) {
                        options3.add(branch.getName());
                    }
                }
                options2.add(options3);
            }
        }
        // unitIndex indexes options1, options2 and projectUnits together, because all three were
        // filled in the same loop.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (unitIndex, branchIndex, option3, v) -> {
            // A project without units or a unit without branches leaves nothing to pick.
            if (options2.isEmpty()||options2.get(unitIndex).isEmpty()){
                ToastUtil.showShort(VibratingResultActivity.this,"暂无数据");
                return;
            }
            // Only the branch name comes from the picker, so the id is found again below by name.
            String branchName = options2.get(unitIndex).get(branchIndex);
            stvBranch.setRightString(options1.get(unitIndex)+"-"+branchName);
            unitId = projectUnits.get(unitIndex).getId();
            // The branch id is found by unit id and name; if two branches of one unit share a
            // name, the first one in branches wins.
            for (BranchList.DataBean branch : branches) {
                if (unitId==branch.getUnitId()){
                    if (StringUtil.equals(branchName,branch.getName())){
                        branchId = branch.getId();
                        break;
                    }
                }
            }
        }).setBgColor(getResources().getColor(R.color.color_base_white)).setTitleText("请选择分部")//标题
                .setTitleColor(getResources().getColor(R.color.color_base_black))//标题文字颜色
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(14)//滚轮字体大小
                .setDividerColor(getResources().getColor(R.color.app_base_divider))//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))//设置选中项的颜色
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))//设置没有被选中项的颜色
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvOptions.setPicker(options1, options2, null);
        pvOptions.show();
    }

    /**
     * Sets up the chart once with only the left y axis, the x axis at the bottom and the legend
     * outside the plot on the right; data is added later by initChartData.
     */
    private void initChart(){
        //自定义表格
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);

        // A tap highlights a point only when it lands within 10 of it.
        chart.setMaxHighlightDistance(10f);

        chart.setNoDataText("暂无数据");
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // 默认情况下绘图上会绘制数据值
        chart.setMaxVisibleValueCount(Integer.MAX_VALUE);

        chart.setPinchZoom(true);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXOffset(12f);
        yAxis = chart.getAxisLeft();
        // false lets the chart choose label positions near five, instead of forcing exactly five.
        yAxis.setLabelCount(5, false); // 标签数量
        chart.getAxisRight().setEnabled(false);
        xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置X轴数据在底部 默认在顶部
        xAxis.setLabelCount(5, false); // 标签数量


    }

    /**
     * Adds one point and rebuilds the whole data set from xyList, so every frame redraws all
     * points.
     */
    private void initChartData(float x, float y) {
        xyList.add(new VibratingXY(x,y));
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < xyList.size(); i++) {
            values.add(new Entry(xyList.get(i).getX(), xyList.get(i).getY()));
        }
        // Entries are sorted by x because the chart looks up entries by x and expects them in
        // order; xyList itself keeps arrival order.
        Collections.sort(values,new EntryXComparator());
        ScatterDataSet dataSet = new ScatterDataSet(values, "");
        dataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        dataSet.setColor(Color.parseColor("#2EB7EB"));
        dataSet.setScatterShapeSize(10f);
        dataSet.setDrawValues(false);

        ArrayList<IScatterDataSet> scatterDataSets = new ArrayList<>();
        scatterDataSets.add(dataSet);

        ScatterData scatterData = new ScatterData(scatterDataSets);
        chart.setData(scatterData);
        chart.invalidate();
    }

    /**
     * Receives each frame from the device while notifications are on.
     */
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Frames from any other service or characteristic are ignored.
            if (service.equals(serviceUUID) && character.equals(notifyCharacterUUID)) {
                LogUtil.d("notify:" + ByteUtils.byteToString(value));
                displayData(value);
                // Each frame handled is answered by writing the same four fixed bytes to the write
                // characteristic.
                BluetoothClient.getClient().write(mac, serviceUUID, writeCharacterUUID, new byte[]{'w', 't', 'z', 'n'}, mWriteRsp);
            }
        }

        @Override
        public void onResponse(int code) {
            if (code == REQUEST_SUCCESS) {
                LogUtil.d("notify success");
            }
        }
    };

    private final BleUnnotifyResponse mUnnotifyRsp = code -> {
        if (code == REQUEST_SUCCESS) {
            LogUtil.d("un_notify success");
        }
    };

    private final BleWriteResponse mWriteRsp = code -> {
        if (code == REQUEST_SUCCESS) {
            LogUtil.d("write success");
        }
    };

    /**
     * Turns one frame into nine readings; frames that fail the length or marker check are dropped
     * without changing any state.
     */
    private void displayData(byte[] bytes) {
        float values[] = new float[9];

        // A frame must be exactly 20 bytes with 'a' at index 1; the nine 16-bit values fill bytes
        // 2 to 19.
        if (bytes != null && bytes.length == 20 && bytes[1] == 'a') {
            for (int i = 0; i < 9; i++) {
                // Each value is little-endian and signed: low byte 0x00 and high byte 0x40 give
                // 0x4000, which is 16384, while a high byte of 0xFF gives a negative value.
                values[i] = (short) ((bytes[2 + 2 * i + 1] << 8) | (bytes[2 + 2 * i] & 0xff));
            }

            // The first three values are scaled by 16/32768, so 16384 becomes 8.0.
            for (int i = 0; i < 3; i++) {
                values[i] = (float) (values[i] / 32768.0 * 16);
            }

            // The middle three values are scaled by 2000/32768, so 16384 becomes 1000.0.
            for (int i = 3; i < 6; i++) {
                values[i] = (float) (values[i] / 32768.0 * 2000);
            }

            // The last three values are scaled by 180/32768, so 16384 becomes 90.0.
            for (int i = 6; i < 9; i++) {
                values[i] = (float) (values[i] / 32768.0 * 180);
            }

            // The formatted text is only written to the log.
            strIMU = String.format("Normal\r\n" +
                            "a:%.2f %.2f %.2f \r\nw:%.2f %.2f %.2f \r\nA:%.0f %.0f %.0f ",
                    values[0], values[1], values[2],
                    values[3], values[4], values[5],
                    values[6], values[7], values[8]);

            LogUtil.d("values : " + strIMU);

            // The first valid frame after start only marks the time and records the origin; it
            // draws nothing.
            if (startDate == 0) {
                lastX = 0;
                lastY = 0;
                startDate = DateUtils.getTime();
                // The origin goes into xyList but not onto the chart, which draws only from the
                // second frame on.
                xyList.add(new VibratingXY(0,0));
            } else {
                long endTime = DateUtils.getTime();
                LogUtil.d("startTime : " + startDate);
                LogUtil.d("endTime : " + endTime);
                DecimalFormat     df   = new DecimalFormat("0.000");
                // t is the time since the previous frame in seconds, rounded to three places, so a
                // gap of 1234 ms gives 1.234.
                double   t = Double.parseDouble(df.format((endTime - startDate) / 1000.0));
                measureTime += endTime - startDate;

                LogUtil.d("ax : " + values[0] * 9.8 + "," + "ay : " + values[1] * 9.8);
                tvA.setText("ax : " + values[0] * 9.8 + "," + "ay : " + values[1] * 9.8);
                float x;
                float y;
                // Readings of 0.1 or less on this axis give no step. For example, 0.5 with t = 0.1
                // gives (0.5 × 9.8 × 0.1)² × 0.1 × 100 = 2.401, stored as 2.40.
                if (values[0] > 0.1) {
                    x = new BigDecimal(Math.pow((values[0] * 9.8 * t), 2) * t * 100).setScale(2, RoundingMode.HALF_UP).floatValue();
                } else {
                    x = 0;
                }

                if (values[1] > 0.1) {
                    y = new BigDecimal(Math.pow((values[1] * 9.8 * t), 2) * t * 100).setScale(2, RoundingMode.HALF_UP).floatValue();

                } else {
                    y = 0;
                }
                // Squaring removes the sign, so the sign of the reading is put back here; in
                // effect only readings below -0.1 or above 0.1 produce a step.
                if (values[0] < 0) {
                    x = x * -1;
                }
                if (values[1] < 0) {
                    y = y * -1;
                }

                LogUtil.d("lastx : " + lastX + ", lasty : " + lastY);
                LogUtil.d("sx : " + x + ", sy : " + y);

                // The step is added to the previous position, so each point is the running sum of
                // all steps since start.
                x = x + lastX;
                y = y + lastY;
                LogUtil.d("x : " + x + ", y : " + y);
                lastX = x;
                lastY = y;
                // The next frame measures its time gap from this one.
                startDate = endTime;

                initChartData(x, y);
            }
        }

    }

    /**
     * Time of the previous frame; zero means the next valid frame starts a new track.
     */
    long startDate = 0;


    /**
     * Position of the previous point, reset to 0 on the first frame after start.
     */
    float lastX = 0;
    float lastY = 0;

    /**
     * Counts weighted points for each of gx × gy grid cells of size M and returns one count per
     * cell; if either gx or gy is zero, the list comes back empty.
     */
    private List<Float> calculate(){
        List<Float> result = new ArrayList<>();
        List<Float> x = new ArrayList<>();
        List<Float> y = new ArrayList<>();

        for (VibratingXY xy : xyList) {
            x.add(xy.getX());
            y.add(xy.getY());
        }

        // Precondition: xyList must not be empty, because max and min throw on an empty
        // collection.
        float maxx = Collections.max(x); // x轴最大值
        float minx = Collections.min(x); // x轴最小值
        float maxy = Collections.max(y); // y轴最大值
        float miny = Collections.min(y); // y轴最小值

        int gx = 0;    //正坐标下x轴需要的等分数
        int gy = 0;    //负坐标下y轴需要的等分数

        // gx is the largest coordinate divided by M, rounded up: a max of 250 gives 2 with a
        // remainder of 50, so gx becomes 3, while exactly 200 gives 2.
        if (maxx >= 0 && maxy >= 0) { //区块在正坐标第一象限内
            float max = Math.max(maxx, maxy);    //找出maxx,maxy中的最大值
            gx = (int) (max / M);    //获取需要等分的整数倍
            if (max % M > 0) { //如果最大值不是需要等分数的倍数则进行进一位操作
                gx = gx + 1;
            }
        }

        // gy is worked out the same way from the most negative coordinate: a min of -130 gives 1
        // with a remainder of 30, so gy becomes 2, and a min of exactly 0 gives 0.
        if (minx <= 0 && miny <= 0) { //区块在负坐标第三象限内
            float min = Math.min(minx, miny);    //找出minx,miny中的最小值
            gy = (int) Math.abs((min / M));    //获取需要等分的整数倍
            if (Math.abs(min) % M > 0) { //如果最小值不是需要等分数的倍数则进行进一位操作
                gy = gy + 1;
            }
        }

        // Cells are visited with i in the outer loop and j in the inner loop, so result holds row
        // after row of gy counts.
        for (int i = 0; i < gx; i++) {
            for (int j = 0; j < gy; j++) {
                float num = 0; //记录方块内的数据点个数
                for (VibratingXY k : xyList) {
                    //如果落在方块顶点上就记次数的1/4
                    if ((k.getX() == i && k.getY() == j) || (k.getX() == (i + 1) * M && k.getY() == 0) || (k.getX() == (i + 1) * M && k.getY() == (j + 1) * M) || (k.getX() == 0 && k.getY() == (j + 1) * M)) {
                        num = (float) (num + 0.25);
                    }
                    // The checks depend on the point's quadrant; a point with a zero coordinate
                    // matches the first branch that fits, in the order written.
                    if ((k.getX() >= 0) && (k.getY() >= 0)) { //区块在正坐标第一象限内

                        if ((k.getX() > i) && (k.getX() < (i + 1) * M) && (k.getY() > j) && (k.getY() < (j + 1) * M)) {
                            // A point strictly inside the cell counts 1, and a point on one of its
                            // edges counts 0.5.
                            num = (float) (num + 1);
                        } else if (((k.getX() > i) && (k.getX() < (i + 1) * M)) && (((k.getY() == j) || (k.getY() == (j + 1) * M)))
                                || ((k.getY() > j) && (k.getY() < (j + 1) * M)) && (((k.getX() == i) || (k.getX() == (i + 1) * M)))) {
                            num = (float) (num + 0.5);
                        }
                    } else if (k.getX() <= 0 && k.getY() <= 0) {
                        if ((k.getX() < (-i)) && (k.getX() > (-(i + 1) * M)) && (k.getY() < (-j)) && (k.getY() > (-(j + 1) * M))) {
                            num = (float) (num + 1);
                        } else if (((k.getX() < (-i)) && (k.getX() > (-(i + 1) * M))) && ((k.getY() == (-j)) || (k.getY() == (-(j + 1) * M)))
                                || ((k.getY() < (-j)) && (k.getY() > (-(j + 1) * M))) && ((k.getX() == (-i)) || (k.getX() == (-(i + 1) * M)))) {
                            num = (float) (num + 0.5);
                        }
                    } else if (k.getX() >= 0 && k.getY() <= 0) {
                        if ((k.getX() > i) && (k.getX() < (i + 1) * M) && (k.getY() < (-j)) && (k.getY() > (-(j + 1) * M))) {
                            num = (float) (num + 1);
                        } else if (((k.getX() > i) && (k.getX() < (i + 1) * M)) && ((k.getY() == (-j)) || (k.getY() == (-(j + 1) * M)))
                                || ((k.getY() < (-j)) && (k.getY() > (-(j + 1) * M))) && ((k.getX() == i) || (k.getX() == (i + 1) * M))) {
                            num = (float) (num + 0.5);
                        }
                    } else if (k.getX() <= 0 && k.getY() >= 0) {
                        if ((k.getX() > (-i)) && (k.getX() < (-(i + 1) * M)) && (k.getY() > (j)) && (k.getY() < ((j + 1) * M))) {
                            num = (float) (num + 1);
                        } else if (((k.getX() < (-i)) && (k.getX() > (-(i + 1) * M))) && ((k.getY() == (j)) || (k.getY() == ((j + 1) * M)))
                                || ((k.getY() > (j)) && (k.getY() < ((j + 1) * M))) && ((k.getX() == (-i)) || (k.getX() == (-(i + 1) * M)))) {
                            num = (float) (num + 0.5);
                        }
                    }
                }
                // The count can be a fraction because of the 0.5 and 0.25 weights.
                result.add(num);
            }
        }
        LogUtil.d("区块总数:"+result.size());
        return result;
    }
}
