/*
 * Lets the user pair a BLE measuring ruler, start a measurement, decode the readings the ruler
 * sends back, and browse measurements stored with LitePal. connectDevice and getCharacterUUID fill
 * mac and the three UUIDs, and every later write and the notify filter depend on them, so writes
 * from the start button need a successful connect first. notifyResponse receives the packets. It
 * collects hex text in sb across packets, decodes it into two-byte readings, opens
 * ELEMeasureResultActivity and, when an LED module name is saved, posts a text summary on
 * EventBus. The notify handler and a sleeping background thread started by startDataTimeout share
 * the volatile isTimeout flag.
 */
package com.nortetia.jianyanyuan.activity.device;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.base.BluetoothClient;
import com.nortetia.jianyanyuan.bean.ELEMeasure;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.LogUtil;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;
import com.nortetia.jianyanyuan.view.BluetoothAdapterDialog;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.utils.ByteUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 电磁测量尺
 */
public class ELEMeasureActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right_img2)
    ImageView ivRight2;
    @BindView(R.id.iv_toolbar_right_img1)
    ImageView ivRight1;
    @BindView(R.id.rl_toolbar_right)
    RelativeLayout rlRight;
    @BindView(R.id.rv_picture_measure_data)
    RecyclerView rvData;
    @BindView(R.id.btn_start)
    Button btnStart;

    BluetoothBroadcastReceiver bluetoothBroadcastReceiver;
    BaseQuickAdapter<ELEMeasure, BaseViewHolder> adapter;

    /**
     * Backing list for the adapter. onResume replaces it with a fresh database read, so setNewData
     * is needed to hand the new list to the adapter.
     */
    List<ELEMeasure> measureDatas = new ArrayList<>();

    /**
     * Address of the selected ruler, plus the service, write and notify characteristic UUIDs
     * resolved for it. All stay null until connectDevice and getCharacterUUID fill them.
     */
    String mac;
    UUID serviceUUID;
    UUID writeCharacterUUID;
    UUID notifyCharacterUUID;

    /**
     * from comes from the launching intent and is only forwarded to the result screen for live
     * readings. ledModule first holds the LED module name chosen in ELEAndVibratingModuleActivity
     * and is later overwritten with the full EventBus message.
     */
    int from = 0;
    String ledModule = "";

    //尺首尾流程超时判断标识
    volatile boolean isTimeout = true;

    @Override
    protected int setLayout() {
        // A missing "int_value" extra leaves from at 0.
        if (getIntent() != null) {
            from = getIntent().getIntExtra("int_value", 0);
        }
        return R.layout.activity_ele_measure;
    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText("电磁测量尺");
        ivRight2.setImageResource(R.mipmap.ic_0p);
        ivRight1.setImageResource(R.mipmap.ic_more_white);
        rlToolbarLeftClick.setOnClickListener(v -> finish());
        // The initial button state comes from the phone's Bluetooth adapter. On a device with no
        // adapter, the button is left as the layout defines it.
        initBluetoothState();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<ELEMeasure, BaseViewHolder>(R.layout.item_ele_meause_data, measureDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ELEMeasure item) {
                helper.setText(R.id.item_measure_number, "数据编号：" + item.getId());
                helper.setText(R.id.item_measure_data, "测量时间：" + item.getTime());
                // value holds the readings as comma-separated numbers. When it is empty, the max,
                // min and average views are not set for this row.
                String value = item.getValue();
                if (!StringUtil.isEmpty(value)) {
                    String[] values = value.split(",");
                    double[] data = new double[values.length];
                    for (int i = 0; i < values.length; i++) {
                        data[i] = Double.parseDouble(values[i]);
                    }
                    // The item keeps its own copy in measurement order for the result screen.
                    item.setData(data.clone());

                    // Sorting puts the lowest reading at index 0 and the highest at the end. For
                    // value "3,1,2" the row shows 最高 3.0 and 最低 1.0, then sums to 6 and divides by
                    // 3 to show 平均 2.00, rounded half-up to two places.
                    Arrays.sort(data);
                    helper.setText(R.id.item_measure_max, "最高：" + data[data.length - 1]);
                    helper.setText(R.id.item_measure_min, "最低：" + data[0]);
                    double d = 0;
                    for (double dOne : data) {
                        d = d + dOne;
                    }
                    d = d / data.length;
                    helper.setText(R.id.item_measure_avg, "平均：" + new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).toString());
                }
            }
        };
        // Clicking a row reopens the result screen for a stored measurement, using the data
        // convert parsed when the row was bound. The int cast drops any fraction, so 12.7 becomes
        // 12, and the screen gets from = 2 instead of the launch value.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ELEMeasure elem = (ELEMeasure) adapter.getItem(position);
            Intent intent = new Intent(this, ELEMeasureResultActivity.class);
            int[] datas = new int[elem.getData().length];
            for (int i = 0; i < datas.length; i++) datas[i] = (int) elem.getData()[i];
            intent.putExtra("measureDatas", datas);
            intent.putExtra("from", 2);
            startActivity(intent);
        });
        // Long press asks before deleting. On confirm, the row is deleted from the database first
        // and then removed from the adapter at the position captured when the press happened.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            new AlertDialog.Builder(ELEMeasureActivity.this)
                    .setTitle("提示")
                    .setMessage("确定删除该模板吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        ELEMeasure elem = (ELEMeasure) adapter.getItem(position);
                        elem.delete();
                        adapter.remove(position);
                    })
                    .setNegativeButton("取消", null)
                    .show();
            // Consumed, so the press does not also open the result screen.
            return true;
        });
        rvData.setAdapter(adapter);
        // The toolbar menu offers two paths. Pairing a ruler needs both location permissions
        // before the device dialog opens; choosing an LED module returns its answer through
        // onActivityResult with request code 1005.
        rlRight.setOnClickListener(v -> {
            PopupMenu pm = new PopupMenu(ELEMeasureActivity.this, v);
            pm.getMenuInflater().inflate(R.menu.ele_measure_menu, pm.getMenu());
            pm.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.bl_ele) {//电磁尺
                    final PermissionListener listener = new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            BluetoothAdapterDialog bluetoothAdapterDialog = new BluetoothAdapterDialog(ELEMeasureActivity.this);
                            // A null address from the dialog only shows a toast; any other address
                            // goes to connectDevice.
                            bluetoothAdapterDialog.setOnBluetoothConnectListener(device -> {
                                if (device == null) {
                                    ToastUtil.showShort(ELEMeasureActivity.this, "蓝牙设备丢失");
                                    return;
                                }
                                connectDevice(device);
                            });
                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                            ToastUtil.showShort(ELEMeasureActivity.this, "您已拒绝定位权限，无法使用蓝牙");
                        }
                    };
                    PermissionsUtil.requestPermission(ELEMeasureActivity.this, listener, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                } else if (item.getItemId() == R.id.led_ele) {//LED模块
                    Intent intent = new Intent(ELEMeasureActivity.this, ELEAndVibratingModuleActivity.class);
                    intent.putExtra("from", "ele");
                    startActivityForResult(intent, 1005);
                }
                return false;
            });
            pm.show();
        });
        // Writes a command to the connected ruler. The loading dialog shown here is hidden later
        // by the notify handler on an 8302 packet, or by the data timeout.
        btnStart.setOnClickListener(v -> {
            showLoading("测量中...");
            BluetoothClient.getClient().write(mac, serviceUUID, writeCharacterUUID, ByteUtils.stringToBytes("0401"), writeResponse);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the LED module picker's result is handled. The chosen name is kept in the field and
        // also saved under "module", which is where the notify handler reads it back.
        if (requestCode == 1005) {
            if (data != null) {
                ledModule = data.getStringExtra("module");
                SharedPreferencesUtil.put(ELEMeasureActivity.this, "module", ledModule);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every stored measurement on each resume, so rows saved while the result screen
        // was open appear on return. The reversal flips the order LitePal returned.
        measureDatas = LitePal.findAll(ELEMeasure.class);
        // If the adapter does not exist yet, the list is stored unreversed and nothing is shown.
        if (adapter != null) {
            Collections.reverse(measureDatas);
            adapter.setNewData(measureDatas);
        }
    }

    /**
     * Set true on a successful connect and false when a disconnect is reported. The notify handler
     * checks it before asking for data.
     */
    private boolean isConnect;

    /**
     * true shows the pressable style with 开始测量; false greys the button out, disables it and shows
     * 待连接.
     */
    private void initStartButton(boolean whetherConnect) {
        if (whetherConnect) {
            btnStart.setEnabled(true);
            btnStart.setBackgroundResource(R.drawable.selector_button_press_bg);
            btnStart.setText("开始测量");
        } else {
            btnStart.setEnabled(false);
            btnStart.setBackgroundResource(R.drawable.bg_btn_gray_shape);
            btnStart.setText("待连接");
        }
    }

    /**
     * Each call starts its own thread that sleeps for ms. If isTimeout is still true when it
     * wakes, it hides the loading dialog and shows a toast on the UI thread. Nothing cancels the
     * thread; an earlier 8302 packet just clears the flag, and volatile makes that write visible
     * to the sleeping thread.
     */
    private void startDataTimeout(long ms) {
        new Thread(() -> {
            try {
                Thread.sleep(ms);
                if (isTimeout) {
                    runOnUiThread(() -> {
                        disLoading();
                        ToastUtil.showShort(ELEMeasureActivity.this, "获取数据超时");
                    });
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }).start();
    }

    /**
     * Connects to the given address with retries and timeouts. On success it finds the
     * characteristics, enables notifications and writes the first command. The callback always
     * hides the loading dialog, and a failed connect code does nothing more.
     */
    final void connectDevice(final String device) {
        showLoading("连接蓝牙...");
        mac = device;
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3) // 连接如果失败重试3次
                .setConnectTimeout(20000) // 连接超时20s
                .setServiceDiscoverRetry(3) // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(10000) // 发现服务超时10s
                .build();
        BluetoothClient.getClient().connect(mac, options, (code, profile) -> {
            disLoading();
            if (code == REQUEST_SUCCESS) {
                LogUtil.d(String.format("profile: \n%s", profile));
                getCharacterUUID(profile);//获取UUID
                isConnect = true;
                initStartButton(true);//测量按钮点击状态
                // From here on, disconnect events reach mConnectStatusListener, which disables the
                // button and offers to reconnect.
                BluetoothClient.getClient().registerConnectStatusListener(mac, mConnectStatusListener);//注册蓝牙连接监听器
                if (serviceUUID != null) {
                    // notifyResponse accepts packets only for serviceUUID and notifyCharacterUUID,
                    // which getCharacterUUID has just set.
                    BluetoothClient.getClient().notify(mac, serviceUUID, notifyCharacterUUID, notifyResponse);//启用通知
                    BluetoothClient.getClient().write(mac, serviceUUID, writeCharacterUUID, ByteUtils.stringToBytes("0201"), writeResponse);
                } else {
                    BluetoothClient.getClient().disconnect(mac);
                    ToastUtil.showShort(this, "蓝牙设备未连接或连接错误");
                }
            }
        });
    }

    /**
     * Characteristics are matched by a substring of their lowercase UUID text. The search starts
     * afresh on every connect and stops at the first service where both have been seen.
     */
    private void getCharacterUUID(BleGattProfile profile) {
        serviceUUID = writeCharacterUUID = notifyCharacterUUID = null;
        List<BleGattService> services = profile.getServices();
        if (services != null && services.size() > 0) {
            for (BleGattService service : services) {
                LogUtil.d("serviceUUID: " + service.getUUID());
                List<BleGattCharacter> characters = service.getCharacters();
                for (BleGattCharacter character : characters) {
                    String uuid = character.getUuid().toString();
                    // Matching runs on the lowercase text of the whole UUID, and the else-if lets
                    // one characteristic match at most one of the two substrings.
                    if (uuid.toLowerCase().contains("00000002")) {
                        writeCharacterUUID = character.getUuid();//写
                    } else if (uuid.toLowerCase().contains("00000003")) {
                        notifyCharacterUUID = character.getUuid();//通知
                    }
                    // serviceUUID is set only once both characteristics have been seen. The return
                    // leaves both loops, so later services cannot replace it. If serviceUUID stays
                    // null, connectDevice disconnects.
                    if (writeCharacterUUID != null && notifyCharacterUUID != null) {
                        serviceUUID = service.getUUID();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Every write in this class shares this response. A failed write of any command shows the same
     * 启动失败 toast; success is only logged.
     */
    BleWriteResponse writeResponse = code -> {
        if (code == REQUEST_SUCCESS) {
            LogUtil.d("write:" + "写入成功");
        } else {
            ToastUtil.showShort(this, "启动失败");
        }
    };

    /**
     * Hex text gathered from 8300 packets and from the tail of the 8302 packet. It is emptied once
     * read, so the next measurement starts from an empty buffer.
     */
    StringBuilder sb = new StringBuilder();
    BleNotifyResponse notifyResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Packets from any other service or characteristic are ignored, and an empty packet
            // returns before any prefix check.
            if (service.equals(serviceUUID) && character.equals(notifyCharacterUUID)) {
                if (value == null || value.length <= 0) {
                    return;
                }
                String originData = ByteUtils.byteToString(value);
                LogUtil.d("notify：" + originData);
                // A packet whose first byte is 82 is a battery report. Only a two-byte packet
                // updates the icon, and either way handling stops here.
                if (originData.substring(0, 2).equals("82")) {
                    if (value.length == 2) {
                        //尺电量
                        byte batteryData = value[1];
                        if (batteryData > 0 && batteryData <= 20) {
                            ivRight2.setImageResource(R.mipmap.ic_20p);
                        } else if (batteryData > 20 && batteryData <= 40) {
                            ivRight2.setImageResource(R.mipmap.ic_40p);
                        } else if (batteryData > 40 && batteryData <= 60) {
                            ivRight2.setImageResource(R.mipmap.ic_60p);
                        } else if (batteryData > 60 && batteryData <= 80) {
                            ivRight2.setImageResource(R.mipmap.ic_80p);
                        } else if (batteryData > 80 && batteryData <= 100) {
                            ivRight2.setImageResource(R.mipmap.ic_100p);
                        } else {
                            ivRight2.setImageResource(R.mipmap.ic_0p);
                        }
                    }
                    return;
                } else if (originData.substring(0, 4).equals("8300")) {
                    String currentData = originData.substring(4);
                    sb.append(currentData);
                } else if (originData.substring(0, 4).equals("8302")) {
                    // Clearing this flag before the delayed check in startDataTimeout runs keeps the
                    // timeout toast from showing.
                    isTimeout = false;
                    disLoading();
                    //指令结束标识
                    if (originData.length() > 8) {
                        String currentData = originData.substring(8);
                        sb.append(currentData);
                    }
                    // An empty buffer ends handling here, with no result screen and no LED
                    // message.
                    if (!StringUtil.isEmpty(sb.toString())) {
                        String hexData = sb.toString();
                        sb.delete(0, sb.length());
                        byte[] bytes = ByteUtils.stringToBytes(hexData);
                        int[] data = new int[bytes.length / 2];
                        if (bytes.length % 2 == 0) {
                            for (int i = 0; i < bytes.length / 2; i++) {
                                byte[] bb = new byte[2];
                                for (int j = 0; j < 2; j++) {
                                    bb[j] = bytes[i * 2 + j];
                                }
                                int code = 0;
                                // Java bytes are signed, so 256 is added to negatives to get the
                                // unsigned value. For the pair 0x01, 0xF4 the high part is 1 * 256
                                // = 256, the low byte -12 becomes 244, and the reading is 500.
                                if (bb[0] < 0) {
                                    code = (bb[0] + 256) * 256;
                                } else {
                                    code = bb[0] * 256;
                                }
                                if (bb[1] < 0) {
                                    code = code + bb[1] + 256;
                                } else {
                                    code = code + bb[1];
                                }
                                data[i] = code;
                                LogUtil.d("data: " + data[i]);
                            }
                        }
                        // The result screen gets the decoded readings, the launch value of from
                        // and the ruler's address.
                        Intent intent = new Intent(ELEMeasureActivity.this, ELEMeasureResultActivity.class);
                        intent.putExtra("measureDatas", data);
                        intent.putExtra("from", from);
                        intent.putExtra("device_mac", mac);
                        startActivity(intent);
                        // The name is read from preferences rather than the field, so a choice
                        // saved in an earlier session still applies. An empty name skips the LED
                        // message.
                        ledModule = (String) SharedPreferencesUtil.get(ELEMeasureActivity.this, "module", "");
                        if (!StringUtil.isEmpty(ledModule)) {
                            // Readings are split into rows of three, with the row count rounded
                            // up. For data [1,2,3,4,5], all is 5 / 3 = 1 plus 1 for the remainder,
                            // giving rows "1,2,3" and "4,5" joined by one newline with none after
                            // the last.
                            int all = data.length / 3;
                            if (data.length % 3 > 0) {
                                all = all + 1;
                            }
                            String module = "";
                            for (int i = 0; i < all; i++) {
                                String row = "";
                                for (int j = 0; j < 3; j++) {
                                    int index = i * 3 + j;
                                    if (index < data.length) {
                                        row = row + "," + data[index];
                                    }
                                }
                                // Each row is built with a leading comma; substring(1) drops it.
                                row = row.substring(1);
                                if (i == (all - 1)) {
                                    module = module + row;
                                } else {
                                    module = module + row + "\n";
                                }
                            }
                            // The posted string is the module name, the rows and the time
                            // formatted as yyyy/MM/dd HH:mm, joined by hyphens.
                            ledModule = ledModule + "-" + module + "-" + DateUtils.getDataTime("yyyy/MM/dd HH:mm");
                            //发送数据到LED模块
                            EventBus.getDefault().post(ledModule);
                        }
                    }
                }
                // This check sits outside the if/else chain. While connected, an 8303 packet
                // requests data with another write, sets isTimeout back to true and starts a
                // two-second timer. The 8302 reply must arrive within that time to avoid the
                // timeout toast.
                if (originData.substring(0, 4).equals("8303") && isConnect) {
                    showLoading("解析数据");
                    LogUtil.d("获取数据指令");
                    BluetoothClient.getClient().write(mac, serviceUUID, writeCharacterUUID, ByteUtils.stringToBytes("0301"), writeResponse);
                    isTimeout = true;
                    startDataTimeout(2000);
                }
            }
        }

        @Override
        public void onResponse(int code) {
            // The outcome of enabling notifications is only logged; the user sees no message
            // either way.
            if (code == REQUEST_SUCCESS) {
                LogUtil.d("notify success");
            } else {
                LogUtil.d("notify un_success");
            }

        }
    };

    /**
     * Reacts to status changes of the ruler registered after a successful connect. On disconnect
     * it disables the start button and shows an alert whose 连接 button calls connectDevice again
     * with the reported address.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            if (status == STATUS_DISCONNECTED) {
                isConnect = false;
                initStartButton(false);
                showAlert("蓝牙已断开，请重新连接设备", "取消", "连接", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        connectDevice(mac);
                    }
                });
            } else if (status == STATUS_CONNECTED) {
                initStartButton(true);
                isConnect = true;
                LogUtil.d("connect device = " + mac);
            }
        }
    };

    private void initBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (adapter.isEnabled()) {
                int profileConnectionState = adapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
                if (profileConnectionState == BluetoothAdapter.STATE_ON) {
                    initStartButton(true);
                } else {
                    initStartButton(false);
                }
            } else {
                initStartButton(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A connection to close and a status listener to remove exist only once a ruler has been
        // chosen.
        super.onDestroy();
        if (mac != null) {
            BluetoothClient.getClient().disconnect(mac);
            BluetoothClient.getClient().unregisterConnectStatusListener(mac, mConnectStatusListener);
        }
    }

    private void registerBluetoothBroadcastReceiver() {
        bluetoothBroadcastReceiver = new BluetoothBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(bluetoothBroadcastReceiver, intentFilter);
    }

    private void unregisterBluetoothBroadcastReceiver() {
        if (bluetoothBroadcastReceiver != null) {
            unregisterReceiver(bluetoothBroadcastReceiver);
        }
    }

    class BluetoothBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtil.d("action = " + action);
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED://已连接
                    initStartButton(true);
                    LogUtil.d("connect device = " + device.getName());
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED://连接断开
                    initStartButton(false);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙状态改变
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (state == BluetoothAdapter.STATE_OFF) {//手机蓝牙关闭
                        initStartButton(false);
                    } else if (state == BluetoothAdapter.STATE_ON) {//手机蓝牙打开
                        initStartButton(false);
                    }
                    break;
            }
        }
    }
}
