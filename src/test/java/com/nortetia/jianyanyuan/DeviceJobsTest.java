/*
 * Drives the device tab's rebar ruler, vibrating rod and LED screen end to end.
 * SimulatedPeripherals answers the Bluetooth calls, SimulatedLedScreen connects over TCP to the
 * app's LEDSocketService, and StubServer keeps the rows that logged-in users submit. Before each
 * test a fresh server, ruler and rod are set up, location permissions are granted and a free port
 * is chosen. After each test every built service is destroyed, the screen is closed and the server
 * is stopped. The helpers take activities from the Intents recorded by the application's shadow
 * and build them with Robolectric. `idle` moves the main looper clock forward, so delays and
 * timeouts in the app run at once. The fields ruler, rod, screen, services and homeController are
 * shared between the helpers and the tests.
 */
package com.nortetia.jianyanyuan;

import static com.nortetia.jianyanyuan.TestSupport.longPress;
import static com.nortetia.jianyanyuan.TestSupport.toast;
import static com.nortetia.jianyanyuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.allen.library.SuperTextView;
import com.github.mikephil.charting.charts.Chart;
import com.inuker.bluetooth.library.SimulatedPeripherals;
import com.jaygoo.widget.RangeSeekBar;
import com.nortetia.devices.SimulatedLedScreen;
import com.nortetia.devices.SimulatedRod;
import com.nortetia.devices.SimulatedRuler;
import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.add.SubItemActivity;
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
import com.nortetia.jianyanyuan.activity.login.LoginActivity;
import com.nortetia.jianyanyuan.activity.mine.MineModuleActivity;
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
import java.util.Map;
import java.util.UUID;

import jianyan.server.StubServer;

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

/**
 * The rebar ruler, the vibrating rod and the LED screen from the device tab, with the simulated
 * devices (stubs/devices) and the server's stand-in. The util package is instrumented so that
 * DateUtils.getTime() follows the looper clock: a vibration of 30 s takes no 30 s here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.nortetia.jianyanyuan.util")
public class DeviceJobsTest {

    /**
     * These MAC addresses both register the simulated devices and serve as the text `row` searches
     * for in the scan list.
     */
    private static final String RULER = "C8:FD:19:00:00:01";
    private static final String ROD = "C8:FD:19:00:00:02";
    /** A battery service with its level, as a rod or ruler may expose after its measuring service. */
    private static final UUID BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Bluetooth battery level characteristic inside BATTERY.
     */
    private static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    /** One vibration: |a| rises to a peak, falls to a valley, rises to a higher peak, falls (g). */
    private static final float[][] VIBRATION = {{0, 0, 1}, {0, 0, 3}, {0, 0, 1}, {0, 0, 3.5f}, {0, 0, 1}};

    /**
     * Its shadow queues every activity and service started from any activity, so `next` and the
     * tests take Intents from here in start order.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Each LEDSocketService built by `hotspotOnAndScreenJoins`; `close` destroys those still held.
     */
    private final List<ServiceController<LEDSocketService>> services = new ArrayList<>();
    /**
     * Set by `hotspotOnAndScreenJoins`; stays null in tests that never join the LED screen, which
     * `close` allows for.
     */
    private SimulatedRuler ruler;
    private SimulatedRod rod;
    private SimulatedLedScreen screen;
    private StubServer server;
    /**
     * Set by `home`, so one test can deliver a new Intent to the same home screen.
     */
    private ActivityController<HomeActivity> homeController;

    @Before
    public void devices() throws Exception {
        server = TestSupport.startServer();
        // Clears peripherals left by an earlier test, so that only the two added next are found by
        // scans.
        SimulatedPeripherals.clear();
        ruler = SimulatedRuler.add("EM-Ruler", RULER, 55);
        rod = SimulatedRod.add("WT-Rod", ROD);
        // The scan screens need location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Port 0 makes the OS pick a free port. The socket is closed at once so the service can
        // bind the same number, and SimulatedLedScreen later joins it.
        try (ServerSocket free = new ServerSocket(0)) {
            LEDSocketService.PORT = free.getLocalPort();
        }
    }

    @After
    public void close() throws Exception {
        // Destroying the services closes their sockets before the screen closes; a test that
        // destroys one itself removes it from the list first.
        for (ServiceController<LEDSocketService> service : services) {
            service.destroy();
        }
        if (screen != null) {
            screen.close();
        }
        // Also clears the peripherals at the end, so none stay connected into the next test.
        SimulatedPeripherals.clear();
        server.stop();
    }

    /**
     * The first four tiles sit in the device list and the last two in the tools list; 安全工程师 opens
     * the volume and area calculators. 超级安全员 starts nothing, so the queue stays empty.
     */
    @Test
    public void deviceTabOpensTheFourDevicesAndTwoTools() {
        HomeActivity home = home(null);
        Class<?>[] opened = {WatermarkCameraActivity.class, LEDConnectActivity.class, ELEMeasureActivity.class,
                Vibrating02Activity.class, GPSMeasureActivity.class, VolumeAndAreaActivity.class};
        String[] tiles = {"水印相机", "LED屏", "钢筋测量尺", "振动棒", "地图测量", "安全工程师"};
        for (int i = 0; i < tiles.length; i++) {
            row(home.findViewById(i < 4 ? R.id.rv_device : R.id.rv_tools), tiles[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        row(home.findViewById(R.id.rv_tools), "超级安全员").performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bluetoothPickerSwitchesOnScansConnectsAndRemembers() {
        // With Bluetooth off, the picker offers 去开启 and shows its empty view; tapping it turns
        // Bluetooth on, and after idle the button changes to 扫描设备.
        SimulatedPeripherals.setBluetoothOpened(false);
        ELEMeasureActivity ele = tile(home(null), 2, ELEMeasureActivity.class).get();
        menu(ele, R.id.bl_ele);
        BluetoothAdapterDialog dialog = (BluetoothAdapterDialog) ShadowDialog.getLatestDialog();
        assertEquals("去开启", text(dialog.findViewById(R.id.btn_open)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.empty_view).getVisibility());
        dialog.findViewById(R.id.btn_open).performClick();
        idle(0);
        assertEquals("扫描设备", text(dialog.findViewById(R.id.btn_open)));
        // Connecting dismisses the picker and stores the device, so the first BLEDevice row
        // carries the ruler's MAC.
        pick(RULER);
        assertTrue(ruler.peripheral().isConnected());
        assertFalse(dialog.isShowing());
        assertEquals(RULER, LitePal.findAll(BLEDevice.class).get(0).getMac());

        // A second picker lists the remembered ruler by name without scanning.
        menu(ele, R.id.bl_ele);
        BluetoothAdapterDialog again = (BluetoothAdapterDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(row(again.findViewById(R.id.rv_lu_device), RULER)).contains("EM-Ruler"));
        // Turning Bluetooth off updates only the picker now open; the dismissed one still reads
        // 扫描设备.
        SimulatedPeripherals.setBluetoothOpened(false);
        idle(0);
        assertEquals("去开启", text(again.findViewById(R.id.btn_open)));
        assertEquals("扫描设备", text(dialog.findViewById(R.id.btn_open)));   // the closed one no longer listens
    }

    @Test
    public void rulerMeasuresShowsSavesReopensDeletesAndFeedsTheLedScreen() throws Exception {
        // With the battery service added, the toolbar shows the ic_60p battery picture after
        // connecting.
        ruler.peripheral().addService(BATTERY, BATTERY_LEVEL);
        ActivityController<ELEMeasureActivity> controller = tile(home(null), 2, ELEMeasureActivity.class);
        ELEMeasureActivity ele = controller.get();
        menu(ele, R.id.bl_ele);
        pick(RULER);
        ImageView battery = ele.findViewById(R.id.iv_toolbar_right_img2);
        assertEquals(R.mipmap.ic_60p, shadowOf(battery.getDrawable()).getCreatedFromResId());
        // Sets the LED text prefix 项目名称：A区-楼层：3- and joins the screen, so measurements are also
        // sent to it.
        ledTemplate(ele, R.id.led_ele);

        // Eleven readings: the highest is 140, the lowest 88, and the sum 1208 / 11 = 109.818,
        // shown as 109.82.
        ruler.setReadings(120, 95, 130, 88, 101, 110, 99, 140, 105, 97, 123);
        assertEquals("开始测量", text(ele, R.id.btn_start));
        click(ele, R.id.btn_start);
        idle(0);
        ELEMeasureResultActivity result = open(ELEMeasureResultActivity.class);
        assertEquals("检测数量：11 最高：140 最底：88 平均：109.82", text(result, R.id.tv_count) + " "
                + text(result, R.id.tv_ele_max) + " " + text(result, R.id.tv_ele_min) + " "
                + text(result, R.id.tv_ele_avg));
        assertEquals(11, ((Chart<?>) result.findViewById(R.id.ele_chart)).getData().getEntryCount());
        assertEquals(4, ((ViewGroup) result.findViewById(R.id.tbl_ele_datas)).getChildCount());
        // The LED gets the prefix followed by the readings in groups of three, separated by
        // newlines, with a trailing dash.
        received("项目名称：A区-楼层：3-120,95,130\n88,101,110\n99,140,105\n97,123-");

        // Resetting finishes the result screen; pausing and resuming the measure screen reloads
        // its list, which now holds the stored measurement.
        click(result, R.id.btn_ele_reset);
        assertTrue(result.isFinishing());
        controller.pause().resume();
        RecyclerView list = ele.findViewById(R.id.rv_picture_measure_data);
        // The stored row is found by its 最高：140.0 text; tapping it reopens the result from
        // storage, with the reset button hidden.
        View stored = row(list, "最高：140.0");
        stored.performClick();
        ELEMeasureResultActivity reopened = open(ELEMeasureResultActivity.class);
        assertEquals("检测数量：11", text(reopened, R.id.tv_count));
        assertEquals("平均：109.82", text(reopened, R.id.tv_ele_avg));
        assertTrue(texts(reopened.findViewById(R.id.tbl_ele_datas)).contains("数据\n120\n95\n130\n88\n"));
        assertEquals(View.GONE, reopened.findViewById(R.id.btn_ele_reset).getVisibility());

        // A long press does not open the result. It asks for confirmation, and confirming deletes
        // the ELEMeasure row and empties the list.
        longPress(stored);
        assertNull(shadowOf(app).getNextStartedActivity());
        yes();
        assertTrue(LitePal.findAll(ELEMeasure.class).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * A logged-in user sets the accepted range to 10–20 s on the settings screen and gets it back
     * through the activity result. One vibration streamed over three-second steps is counted as
     * passed once the clock moves 13 s. The LED gets the leak and over counts and the pass rate,
     * and ending saves one row to the server. Picking another project clears the branch, so a
     * second save is refused.
     */
    @Test
    public void rodCountsAndClassesVibrationsShowsThemOnTheLedScreenAndSavesThem() throws Exception {
        Vibrating02Activity vib = tile(home("zhangwei"), 3, Vibrating02Activity.class).get();
        menu(vib, R.id.setting);
        Intent toSetting = shadowOf(app).getNextStartedActivity();
        VibratingSettingActivity setting = Robolectric.buildActivity(VibratingSettingActivity.class, toSetting).setup().get();
        ((RangeSeekBar) setting.findViewById(R.id.rsb_time)).setProgress(10f, 20f);
        // Leaving the settings screen sets its result, which `back` then delivers to the rod
        // screen.
        click(setting, R.id.rl_toolbar_left_click);
        back(vib, toSetting, setting);
        assertEquals("10.0s-20.0s", text(vib, R.id.tv_start_time) + "-" + text(vib, R.id.tv_end_time));
        ledTemplate(vib, R.id.led_module);

        projectBranchAndSubitem(vib);

        menu(vib, R.id.bluetooth);
        pick(ROD);
        click(vib, R.id.btn_start);
        idle(0);
        // The 13 s idle below runs past the last streamed frame, so the vibration is finished and
        // classed before totals are read.
        rod.stream(3000, VIBRATION);
        idle(13000);
        assertEquals("1 1 0 0", totals(vib));
        assertEquals(5, rod.answers());
        // With zero leaks and zero overs out of one vibration, the pass rate is 100%.
        received("项目名称：A区-楼层：3-漏震：0-超震：0-合格率：100%-");

        click(vib, R.id.btn_end);
        toast("保存成功");
        // The server's first vibrating row must carry the chosen project, unit, branch, sub-item,
        // the totals 1 1 1 and the rod's MAC.
        Map<String, Object> saved = server.store().rows("vibratings").get(0);
        assertEquals("滨江花园二期 1号楼 主体结构 混凝土 1 1 1 " + ROD, saved.get("projectName") + " " + saved.get("unitName")
                + " " + saved.get("branchName") + " " + saved.get("subitemName") + " " + saved.get("vAll") + " "
                + saved.get("vStandard") + " " + saved.get("vStatus") + " " + saved.get("mAddress"));

        click(vib, R.id.stv_add_project);
        // Option 1 is the second project; the unit and branch chosen for the first no longer
        // apply.
        choose(1);
        click(vib, R.id.btn_end);
        toast("请选择项目分部");
        // The refused save leaves only the first row on the server.
        assertEquals(1, server.store().rows("vibratings").size());
    }

    /**
     * A guest's trajectory is stored with LitePal: one VibratingBean and one VibratingXY per drawn
     * point. Deleting it from the record list marks it with status 1 but does not remove it, and
     * it then drops from the list, also when the list is reopened.
     */
    @Test
    public void vibrationRecordsOfAGuestAreKeptLocally() {
        Vibrating02Activity vib = tile(home(null), 3, Vibrating02Activity.class).get();
        rod.peripheral().addService(BATTERY, BATTERY_LEVEL);
        int points = trajectory(vib);
        List<VibratingBean> saved = LitePal.findAll(VibratingBean.class);
        assertEquals(1, saved.size());
        assertEquals(points, LitePal.findAll(VibratingXY.class).size());
        // The record is found in the list by its data number.
        VibratingActivity records = recordOpensItsDetailAndIsDeleted(vib, "" + saved.get(0).getDataNum(), points);
        assertEquals(1, LitePal.findAll(VibratingBean.class).get(0).getStatus());
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        menu(vib, R.id.menu_vibrating_record);
        assertEquals(0, ((RecyclerView) open(VibratingActivity.class).findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }

    /**
     * On the trajectory screen, a project changed after the branch was set blocks submitting, and
     * nothing reaches the server. Leaving the screen after restarting the rod stops it: frames
     * streamed afterwards get no more answers than before leaving.
     */
    @Test
    public void trajectoryForAnotherProjectAsksForItsBranchAndLeavingStopsTheRod() {
        ActivityController<VibratingResultActivity> controller = measure(tile(home("zhangwei"), 3, Vibrating02Activity.class).get());
        VibratingResultActivity result = controller.get();
        projectBranchAndSubitem(result);
        click(result, R.id.stv_add_project);
        choose(1);
        click(result, R.id.btn_vibrating_submit);
        toast("请选择项目分部");
        assertTrue(server.store().rows("vibratings").isEmpty());

        click(result, R.id.btn_vibrating_start);
        idle(0);
        // The answer count is taken after the restart, so any further answers could only come
        // after leaving.
        int answers = rod.answers();
        click(result, R.id.rl_toolbar_left_click);
        // Runs the full teardown so the screen's stop logic has taken effect before the rod
        // streams again.
        controller.pause().stop().destroy();
        rod.stream(100, VIBRATION);
        idle(600);
        assertEquals(answers, rod.answers());
    }

    /**
     * A logged-in user's trajectory goes to the server. 返回首页 in the success dialog sends a new
     * Intent to the same home screen, which stays open, and the work tab starts nothing. The
     * record is then listed from the server and deleted there.
     */
    @Test
    public void vibrationRecordsOfAUserAreListedAndDeletedOnTheServer() {
        HomeActivity home = home("zhangwei");
        Vibrating02Activity vib = tile(home, 3, Vibrating02Activity.class).get();
        int points = trajectory(vib);
        ArrayList<View> found = new ArrayList<>();
        // The success dialog's button is found by its text, because the dialog is not an
        // AlertDialog with standard buttons.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "返回首页", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Hands the started Intent to the existing home controller and does not build a second
        // home screen.
        homeController.newIntent(shadowOf(app).getNextStartedActivity());
        click(home, R.id.rb_home_bottom_work);
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(home.isFinishing());
        List<Map<String, Object>> saved = server.store().rows("vibratings");
        assertEquals(1, saved.size());
        recordOpensItsDetailAndIsDeleted(vib, "" + saved.get(0).get("dataNum"), points);
        toast("已删除");
        assertTrue(server.store().rows("vibratings").isEmpty());
    }

    /**
     * Before the hotspot is on, the confirm button opens the system tether settings. Once the
     * screen joins, six edited rows are sent joined by dashes, with empty rows leaving bare
     * dashes. The rows are saved as a named template under the first category, and the single-row
     * mode sends its line with a newline. Leaving ends the service and closes the screen, and the
     * template appears under 我的.
     */
    @Test
    public void ledScreenGetsTheEditedTextTemplatesAreSavedAndBackEndsTheService() throws Exception {
        HomeActivity home = home("zhangwei");
        ActivityController<LEDConnectActivity> controller = tile(home, 1, LEDConnectActivity.class);
        LEDConnectActivity led = controller.get();
        assertEquals("开启wifi热点", text(led, R.id.btn_confirm));
        click(led, R.id.btn_confirm);
        assertEquals("com.android.settings.TetherSettings", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        hotspotOnAndScreenJoins(led);

        click(led, R.id.btn_confirm);
        EditLEDActivity edit = open(EditLEDActivity.class);
        ViewGroup rows = edit.findViewById(R.id.ly_led_rows);
        assertEquals(6, rows.getChildCount());
        ((EditText) rows.getChildAt(0)).setText("1#楼");
        ((EditText) rows.getChildAt(1)).setText("C30");
        click(edit, R.id.btn_submit);
        // Only the first two of the six rows are filled, so four empty fields follow after five
        // dashes in all.
        received("1#楼-C30-----");

        click(edit, R.id.btn_save_module);
        // Takes the first category in the picker and then names the template in a plain platform
        // AlertDialog whose view is the EditText.
        choose();
        android.app.AlertDialog name = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(name).getView()).setText("浇筑牌");
        name.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        toast("模板保存成功");
        // The asserted row at index 4 of the templates table is the one just saved.
        Map<String, Object> template = server.store().rows("templates").get(4);
        assertEquals("浇筑牌 1 1#楼 C30", template.get("templateName") + " " + template.get("categoryId") + " "
                + template.get("field1") + " " + template.get("field2"));

        click(edit, R.id.rb_led_rowx);
        ((EditText) edit.findViewById(R.id.edt_led_x)).setText("浇筑完成");
        click(edit, R.id.btn_submit);
        received("浇筑完成\n");

        click(led, R.id.rl_toolbar_left_click);
        // The leave prompt's right button confirms, finishing the activity and stopping the
        // service.
        led.getDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertTrue(led.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(LEDSocketService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The service is destroyed here and dropped from the list, so `close` does not destroy it
        // a second time.
        services.remove(0).destroy();
        // Closing the socket reaches the screen asynchronously, so the test waits for it.
        waitFor(screen::isClosed);
        assertTrue(screen.isClosed());

        click(home, R.id.rb_home_bottom_mine);
        idle(0);
        click(home, R.id.stv_home_mine_module);
        RecyclerView templates = open(MineModuleActivity.class).findViewById(R.id.rv_module_content);
        // The template list loads asynchronously; the new template must show beside the ones
        // already there.
        waitFor(() -> templates.getAdapter().getItemCount() > 2);
        assertTrue(texts(row(templates, "浇筑牌")).contains("C30"));
    }

    /**
     * When the rod drops its link, the screen shows the reconnect prompt; its right button
     * reconnects within 400 ms of looper time.
     */
    @Test
    public void rodDisconnectBringsTheReconnectPrompt() {
        Vibrating02Activity vib = tile(home(null), 3, Vibrating02Activity.class).get();
        menu(vib, R.id.bluetooth);
        pick(ROD);
        rod.disconnect();
        idle(0);
        AlertDialog alert = vib.getDialog();
        assertTrue(alert.isShowing());
        assertEquals("蓝牙已断开，请重新连接设备", text(alert.findViewById(R.id.tv_dialog_content)));
        alert.findViewById(R.id.tv_dialog_right).performClick();
        idle(400);
        assertTrue(rod.peripheral().isConnected());
    }

    /**
     * A ruler that gave readings once and then sends none makes the next measurement end with
     * 获取数据超时 and starts no result screen.
     */
    @Test
    public void rulerThatFallsSilentAfterAMeasurementTimesOut() {
        ELEMeasureActivity ele = tile(home(null), 2, ELEMeasureActivity.class).get();
        menu(ele, R.id.bl_ele);
        pick(RULER);
        ruler.setReadings(120, 95);
        click(ele, R.id.btn_start);
        idle(0);
        open(ELEMeasureResultActivity.class);
        // A null reading list makes the ruler fall silent.
        ruler.setReadings((int[]) null);
        click(ele, R.id.btn_start);
        idle(0);
        toast("获取数据超时");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Using the default range, each streamed vibration is classed by its length. The first is too
     * short and counts as a leak, giving 1 0 1 0. The next two are too long and count as overs,
     * giving 2 0 1 1 and then 3 0 1 2. Each idle runs past the end of its stream.
     */
    @Test
    public void vibrationsTooShortAndTooLongAreLeakAndOver() {
        Vibrating02Activity vib = tile(home(null), 3, Vibrating02Activity.class).get();
        rod.peripheral().addService(BATTERY, BATTERY_LEVEL);
        menu(vib, R.id.bluetooth);
        pick(ROD);
        click(vib, R.id.btn_start);
        idle(0);
        rod.stream(1000, VIBRATION);
        idle(5000);
        assertEquals("1 0 1 0", totals(vib));
        rod.stream(8000, VIBRATION);
        idle(33000);
        assertEquals("2 0 1 1", totals(vib));
        rod.stream(6250, VIBRATION);
        idle(26000);
        assertEquals("3 0 1 2", totals(vib));
    }

    // ---- going through the screens ----

    /** From the launcher, as a guest (user null) or logged in; then the device tab. */
    private HomeActivity home(String user) {
        // Built directly, like the launcher would; a guest taps 暂不登录 and starts HomeActivity
        // synchronously.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (user == null) {
            click(login, R.id.tv_no_login);
        } else {
            ((EditText) login.findViewById(R.id.edit_login_phone)).setText(user);
            ((EditText) login.findViewById(R.id.edit_login_password)).setText("123456");
            click(login, R.id.btn_login);
            // Logging in goes through the server asynchronously, so the test waits until
            // HomeActivity's start is queued.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        }
        homeController = next(HomeActivity.class);
        HomeActivity home = homeController.get();
        // Opens the device tab and runs the work it posts, so its lists are filled.
        click(home, R.id.rb_home_bottom_device);
        idle(0);
        return home;
    }

    /**
     * Takes the device list's child at `position`, so the position counts laid-out children, and
     * the list is laid out first so that children exist.
     */
    private <T extends Activity> ActivityController<T> tile(HomeActivity home, int position, Class<T> type) {
        RecyclerView devices = home.findViewById(R.id.rv_device);
        layout(devices);
        devices.getChildAt(position).performClick();
        return next(type);
    }

    /**
     * Takes the oldest queued start, so a test must consume starts in the order they happened.
     */
    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create and resume; the idle afterwards runs whatever
        // those posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(0);
        return controller;
    }

    private <T extends Activity> T open(Class<T> type) {
        return next(type).get();
    }

    /** The result of callee (started by request) reaches caller. */
    private static void back(Activity caller, Intent request, Activity callee) {
        // Delivers the callee's result code and data to the caller as the answer to `request`; the
        // callee must have set them first.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The toolbar's popup menu (the ruler and the rod screen), then an item of it. */
    private static void menu(Activity activity, int item) {
        // The ruler screen's menu hangs on rl_toolbar_right, and every other screen here uses
        // rl_toolbar_right_click1.
        click(activity, activity instanceof ELEMeasureActivity ? R.id.rl_toolbar_right : R.id.rl_toolbar_right_click1);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the item directly, since a shown popup has no views to
        // click.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle(0);
    }

    /** In the open Bluetooth dialog: scan, tap the device, wait for the link. */
    private static void pick(String mac) {
        // Works on the most recent dialog, so the picker must be the last dialog shown.
        BluetoothAdapterDialog dialog = (BluetoothAdapterDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_open).performClick();
        // 300 ms lets scan results arrive and 400 ms lets the connection finish; the row is found
        // by the MAC shown in it.
        idle(300);
        row(dialog.findViewById(R.id.rv_bluetooth), mac).performClick();
        idle(400);
    }

    /** Confirms the option picker (its first options) once it shows. */
    private static void choose() {
        // Waits for a showing dialog with a 确定 view and clicks the first one found.
        waitFor(() -> confirm() != null);
        confirm().performClick();
        idle(0);
    }

    /** As choose(), the first wheel turned to its option-th item. */
    private static void choose(int option) {
        waitFor(() -> confirm() != null);
        // setValue changes the wheel without firing change callbacks; the confirm then reads the
        // wheel's current value.
        wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setValue(option);
        choose();
    }

    /**
     * Depth-first search for the first NumberPicker under `view`; returns null when there is none.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The loop test fails at once for a plain View, so leaves end the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns null when there is no dialog, when the latest one is hidden, or when nothing in it
     * shows 确定.
     */
    private static View confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Expects the latest dialog to be an AndroidX AlertDialog; any other dialog would throw a
     * ClassCastException.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** Rod screen → 记录 → connect the rod → 开始 → a trajectory of three frames → submit; the points drawn. */
    private int trajectory(Vibrating02Activity vib) {
        VibratingResultActivity result = measure(vib).get();
        // Counts the chart's points before submitting, so later checks can compare stored and
        // drawn point counts.
        int points = ((Chart<?>) result.findViewById(R.id.scatter_chart)).getData().getEntryCount();
        click(result, R.id.btn_vibrating_submit);
        // Submitting is asynchronous; the success dialog is the sign that it finished.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return points;
    }

    /** Rod screen → 记录 → connect the rod → 开始 → a trajectory of three frames, drawn. */
    private ActivityController<VibratingResultActivity> measure(Vibrating02Activity vib) {
        menu(vib, R.id.menu_vibrating_record);
        VibratingActivity records = open(VibratingActivity.class);
        // 开始 stays disabled until the rod is connected from this screen.
        assertFalse(records.findViewById(R.id.btn_start).isEnabled());
        click(records, R.id.rl_right_click_1);
        pick(ROD);
        assertTrue(records.findViewById(R.id.btn_start).isEnabled());
        click(records, R.id.btn_start);
        ActivityController<VibratingResultActivity> controller = next(VibratingResultActivity.class);
        VibratingResultActivity result = controller.get();
        click(result, R.id.btn_vibrating_start);
        idle(0);
        // Three accelerometer frames 100 ms apart; 300 ms of looper time lets all three be drawn.
        rod.stream(100, new float[]{0.5f, 0.3f, 1}, new float[]{0.6f, 0.2f, 1}, new float[]{0.5f, 0.4f, 1});
        idle(300);
        assertTrue(text(result, R.id.tv_a).startsWith("ax : "));
        assertEquals(3, ((Chart<?>) result.findViewById(R.id.scatter_chart)).getData().getEntryCount());
        return controller;
    }

    /** On the rod screen or the trajectory screen: the first project, its first unit and branch, the sub-item 混凝土. */
    private void projectBranchAndSubitem(Activity screen) {
        // In each picker the first option is confirmed, giving the first project and then 1号楼-主体结构
        // for the branch.
        click(screen, R.id.stv_add_project);
        choose();
        click(screen, R.id.stv_add_branch);
        choose();
        assertEquals("1号楼-主体结构", ((SuperTextView) screen.findViewById(R.id.stv_add_branch)).getRightString());
        click(screen, R.id.stv_add_subitem);
        // The sub-item screen is built from the queued Intent and its list is filled
        // asynchronously; picking 混凝土 sets its result, which is then delivered back.
        Intent toSubitem = shadowOf(app).getNextStartedActivity();
        SubItemActivity subitem = Robolectric.buildActivity(SubItemActivity.class, toSubitem).setup().get();
        RecyclerView subitems = subitem.findViewById(R.id.rv_subitem_list);
        waitFor(() -> subitems.getAdapter().getItemCount() > 0);
        row(subitems, "混凝土").performClick();
        back(screen, toSubitem, subitem);
    }

    /** Rod screen → 记录 again: the record (shown by its number) opens its detail chart; a long press deletes it. */
    private VibratingActivity recordOpensItsDetailAndIsDeleted(Vibrating02Activity vib, String number, int points) {
        // The record list is reopened through the menu, since the measurement screens sit above
        // it.
        menu(vib, R.id.menu_vibrating_record);
        VibratingActivity records = open(VibratingActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_data);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Finds the record by its number text and checks that its detail chart has the same point
        // count as the drawn trajectory.
        View record = row(list, number);
        record.performClick();
        VibratingDetailActivity detail = open(VibratingDetailActivity.class);
        assertEquals(points, ((Chart<?>) detail.findViewById(R.id.scatter_chart)).getData().getEntryCount());
        // A long press on the same row asks for confirmation; confirming deletes it and opens no
        // screen.
        longPress(record);
        yes();
        assertNull(shadowOf(app).getNextStartedActivity());
        return records;
    }

    /** Menu → LED template screen → LEDConnectActivity (from 5), the screen joining; the results back. */
    private void ledTemplate(Activity caller, int item) throws Exception {
        // The template screen's project A区 and floor 3 become the prefix sent to the LED screen.
        menu(caller, item);
        Intent toModule = shadowOf(app).getNextStartedActivity();
        ELEAndVibratingModuleActivity module = Robolectric.buildActivity(ELEAndVibratingModuleActivity.class, toModule).setup().get();
        ((EditText) module.findViewById(R.id.edtProject)).setText("A区");
        ((EditText) module.findViewById(R.id.edtFlow)).setText("3");
        // The template screen's toolbar action starts LEDConnectActivity.
        click(module, R.id.rl_toolbar_right_click1);
        Intent toLed = shadowOf(app).getNextStartedActivity();
        LEDConnectActivity led = Robolectric.buildActivity(LEDConnectActivity.class, toLed).setup().get();
        hotspotOnAndScreenJoins(led);
        click(led, R.id.btn_confirm);
        // Results travel back in order: LED to template screen, then template screen to the
        // caller; both finish on the way.
        back(module, toLed, led);
        back(caller, toModule, module);
        assertTrue(led.isFinishing() && module.isFinishing());
    }

    /** The system reports the hotspot on; the started LEDSocketService runs; the LED screen joins it. */
    private void hotspotOnAndScreenJoins(LEDConnectActivity led) throws Exception {
        // The broadcast carries wifi_state 13. After idle, the button reads 等待设备连接 and
        // LEDSocketService's start is queued.
        led.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        idle(0);
        assertEquals("等待设备连接", text(led, R.id.btn_confirm));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LEDSocketService.class.getName(), started.getComponent().getClassName());
        // A started service is only recorded by Robolectric, so it is built and its start command
        // run here, which lets it listen on PORT.
        services.add(Robolectric.buildService(LEDSocketService.class, started).create().startCommand(0, 1));
        // The simulated screen connects to the port chosen in `devices`.
        screen = SimulatedLedScreen.join(LEDSocketService.PORT);
        // The accept is reported on the main thread, so the button text is polled until it
        // changes.
        waitFor(() -> "设备已连接".equals(text(led, R.id.btn_confirm)));
        assertEquals("设备已连接", text(led, R.id.btn_confirm));
    }

    /** The LED screen has received text. */
    private void received(String text) {
        // Data arrives over the socket asynchronously; the assert uses everything received as its
        // message, so a failure shows what actually came.
        waitFor(() -> screen.received().contains(text));
        assertTrue(screen.received(), screen.received().contains(text));
    }

    /** Rod screen totals: all, passed, leaked (too short), over (too long). */
    private static String totals(Vibrating02Activity vib) {
        // Joined with single spaces in the order total, passed, leaked, over, matching strings
        // such as 1 0 1 0.
        return text(vib, R.id.tv_totle) + " " + text(vib, R.id.tv_pass) + " "
                + text(vib, R.id.tv_leak) + " " + text(vib, R.id.tv_past);
    }

    /**
     * Moves the main looper clock by `millis` and runs every task due by then; 0 runs only what is
     * already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * A fixed 1080×1920 layout, so a list creates views only for the rows that fit on one screen.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The list row showing text. */
    private static View row(RecyclerView list, String text) {
        // Lays the list out first and searches only its current children, so rows beyond the first
        // screen are not found.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Fails with the missing text, which names the row that was expected.
        throw new AssertionError(text + " is not listed");
    }

    /**
     * Collects the text of every TextView under `view` depth-first, each followed by a newline, so
     * callers can match several cells at once.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
