/*
 * Drives the measure screen end to end under Robolectric. Each test opens it from the home
 * activity's tools list, switches pages through the title picker, and checks the displayed
 * lengths, areas, records and exports against values computed here. GPS readings are simulated
 * through the shadow LocationManager as metre offsets from LAT0/LON0. They are converted to
 * degrees by lat and lon, and each feed advances the main looper 1.1 s. Record lists and settings
 * screens are built as separate activities from the intents the screen started, and their results
 * are passed back with receiveResult. Most helpers idle the main looper after acting, so posted
 * work runs before the next assertion.
 */
package com.nortetia.jianyanyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.tools.gps_measure.ComputeAreaActivity;
import com.nortetia.jianyanyuan.activity.tools.gps_measure.CoordinatesAreaDataActivity;
import com.nortetia.jianyanyuan.activity.tools.gps_measure.GPSAreaDataActivity;
import com.nortetia.jianyanyuan.activity.tools.gps_measure.GPSAreaErrorActivity;
import com.nortetia.jianyanyuan.activity.tools.gps_measure.GPSAreaFragment;
import com.nortetia.jianyanyuan.activity.tools.gps_measure.GPSAreaSettingActivity;
import com.nortetia.jianyanyuan.activity.tools.gps_measure.GPSDataActivity;
import com.nortetia.jianyanyuan.activity.tools.gps_measure.GPSMeasureActivity;
import com.nortetia.jianyanyuan.db.BdclDB;
import com.nortetia.jianyanyuan.db.ZbmjDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Map measure, GPS area and coordinate area from the device tab, with their records. */
@RunWith(RobolectricTestRunner.class)
public class GpsToolsTest {

    /** Start of the fed walks; fixes are given in metres north and east of it. */
    private static final double LAT0 = 39.91, LON0 = 116.4025, DEG_PER_M = 1 / 111_000.0;

    /**
     * Robolectric's application; its shadow grants permissions, reports the latest popup window
     * and serves the location and sensor services used below.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Controller of the screen opened last by openMeasure, so openMeasure must run before a test
     * pauses, resumes or destroys it through this field.
     */
    private ActivityController<GPSMeasureActivity> measure;

    @Before
    public void setUp() {
        // Exports are read back from files under the external storage directory, so storage is
        // reported mounted before any screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both location permissions are granted up front so the screens' location requests are
        // allowed under the shadow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The GPS provider starts enabled; gpsAreaStartWithGpsOffLeavesTheScreenUsable switches it
        // off and on again through the same helper.
        gps(true);
    }

    /** Device tab → tools tile "地图测量". */
    private GPSMeasureActivity openMeasure() {
        // The extra selects the home tab whose tools list shows the 地图测量 tile, which the assertion
        // below expects at position 0.
        Intent intent = new Intent(app, HomeActivity.class).putExtra("int_value", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        View tile = row(home.findViewById(R.id.rv_tools), 0);
        assertEquals("地图测量", text(tile, R.id.tv_device_title));
        tile.performClick();
        // Robolectric records the started intent on the home shadow instead of launching it, so a
        // controller is built here from that intent.
        measure = Robolectric.buildActivity(GPSMeasureActivity.class, started(home, GPSMeasureActivity.class)).setup();
        idle();
        return measure.get();
    }

    /** The title picker: wheel to the page, then 确定. */
    private static void pickPage(GPSMeasureActivity a, int page) {
        click(a, R.id.tv_toolbar_title);
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(decor, v -> v instanceof NumberPicker)).setValue(page);
        // The confirm button is found by its text within the dialog's decor view, not by id.
        withText(decor, "确定").performClick();
        idle();
    }

    /** Toolbar icon → menu "显示数据". */
    private Intent showData(GPSMeasureActivity a, Class<? extends Activity> records) {
        click(a, R.id.rl_toolbar_right_click);
        ((ListView) find(shadowOf(app).getLatestPopupWindow().getContentView(), v -> v instanceof ListView)).performItemClick(null, 0, 0);
        idle();
        return started(a, records);
    }

    private static Intent started(Activity a, Class<? extends Activity> type) {
        // Started intents are consumed in order, and ones for other classes are dropped on the
        // way. An intent skipped here cannot be fetched by a later call, and an empty queue ends
        // in an AssertionError.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** A row of a records list, then an action of its popup. */
    private void rowAction(RecyclerView rv, int action) {
        // Row 0 is the first row shown, which after a search is the matching record.
        row(rv, 0).performClick();
        popupClick(action);
    }

    private static void confirm() {
        // The right button of the latest dialog confirms; the tests use it for 新建 on the map and
        // for delete in the coordinate records.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_dialog_right);
    }

    private void popupClick(int id) {
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // 50 ms of looper time lets posted and briefly delayed tasks run without reaching the
        // one-second timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void touch(View v, float x, float y, long holdMs) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the down time t, so the view sees them as one gesture. A hold of 0
        // gives a tap, and a longer hold lets delayed callbacks run in between.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void longPress(View v, float x, float y) {
        // Holding 100 ms past the long-press timeout makes the long-press callback fire before
        // ACTION_UP arrives.
        touch(v, x, y, ViewConfiguration.getLongPressTimeout() + 100);
    }

    private static View find(View root, Predicate<View> match) {
        // Depth-first and pre-order: the first match wins and null means none. Views that are not
        // ViewGroups stop the loop at once.
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), match);
            if (v != null) return v;
        }
        return null;
    }

    private static View withText(View root, String text) {
        // contentEquals compares against the CharSequence, so styled text still matches by its
        // characters.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static View view(Object parent, int id) {
        // Lets the same helpers work on an activity, a list row or a dialog's content view.
        return parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
    }

    private static String text(Object parent, int id) {
        return ((TextView) view(parent, id)).getText().toString();
    }

    private static void click(Object parent, int id) {
        view(parent, id).performClick();
        idle();
    }

    private static void type(Object parent, int id, String text) {
        ((EditText) view(parent, id)).setText(text);
        idle();
    }

    /** The i-th number in a text such as "面积：602.7平方米=0.9亩=0.06公顷". */
    private static double num(String s, int i) {
        // Each run of characters other than digits and dots becomes a space.
        // "面积：602.7平方米=0.9亩=0.06公顷" yields "602.7 0.9 0.06", so i = 1 reads 0.9. Minus signs are
        // dropped too, so only magnitudes are read.
        return Double.parseDouble(s.replaceAll("[^0-9.]+", " ").trim().split(" ")[i]);
    }

    private static View row(RecyclerView rv, int pos) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled and idled first.
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void search(Activity list, String key) {
        type(list, R.id.edt_gps_data_search, key);
    }

    private static RecyclerView loaded(Activity list) {
        RecyclerView rv = list.findViewById(R.id.rv_gps_data);
        // The list fills after setup, so the item count is handed to TestSupport.waitFor before
        // the rows are read.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** Rows of the app's table (point or zbmjls) saved under that title. */
    private int rows(String table, String title) {
        // "point" is read from BdclDB and every other name from ZbmjDB. The table name is
        // concatenated, so only these two names are passed.
        SQLiteDatabase db = table.equals("point") ? BdclDB.getDB(app).sDB : ZbmjDB.getDB(app).sDB;
        // Records store their fields as JSON in beans, and the LIKE pattern matches the
        // "title":"…" pair. A % or _ inside a title would act as a wildcard; the titles used here
        // have none.
        try (Cursor c = db.rawQuery("select id from " + table + " where beans like ?", new String[]{"%\"title\":\"" + title + "\"%"})) {
            return c.getCount();
        }
    }

    private void gps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static double lat(double north) {
        // 1 m north is taken as 1/111000 degree, about 9.01e-6.
        return LAT0 + north * DEG_PER_M;
    }

    private static double lon(double east) {
        // East offsets are widened by 1/cos(39.91°) ≈ 1.304, so 1 m east is about 1.17e-5 degree
        // of longitude.
        return LON0 + east * DEG_PER_M / Math.cos(Math.toRadians(LAT0));
    }

    /** One GPS fix, then a second passes (the screens ask for at most one a second). */
    private void feed(double north, double east) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat(north));
        l.setLongitude(lon(east));
        // A 3 m accuracy plus current wall and elapsed times make each reading look fresh and
        // precise.
        l.setAccuracy(3);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // 1100 ms rather than 1000 puts each reading strictly more than a second after the
        // previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static float distance(double n1, double e1, double n2, double e2) {
        float[] r = new float[1];
        // Expected lengths come from Android's ellipsoid distance rather than the nominal metres,
        // since the degree conversion above is approximate.
        Location.distanceBetween(lat(n1), lon(e1), lat(n2), lon(e2), r);
        return r[0];
    }

    private void saveCanvas(GPSMeasureActivity a, String title) {
        type(a, R.id.edt_map_title, title);
        click(a, R.id.iv_map_more);
        // The title is typed first because the save popup stores the canvas under the title
        // field's text.
        popupClick(R.id.tv_popup_gps_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapMeasureOfAPathAndAPolygonWithItsRecords() throws Exception {
        GPSMeasureActivity a = openMeasure();
        TextureMapView view = a.findViewById(R.id.view_map);
        BaiduMap map = view.getMap();
        // Zoom and map centre are read only after the first reading has moved the map.
        feed(0, 0); // the first fix centres the map
        for (int i = 0; i < 4; i++) click(a, R.id.iv_map_magnify);
        assertEquals(16f, map.getMapStatus().zoom, 0);
        double lat = map.getMapStatus().target.latitude;
        // Web Mercator ground size of one pixel at zoom 16 and this latitude. With density 1 it
        // comes to 40075017 × 0.767 / (256 × 65536) ≈ 1.83 m per pixel.
        double m = 2 * Math.PI * 6378137.0 * Math.cos(Math.toRadians(lat)) // metres per px
                / (256.0 * a.getResources().getDisplayMetrics().density * Math.pow(2, 16));
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;

        // path: 60 px east, then 40 px north
        click(a, R.id.rb_type_path);
        longPress(view, cx - 30, cy);
        longPress(view, cx + 30, cy);
        longPress(view, cx + 30, cy - 40);
        assertTrue(text(a, R.id.tv_map_perimeter).startsWith("线段长度："));
        // 60 px east plus 40 px north is 100 px of line. The tolerance is 0.5% plus 1 m for
        // rounding of the shown value.
        assertEquals(100 * m, num(text(a, R.id.tv_map_perimeter), 0), 100 * m * 0.005 + 1);
        // A path has no area, so the area line is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_map_area).getVisibility());
        saveCanvas(a, "路径A");

        // 新建, then a polygon: a 50 px square
        click(a, R.id.iv_map_more);
        popupClick(R.id.tv_popup_gps_create);
        // Confirming 新建 clears the canvas, leaving the perimeter label with no number.
        confirm();
        assertEquals("周长：", text(a, R.id.tv_map_perimeter));
        longPress(view, cx - 25, cy - 25);
        longPress(view, cx + 25, cy - 25);
        longPress(view, cx + 25, cy + 25);
        longPress(view, cx - 25, cy + 25);
        double side = 50 * m;
        // With m ≈ 1.83, side ≈ 91.6 m, so the perimeter is about 366 m and the area about 8390
        // m².
        assertEquals(4 * side, num(text(a, R.id.tv_map_perimeter), 0), 4 * side * 0.005 + 1);
        String area = text(a, R.id.tv_map_area); // m², 亩, 公顷
        assertEquals(side * side, num(area, 0), side * side * 0.005);
        // Conversions are checked against the displayed square metres: 666.667 m² per 亩 and 10000
        // m² per 公顷.
        assertEquals(num(area, 0) / 666.667, num(area, 1), 0.01);
        assertEquals(num(area, 0) / 10000, num(area, 2), 0.01);

        // a tap near the first corner selects it; the up arrow moves it ~1.1 m north
        touch(view, cx - 24, cy - 20, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_map_up).getVisibility());
        click(a, R.id.iv_map_up);
        // Moving one corner 1.11 m north adds a triangle of base side and height 1.11 m. Half of
        // 1.11 × side is added to the area read before the move, within 3 m².
        assertEquals(num(area, 0) + 0.5 * 1.11 * side, num(text(a, R.id.tv_map_area), 0), 3);
        // a fifth corner at the square's centre (the tap centred the map on itself) cuts a notch from the left side
        longPress(view, cx + 24, cy + 20);
        // The tolerance adds 0.5% of the square's area to the 3 m² of the arrow step.
        assertEquals(0.75 * side * side + 0.25 * 1.11 * side, num(text(a, R.id.tv_map_area), 0), 3 + side * side * 0.005);

        // following mode: the map follows the fixes
        click(a, R.id.iv_map_local);
        feed(1000, 0);
        // 1000 m north is 1000/111000 ≈ 0.009 degree, so the map centre is expected to follow the
        // reading.
        assertEquals(lat + 0.009, map.getMapStatus().target.latitude, 0.001);
        saveCanvas(a, "地块B");

        // records: search, export, edit (reopens on the map)
        Intent listIntent = showData(a, GPSDataActivity.class);
        GPSDataActivity list = Robolectric.buildActivity(GPSDataActivity.class, listIntent).setup().get();
        RecyclerView rv = loaded(list);
        search(list, "路径");
        assertEquals(1, rv.getAdapter().getItemCount());
        // The row's id line ends with the record type, which distinguishes a path from a polygon.
        assertTrue(text(row(rv, 0), R.id.item_gps_id).endsWith("类型：算路径"));
        rowAction(rv, R.id.tv_popup_gps_putout);
        File dir = new File(Environment.getExternalStorageDirectory(), "jianyan/gps_data");
        TestSupport.waitFor(() -> dir.list() != null && dir.list().length > 0);
        // Export files start with the record's title, and the first file so named is read.
        File export = dir.listFiles((d, n) -> n.startsWith("路径A"))[0];
        TestSupport.waitFor(() -> export.length() > 0);
        // The exported text opens with the point count, 3 for the three long presses of 路径A.
        assertTrue(new String(Files.readAllBytes(export.toPath())).startsWith("一共3 个点"));
        rowAction(rv, R.id.tv_popup_gps_edit);
        // The edit action sets a result on the list, which is handed to the measure screen here.
        shadowOf(a).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        // 60 + 40 px of legs plus the 72.1 px closing side back to the start give the expected
        // perimeter. The three reopened points are read as a closed outline.
        assertEquals((100 + Math.hypot(60, 40)) * m, num(text(a, R.id.tv_map_perimeter), 0), 2);

        // delete on a searched list acts on the row shown; the open canvas is refused
        list = Robolectric.buildActivity(GPSDataActivity.class, showData(a, GPSDataActivity.class)).setup().get();
        rv = loaded(list);
        search(list, "地块B");
        // 地块B is deleted while shown alone by the search, and the row count below checks that the
        // deletion hit that record.
        rowAction(rv, R.id.tv_popup_gps_delete);
        search(list, "路径A");
        rowAction(rv, R.id.tv_popup_gps_delete);
        // 路径A is the canvas reopened by edit, so its deletion is refused with a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("正在编辑，无法删除"));
        assertEquals(0, rows("point", "地块B"));
        assertEquals(1, rows("point", "路径A"));
    }

    @Test
    public void gpsAreaOfAWalkedRectangle() throws Exception {
        GPSMeasureActivity a = openMeasure();
        pickPage(a, 1);
        assertEquals("GPS面积", text(a, R.id.tv_toolbar_title));
        type(a, R.id.edt_gps_area_title, "地块G");
        click(a, R.id.iv_gps_area_start);
        assertEquals("等待gps数据", text(a, R.id.tv_gps_area_measure_status));
        // Four identical readings at the origin precede the measurement; the last becomes corner
        // A.
        for (int i = 0; i < 4; i++) feed(0, 0); // steady fixes, then the first corner A
        assertEquals("检测到gps,开始测量", text(a, R.id.tv_gps_area_measure_status));
        // Before the settings change, coordinates are shown with a degree sign.
        assertTrue(text(a, R.id.tv_gps_area_lat).contains("°"));

        // 30 m east in 3 m steps; 标记 makes B a corner
        for (int i = 1; i <= 10; i++) {
            // 标记 is clicked just before the tenth reading, so the point at 30 m east is recorded
            // as corner B.
            if (i == 10) click(a, R.id.tv_gps_area_mark);
            feed(0, 3 * i);
        }
        // settings: decimals, 2 s, no map
        click(a, R.id.tv_gps_area_setting);
        Intent forSettings = started(a, GPSAreaSettingActivity.class);
        GPSAreaSettingActivity settings = Robolectric.buildActivity(GPSAreaSettingActivity.class, forSettings).setup().get();
        click(settings, R.id.ck_setting_show_decimals);
        click(settings, R.id.ck_setting_time_two);
        click(settings, R.id.ck_setting_show_map);
        click(settings, R.id.rl_toolbar_left_click);
        // The settings screen's result is delivered by hand, the same way the record lists'
        // results are.
        shadowOf(a).receiveResult(forSettings, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        idle();
        // The last reading lies 0 m north, so the latitude in decimals is exactly LAT0.
        assertEquals("39.91", text(a, R.id.tv_gps_area_lat));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_no_map).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ly_map).getVisibility());

        // 20 m north (timed points on the way, corner C), 30 m west (timed points, corner D)
        for (int i = 1; i <= 8; i++) {
            if (i == 8) click(a, R.id.tv_gps_area_mark);
            feed(2.5 * i, 30);
        }
        for (int i = 1; i <= 10; i++) {
            if (i == 10) click(a, R.id.tv_gps_area_mark);
            feed(20, 30 - 3 * i);
        }
        double w = distance(0, 0, 0, 30), h = distance(0, 30, 20, 30);
        // Before stop, the outline A-B-C-D is open, so the perimeter lacks the closing side D-A: w
        // + h + w ≈ 80 m. The area is still w × h ≈ 600 m².
        assertEquals(2 * w + h, num(text(a, R.id.tv_gps_area_perimeter), 0), 0.05);
        assertEquals(w * h, num(text(a, R.id.tv_gps_area), 0), 0.5);

        // stop: closed outline
        click(a, R.id.iv_gps_area_start);
        assertEquals("测量完毕,等待测量", text(a, R.id.tv_gps_area_measure_status));
        String perimeter = text(a, R.id.tv_gps_area_perimeter), area = text(a, R.id.tv_gps_area);
        // Stopping closes the outline: 2 × (30 + 20) ≈ 100 m.
        assertEquals(2 * (w + h), num(perimeter, 0), 0.05);
        assertEquals(w * h, num(area, 0), 0.5);
        assertEquals(num(area, 0) / 666.667, num(area, 1), 0.001);
        assertEquals(num(area, 0) / 10000, num(area, 2), 0.001);

        // records (the record is saved as the screen is left)
        Intent listIntent = showData(a, GPSAreaDataActivity.class);
        // The record is written when the screen pauses, so the list is built only after pause.
        measure.pause();
        GPSAreaDataActivity list = Robolectric.buildActivity(GPSAreaDataActivity.class, listIntent).setup().get();
        RecyclerView rv = loaded(list);
        search(list, "地块G");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("面积：" + area, text(row(rv, 0), R.id.item_gps_area));
        assertEquals("周长：" + perimeter, text(row(rv, 0), R.id.item_gps_perimeter));
        rowAction(rv, R.id.tv_popup_gps_putout);
        File dir = new File(Environment.getExternalStorageDirectory(), "jianyan/gps_area_data");
        TestSupport.waitFor(() -> dir.list() != null && dir.list().length > 0);
        assertTrue(dir.list()[0].startsWith("地块G"));
        // the points' flags (1 corner, 0 timed): a timed point every 4 s east, every 2 s north and west; stop adds D again
        TestSupport.waitFor(() -> dir.listFiles()[0].length() > 0);
        String export = new String(Files.readAllBytes(dir.listFiles()[0].toPath()));
        // Each exported line after the WGS-84纬度 header ends with its point's flag. The expected
        // string reads: A=1, 00, B=1, 0000, C=1, 00000, D=1, then D=1 again from stop, 16 points
        // in all.
        assertEquals("1001000010000011", Arrays.stream(export.substring(export.indexOf("WGS-84纬度")).split("\r\n")).skip(1)
                .map(line -> line.substring(line.length() - 1)).collect(Collectors.joining()));
        rowAction(rv, R.id.tv_popup_gps_delete);
        // The record of the paused measure screen counts as being edited, so deletion is refused.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("正在编辑，无法删除"));
        measure.resume();

        // error check (settings → 误差计算): offsets in metres, latitude and longitude each on its own line
        click(a, R.id.tv_gps_area_setting);
        settings = Robolectric.buildActivity(GPSAreaSettingActivity.class, started(a, GPSAreaSettingActivity.class)).setup().get();
        click(settings, R.id.stv_gps_setting_error);
        GPSAreaErrorActivity error = Robolectric.buildActivity(GPSAreaErrorActivity.class, started(settings, GPSAreaErrorActivity.class)).setup().get();
        click(error, R.id.btn_gps_error_start);
        feed(0, 0);
        feed(1.2, 2.5);
        assertTrue(text(error, R.id.tv_gps_error_lat).endsWith("m,"));
        // Offsets are compared with ellipsoid distances of 1.2 m north and 2.5 m east, within 2
        // cm.
        assertEquals(distance(0, 0, 1.2, 0), num(text(error, R.id.tv_gps_error_lat), 0), 0.02);
        assertEquals(distance(0, 0, 0, 2.5), num(text(error, R.id.tv_error_lng), 0), 0.02);

        // a second walk, one marked corner a step: 4 m x 4 m less a 2 m x 2 m notch, so the outline
        // seen from its first corner turns back over the notch
        click(a, R.id.iv_gps_area_start);
        for (int i = 0; i < 4; i++) feed(0, 0);
        // Each corner is marked right before its reading, giving the outline (0,0), (0,4), (4,4),
        // (4,2), (2,2), (2,0) in metres north and east.
        for (double[] c : new double[][]{{0, 4}, {4, 4}, {4, 2}, {2, 2}, {2, 0}}) {
            click(a, R.id.tv_gps_area_mark);
            feed(c[0], c[1]);
        }
        // Nominally 4 × 4 − 2 × 2 = 12 m², built from ellipsoid distances.
        double l = distance(0, 0, 0, 4) * distance(0, 4, 4, 4) - distance(2, 0, 2, 2) * distance(2, 2, 4, 2);
        assertEquals(l, num(text(a, R.id.tv_gps_area), 0), 0.1);
        click(a, R.id.iv_gps_area_start);
        assertEquals(l, num(text(a, R.id.tv_gps_area), 0), 0.1);
        click(a, R.id.tv_gps_area_optimizing);
        // The same area is expected while walking, after stop and after 优化.
        assertEquals(l, num(text(a, R.id.tv_gps_area), 0), 0.1);
    }

    @Test
    public void backOnTheMeasurePageReturnsToThePageShownBeforeThenCloses() {
        GPSMeasureActivity a = openMeasure();
        pickPage(a, 1);
        // Back first returns from the GPS面积 page to the page shown before it.
        a.onBackPressed();
        idle();
        assertEquals("地图测量", text(a, R.id.tv_toolbar_title));
        // The records opened now are the map-measure list, showing that the first back did change
        // the page.
        showData(a, GPSDataActivity.class); // the records of the page shown
        a.onBackPressed();
        idle();
        assertTrue(a.isFinishing());
    }

    /** Live threads running GPS-area code (its clock and its grid). */
    private static long areaThreads() {
        // Class names starting with GPSAreaFragment include its nested and anonymous classes, so
        // any thread with such a frame is counted.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith(GPSAreaFragment.class.getName()))).count();
    }

    @Test
    public void leavingGpsAreaWhileMeasuringInADecimalCommaLocaleEndsItsThreadsAndSensors() throws Exception {
        Locale locale = Locale.getDefault();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Exceptions thrown on any thread are collected instead of ending the run; the handler and
        // locale are restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // German formats decimals with a comma, so numbers the screen formats with the default
            // locale contain commas.
            Locale.setDefault(Locale.GERMANY);
            // Threads already running are the baseline, so only threads started by this screen are
            // judged afterwards.
            long before = areaThreads();
            GPSMeasureActivity a = openMeasure();
            pickPage(a, 1);
            click(a, R.id.iv_gps_area_start);
            for (int i = 0; i < 4; i++) feed(0, 0); // the first fix moves the map: the grid is drawn anew
            assertEquals("检测到gps,开始测量", text(a, R.id.tv_gps_area_measure_status));
            // The grid runs on a real thread outside the shadow looper, so real time must pass for
            // it to run.
            Thread.sleep(1200); // the grid thread looks every 500 ms
            assertEquals(new ArrayList<Throwable>(), crashes);

            measure.pause().stop().destroy();
            // Destroying the screen must leave no sensor listener registered.
            assertTrue(shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // After 10 s of looper time, a next-task time of zero means nothing is left queued on
            // the main looper.
            assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()); // no timer left
            Thread.sleep(1200);
            // Another real 1.2 s gives the area threads time to end before they are counted
            // against the baseline.
            assertTrue(areaThreads() <= before);
        } finally {
            Locale.setDefault(locale);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void gpsAreaStartWithGpsOffLeavesTheScreenUsable() {
        GPSMeasureActivity a = openMeasure();
        pickPage(a, 1);
        gps(false);
        click(a, R.id.iv_gps_area_start);
        assertEquals("请打开gps", ShadowToast.getTextOfLatestToast());
        // With GPS off, start only shows a toast and the status stays at 等待测量. The second start
        // below shows the screen still works.
        assertEquals("等待测量", text(a, R.id.tv_gps_area_measure_status));
        gps(true);
        click(a, R.id.iv_gps_area_start);
        assertEquals("等待gps数据", text(a, R.id.tv_gps_area_measure_status));
    }

    /** Types the rows: 添加 on the row above, then X and Y, key by key. */
    private static void typeRows(RecyclerView rv, double[][] points) {
        for (int i = 0; i < points.length; i++) {
            // Row 0 is there from the start; each further row is added with the button on the row
            // above it.
            if (i > 0) click(row(rv, i - 1), R.id.iv_coordinates_add);
            View row = row(rv, i);
            for (int j = 0; j < 2; j++) {
                String value = String.valueOf(points[i][j]);
                for (int k = 1; k <= value.length(); k++) {
                    // Text grows one character at a time, as typing would produce: 0 is typed as
                    // "0", "0.", "0.0" and −7.5 as "-", "-7", "-7.", "-7.5".
                    type(row, j == 0 ? R.id.tv_coordinates_X : R.id.tv_coordinates_Y, value.substring(0, k));
                }
            }
        }
    }

    private ComputeAreaActivity compute(GPSMeasureActivity a) {
        click(a, R.id.tv_coordinates_compute);
        // The compute screen is built from the intent the button started.
        return Robolectric.buildActivity(ComputeAreaActivity.class, started(a, ComputeAreaActivity.class)).setup().get();
    }

    @Test
    public void coordinateAreaOfASquareAndAnLShape() {
        GPSMeasureActivity a = openMeasure();
        pickPage(a, 2);
        RecyclerView rv = a.findViewById(R.id.rv_coordinates_list);
        type(a, R.id.edt_coordinates_title, "方形");
        typeRows(rv, new double[][]{{0, 0}, {10, 0}, {-7.5, 7}, {10, 10}, {0, 10}, {0, 0}});
        // Row 2 holds the stray point, and its removal leaves the closed square of five rows that
        // the count below checks.
        click(row(rv, 2), R.id.iv_coordinates_delete); // the stray (-7.5, 7)
        assertEquals(5, rv.getAdapter().getItemCount());
        ComputeAreaActivity c = compute(a);
        assertEquals("面积：100.0", text(c, R.id.tv_compute_area));
        // A 10 × 10 square gives area 100.0 and perimeter 40.000.
        assertEquals("周长：40.000", text(c, R.id.tv_compute_perimeter));
        assertNotNull(((ImageView) c.findViewById(R.id.iv_compute_area_pic)).getDrawable());
        // The compute screen's right toolbar button saves the record.
        click(c, R.id.rl_toolbar_right_click1);
        assertEquals("记录已保存！", ShadowToast.getTextOfLatestToast());

        // 新建: an L of 20 x 10 plus 10 x 20, typed in more rows than the screen shows
        click(a, R.id.tv_coordinates_create);
        type(a, R.id.edt_coordinates_title, "L形");
        typeRows(rv, new double[][]{{0, 0}, {20, 0}, {20, 10}, {10, 10}, {10, 30}, {0, 30}, {0, 0}});
        click(a, R.id.tv_coordinates_save);
        assertEquals("记录已保存！", ShadowToast.getTextOfLatestToast());
        c = compute(a);
        // 20 × 10 + 10 × 20 = 400. The sides 20 + 10 + 10 + 20 + 10 + 30 give 100.
        assertEquals("面积：400.0", text(c, R.id.tv_compute_area));
        assertEquals("周长：100.000", text(c, R.id.tv_compute_perimeter));
        assertEquals(1, rows("zbmjls", "方形"));
        // Each title is stored once, whether saved from the compute screen or from the page.
        assertEquals(1, rows("zbmjls", "L形"));

        // records: search, edit brings the square back
        Intent listIntent = showData(a, CoordinatesAreaDataActivity.class);
        CoordinatesAreaDataActivity list = Robolectric.buildActivity(CoordinatesAreaDataActivity.class, listIntent).setup().get();
        RecyclerView lrv = loaded(list);
        search(list, "方形");
        assertEquals(1, lrv.getAdapter().getItemCount());
        assertEquals("100.0", text(row(lrv, 0), R.id.item_gps_area));
        rowAction(lrv, R.id.tv_popup_gps_edit);
        shadowOf(a).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        assertEquals("方形", text(a, R.id.edt_coordinates_title));
        // Editing restores the square's five rows, replacing the seven of the L shape.
        assertEquals(5, rv.getAdapter().getItemCount());
    }

    @Test
    public void deleteOnASearchedListRemovesTheRowShown() {
        GPSMeasureActivity a = openMeasure();
        pickPage(a, 2);
        for (String title : new String[]{"甲地", "乙地"}) {
            click(a, R.id.tv_coordinates_create);
            type(a, R.id.edt_coordinates_title, title);
            // Both records are saved with no points, only a title.
            click(a, R.id.tv_coordinates_save);
        }
        CoordinatesAreaDataActivity list = Robolectric.buildActivity(CoordinatesAreaDataActivity.class, showData(a, CoordinatesAreaDataActivity.class)).setup().get();
        RecyclerView rv = loaded(list);
        search(list, "甲地");
        rowAction(rv, R.id.tv_popup_gps_delete);
        // Unlike the map records, this delete waits for the dialog's confirm.
        confirm();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(0, rows("zbmjls", "甲地"));
        assertEquals(1, rows("zbmjls", "乙地"));
        search(list, "");
        // Clearing the search shows all rows again, and the deleted title's row is gone from them
        // as well.
        assertNull(withText(rv, "名称：甲地"));
    }
}
