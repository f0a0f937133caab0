/*
 * Dialog that lists up to five stored Bluetooth devices next to the results of a fresh BLE scan,
 * and hands the MAC address the user picks to a listener. The constructor loads the stored devices
 * from LitePal, sizes the window and shows it, and that first show runs onCreate, which builds
 * both lists. A registered Bluetooth state listener switches the layout between the empty view and
 * the device lists, and the button either asks to turn Bluetooth on or restarts the scan. Tapping
 * a row calls the listener, saves or updates the device record, and dismisses, which stops the
 * scan and unregisters the state listener.
 */
package com.nortetia.jianyanyuan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.base.BluetoothClient;
import com.nortetia.jianyanyuan.bean.BLEDevice;
import com.nortetia.jianyanyuan.util.DateUtils;
import com.nortetia.jianyanyuan.util.LogUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.util.UIUtil;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class BluetoothAdapterDialog extends Dialog {

    /**
     * Kept to build the two LinearLayoutManagers in initView.
     */
    private Context mContext;

    /**
     * Called at the end of the constructor, so creating the dialog also shows it, and onCreate has
     * set up the views before the constructor returns.
     */
    private void init() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Two thirds of the screen height, e.g. a 1920 px screen gives a 1280 px tall dialog at
        // full width.
        lp.height = UIUtil.getScreenHeight() * 2 / 3;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        show();
    }

    private RecyclerView rvBluetooth;
    private Button btnOpen;
    private TextView tvSearch;
    private ConstraintLayout clEmpty;
    BaseQuickAdapter<SearchResult, BaseViewHolder> adapter;
    private NestedScrollView lyBluetooth;
    /**
     * Mirrors the last state passed to initState; the button uses it to choose between opening
     * Bluetooth and scanning.
     */
    boolean isOpen;
    private RecyclerView rvLuDevice;
    /**
     * Replaced in the constructor by the stored records; luAdapter works on this same list, so
     * changes to its elements show after a notify.
     */
    List<BLEDevice> luDevices = new ArrayList<>();
    /**
     * Scan results, shared with adapter; it is cleared before each new scan.
     */
    List<SearchResult> mDevices = new ArrayList<>();
    BaseQuickAdapter<BLEDevice, BaseViewHolder> luAdapter;
    /**
     * Kept in a field so dismiss can unregister the same instance that initView registered.
     */
    private BluetoothStateListener stateListener;

    /**
     * Receives the MAC address of the device the user taps, from either list.
     */
    public interface OnBluetoothConnectListener {
        void connect(String mac);
    }

    OnBluetoothConnectListener onBluetoothConnectListener;

    public void setOnBluetoothConnectListener(OnBluetoothConnectListener onBluetoothConnectListener) {
        this.onBluetoothConnectListener = onBluetoothConnectListener;
    }

    public BluetoothAdapterDialog(Context context) {
        this(context, R.style.login_dialog_style);
    }

    public BluetoothAdapterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // Reverses the order findAll returns, then keeps only the first five; with 8 records,
        // indices 0 to 4 of the reversed list remain. subList keeps a view over the reversed list.
        luDevices = LitePal.findAll(BLEDevice.class);
        Collections.reverse(luDevices);
        if (luDevices.size() > 5) {
            luDevices = luDevices.subList(0, 5);
        }
        init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bluetooth);
        initView();
    }

    private void initView() {
        rvBluetooth = findViewById(R.id.rv_bluetooth);
        btnOpen = findViewById(R.id.btn_open);
        tvSearch = findViewById(R.id.tv_bluetooth_search);
        clEmpty = findViewById(R.id.empty_view);
        rvLuDevice = findViewById(R.id.rv_lu_device);
        lyBluetooth = findViewById(R.id.ly_bluetooth);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBluetooth.setLayoutManager(layoutManager);
        // Each scan row shows the device name and its address on a second line.
        adapter = new BaseQuickAdapter<SearchResult, BaseViewHolder>(R.layout.item_bluetooth_list, mDevices) {
            @Override
            protected void convert(BaseViewHolder helper, SearchResult item) {
                helper.setText(R.id.tv_bluetooth_device_name, item.getName() + "\n" + item.getAddress());
            }
        };
        // With no listener set, a tap only closes the dialog and nothing is saved.
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            SearchResult item = (SearchResult) adapter.getItem(position);
            if (onBluetoothConnectListener != null) {
                onBluetoothConnectListener.connect(item.getAddress());
                // Looks only in the in-memory list loaded in the constructor, by MAC, so a device
                // already shown in that list is not saved a second time.
                boolean isExist = false;
                for (BLEDevice bleDevice : luDevices) {
                    if (StringUtil.equals(bleDevice.getMac(), item.getAddress())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    // A new record starts with the "未开启" state and a "MM-dd HH:mm" timestamp, and
                    // save persists it through LitePal.
                    BLEDevice device = new BLEDevice();
                    device.setSearchResult(item);
                    device.setConnectState("未开启");
                    device.setMac(item.getAddress());
                    device.setName(item.getName());
                    device.setTime(DateUtils.getDataTime("MM-dd HH:mm"));
                    device.save();
                }
            }
            dismiss();
        }));
        rvBluetooth.setAdapter(adapter);
        LinearLayoutManager luLayoutManager = new LinearLayoutManager(mContext);
        luLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLuDevice.setLayoutManager(luLayoutManager);
        luAdapter = new BaseQuickAdapter<BLEDevice, BaseViewHolder>(R.layout.item_lu_bluetooth, luDevices) {
            @Override
            protected void convert(BaseViewHolder helper, BLEDevice item) {
                helper.setText(R.id.tv_bluetooth_name, item.getName());
                helper.setText(R.id.tv_bluetooth_mac, item.getMac());
                helper.setText(R.id.tv_bluetooth_state, item.getConnectState());
                helper.setText(R.id.tv_bluetooth_time, item.getTime());
            }
        };
        // Reconnects by the stored MAC, then resets the record's state and time and writes them
        // back to the row with the same id.
        luAdapter.setOnItemClickListener(((adapter, view, position) -> {
            BLEDevice item = (BLEDevice) adapter.getItem(position);
            if (onBluetoothConnectListener != null) {
                onBluetoothConnectListener.connect(item.getMac());
                item.setConnectState("未开启");
                item.setTime(DateUtils.getDataTime("MM-dd HH:mm"));
                item.update(item.getId());
            }
            dismiss();
        }));
        rvLuDevice.setAdapter(luAdapter);
        // Applies the current Bluetooth state once before any change events arrive.
        initState(BluetoothClient.getClient().isBluetoothOpened());
        stateListener = new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                initState(openOrClosed);
            }
        };
        BluetoothClient.getClient().registerBluetoothStateListener(stateListener);
        // When Bluetooth is off the button only asks to turn it on, and the state listener then
        // switches the layout; when on, it empties the old results and starts a new scan.
        btnOpen.setOnClickListener(view -> {
            if (!isOpen) {
                BluetoothClient.getClient().openBluetooth();
            } else {
                mDevices.clear();
                adapter.setNewData(mDevices);
                searchDevice();
            }
        });
    }

    private void searchDevice() {
        // Requests two BLE scan rounds of 5000 ms each.
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(5000, 2).build();
        BluetoothClient.getClient().search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                // The searching hint stays visible until the first device arrives or the scan
                // ends.
                tvSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                tvSearch.setVisibility(View.GONE);
                LogUtil.d("搜索设备：" + device.getAddress());
                // A result already in mDevices (by contains) is neither added again nor used to
                // update the stored list.
                if (!mDevices.contains(device)) {
                    mDevices.add(device);
                    adapter.setNewData(mDevices);
                    //判断历史设备中是否存在此设备
                    if (luDevices != null && luDevices.size() > 0) {
                        // A stored device whose MAC matches the result is marked "可连接", and the
                        // whole stored list is redrawn.
                        for (BLEDevice d : luDevices) {
                            if (StringUtil.equals(d.getMac(), device.getAddress())) {
                                d.setConnectState("可连接");
                                luAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                tvSearch.setVisibility(View.GONE);
            }

            @Override
            public void onSearchCanceled() {
                tvSearch.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Also hides the searching hint on every state change, because a scan cannot go on once
     * Bluetooth is switched off.
     */
    private void initState(boolean openOrClosed) {
        tvSearch.setVisibility(View.GONE);
        if (!openOrClosed) {//关闭
            lyBluetooth.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
            btnOpen.setText("去开启");
            isOpen = false;
        } else {//打开
            lyBluetooth.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);
            btnOpen.setText("扫描设备");
            isOpen = true;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stopping here ends the scan and the state listening on every close path, including item
        // clicks, so callbacks stop touching the dialog's views.
        BluetoothClient.getClient().stopSearch();
        BluetoothClient.getClient().unregisterBluetoothStateListener(stateListener);
    }

}
