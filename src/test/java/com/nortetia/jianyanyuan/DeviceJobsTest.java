package com.nortetia.jianyanyuan;

import static com.nortetia.jianyanyuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.github.mikephil.charting.charts.Chart;
import com.inuker.bluetooth.library.SimulatedPeripherals;
import com.jaygoo.widget.RangeSeekBar;
import com.nortetia.devices.SimulatedLedScreen;
import com.nortetia.devices.SimulatedRod;
import com.nortetia.devices.SimulatedRuler;
import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.base.BaseActivity;
import com.nortetia.jianyanyuan.activity.device.ELEAndVibratingModuleActivity;
import com.nortetia.jianyanyuan.activity.device.ELEMeasureActivity;
import com.nortetia.jianyanyuan.activity.device.ELEMeasureResultActivity;
import com.nortetia.jianyanyuan.activity.device.EditLEDActivity;
import com.nortetia.jianyanyuan.activity.device.LEDConnectActivity;
import com.nortetia.jianyanyuan.activity.device.LEDSocketService;
import com.nortetia.jianyanyuan.activity.device.Vibrating02Activity;
import com.nortetia.jianyanyuan.activity.device.VibratingActivity;
import com.nortetia.jianyanyuan.activity.device.VibratingDetailActivity;
import com.nortetia.jianyanyuan.activity.device.VibratingResultActivity;
import com.nortetia.jianyanyuan.activity.device.VibratingSettingActivity;
import com.nortetia.jianyanyuan.activity.tools.gps_measure.GPSMeasureActivity;
import com.nortetia.jianyanyuan.activity.tools.volume_area.VolumeAndAreaActivity;
import com.nortetia.jianyanyuan.activity.tools.watermark_camera.WatermarkCameraActivity;
import com.nortetia.jianyanyuan.bean.BLEDevice;
import com.nortetia.jianyanyuan.bean.ELEMeasure;
import com.nortetia.jianyanyuan.bean.VibratingBean;
import com.nortetia.jianyanyuan.bean.VibratingXY;
import com.nortetia.jianyanyuan.view.BluetoothAdapterDialog;
import com.nortetia.jianyanyuan.view.SubmitSuccessDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 6: the rebar ruler, the vibrating rod and the LED screen, from the device tab, with the
 * simulated devices of stubs/devices. The util package is instrumented so that DateUtils.getTime()
 * follows the looper clock: a vibration of 30 s takes no 30 s here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.nortetia.jianyanyuan.util")
public class DeviceJobsTest {

    private static final String RULER = "C8:FD:19:00:00:01";
    private static final String ROD = "C8:FD:19:00:00:02";
    /** One vibration: |a| rises to a peak, falls to a valley, rises to a higher peak, falls. */
    private static final float[][] VIBRATION = {{0, 0, 1}, {0, 0, 3}, {0, 0, 1}, {0, 0, 3.5f}, {0, 0, 1}};

    private final Application app = ApplicationProvider.getApplicationContext();
    private final List<ServiceController<LEDSocketService>> services = new ArrayList<>();
    private SimulatedRuler ruler;
    private SimulatedRod rod;
    private SimulatedLedScreen screen;

    @Before
    public void devices() throws Exception {
        SimulatedPeripherals.clear();
        ruler = SimulatedRuler.add("EM-Ruler", RULER, 55);
        rod = SimulatedRod.add("WT-Rod", ROD);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try (ServerSocket free = new ServerSocket(0)) {
            LEDSocketService.PORT = free.getLocalPort();
        }
    }

    @After
    public void close() throws Exception {
        for (ServiceController<LEDSocketService> service : services) {
            service.destroy();
        }
        if (screen != null) {
            screen.close();
        }
        SimulatedPeripherals.clear();
    }

    @Test
    public void deviceTabOpensTheFourDevicesAndTwoTools() {
        HomeActivity home = home();
        RecyclerView devices = home.findViewById(R.id.rv_device);
        RecyclerView tools = home.findViewById(R.id.rv_tools);
        Class<?>[] opened = {WatermarkCameraActivity.class, LEDConnectActivity.class, ELEMeasureActivity.class,
                Vibrating02Activity.class, GPSMeasureActivity.class, VolumeAndAreaActivity.class};
        String[] tiles = {"水印相机", "LED屏", "钢筋测量尺", "振动棒", "地图测量", "安全工程师"};
        for (int i = 0; i < tiles.length; i++) {
            row(i < 4 ? devices : tools, tiles[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        row(tools, "超级安全员").performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bluetoothPickerSwitchesOnScansConnectsAndRemembers() {
        SimulatedPeripherals.setBluetoothOpened(false);
        ELEMeasureActivity ele = tile(2, ELEMeasureActivity.class).get();
        menu(ele.findViewById(R.id.rl_toolbar_right), R.id.bl_ele);
        BluetoothAdapterDialog dialog = (BluetoothAdapterDialog) ShadowDialog.getLatestDialog();
        Button open = dialog.findViewById(R.id.btn_open);
        assertEquals("去开启", open.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.empty_view).getVisibility());
        open.performClick();
        idle(0);
        assertEquals("扫描设备", open.getText().toString());
        pick(RULER);
        assertTrue(ruler.peripheral().isConnected());
        assertFalse(dialog.isShowing());
        assertEquals(RULER, LitePal.findAll(BLEDevice.class).get(0).getMac());

        menu(ele.findViewById(R.id.rl_toolbar_right), R.id.bl_ele);
        BluetoothAdapterDialog again = (BluetoothAdapterDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(row(again.findViewById(R.id.rv_lu_device), RULER)).contains("EM-Ruler"));
    }

    @Test
    public void rulerMeasuresShowsSavesReopensDeletesAndFeedsTheLedScreen() throws Exception {
        ActivityController<ELEMeasureActivity> controller = tile(2, ELEMeasureActivity.class);
        ELEMeasureActivity ele = controller.get();
        menu(ele.findViewById(R.id.rl_toolbar_right), R.id.bl_ele);
        pick(RULER);
        assertEquals(R.mipmap.ic_60p, shadowOf(((ImageView) ele.findViewById(R.id.iv_toolbar_right_img2)).getDrawable()).getCreatedFromResId());
        ledTemplate(ele, R.id.rl_toolbar_right, R.id.led_ele);

        ruler.setReadings(120, 95, 130, 88, 101, 110, 99, 140, 105, 97, 123);
        Button start = ele.findViewById(R.id.btn_start);
        assertEquals("开始测量", start.getText().toString());
        start.performClick();
        idle(0);
        ELEMeasureResultActivity result = next(ELEMeasureResultActivity.class).get();
        assertEquals("检测数量：11", text(result, R.id.tv_count));
        assertEquals("最高：140", text(result, R.id.tv_ele_max));
        assertEquals("最底：88", text(result, R.id.tv_ele_min));
        assertEquals("平均：109.82", text(result, R.id.tv_ele_avg));
        assertEquals(11, ((Chart<?>) result.findViewById(R.id.ele_chart)).getData().getEntryCount());
        assertEquals(4, ((ViewGroup) result.findViewById(R.id.tbl_ele_datas)).getChildCount());
        waitFor(() -> screen.received().contains("项目名称：A区-楼层：3-120,95,130\n88,101,110\n99,140,105\n97,123-"));
        assertTrue(screen.received().contains("项目名称：A区-楼层：3-120,95,130\n88,101,110\n99,140,105\n97,123-"));

        result.findViewById(R.id.btn_ele_reset).performClick();
        assertTrue(result.isFinishing());
        controller.pause().resume();
        RecyclerView list = ele.findViewById(R.id.rv_picture_measure_data);
        View stored = row(list, "最高：140.0");
        stored.performClick();
        ELEMeasureResultActivity reopened = next(ELEMeasureResultActivity.class).get();
        assertEquals("检测数量：11", text(reopened, R.id.tv_count));
        assertEquals("平均：109.82", text(reopened, R.id.tv_ele_avg));
        assertEquals(View.GONE, reopened.findViewById(R.id.btn_ele_reset).getVisibility());

        stored.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(LitePal.findAll(ELEMeasure.class).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void rodCountsAndClassesVibrationsAndShowsTheTotalsOnTheLedScreen() throws Exception {
        Vibrating02Activity vib = tile(3, Vibrating02Activity.class).get();
        menu(vib.findViewById(R.id.rl_toolbar_right_click1), R.id.setting);
        Intent toSetting = shadowOf(app).getNextStartedActivity();
        VibratingSettingActivity setting = Robolectric.buildActivity(VibratingSettingActivity.class, toSetting).setup().get();
        ((RangeSeekBar) setting.findViewById(R.id.rsb_time)).setProgress(10f, 20f);
        setting.findViewById(R.id.rl_toolbar_left_click).performClick();
        shadowOf(vib).receiveResult(toSetting, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals("10.0s", text(vib, R.id.tv_start_time));
        assertEquals("20.0s", text(vib, R.id.tv_end_time));
        ledTemplate(vib, R.id.rl_toolbar_right_click1, R.id.led_module);

        menu(vib.findViewById(R.id.rl_toolbar_right_click1), R.id.bluetooth);
        pick(ROD);
        vib.findViewById(R.id.btn_start).performClick();
        idle(0);
        rod.stream(3000, VIBRATION);
        idle(13000);
        assertEquals("1", text(vib, R.id.tv_totle));
        assertEquals("1", text(vib, R.id.tv_pass));
        assertEquals("0", text(vib, R.id.tv_leak));
        assertEquals(5, rod.answers());
        waitFor(() -> screen.received().contains("项目名称：A区-楼层：3-漏震：0-超震：0-合格率：100%-"));
        assertTrue(screen.received().contains("项目名称：A区-楼层：3-漏震：0-超震：0-合格率：100%-"));
    }

    @Test
    public void vibrationRecordsAreKeptLocallyForAGuestAndOpenTheirDetail() {
        Vibrating02Activity vib = tile(3, Vibrating02Activity.class).get();
        menu(vib.findViewById(R.id.rl_toolbar_right_click1), R.id.menu_vibrating_record);
        VibratingActivity records = next(VibratingActivity.class).get();
        Button start = records.findViewById(R.id.btn_start);
        assertFalse(start.isEnabled());
        records.findViewById(R.id.rl_right_click_1).performClick();
        pick(ROD);
        assertTrue(start.isEnabled());
        start.performClick();
        VibratingResultActivity result = next(VibratingResultActivity.class).get();
        result.findViewById(R.id.btn_vibrating_start).performClick();
        idle(0);
        rod.stream(100, new float[]{0.5f, 0.3f, 1}, new float[]{0.6f, 0.2f, 1}, new float[]{0.5f, 0.4f, 1});
        idle(300);
        assertTrue(text(result, R.id.tv_a).startsWith("ax : "));
        int points = ((Chart<?>) result.findViewById(R.id.scatter_chart)).getData().getEntryCount();
        assertTrue(points > 1);
        result.findViewById(R.id.btn_vibrating_submit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        assertEquals(1, LitePal.findAll(VibratingBean.class).size());
        assertEquals(points, LitePal.findAll(VibratingXY.class).size());

        menu(vib.findViewById(R.id.rl_toolbar_right_click1), R.id.menu_vibrating_record);
        VibratingActivity again = next(VibratingActivity.class).get();
        View record = row(again.findViewById(R.id.rv_data), "" + LitePal.findAll(VibratingBean.class).get(0).getDataNum());
        record.performClick();
        VibratingDetailActivity detail = next(VibratingDetailActivity.class).get();
        assertEquals(points, ((Chart<?>) detail.findViewById(R.id.scatter_chart)).getData().getEntryCount());
        record.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, LitePal.findAll(VibratingBean.class).get(0).getStatus());
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }

    @Test
    public void ledScreenGetsTheEditedRowsAndFreeTextAndIsClosedOnBack() throws Exception {
        ActivityController<LEDConnectActivity> controller = tile(1, LEDConnectActivity.class);
        LEDConnectActivity led = controller.get();
        Button button = led.findViewById(R.id.btn_confirm);
        assertEquals("开启wifi热点", button.getText().toString());
        button.performClick();
        assertEquals("com.android.settings.TetherSettings", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        hotspotOnAndScreenJoins(led);

        button.performClick();
        EditLEDActivity edit = next(EditLEDActivity.class).get();
        ViewGroup rows = edit.findViewById(R.id.ly_led_rows);
        assertEquals(6, rows.getChildCount());
        ((EditText) rows.getChildAt(0)).setText("1#楼");
        ((EditText) rows.getChildAt(1)).setText("C30");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> screen.received().contains("1#楼-C30-----"));
        assertTrue(screen.received().contains("1#楼-C30-----"));
        edit.findViewById(R.id.rb_led_rowx).performClick();
        ((EditText) edit.findViewById(R.id.edt_led_x)).setText("浇筑完成");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> screen.received().endsWith("浇筑完成\n"));
        assertTrue(screen.received().endsWith("浇筑完成\n"));

        led.findViewById(R.id.rl_toolbar_left_click).performClick();
        led.getDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertTrue(led.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(LEDSocketService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        services.remove(0).destroy();
        waitFor(screen::isClosed);
        assertTrue(screen.isClosed());
    }

    @Test
    public void rodDisconnectBringsTheReconnectPrompt() {
        Vibrating02Activity vib = tile(3, Vibrating02Activity.class).get();
        menu(vib.findViewById(R.id.rl_toolbar_right_click1), R.id.bluetooth);
        pick(ROD);
        rod.disconnect();
        idle(0);
        AlertDialog alert = vib.getDialog();
        assertTrue(alert.isShowing());
        assertEquals("蓝牙已断开，请重新连接设备", ((TextView) alert.findViewById(R.id.tv_dialog_content)).getText().toString());
        alert.findViewById(R.id.tv_dialog_right).performClick();
        idle(400);
        assertTrue(rod.peripheral().isConnected());
    }

    @Test
    public void rulerThatSendsNoDataTimesOut() {
        ELEMeasureActivity ele = tile(2, ELEMeasureActivity.class).get();
        menu(ele.findViewById(R.id.rl_toolbar_right), R.id.bl_ele);
        pick(RULER);
        ele.findViewById(R.id.btn_start).performClick();
        idle(0);
        waitFor(() -> "获取数据超时".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取数据超时", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void vibrationsTooShortAndTooLongAreLeakAndOver() {
        Vibrating02Activity vib = tile(3, Vibrating02Activity.class).get();
        menu(vib.findViewById(R.id.rl_toolbar_right_click1), R.id.bluetooth);
        pick(ROD);
        vib.findViewById(R.id.btn_start).performClick();
        idle(0);
        rod.stream(1000, VIBRATION);
        idle(5000);
        assertEquals("1", text(vib, R.id.tv_leak));
        rod.stream(8000, VIBRATION);
        idle(33000);
        assertEquals("1", text(vib, R.id.tv_past));
        assertEquals("0", text(vib, R.id.tv_pass));
        assertEquals("2", text(vib, R.id.tv_totle));
    }

    // ---- going through the screens ----

    private HomeActivity home() {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("int_value", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle(0);
        return home;
    }

    private <T extends Activity> ActivityController<T> tile(int position, Class<T> type) {
        RecyclerView devices = home().findViewById(R.id.rv_device);
        layout(devices);
        devices.getChildAt(position).performClick();
        return next(type);
    }

    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(0);
        return controller;
    }

    private static void menu(View anchor, int item) {
        anchor.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle(0);
    }

    /** In the open Bluetooth dialog: scan, tap the device, wait for the link. */
    private static void pick(String mac) {
        BluetoothAdapterDialog dialog = (BluetoothAdapterDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_open).performClick();
        idle(300);
        row(dialog.findViewById(R.id.rv_bluetooth), mac).performClick();
        idle(400);
    }

    /** Menu → ELEAndVibratingModuleActivity → LEDConnectActivity (form 5) with the screen joining; results back. */
    private void ledTemplate(BaseActivity caller, int anchor, int item) throws Exception {
        menu(caller.findViewById(anchor), item);
        Intent toModule = shadowOf(app).getNextStartedActivity();
        ELEAndVibratingModuleActivity module = Robolectric.buildActivity(ELEAndVibratingModuleActivity.class, toModule).setup().get();
        ((EditText) module.findViewById(R.id.edtProject)).setText("A区");
        ((EditText) module.findViewById(R.id.edtFlow)).setText("3");
        module.findViewById(R.id.rl_toolbar_right_click1).performClick();
        Intent toLed = shadowOf(app).getNextStartedActivity();
        LEDConnectActivity led = Robolectric.buildActivity(LEDConnectActivity.class, toLed).setup().get();
        hotspotOnAndScreenJoins(led);
        led.findViewById(R.id.btn_confirm).performClick();
        assertTrue(led.isFinishing());
        shadowOf(module).receiveResult(toLed, shadowOf(led).getResultCode(), shadowOf(led).getResultIntent());
        assertTrue(module.isFinishing());
        shadowOf(caller).receiveResult(toModule, shadowOf(module).getResultCode(), shadowOf(module).getResultIntent());
    }

    /** The system reports the hotspot on; the started LEDSocketService runs; the LED screen joins it. */
    private void hotspotOnAndScreenJoins(LEDConnectActivity led) throws Exception {
        led.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        idle(0);
        Button button = led.findViewById(R.id.btn_confirm);
        assertEquals("等待设备连接", button.getText().toString());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LEDSocketService.class.getName(), started.getComponent().getClassName());
        services.add(Robolectric.buildService(LEDSocketService.class, started).create().startCommand(0, 1));
        screen = SimulatedLedScreen.join(LEDSocketService.PORT);
        waitFor(() -> "设备已连接".contentEquals(button.getText()));
        assertEquals("设备已连接", button.getText().toString());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The list row showing text. */
    private static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
