/*
 * Runs a vibration-measurement screen fed by a Bluetooth LE device: once connected, the start
 * button subscribes to notifications, and each 20-byte frame is decoded into three scaled axis
 * readings whose magnitude is charted and passed to a peak detector. Each accepted pair of peaks
 * counts one vibration, timed from when its window opened and sorted into leak, pass or past
 * counts by the leftValue and rightValue bounds from the settings screen. The end button
 * unsubscribes and, for a logged-in user, posts the counts and recorded points with the chosen
 * project, unit, branch and sub-item. Connection state, characteristic UUIDs and all counters are
 * activity fields shared by the click handlers and the Bluetooth callbacks.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.Manifest;
import android.content.Intent;
import android.view.MenuInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.add.SubItemActivity;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.base.BluetoothClient;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.BaseXYBean;
import com.nortetia.jianyanyuan.bean.BranchList;
import com.nortetia.jianyanyuan.bean.ProjectList;
import com.nortetia.jianyanyuan.bean.UnitList;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.net.BaseObserver;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.LogUtil;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.nortetia.jianyanyuan.view.BluetoothAdapterDialog;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.lzy.okgo.model.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

public class Vibrating02Activity extends BaseActivity {


    @BindView(R.id.chart_time)
    LineChart lineChart;
    @BindView(R.id.seekbar_time)
    SeekBar seekbarTime;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_end)
    Button btnEnd;
    @BindView(R.id.stv_add_project)
    SuperTextView stvProject;
    @BindView(R.id.stv_add_branch)
    SuperTextView stvBranch;
    @BindView(R.id.stv_add_subitem)
    SuperTextView stvSubitem;
    @BindView(R.id.tv_totle)
    TextView tvTotle;
    @BindView(R.id.tv_leak)
    TextView tvLeak;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_past)
    TextView tvPast;
    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_toolbar_right_click1)
    RelativeLayout rlToolbarRightClick1;
    @BindView(R.id.iv_toolbar_right_img1)
    ImageView ivToolbarRightImg1;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Zero means the next decoded frame opens a new timing window; the start button and each
     * counted vibration reset it.
     */
    long startTime = 0;

    /**
     * Bounds for classifying a vibration: up to leftValue counts as leak, from rightValue on
     * counts as past. Both are replaced by the settings screen result (request 1001), where a
     * missing extra gives 0.
     */
    private float leftValue = 15;
    private float rightValue = 25;

    private User.DataBean user;

    /**
     * Zero means not chosen; submit refuses a zero projectId or subitemId, and needs unitId or
     * branchId to be nonzero.
     */
    private int projectId,branchId,unitId,subitemId;

    @Override
    protected int setLayout() {
        // A null user blocks project selection in the click handlers and skips submission on the
        // end button.
        user = (User.DataBean) SharedPreferencesUtil.getObject(this,"user");

        return R.layout.activity_vibrating02;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("智能振动棒");
        rlToolbarLeftClick.setOnClickListener(view -> finish());
        ivToolbarRightImg1.setImageResource(R.mipmap.ic_more_white);
        // Each tap builds a new popup; the item ids choose between connecting, the settings screen
        // (result 1001), the module screen (result 1006) and the record list.
        rlToolbarRightClick1.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(this,view);
            MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.vibrating_menu,popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.bluetooth) {
                    // Location permission is requested before the device dialog opens; the dialog
                    // hands back an address, or null when the device is lost, which only shows a
                    // toast.
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            new BluetoothAdapterDialog(Vibrating02Activity.this)
                                    .setOnBluetoothConnectListener(address -> {
                                        if (address == null){
                                            ToastUtil.showShort(Vibrating02Activity.this,"蓝牙设备丢失");
                                            return;
                                        }
                                        connectDevice(address);
                                    });
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            ToastUtil.showShort(Vibrating02Activity.this,"您已拒绝定位权限，无法使用蓝牙");
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
                } else if (menuItem.getItemId() == R.id.setting){
                    startActivityForResult(new Intent(this,VibratingSettingActivity.class),1001);
                } else if (menuItem.getItemId() == R.id.led_module){
                    Intent intent = new Intent(this, ELEAndVibratingModuleActivity.class);
                    // The module screen's result carries the module name later used in the
                    // EventBus summary.
                    intent.putExtra("from","vibrating");
                    startActivityForResult(intent,1006);
                } else if (menuItem.getItemId() == R.id.menu_vibrating_record){
                    goActivity(VibratingActivity.class);
                }
                return false;
            });
            popupMenu.show();
        });

        btnStart.setOnClickListener(view -> {
            // Clearing startTime makes the first frame after subscribing open a new timing window.
            // Subscribing relies on the service and notify UUIDs found by getCharacterUUID at
            // connect time.
            startTime = 0;
            if (isConnect) {
                BluetoothClient.getClient().notify(mAddress,serviceUUID,notifyCharacterUUID,mNotifyRsp);
            } else {
                ToastUtil.showShort(this,"蓝牙已断开，请重新连接设备");
            }
        });

        btnEnd.setOnClickListener(view -> {
            if (isConnect) {
                // Unsubscribes first and then submits; submit validates the selections itself, so
                // an incomplete selection still stops the stream but shows a toast instead of
                // posting.
                BluetoothClient.getClient().unnotify(mAddress,serviceUUID,notifyCharacterUUID,mUnnotifyRsp);
                if (user != null){
                    submit();
                }
            } else {
                ToastUtil.showShort(this,"蓝牙已断开，请重新连接设备");
            }
        });
        // The seek bar only displays elapsed time, which displayData drives.
        seekbarTime.setEnabled(false);

        stvProject.setOnSuperTextViewClickListener(view -> {
            if (user == null){
                ToastUtil.showShort(this,"您未登录，不能选择项目");
                return;
            }
            // The lists are fetched on first use; later taps reuse them.
            if (projects == null || projects.size() == 0){
                getProjectData();
            } else {
                showSelectProject();
            }
        });

        stvBranch.setOnSuperTextViewClickListener(view -> {
            if (user == null){
                ToastUtil.showShort(this,"您未登录，不能选择项目");
                return;
            }
            // The branch picker needs the lists loaded by getProjectData and a chosen project, and
            // checks both itself.
            showSelectBranch();
        });

        stvSubitem.setOnSuperTextViewClickListener(view -> {
            if (user == null){
                ToastUtil.showShort(this,"您未登录，不能选择项目");
                return;
            }
            // Sub-items are listed per branch, so a branch must be picked first; the chosen one
            // comes back under request code 100.
            if (branchId == 0){
                ToastUtil.showShort(this,"请先选择项目分部");
                return;
            }
            Intent intent = new Intent(this,SubItemActivity.class);
            intent.putExtra("branch_id",branchId);
            startActivityForResult(intent,100);
        });
        initLineChart();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects only while connected, but always removes the status listener so disconnect
        // callbacks stop reaching this activity.
        if (isConnect) {
            BluetoothClient.getClient().disconnect(mAddress);
        }
        BluetoothClient.getClient().unregisterConnectStatusListener(mAddress,mConnectStatusListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches one screen started above; a null data intent keeps the current
        // values.
        if (requestCode == 1001){
            if (data != null) {
                leftValue = data.getFloatExtra("left", 0);
                rightValue = data.getFloatExtra("right", 0);
                tvStartTime.setText(leftValue + "s");
                tvEndTime.setText(rightValue + "s");
            }
        } else if (requestCode == 1006){
            if (data != null){
                ledModule = data.getStringExtra("module");
            }
        } else if (requestCode == 100 && data != null){
            String subitem = data.getStringExtra("sub_item");
            // A missing sub_id gives 0, which submit treats as not chosen.
            subitemId = data.getIntExtra("sub_id",0);
            stvSubitem.setRightString(subitem);
        }
    }


    /**
     * Filled by getProjectData; showSelectBranch filters units by project id and branches by unit
     * id.
     */
    private List<ProjectList.Projects> projects = new ArrayList<>();
    private List<UnitList.DataBean> units = new ArrayList<>();
    private List<BranchList.DataBean> branches = new ArrayList<>();
    private void getProjectData() {
        // The signature is computed over the map including the timestamp, then added as sign, so
        // it is not part of its own input.
        Map<String, String> params = new HashMap<>();
        params.put("checkId", "" + user.getCheckId());
        params.put("secretKey", "YOUR_SECRET_KEY");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String sign = SignUtil.getSignStr(params);
        params.put("sign", sign);
        // The three lists are fetched one after another with the same signed parameters. projects
        // and units are assigned inside the chain, and branches only on final success, after which
        // the project picker opens.
        Api.getInstance().getProjectList(params).flatMap(response -> {
            projects = response.body().getData();
            return Api.getInstance().getUnitList(params);
        }).flatMap(response -> {
            units = response.body().getData();
            return Api.getInstance().getBranchList(params);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(new ActionExt<Response<BranchList>>() {
                    // The loading view shows when the chain is subscribed and hides in onOver.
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
                        branches = response.body().getData();
                        // The picker opens only after all three lists have arrived, so a later
                        // branch pick has data to filter.
                        showSelectProject();
                    }
                }));
    }

    /**
     * Builds one signed record of the session and posts it; this method does not reset the
     * counters or xyBeans.
     */
    private void submit() {
        Map<String, String> params = new HashMap<>();

        params.put("checkerId", "" + user.getCheckId());

        // Validation runs before any request is made, so a failed check sends nothing and only
        // shows a toast.
        if (projectId == 0){
            ToastUtil.showShort(this,"请选择项目");
            return;
        }
        // Either id is enough here; the branch picker sets both.
        if (unitId == 0 && branchId == 0){
            ToastUtil.showShort(this,"请选择项目分部");
            return;
        }
        if (subitemId == 0){
            ToastUtil.showShort(this,"请选择项目分项");
            return;
        }
        params.put("projectId", "" + projectId);
        params.put("unitId", "" + unitId);
        params.put("branchId", "" + branchId);
        params.put("subitemId", "" + subitemId);
        // leak and past are sent as fixed zeros; the measured counts go in vLeak and vPast, and
        // vStandard carries passSum.
        params.put("leak", "0");
        params.put("past", "0");
        // dataList is the JSON of xyBeans, one point per counted vibration; dataNum is the current
        // time in whole seconds.
        params.put("dataList", JSON.toJSONString(xyBeans));
        params.put("dataNum", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("mAddress",mAddress);
        params.put("vLeak",""+leakSum);
        params.put("vAll",""+total);
        params.put("vPast",""+pastSum);
        params.put("vStandard",""+passSum);
        if (total > 0){
            // The pass rate is an integer percentage, and 80 or more sets vStatus to 1. For
            // example, 4 passes out of 5 gives 80, so status 1; 3 out of 4 gives 75, so status 0.
            // When total is 0, status is 0 and no division happens.
            if ((passSum*100)/total >= 80){
                params.put("vStatus","1");
            } else {
                params.put("vStatus","0");
            }
        } else {
            params.put("vStatus","0");
        }
        params.put("secretKey", "YOUR_SECRET_KEY");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String sign = SignUtil.getSignStr(params);
        params.put("sign", sign);
        Api.getInstance().saveVibrating(params, new ActionExt<Response<BaseBean>>(){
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
                // Only code 200 shows the success toast; any other code shows nothing here.
                if (response.body().getCode() == 200){
                    ToastUtil.showShort(Vibrating02Activity.this,"保存成功");
                }
            }
        });
    }

    private void showSelectProject() {
        // A null or empty list shows a toast instead of an empty picker.
        if (projects != null && projects.size() != 0) {
            List<String> projectList = new ArrayList<>();
            for (ProjectList.Projects project : projects) {
                projectList.add(project.getProjectName());
            }
            // options1 indexes projectList, which was built in the same order as projects, so both
            // give the same project.
            OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                String tx = projectList.get(options1);
                stvProject.setRightString(tx);
                // Another project drops the unit, branch and sub-item picked for the old one.
                if (projectId != projects.get(options1).getId()) {
                    unitId = 0;
                    branchId = 0;
                    subitemId = 0;
                    stvBranch.setRightString("");
                    stvSubitem.setRightString("");
                }
                projectId = projects.get(options1).getId();
            }).setBgColor(getResources().getColor(R.color.color_base_white))
                    .setTitleText("请选择项目")
                    .setTitleColor(getResources().getColor(R.color.color_base_black))
                    .setTitleSize(16)
                    .setSubCalSize(16)
                    .setContentTextSize(14)
                    .setDividerColor(getResources().getColor(R.color.app_base_divider))
                    .setTextColorCenter(getResources().getColor(R.color.app_base_color))
                    .setTextColorOut(getResources().getColor(R.color.color_base_hint))
                    .setLineSpacingMultiplier(2f)
                    .build();
            pickerView.setPicker(projectList);
            pickerView.show();
        } else {
            ToastUtil.showShort(this,"暂无数据");
        }
    }

    private void showSelectBranch() {
        // Both lists must be loaded and a project chosen before the picker is built.
        if (units == null || units.size() == 0 || branches == null || branches.size() == 0) {
            ToastUtil.showShort(this,"暂无数据");
            return;
        }
        if (projectId == 0){
            ToastUtil.showShort(this,"请先选择项目");
            return;
        }
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        List<UnitList.DataBean> projectUnits = new ArrayList<>();

        // Builds a two-level picker: options1Items holds the chosen project's unit names, and
        // options2Items at the same position holds that unit's branch names. For example, units A
        // and B where only B has branch b1 give [A, B] and [[], [b1]]. projectUnits keeps the unit
        // beans in the same order so a picked position maps back to a unit id.
        for (UnitList.DataBean dataBean : units){
            if (projectId == dataBean.getProjectId()){
                options1Items.add(dataBean.getName());
                projectUnits.add(dataBean);
                List<String> branchItems = new ArrayList<>();
                for (BranchList.DataBean branch : branches) {
                    if (dataBean.getId() == branch.getUnitId()) {
                        branchItems.add(branch.getName());
                    }
                }
                options2Items.add(branchItems);
            }
        }

        OptionsPickerView pvOptions =new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // A project without units or a unit without branches leaves nothing to pick.
            if (options2Items.isEmpty() || options2Items.get(options1).isEmpty()) {
                ToastUtil.showShort(this,"暂无数据");
                return;
            }
            // The picker returns only positions, so the branch id is found again by unit id and
            // name; if one unit has two branches of the same name, the first in branches wins.
            String tx = options2Items.get(options1).get(options2);
            stvBranch.setRightString(options1Items.get(options1) + "-" +tx);
            unitId = projectUnits.get(options1).getId();
            for (BranchList.DataBean branch : branches){
                if (unitId == branch.getUnitId() && StringUtil.equals(tx,branch.getName())){
                    branchId = branch.getId();
                    break;
                }
            }
        }).setBgColor(getResources().getColor(R.color.color_base_white))
                .setTitleText("请选择分部")
                .setTitleColor(getResources().getColor(R.color.color_base_black))
                .setTitleSize(16)
                .setSubCalSize(16)
                .setContentTextSize(14)
                .setDividerColor(getResources().getColor(R.color.app_base_divider))
                .setTextColorCenter(getResources().getColor(R.color.app_base_color))
                .setTextColorOut(getResources().getColor(R.color.color_base_hint))
                .setLineSpacingMultiplier(2f)
                .build();
        // No third level is used.
        pvOptions.setPicker(options1Items, options2Items,null);
        pvOptions.show();
    }

    private void initLineChart() {
        lineChart.setNoDataText("暂无数据");
        //启用x轴缩放
        lineChart.setScaleXEnabled(true);
        //禁用y轴缩放
        lineChart.setScaleYEnabled(false);
        //禁用双击缩放
        lineChart.setDoubleTapToZoomEnabled(false);

    }

    /**
     * Rebuilds the data set and axes from all entries on every frame; entries is never cleared, so
     * the chart keeps every point since the activity started.
     */
    private void initLineData(List<Entry> entries) {
        //判断是否有数据
        if (entries.size() > 0) {
            //设置数据1  参数1：数据源 参数2：图例名称
            LineDataSet set1 = new LineDataSet(entries, "");
            set1.setColor(getResources().getColor(R.color.app_base_color));
            set1.setLineWidth(1f);
            set1.setDrawCircles(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawFilled(true);
            set1.setHighlightEnabled(true);

            LineData lineData = new LineData(set1);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(5, false);
            xAxis.setAxisMinimum(0);
            // x values run from 0 to count minus 1, so the axis ends one step past the last point.
            xAxis.setAxisMaximum(entries.size());
            xAxis.setDrawGridLines(false);
            xAxis.setLabelRotationAngle(0);
            xAxis.setAvoidFirstLastClipping(true);

            YAxis yAxis_Left = lineChart.getAxisLeft();
            YAxis yAxis_Right = lineChart.getAxisRight();
            yAxis_Right.setEnabled(false);
            yAxis_Left.setDrawGridLines(true);
            yAxis_Left.enableGridDashedLine(5f, 5f, 0f);
            yAxis_Left.setGranularity(10f);
            yAxis_Left.setDrawZeroLine(false);
            yAxis_Left.setAxisMinimum(0f);
            yAxis_Left.setLabelCount(entries.size() + 2, false);//y轴坐标个数
            yAxis_Left.setSpaceTop(20);
            yAxis_Left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            Legend mLegend = lineChart.getLegend();
            mLegend.setEnabled(false);


            Description description = new Description();
            description.setEnabled(false);//设置不显示右下角内容
            lineChart.setDescription(description);

            lineChart.setData(lineData);
            lineChart.invalidate();
        } else {
            lineChart.clear();//没数据，即清除图表
        }
    }



    /**
     * Set by getCharacterUUID; write and notify are reset on each lookup, but serviceUUID keeps
     * its old value when a new profile lacks either characteristic.
     */
    UUID serviceUUID;
    UUID writeCharacterUUID;
    UUID notifyCharacterUUID;
    String mAddress;
    /**
     * Set on a successful connect and cleared by the status listener on disconnect; the buttons
     * and onDestroy check it.
     */
    private boolean isConnect;

    /**
     * Only a successful connect registers the status listener and looks up the characteristics; a
     * failed one just hides the loading view and leaves isConnect unchanged.
     */
    final void connectDevice(String address) {
        showLoading("连接蓝牙...");
        this.mAddress = address;
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)   // 连接如果失败重试3次
                .setConnectTimeout(20000)   // 连接超时20s
                .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(10000)  // 发现服务超时10s
                .build();
        BluetoothClient.getClient().connect(this.mAddress, options, (code, profile) -> {
            disLoading();
            if (code == REQUEST_SUCCESS) {
                isConnect = true;
                BluetoothClient.getClient().registerConnectStatusListener(mAddress,mConnectStatusListener);
                LogUtil.d(String.format("profile: \n%s", profile));
                getCharacterUUID(profile);
            }
        });

    }

    /**
     * Matches characteristics whose lowercase UUID string contains ffe9 (written to) or ffe4
     * (subscribed to). Within a service a later match replaces an earlier one until both are set,
     * and serviceUUID is the service in which the second of the two was found.
     */
    private void getCharacterUUID(BleGattProfile data) {
        // Both are looked up afresh in this profile, not kept from an earlier connection.
        writeCharacterUUID = null;
        notifyCharacterUUID = null;
        List<BleGattService> dataList = data.getServices();
        if (dataList != null && dataList.size() > 0) {
            for (BleGattService service : dataList) {
                LogUtil.d("serviceUUID: " + service.getUUID());
                List<BleGattCharacter> characterList = service.getCharacters();
                for (BleGattCharacter character : characterList) {
                    String characterUUID = character.getUuid().toString();
                    if (characterUUID.toLowerCase().contains("ffe9")) {
                        writeCharacterUUID = character.getUuid();
                    } else if (characterUUID.toLowerCase().contains("ffe4")) {
                        notifyCharacterUUID = character.getUuid();
                    }
                    if (writeCharacterUUID != null && notifyCharacterUUID != null) {
                        serviceUUID = service.getUUID();
                        // This return leaves both loops, so later services cannot replace
                        // serviceUUID.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Handles each notification: frames from any other service or characteristic are ignored, and
     * each accepted frame is decoded and answered with a write of the four bytes of the letters w,
     * t, z and n.
     */
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (service.equals(serviceUUID) && character.equals(notifyCharacterUUID)) {
                LogUtil.d("notify:" + ByteUtils.byteToString(value));
                displayData(value);
                BluetoothClient.getClient().write(mAddress,serviceUUID,writeCharacterUUID,new byte[]{"w".getBytes()[0],"t".getBytes()[0],"z".getBytes()[0],"n".getBytes()[0]},mWriteRsp);
            }
        }

        @Override
        public void onResponse(int code) {
            if (code == REQUEST_SUCCESS) {
                LogUtil.d("notify success");
            }
        }
    };

    /**
     * Only logs; the outcome of unsubscribing changes no state.
     */
    private final BleUnnotifyResponse mUnnotifyRsp = code -> {
        if (code == REQUEST_SUCCESS) {
            LogUtil.d("un_notify success");
        }
    };

    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            if (code == REQUEST_SUCCESS) {
                LogUtil.d("write success");
            }
        }
    };

    /**
     * Chart points, with x taken from count, which is never reset.
     */
    List<Entry> entries = new ArrayList<>();

    float count = 0;

    /**
     * Start of the current timing window as returned by DateUtils.getTime; while a vibration is
     * classified it briefly holds the elapsed difference divided by 1000, then goes back to 0.
     */
    long valueStart = 0;

    /**
     * First peak of the pair being checked; 0.0 means none has been found yet.
     */
    double oldMax = 0.0;

    int passSum = 0;
    int leakSum = 0;
    int pastSum = 0;
    int total = 0;
    /**
     * Position in datas where the peak search resumes, so a peak already used is not found again.
     */
    int index = 0;
    /**
     * Magnitudes since the last counted vibration; cleared when one is counted.
     */
    List<Double> datas = new ArrayList<>();
    /**
     * Decodes one frame, charts its magnitude and runs the peak detector, which counts a vibration
     * when the lowest value between two peaks lies more than 0.8 below each of them.
     */
    private void displayData(byte[] value) {
        float g = 16f;//重设加速度的量程
        float cs = 2000;
        float zc = 180;
        float[] FAccValues = new float[9];
        // Only 20-byte frames whose second byte is 0x61 are used; all others are ignored.
        if (value != null && value.length == 20) {
            if (value[1] == 0x61) {//收到xyz加速度
                for (int i = 0; i < 9; i++) {//合并低字节和高字节
                    // Each value is a signed 16-bit little-endian pair: value i takes its low byte
                    // from position 2+2i and its high byte from 3+2i. For example bytes 0x00 then
                    // 0x40 give 0x4000, which is 16384.
                    FAccValues[i] = (short) (((value[i * 2 + 3] & 0xff) << 8) | (value[2 + i * 2] & 0xff));
                }
                // Each group of three is scaled by its own range over 32768, so 16384 in the first
                // group becomes 16384/32768*16 = 8. Only the first group feeds the magnitude; the
                // others are only logged.
                for (int i = 0; i < 3; i++) {
                    FAccValues[i] = (float) (FAccValues[i] / 32768.0 * g);
                }
                for (int i = 3; i < 6; i++) {
                    FAccValues[i] = (float) (FAccValues[i] / 32768.0 * cs);
                }
                for (int i = 6; i < 9; i++) {
                    FAccValues[i] = (float) (FAccValues[i] / 32768.0 * zc);
                }
                LogUtil.d("values : " + String.format("Normal\r\n" + "a:%.2f %.2f %.2f \r\nw:%.2f %.2f %.2f \r\nA:%.0f %.0f %.0f ", FAccValues[0], FAccValues[1], FAccValues[2],
                        FAccValues[3], FAccValues[4], FAccValues[5],
                        FAccValues[6], FAccValues[7], FAccValues[8]));
                long currentTime = DateUtils.getTime();
                // The first frame of a window sets both start times; later frames move the seek
                // bar by elapsed time. lev / 1000 is long division, so 30500 gives 30, capped at
                // 60, and 30/60*100 sets progress 50.
                if (startTime == 0){
                    startTime = DateUtils.getTime();
                    valueStart = DateUtils.getTime();
                    seekbarTime.setProgress(0);
                } else {
                    long lev = currentTime - startTime;
                    double progress = (lev / 1000);
                    progress = progress > 60 ? 60 : progress;
                    seekbarTime.setProgress((int) ((progress / 60) * 100));
                }
                double sqValue = Math.sqrt( FAccValues[0]* FAccValues[0]+ FAccValues[1]* FAccValues[1]+ FAccValues[2]* FAccValues[2]);//三维数据开根号
                LogUtil.d("value = "+sqValue);
                entries.add(new Entry(count,(float)sqValue));//将当前加速度测试的值放入图表数据列表中
                count++;

                initLineData(entries);//实时更新图表

                datas.add(sqValue);//放入数据

                if (datas.size() <= 0){
                    return;
                }
                double allValue = 0;
                for (double v : datas){
                    allValue+=v;
                }
                // The mean of every magnitude in datas, recomputed on each frame, is the threshold
                // a peak must exceed.
                double middle = allValue/datas.size();//获取数据列表的中线值

                double max = 0.0;

                // Searches from index for the first value above the mean and above both
                // neighbours; the first and last positions lack a neighbour and are skipped, so a
                // value becomes a peak only after the next frame supplies its right neighbour.
                for (int i = index; i < datas.size(); i++){
                    LogUtil.d("i = "+i);
                    if (i == 0) continue;//不对第一个数据进行比较
                    if (i == datas.size()-1) continue;//不对最后一个数据进行比较
                    if (datas.get(i) > middle && datas.get(i) > datas.get(i-1) && datas.get(i) > datas.get(i+1)){//大于平均值并且大于紧邻两个值时认为找到波峰
                        max = datas.get(i);//最大值
                        index = i+1;//设置从下一个值开始比较

                        if (oldMax == 0.0){//如果是第一个波峰，将最大值赋值给oldMax
                            oldMax = max;
                            max = 0.0;
                        }
                        LogUtil.d("oldmax = "+oldMax+",max = "+max);
                        break;
                    }
                }
                if (oldMax > 0 && max > 0){//下一个波峰出现
                    //找到第一个波峰
                    int indexOne = datas.indexOf(oldMax);
                    //找到第二个波峰
                    int indexTwo = datas.indexOf(max);
                    LogUtil.d("oldMax = "+oldMax +", index = "+indexOne+",max = "+max+",index = "+indexTwo);
                    //两波峰之间至少间隔一个数据
                    if (indexTwo - indexOne > 1){
                        //获取两个波峰间最小值
                        List<Double> sublist = datas.subList(datas.indexOf(oldMax), datas.indexOf(max) + 1);//截取从上一个存储的波峰到当前波峰下标的数集
                        LogUtil.d("sublist = "+sublist.toString());
                        double min = Collections.min(sublist);//取这个数集的最小值
                        LogUtil.d("min = "+min);
                        //判断当前取到的波谷是否合法
                        if ((oldMax-min > 0.8) && (max-min > 0.8)){
                            // For example, peaks 3.0 and 2.5 with 1.2 between pass, since 1.8 and
                            // 1.3 both exceed 0.8; with 2.0 between, 2.5 - 2.0 = 0.5 fails and the
                            // second peak becomes the new first.
                            total += 1;
                            // The difference is truncated to a long by the division; for example
                            // 18400 gives 18, which with the default bounds 15 and 25 counts as
                            // pass.
                            valueStart = currentTime - valueStart;
                            valueStart = valueStart/1000;
                            // Up to leftValue seconds counts as leak, strictly between leftValue
                            // and rightValue counts as pass, and from rightValue on counts as past.
                            if (valueStart <= leftValue){
                                leakSum += 1;
                            } else if (valueStart > leftValue && valueStart < rightValue){
                                passSum += 1;
                            } else if (valueStart >= rightValue){
                                pastSum += 1;
                            }
                            // Resetting the window, datas, oldMax and index makes the next frame
                            // start a fresh measurement.
                            valueStart = 0;
                            startTime = 0;
                            datas.clear();//清空数集
                            oldMax = 0.0;//清空最大值
                            index = 0;

                            LogUtil.d("总振动："+total);

                            tvTotle.setText(""+total);
                            tvLeak.setText(""+leakSum);
                            tvPass.setText(""+passSum);
                            tvPast.setText(""+pastSum);

                            // The recorded point is the magnitude of the frame that completed the
                            // vibration, not either peak, stamped with the current time in
                            // seconds.
                            xyBeans.add(new BaseXYBean(System.currentTimeMillis()/1000f,(float)sqValue));
                            if (!StringUtil.isEmpty(ledModule)){
                                // total has just been incremented, so it is at least 1 here and
                                // the integer percentage cannot divide by zero.
                                String summary = ledModule+"-漏震："+leakSum+"-超震："+pastSum+"-合格率："+((passSum * 100) / total)+"%-"+DateUtils.getDataTime("yyyy/MM/dd HH:mm");
                                // The summary string goes to EventBus subscribers only when a
                                // module name has been chosen.
                                EventBus.getDefault().post(summary);
                            }
                            // Returning here skips the rejected-trough branch, so the next frame
                            // starts from an empty datas.
                            return;
                        } else {
                            //波谷不合法
                            oldMax = max;//重新设置oldMax
                            // The search resumes after the second peak, which now serves as the
                            // first.
                            index = indexTwo+1;//设置从当前找到的波峰下一位比较
                        }
                    }
                }
            }
        }
    }

    /**
     * One point per counted vibration, sent as dataList by submit.
     */
    List<BaseXYBean> xyBeans = new ArrayList<>();
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // On disconnect the alert offers to reconnect to the same address through
            // connectDevice.
            if (status == STATUS_DISCONNECTED) {
                isConnect = false;
                showAlert("蓝牙已断开，请重新连接设备","取消","连接", null, view -> connectDevice(mac));
            }
        }
    };
    /**
     * Empty until the module screen returns a name; while empty, no summary is posted.
     */
    String ledModule = "";
}
