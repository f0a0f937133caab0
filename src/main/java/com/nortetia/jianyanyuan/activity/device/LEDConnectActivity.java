/*
 * Guides the user to turn on the phone's Wi-Fi hotspot so an LED device can connect, then routes
 * to the next screen. The btnType field is the state shared by the button, the hotspot broadcast
 * receiver and the EventBus handler: 0 means the hotspot is off, 1 means it is on and waiting, 2
 * means the device reported success. When the hotspot comes on, the receiver starts
 * LEDSocketService, and a "success\n" event from the bus enables the button. On destroy the
 * hotspot is turned off and the service stopped, except when from is one of the two module values
 * that get a result back.
 */
package com.nortetia.jianyanyuan.activity.device;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.R;
import com.nortetia.jianyanyuan.activity.add.LEDModuleActivity;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.config.Constant;
import com.nortetia.jianyanyuan.util.LogUtil;
import com.nortetia.jianyanyuan.util.StringUtil;
import com.nortetia.jianyanyuan.view.popup_window.LEDSelectPop;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LEDConnectActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar_left_click)
    RelativeLayout rlToolbarLeftClick;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_toolbar_right_img1)
    ImageView ivToolbarRightImg1;
    @BindView(R.id.rl_toolbar_right_click1)
    RelativeLayout rlToolbarRightClick1;


    @BindView(R.id.stv_led_select)
    SuperTextView stvSelect;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.cl_led_root)
    ConstraintLayout clRoot;
    /**
     * Set in initView and used by both reflective hotspot calls, so those calls rely on initView
     * having run.
     */
    WifiManager mWifiManager = null;
    private final String WIFI_AP_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    WifiAPBroadcastReceiver wifiAPBroadcastReceiver;
    /**
     * Stays null until the first hotspot state broadcast arrives, which is why onDestroy checks it
     * before stopping the service.
     */
    private Intent socketIntent;
    /**
     * Only state 0 takes the settings branch on click; in state 1 the button is disabled, so in
     * practice the other branch runs only in state 2.
     */
    int btnType = 0;
    /**
     * The caller's "int_value" extra, 0 when absent; it picks the click destination and whether
     * onDestroy tears the hotspot down.
     */
    int from;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object msg) {
        // Only the exact text "success\n", trailing newline included, moves the button to state 2;
        // any other string is ignored.
        if (StringUtil.equals((String) msg, "success\n")) {
            btnConfirm.setText("设备已连接");
            btnConfirm.setEnabled(true);
            btnType = 2;
        }
    }

    @Override
    protected int setLayout() {
        // This registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        from = getIntent().getIntExtra("int_value", 0);
        return R.layout.activity_led_connect;
    }

    @Override
    protected void initView() {
        tvTitle.setText("LED设备连接");
        mWifiManager = (WifiManager) (getApplicationContext().getSystemService(WIFI_SERVICE));
        // Sets the starting state from the hotspot status read now; a later broadcast can
        // overwrite it.
        if (isWifiApEnable()) {
            btnConfirm.setText("等待设备连接");
            btnConfirm.setEnabled(false);
            btnType = 1;
        } else {
            btnConfirm.setText("开启wifi热点");
            btnConfirm.setEnabled(true);
            btnType = 0;
        }
        btnConfirm.setOnClickListener(view -> {
            if (btnType == 0) {
                openAP();
            } else {
                //from==0 直接编辑LED; from==5/6 返回结果; 其他情况进入模块选择
                if (from == 0){
                    // Starts the editor without finishing this screen, so the hotspot and socket
                    // service stay up while editing.
                    EditLEDActivity.actionActivity(this, null, "1"
                            , Constant.FROME_ADD_LED, "");
                }else if (from == Constant.FROME_ELE_MODULE || from == Constant.FROME_VIBRATING_MODULE) {
                    // Returns RESULT_OK to the caller that started this screen for a result.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Passed on under the same key, "ele_measure". It is null if the caller
                    // gave none.
                    String measure = getIntent().getStringExtra("ele_measure");
                    Intent intent = new Intent(this, LEDModuleActivity.class);
                    // The module screen is told, through int_value 1, that it was opened from
                    // here.
                    intent.putExtra("int_value", 1);
                    intent.putExtra("ele_measure", measure);
                    startActivity(intent);
                }
            }
        });

        // Confirming the dialog finishes the activity. onDestroy then turns the hotspot off unless
        // from is 5 or 6.
        rlToolbarLeftClick.setOnClickListener(v -> showAlert("连接将断开，确定退出吗？", "取消", "确定", null
                , view -> finish()));
        // unRegisterBroadcastReceiver nulls the field afterwards, so the receiver is never
        // unregistered twice.
        registerBroadcastReceiver();
    }

    @Override
    protected void initData() {
        // Tapping the selector opens an LEDSelectPop anchored to the bottom of the root layout.
        stvSelect.setOnSuperTextViewClickListener(stv -> new LEDSelectPop(LEDConnectActivity.this)
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0));
    }

    /**
     * Calls the hidden isWifiApEnabled method through reflection; if the method is missing,
     * inaccessible or throws, the error is printed and false is returned, so the screen treats the
     * hotspot as off.
     */
    private boolean isWifiApEnable() {
        boolean isEnable = false;
        try {
            Method method = mWifiManager.getClass().getMethod("isWifiApEnabled");
            method.setAccessible(true);
            isEnable = (Boolean) method.invoke(mWifiManager);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        LogUtil.d("wifi is enable = " + isEnable);
        return isEnable;
    }

    private void openAP() {
        // The app does not switch the hotspot on itself; it opens the system tethering settings
        // and learns of the change from the state broadcast.
        Intent intent = new Intent("/");
        intent.setAction(Intent.ACTION_VIEW);
        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");
        intent.setComponent(cn);
        startActivity(intent);
    }

    private void closeWifiAP() {
        // Does nothing when the hotspot is already off or its state cannot be read.
        if (isWifiApEnable()) {
            try {
                // From API 26 the hidden stopTethering method on ConnectivityManager is called
                // with type 0; older releases use setWifiApEnabled(null, false). Any reflection
                // failure is printed and the hotspot is left as it was.
                if (Build.VERSION.SDK_INT >= 26) {
                    ConnectivityManager connectivityManager = getApplicationContext().getSystemService(ConnectivityManager.class);
                    Method stopTethering = connectivityManager.getClass().getDeclaredMethod("stopTethering", int.class);
                    stopTethering.invoke(connectivityManager, 0);
                } else {
                    Method method = mWifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                    method.invoke(mWifiManager, null, false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (from != Constant.FROME_ELE_MODULE && from != Constant.FROME_VIBRATING_MODULE){
            closeWifiAP();
            // Null when no hotspot broadcast arrived, in which case this screen never started the
            // service.
            if (socketIntent != null)
                stopService(socketIntent);
        }
        // Runs for every from value, so neither the receiver nor the bus registration outlives the
        // activity.
        unRegisterBroadcastReceiver();
        EventBus.getDefault().unregister(this);
    }

    private void registerBroadcastReceiver() {
        wifiAPBroadcastReceiver = new WifiAPBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WIFI_AP_ACTION);
        registerReceiver(wifiAPBroadcastReceiver, filter);
    }

    private void unRegisterBroadcastReceiver() {
        if (wifiAPBroadcastReceiver != null) {
            unregisterReceiver(wifiAPBroadcastReceiver);
            wifiAPBroadcastReceiver = null;
        }
    }

    /**
     * An inner class, so it can update the enclosing activity's button and start or stop its
     * service.
     */
    class WifiAPBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WIFI_AP_ACTION)) {
                // The state defaults to 0 when the extra is absent, and 0 matches neither handled
                // case.
                int state = intent.getIntExtra("wifi_state", 0);
                LogUtil.d("WiFiState = " + state);
                // A fresh Intent is built on each broadcast; Android finds the service by its
                // component, so stopService works with a different Intent than the one that
                // started it.
                socketIntent = new Intent(LEDConnectActivity.this, LEDSocketService.class);
                // Only states 11 and 13 change anything; other values are logged and then ignored.
                switch (state) {
                    // 11: 热点已关闭
                    case 11:
                        btnConfirm.setText("开启wifi热点");
                        btnConfirm.setEnabled(true);
                        btnType = 0;
                        stopService(socketIntent);
                        break;
                    // 13: 热点已开启
                    case 13:
                        btnConfirm.setText("等待设备连接");
                        btnConfirm.setEnabled(false);
                        btnType = 1;
                        startService(socketIntent);
                        break;
                }
            }
        }
    }
}
