/*
 * Shows a list of vibrating-rod measurement records and connects to a BLE device so a new
 * measurement can start. When a stored user has a nonzero check id, records are loaded and deleted
 * through the server API. Otherwise they are read from the local LitePal database and deleted by
 * setting a status flag. The toolbar's right button requests location permissions, lets the user
 * pick a device, connects to it, and searches its GATT profile for the write and notify
 * characteristics. The start button then passes those UUIDs and the mac to
 * VibratingResultActivity, while a broadcast receiver keeps the Bluetooth icon and start button in
 * step with adapter and link changes.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.base.BluetoothClient;
import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.bean.VibratingBean;
import com.nortetia.jianyanyuan.bean.VibratingList;
import com.nortetia.jianyanyuan.bean.VibratingXY;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.util.LogUtil;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.nortetia.jianyanyuan.view.BluetoothAdapterDialog;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.litepal.LitePal;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;

public class VibratingActivity extends BaseActivity {

    @BindView(R.id.rl_left_click)
    RelativeLayout rlLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_right_click_1)
    RelativeLayout rlRightClick1;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * Reassigned rather than changed in place, both by initData and by a successful server load;
     * the adapter gets it at construction or through setNewData.
     */
    List<VibratingBean> vibratingList = new ArrayList<>();
    @BindView(R.id.btn_start)
    Button btnStart;
    /**
     * Set only by connectDevice; onDestroy and the start button use it to disconnect.
     */
    String mac;
    UUID notifyCharacterUUID;
    UUID writeCharacterUUID;
    /**
     * Non-null once a profile with both characteristics has been seen; the start button tests only
     * this field.
     */
    UUID serviceUUID;
    BaseQuickAdapter<VibratingBean, BaseViewHolder> adapter;
    private BluetoothBroadcastReceiver bluetoothBroadcastReceiver;
    /**
     * Read from shared preferences in initData; a non-null user with a nonzero check id selects
     * server mode in every branch of this class.
     */
    private User.DataBean user;

    @Override
    protected int setLayout() {
        return R.layout.activity_vibrating;
    }

    @Override
    protected void initData() {
        user = (User.DataBean) SharedPreferencesUtil.getObject(this, "user");
        if (user != null && user.getCheckId() != 0) {
            getList();
        } else {
            // Local mode loads only the rows not marked deleted (status 1).
            vibratingList = LitePal.where("status = ?", "0").find(VibratingBean.class);
            // LitePal foreign key column: <table name>_id
            String where = VibratingBean.class.getSimpleName().toLowerCase();
            // Each record loads its points with its own query on the foreign key column, e.g.
            // vibratingbean_id = 5 for the record with id 5.
            for (VibratingBean bean : vibratingList) {
                bean.setXyList(LitePal.where(where + "_id" + " = ?", String.valueOf(bean.getId())).find(VibratingXY.class));
            }
        }
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("智能震动棒");
        rlLeftClick.setOnClickListener(v -> finish());
        /**
         * 初始化蓝牙状态
         */
        initBluetoothState();
        // Registered here and unregistered in onDestroy, so the receiver lasts as long as the
        // activity.
        registerBluetoothBroadcastReceiver();
        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        // Built over whatever vibratingList holds at this moment; later server results replace its
        // data through setNewData.
        adapter = new BaseQuickAdapter<VibratingBean, BaseViewHolder>(R.layout.item_vibrating_data_list, vibratingList) {
            @Override
            protected void convert(BaseViewHolder helper, VibratingBean bean) {
                // Only rows with status 0 are filled in; this method sets no text for any other
                // row.
                if (bean.getStatus() == 0) {
                    LinearLayout lyProject = helper.getView(R.id.ly_vibrating_list_project);
                    if (user != null && user.getCheckId() != 0) {
                        if (StringUtil.isEmpty(bean.getProjectName())) {
                            lyProject.setVisibility(View.GONE);
                        } else {
                            lyProject.setVisibility(View.VISIBLE);
                        }
                        // The text is set even when the project row is hidden; the four names are
                        // joined with '>', e.g. A>B>C>D, and a null name shows as "null".
                        helper.setText(R.id.tv_vibrating_list_project, bean.getProjectName() + ">" +
                                bean.getUnitName() + ">" + bean.getBranchName() + ">" + bean.getSubitemName());
                        VibratingBean.MeasureDateBean measureDate = bean.getMeasureDate();
                        if (measureDate != null) {
                            // getTime() is used as epoch milliseconds and printed in the device
                            // time zone, e.g. 0 gives 1970-01-01 00:00:00 in UTC.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            helper.setText(R.id.tv_vibrating_data_list_measure_time, sdf.format(new Date(measureDate.getTime())));
                        }
                    } else {
                        lyProject.setVisibility(View.GONE);
                        // Local records carry their time as a ready-made string, so no formatting
                        // is applied.
                        helper.setText(R.id.tv_vibrating_data_list_measure_time, bean.getTime());
                    }
                    helper.setText(R.id.tv_vibrating_data_list_num, "" + bean.getDataNum());
                }
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            goActivity(VibratingDetailActivity.class, (VibratingBean) adapter.getItem(position));
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            new AlertDialog.Builder(VibratingActivity.this)
                    .setTitle("提示").setMessage("确定删除该模板吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        // position is captured when the long click happens and is used unchanged
                        // after the dialog is confirmed.
                        VibratingBean item = (VibratingBean) adapter.getItem(position);
                        if (user != null && user.getCheckId() != 0) {
                            // In server mode the row is removed only after the server answers with
                            // code 200.
                            delete(item.getId(), position);
                        } else {
                            // local record: mark as deleted
                            VibratingBean vibratingBean = LitePal.find(VibratingBean.class, item.getId());
                            // The row stays in the database with status 1, which the status = 0
                            // query in initData skips, and the list row is removed at once.
                            vibratingBean.setStatus(1);
                            vibratingBean.save();

                            adapter.remove(position);
                        }
                    }).setNegativeButton("取消", null).show();
            return true;
        });
        rvData.setAdapter(adapter);

        rlRightClick1.setOnClickListener(v -> {
            PermissionListener listener = new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    // The dialog hands back the chosen device's mac; null ends in a toast with no
                    // connection attempt.
                    new BluetoothAdapterDialog(VibratingActivity.this).setOnBluetoothConnectListener(mac -> {
                        if (mac == null) {
                            ToastUtil.showShort(VibratingActivity.this, "蓝牙设备丢失");
                            return;
                        }
                        connectDevice(mac);
                    });
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    ToastUtil.showShort(VibratingActivity.this,
                            "您已拒绝定位权限，无法使用蓝牙");
                }
            };
            // Both location permissions are requested together, and the device dialog opens only
            // from permissionGranted.
            PermissionsUtil.requestPermission(VibratingActivity.this,
                    listener, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        });
        btnStart.setOnClickListener(v -> {
            // serviceUUID is set only after both the write and the notify characteristic have been
            // found. This class never clears serviceUUID, so a value from an earlier connection
            // remains.
            if (serviceUUID == null) {
                ToastUtil.showShort(VibratingActivity.this, "蓝牙设备未连接或连接错误");
                BluetoothClient.getClient().disconnect(mac);
                return;
            }
            LogUtil.d("serviceUUID = " + serviceUUID.toString());
            // Passes the three UUIDs and the mac to the result screen; the write and notify UUIDs
            // are the ones found when serviceUUID was set.
            VibratingResultActivity.actionActivity(this, serviceUUID,
                    writeCharacterUUID, notifyCharacterUUID, mac);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing is disconnected if no device was ever chosen, because only connectDevice sets
        // mac.
        if (mac != null) {
            BluetoothClient.getClient().disconnect(mac);
        }
        unregisterBluetoothBroadcastReceiver();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // sign is put last, so when SignUtil reads the map it holds only secretKey and timestamp.
        map.put("secretKey", "YOUR_SECRET_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().getVibratingList(map,
                new ActionExt<Response<VibratingList>>() {
                    @Override
                    public void onBegin(Disposable d) {
                        super.onBegin(d);
                        showLoading();
                    }

                    @Override
                    public void onOver() {
                        super.onOver();
                        disLoading();
                        // Runs after success or failure. The empty view is attached when the list
                        // is still null or empty. The adapter is null-checked because it is only
                        // built in initView.
                        if (adapter != null && (vibratingList == null || vibratingList.size() == 0)) {
                            adapter.setEmptyView(getEmptyView((ViewGroup) rvData.getParent()));
                        }
                    }

                    @Override
                    public void onSuccess(Response<VibratingList> response) {
                        super.onSuccess(response);
                        // A null or empty result is never passed to the adapter.
                        vibratingList = response.body().getData();
                        if (vibratingList != null && vibratingList.size() > 0) {
                            if (adapter != null) {
                                adapter.setNewData(vibratingList);
                            }
                        }
                    }
                });
    }

    private void delete(int id, int position) {
        Map map = new HashMap<String, String>();
        map.put("id", id + "");
        map.put("secretKey", "YOUR_SECRET_KEY");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Here the id is already in the map, so the sign is computed over id, secretKey and
        // timestamp.
        map.put("sign", SignUtil.getSignStr(map));
        Api.getInstance().deleteVibrating(map, new ActionExt<Response<BaseBean>>() {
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
            public void onSuccess(Response<BaseBean> response) {
                super.onSuccess(response);
                // Only code 200 removes the row and shows a toast; any other code leaves the list
                // unchanged with no message.
                if (response.body().getCode() == 200) {
                    adapter.remove(position);
                    ToastUtil.showShort(VibratingActivity.this, "已删除");
                }
            }
        });
    }

    final void connectDevice(String mac) {
        showLoading("连接蓝牙...");
        // Stored before connecting, so onDestroy and the start button disconnect this device even
        // if the connection fails.
        this.mac = mac;
        // Allows up to 3 connect retries with a 20000 ms timeout, and 3 service-discovery retries
        // with a 10000 ms timeout.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(20000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();
        BluetoothClient.getClient().connect(this.mac, options, (code, data) -> {
            // Loading is dismissed for every result; on failure the characteristic fields keep
            // what they held before.
            disLoading();
            if (code == REQUEST_SUCCESS) {
                LogUtil.d(String.format("profile: \n%s", data));
                getCharacterUUID(data);
            }
        });
    }

    private void getCharacterUUID(BleGattProfile profile) {
        // Both are looked up afresh in this profile, not kept from an earlier connection.
        writeCharacterUUID = null;
        notifyCharacterUUID = null;
        List<BleGattService> services = profile.getServices();
        if (services != null && services.size() > 0) {
            for (BleGattService s : services) {
                LogUtil.d("serviceUUID: " + s.getUUID());
                List<BleGattCharacter> characters = s.getCharacters();
                // The write and notify fields are not reset between services, so the two can be
                // found in different services; serviceUUID then becomes the service where the
                // second one turned up.
                for (BleGattCharacter c : characters) {
                    // ffe9: write characteristic, ffe4: notify characteristic
                    String strUUID = c.getUuid().toString();
                    // Matches a substring of the lowercased UUID text, e.g.
                    // 0000ffe9-0000-1000-8000-00805f9b34fb counts as the write characteristic.
                    if (strUUID.toLowerCase().contains("ffe9")) {
                        writeCharacterUUID = c.getUuid();
                    } else if (strUUID.toLowerCase().contains("ffe4")) {
                        notifyCharacterUUID = c.getUuid();
                    }
                    if (writeCharacterUUID != null && notifyCharacterUUID != null) {
                        this.serviceUUID = s.getUUID();
                        // return leaves both loops, so later services cannot replace serviceUUID.
                        return;
                    }
                }
            }
        }
    }

    /**
     * 初始化蓝牙状态
     */
    private void initBluetoothState() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no default adapter, the icon and button stay as the layout defines them.
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {//蓝牙已打开
                // Only a connected headset profile counts as connected at start; later link
                // changes come from the ACL broadcasts handled by the receiver.
                if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) ==
                        BluetoothProfile.STATE_CONNECTED) {//蓝牙已连接
                    ivRight.setImageResource(R.mipmap.ic_bluetooth_connect);
                    initStartButton(true);
                } else {
                    ivRight.setImageResource(R.mipmap.ic_bluetooth_disconnect);
                    initStartButton(false);
                }
            } else {
                ivRight.setImageResource(R.mipmap.ic_bluetooth_close);
                initStartButton(false);
            }
        }
    }

    /**
     * Enabled gives the pressable background and the start label; disabled greys the button and
     * shows the waiting-to-connect label.
     */
    private void initStartButton(boolean enabled) {
        if (enabled) {
            btnStart.setEnabled(true);
            btnStart.setBackgroundResource(R.drawable.selector_button_press_bg);
            btnStart.setText("开始测量");
        } else {
            btnStart.setEnabled(false);
            btnStart.setBackgroundResource(R.drawable.bg_btn_gray_shape);
            btnStart.setText("待连接");
        }
    }

    private void registerBluetoothBroadcastReceiver() {
        bluetoothBroadcastReceiver = new BluetoothBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // These two raw strings match no case in the receiver's switch, so such intents are only
        // logged.
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(bluetoothBroadcastReceiver, intentFilter);
    }

    private void unregisterBluetoothBroadcastReceiver() {
        if (bluetoothBroadcastReceiver != null) {
            // The null check keeps unregisterReceiver from being called with a receiver that was
            // never created.
            unregisterReceiver(bluetoothBroadcastReceiver);
        }
    }

    class BluetoothBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The device extra is used only for the log line in the connected case.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtil.d("action = " + action);
            switch (action) {
                // An ACL link from any device, not only the chosen mac, enables the start button.
                case BluetoothDevice.ACTION_ACL_CONNECTED://蓝牙设备已连接
                    ivRight.setImageResource(R.mipmap.ic_bluetooth_connect);
                    initStartButton(true);
                    LogUtil.d("connect device = " + device.getName());
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED://蓝牙设备已断开连接
                    ivRight.setImageResource(R.mipmap.ic_bluetooth_disconnect);
                    initStartButton(false);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default of 0 matches neither STATE_OFF nor STATE_ON, so an intent
                    // without the extra changes nothing.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (blueState == BluetoothAdapter.STATE_OFF) {//蓝牙已关闭
                        ivRight.setImageResource(R.mipmap.ic_bluetooth_close);
                        initStartButton(false);
                    } else if (blueState == BluetoothAdapter.STATE_ON) {//蓝牙已开启
                        // Turning Bluetooth on shows the disconnected icon, since no link exists
                        // yet, and keeps start disabled.
                        ivRight.setImageResource(R.mipmap.ic_bluetooth_disconnect);
                        initStartButton(false);
                    }
                    break;
            }
        }
    }
}
