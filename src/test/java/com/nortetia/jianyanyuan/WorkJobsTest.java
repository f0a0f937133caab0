/*
 * Drives the app end to end under Robolectric, against a stub server started fresh for each test.
 * Each test logs in through the real login screen, then clicks its way through the work tab, the
 * add-acceptance form and its sub-screens, and the data tab. Whenever a click starts a screen, the
 * test takes the started intent with next and builds that activity itself, because nothing else
 * turns an intent into a running screen here. The server, the home controller and the photo
 * counter are shared by the flows within one test. settle, await and advance drain the main looper
 * and wait for loading dialogs or answers before anything is checked.
 */
package com.nortetia.jianyanyuan;

import static android.Manifest.permission.*;
import static com.nortetia.jianyanyuan.TestSupport.idle;
import static com.nortetia.jianyanyuan.TestSupport.pull;
import static com.nortetia.jianyanyuan.TestSupport.right;
import static com.nortetia.jianyanyuan.TestSupport.row;
import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.github.mikephil.charting.charts.LineChart;
import com.inuker.bluetooth.library.SimulatedPeripherals;
import com.nortetia.devices.SimulatedRuler;
import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.add.*;
import com.nortetia.jianyanyuan.activity.device.*;
import com.nortetia.jianyanyuan.activity.login.LoginActivity;
import com.nortetia.jianyanyuan.activity.work.AcceptanceActivity;
import com.nortetia.jianyanyuan.activity.work.WorkItemFragment;
import com.nortetia.jianyanyuan.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import jianyan.server.StubServer;

/** The work tab, the add-acceptance flow and the data tab, logged in as a seeded user, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {

    /**
     * MAC under which measure registers the simulated ruler; a submitted record's deviceMac must
     * equal it.
     */
    private static final String RULER = "C8:FD:19:00:00:01";
    /**
     * Builds expected dates in the shape the screens show, e.g. a day 20 days back as 2024-03-05
     * style text followed by the fixed 08:30:00 time.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Started in logIn and stopped in stop, so rows saved in one test never reach the next.
     */
    private StubServer server;
    /**
     * The one home screen every flow returns to; later returns are delivered through newIntent
     * rather than by building a second home.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Numbers the photo files photo1.jpg, photo2.jpg and so on; JUnit makes a new test instance
     * per test, so numbering restarts in each test.
     */
    private int photos;

    /**
     * Starts the server, grants permissions, supplies a GPS fix, logs in with fixed credentials,
     * and builds home from the intent the login screen started.
     */
    @Before
    public void logIn() {
        server = TestSupport.startServer();
        // Granted up front so no runtime permission request interrupts the form, the camera or the
        // album.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(
                ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        LocationManager locations = ApplicationProvider.getApplicationContext().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix comes back in saved records rounded to six places: 30.2741234 and 120.1551567
        // become "30.274123,120.155157".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741234);
        fix.setLongitude(120.1551567);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);

        // setup drives the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.edit_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Built from the intent login started, so home receives whatever extras login put on it.
        home = Robolectric.buildActivity(HomeActivity.class, next(login, HomeActivity.class)).setup();
        // Waits until home's first requests have answered, so every test starts from loaded lists.
        settle();
    }

    @After
    public void stop() {
        server.stop();
        // Drops the rulers measure registered, so the next test's device list starts empty.
        SimulatedPeripherals.clear();
    }

    /**
     * Page 0 holds today's records and page 1 the older ones. Switching the project empties both
     * pages, and switching back fills them again.
     */
    @Test
    public void workTabListsTheProjectsRecordsAndOpensOneReadOnly() {
        // shown settles first, so the fragment it returns, here the work tab, has its data.
        View work = shown().getView();
        TextView title = work.findViewById(R.id.toolbar_title);
        TestSupport.waitFor(() -> "滨江花园二期".contentEquals(title.getText()));
        Calendar past = daysAgo(20);
        // The record 20 days back belongs on page 1, and today's belongs on page 0.
        submitRecord(0, past);
        submitRecord(0, Calendar.getInstance());

        // the title picks another project (no records), then the first again: both pages reload
        work.findViewById(R.id.ly_device_top).performClick();
        pick(1);
        assertEquals("城东实验学校", title.getText().toString());
        // page may return null until the child fragments have views, so the check guards against
        // that.
        await(() -> page(0) != null && page(0).getVisibility() == View.GONE && page(1).getVisibility() == View.GONE);
        work.findViewById(R.id.ly_device_top).performClick();
        pick(0);
        await(() -> page(0) != null && count(page(0)) == 1 && count(page(1)) == 1);
        View today = row(page(0), 0);
        // The content line joins unit and branch with ">", while the add form shows them joined
        // with "-".
        assertEquals("1号楼>主体结构", text(today, R.id.tv_item_work_content));
        assertEquals("钢筋", text(today, R.id.tv_item_work_branch));
        // The time part is 08:30:00 because submitRecord always fills 8 and 30.
        assertEquals("时间：" + DAY.format(past.getTime()) + " 08:30:00", text(row(page(1), 0), R.id.tv_item_work_time));
        // the first photo, fetched from the server and cropped to the 80x60 cell, replaces the 48x48 placeholder
        ImageView photo = today.findViewById(R.id.iv_item_work_title);
        await(() -> photo.getDrawable().getIntrinsicHeight() == 60 && photo.getDrawable().getIntrinsicWidth() == 80);

        // pull to refresh brings in a record added since
        submitRecord(0, Calendar.getInstance());
        // Still one: coming back home after a submit does not reload the list; only the pull below
        // does.
        assertEquals(1, count(page(0)));
        pull(refreshLayout(page(0)));
        await(() -> count(page(0)) == 2);

        // Opening an existing record shows it read-only, with the submit button gone.
        row(page(1), 0).performClick();
        AcceptanceActivity detail = open(home.get(), AcceptanceActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_acceptance_submit).getVisibility());
        assertEquals("滨江花园二期", right(detail, R.id.stv_acceptance_project_name));
        assertEquals("主体结构", right(detail, R.id.stv_acceptance_project_branch));
        assertEquals("钢筋", right(detail, R.id.stv_acceptance_project_subitem));
        assertEquals(DAY.format(past.getTime()) + " 08:30:00", right(detail, R.id.stv_acceptance_time));
        assertEquals(1, count(detail.findViewById(R.id.rv_preview_pic)));
        LinearLayout led = detail.findViewById(R.id.ly_led_preview);
        assertEquals(6, led.getChildCount());
        assertEquals("工程名称", ((TextView) led.getChildAt(0)).getText().toString());
    }

    @Test
    public void recordWithMoreReadingsThanTheTableHoldsOpensWithTheFirstEighteen() {
        ActivityController<AddAcceptanceActivity> form = openForm();
        fill(form.get(), 0, null, Calendar.getInstance(), 8, 30);
        addPhoto(form.get());
        // rangeClosed(1, 19) gives the nineteen readings 1, 2, …, 19.
        measure(form, IntStream.rangeClosed(1, 19).toArray());
        // The summary the LED screen receives follows from those readings: max 19.0, min 1.0 and
        // average 190 / 19 = 10.0.
        chooseLed(form, "最大：19.0,最小：1.0,平均：10.0");
        form.get().findViewById(R.id.tv_add_preview).performClick();
        TableLayout table = open(form.get(), AcceptanceActivity.class).findViewById(R.id.tbl_ele_datas);
        // The preview table's last checked cell holds 18.0, the eighteenth reading.
        assertEquals("18.0", ((TextView) ((TableRow) table.getChildAt(3)).getChildAt(9)).getText().toString());
    }

    @Test
    public void addFormPreviewSubmitsEveryChoiceAndTheRecordComesBack() throws Exception {
        // The test starts on the data tab, so the later return home must switch back to the work
        // tab.
        home.get().findViewById(R.id.rb_home_bottom_data).performClick();
        settle();
        ActivityController<AddAcceptanceActivity> form = openForm();
        AddAcceptanceActivity add = form.get();
        String day = DAY.format(new java.util.Date());
        // The "混凝" search narrows the three sub-items to one, saved below as subitemId 2.
        fill(add, 0, "混凝", Calendar.getInstance(), 9, 30);
        assertEquals("1号楼-主体结构", right(add, R.id.stv_add_branch));
        assertEquals(day + " 09:30", right(add, R.id.stv_add_time));

        // five photos, each compressed and uploaded; the add cell goes once the grid is full
        RecyclerView grid = add.findViewById(R.id.rv_add_pic);
        // The grid counts the add cell too. After i photos it has i + 1 cells until the fifth
        // photo takes the add cell's place: 2, 3, 4, 5, then still 5.
        for (int i = 1; i <= 5; i++) {
            addPhoto(add);
            assertEquals(Math.min(i + 1, 5), count(grid));
        }
        // The fifth cell is a photo, so its delete mark shows.
        assertEquals(View.VISIBLE, row(grid, 4).findViewById(R.id.iv_add_delete).getVisibility());

        measure(form, 12, 15, 18);
        // (12 + 15 + 18) / 3 = 15, shown here with two decimals, while the LED summary uses one.
        assertEquals("平均：15.00", right(add, R.id.stv_add_ele_measure_data));
        String quick = chooseLed(form, "最大：18.0,最小：12.0,平均：15.0");
        assertEquals("楼板验收", right(add, R.id.stv_add_led));

        add.findViewById(R.id.tv_add_preview).performClick();
        AcceptanceActivity preview = open(add, AcceptanceActivity.class);
        assertEquals(day + " 09:30:00", right(preview, R.id.stv_acceptance_time));
        assertEquals(5, count(preview.findViewById(R.id.rv_preview_pic)));
        TableRow values = (TableRow) ((TableLayout) preview.findViewById(R.id.tbl_ele_datas)).getChildAt(1);
        assertEquals("18.0", ((TextView) values.getChildAt(3)).getText().toString());
        // Opening the preview saves nothing; only its own submit button does.
        assertEquals(0, server.store().rows("checkouts").size());
        preview.findViewById(R.id.btn_acceptance_submit).performClick();
        SubmitActivity done = open(preview, SubmitActivity.class);

        Map<String, Object> saved = server.store().rows("checkouts").get(0);
        // The first project, unit and branch all carry id 1, and the searched sub-item carries id
        // 2.
        assertEquals(List.of(1L, 1L, 1L, 2L, 1L), List.of(saved.get("projectId"), saved.get("unitId"), saved.get("branchId"),
                saved.get("subitemId"), saved.get("checkerId")));
        // checkTime is stored as an object whose time field is the epoch milliseconds of the
        // picked minute, with seconds at zero.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 09:30").getTime(),
                ((Map<?, ?>) saved.get("checkTime")).get("time"));
        JSONArray images = JSON.parseArray((String) saved.get("imageList"));
        // Five distinct sources, each of whose uploaded images the server still holds.
        assertEquals(5, images.stream().map(o -> ((Map<?, ?>) o).get("src")).distinct().count());
        for (int i = 0; i < 5; i++) {
            assertNotNull(server.store().image(images.getJSONObject(i).getString("src")));
        }
        assertEquals("30.274123,120.155157", saved.get("checkAddress"));
        assertEquals("工程名称", saved.get("field1"));
        // field1 is the template's first row, and field4 is the fourth row as the quick-data bar
        // filled it in chooseLed.
        assertEquals(quick, saved.get("field4"));
        assertEquals(RULER, saved.get("deviceMac"));
        // The first stored reading is the first value the ruler sent.
        assertEquals(12.0, JSON.parseArray((String) saved.get("dataList")).getDoubleValue(0), 0);

        // back to home lands on the work tab; its list, empty before the submit, takes the record on a pull
        backHome(done);
        assertTrue(((RadioButton) home.get().findViewById(R.id.rb_home_bottom_work)).isChecked());
        // The work list was loaded before the submit and stays empty until pulled.
        assertEquals(0, count(page(0)));
        pull(refreshLayout(page(0)));
        await(() -> count(page(0)) == 1);
    }

    @Test
    public void dataTabTotalsAndChartFollowTheProjectAndTheChosenDates() {
        Calendar past = daysAgo(20);
        submitRecord(0, Calendar.getInstance());
        submitRecord(0, past);
        submitRecord(1, Calendar.getInstance());
        submitRecord(0, daysAgo(125));   // past three months, within six
        submitRecord(0, daysAgo(215));   // past six months
        Calendar yearsAgo = Calendar.getInstance();
        // Day 28 fits the day wheel in every month, so fill can pick it directly.
        yearsAgo.set(yearsAgo.get(YEAR) - 3, DECEMBER, 28);
        submitRecord(0, yearsAgo);   // in no total
        home.get().findViewById(R.id.rb_home_bottom_data).performClick();
        View data = shown().getView();
        RecyclerView tabs = data.findViewById(R.id.rv_home_data);
        LineChart chart = data.findViewById(R.id.line_chart);
        await(() -> count(tabs) == 2 && chart.getData() != null);
        assertEquals("滨江花园二期", text(row(tabs, 0), R.id.tv_item_data_top_content));
        assertEquals("城东实验学校", text(row(tabs, 1), R.id.tv_item_data_top_content));
        // For project 0 the totals read, in order: this week 1 (today), last week 0, three months
        // 2 (today and 20 days back), half year 3 (adding 125 days back).
        assertTotals(data, "1", "0", "2", "3");
        assertEquals(1, chart.getData().getEntryCount());   // the last 7 days: today's record only
        row(tabs, 1).performClick();
        // Project 1 has only today's record, so it counts once in every span except last week.
        assertTotals(data, "1", "0", "1", "1");
        // leaving the tab and coming back reloads the projects: the first is shown and highlighted again
        home.get().findViewById(R.id.rb_home_bottom_work).performClick();
        home.get().findViewById(R.id.rb_home_bottom_data).performClick();
        // The reload shows project 0 again, so its three-month total returns to 2.
        await(() -> "2".equals(text(data, R.id.tv_home_data_three_month)));
        int picked = data.getResources().getColor(R.color.app_base_color);
        assertEquals(picked, ((TextView) row(tabs, 0).findViewById(R.id.tv_item_data_top_content)).getCurrentTextColor());
        assertNotEquals(picked, ((TextView) row(tabs, 1).findViewById(R.id.tv_item_data_top_content)).getCurrentTextColor());
        row(tabs, 0).performClick();

        data.findViewById(R.id.tv_home_data_start_date).performClick();
        // With the start moved to 35 days back, the chart covers today's record and the one 20
        // days back.
        pick(wheels(daysAgo(35)));
        assertEquals(2, chart.getData().getEntryCount());
        data.findViewById(R.id.tv_home_data_end_date).performClick();
        // Ending the range 15 days back leaves only the record 20 days back, which becomes the
        // first label.
        pick(wheels(daysAgo(15)));
        assertEquals(1, chart.getData().getEntryCount());
        assertEquals(DAY.format(past.getTime()), chart.getXAxis().getFormattedLabel(0));

        data.findViewById(R.id.tv_home_data_end_date).performClick();
        // An end before the start is refused with a toast, and the chart keeps its previous range.
        pick(wheels(daysAgo(50)));
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, chart.getData().getEntryCount());
    }

    @Test
    public void eachMissingChoiceIsRefusedWithItsToastAndNothingIsSent() throws Exception {
        ActivityController<AddAcceptanceActivity> form = openForm();
        AddAcceptanceActivity add = form.get();
        add.findViewById(R.id.tv_add_preview).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        refused(add, "请选择项目");
        add.findViewById(R.id.stv_add_branch).performClick();
        assertEquals("请先选择项目", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.stv_add_subitem).performClick();
        assertEquals("请先选择项目分部", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.stv_add_project).performClick();
        pick(1);
        refused(add, "请选择分部");
        add.findViewById(R.id.stv_add_branch).performClick();
        // The branch picker shows two wheels, unit and branch, and both are set to their first
        // entry.
        pick(0, 0);
        assertEquals("教学楼-主体结构", right(add, R.id.stv_add_branch));
        refused(add, "请选择分项");
        chooseSubitem(add, null);
        refused(add, "请选择验收时间");
        add.findViewById(R.id.stv_add_time).performClick();
        // Five wheels: year, month, day, hour and minute, giving 2024-03-05 14:05, which is
        // checked against the saved checkTime below.
        pick(2024, 3, 5, 14, 5);
        refused(add, "请选择LED模板");
        chooseLed(form, null);
        refused(add, "请拍摄照片");

        // a deleted photo goes by its position at the time of the tap
        RecyclerView grid = add.findViewById(R.id.rv_add_pic);
        addPhoto(add);
        addPhoto(add);
        // Deleting position 0 of two photos leaves the second photo plus the add cell.
        row(grid, 0).findViewById(R.id.iv_add_delete).performClick();
        assertEquals(2, count(grid));
        // Deleting position 0 again removes that second photo, leaving only the add cell, whose
        // delete mark is hidden.
        row(grid, 0).findViewById(R.id.iv_add_delete).performClick();
        assertEquals(1, count(grid));
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.iv_add_delete).getVisibility());

        // The third photo taken in this test uploads as /images/3.jpg.
        addPhoto(add);
        add.findViewById(R.id.btn_add_submit).performClick();
        open(add, SubmitActivity.class);
        Map<String, Object> saved = server.store().rows("checkouts").get(0);
        assertEquals(List.of(2L, 3L, 4L, 6L), List.of(saved.get("projectId"), saved.get("unitId"), saved.get("branchId"), saved.get("subitemId")));
        assertEquals("[{\"src\":\"/images/3.jpg\"}]", saved.get("imageList"));   // the two deleted photos are not sent
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-05 14:05").getTime(),
                ((Map<?, ?>) saved.get("checkTime")).get("time"));
    }

    @Test
    public void withoutAGpsFixTheFormListensForOneUntilItCloses() {
        LocationManager locations = ApplicationProvider.getApplicationContext().getSystemService(LocationManager.class);
        // With no last known GPS location, the form has to register a listener to get a fix.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        int before = shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size();
        ActivityController<AddAcceptanceActivity> form = openForm();
        assertEquals(before + 1, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        form.get().findViewById(R.id.rl_toolbar_left_click).performClick();
        // Clicking back only asks the screen to finish, so the test drives the lifecycle through
        // to destroy, where the listener must be removed.
        form.pause().stop().destroy();
        assertEquals(before, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    // ---------------------------------------------------------------------------------- the flows

    /** Home's add button opens the form; its project, unit and branch lists arrive. */
    private ActivityController<AddAcceptanceActivity> openForm() {
        home.get().findViewById(R.id.iv_home_bottom_add).performClick();
        ActivityController<AddAcceptanceActivity> form =
                Robolectric.buildActivity(AddAcceptanceActivity.class, next(home.get(), AddAcceptanceActivity.class)).setup();
        // Waits for the project, unit and branch requests the form sends on start.
        settle();
        return form;
    }

    /**
     * Tries to submit with a choice missing and checks for the toast, an empty checkouts table and
     * no started screen.
     */
    private void refused(AddAcceptanceActivity add, String toast) {
        add.findViewById(R.id.btn_add_submit).performClick();
        settle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().rows("checkouts").size());
        // getNextStartedActivity takes the intent off the queue, so a later next would not see
        // anything consumed here.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    /** Project at position `project`, its first unit and branch, the sub-item found by `search` (else the first), the time. */
    private void fill(AddAcceptanceActivity add, int project, String search, Calendar day, int hour, int minute) {
        add.findViewById(R.id.stv_add_project).performClick();
        pick(project);
        add.findViewById(R.id.stv_add_branch).performClick();
        // The unit and branch wheels, both set to the first entry.
        pick(0, 0);
        chooseSubitem(add, search);
        add.findViewById(R.id.stv_add_time).performClick();
        // Year, month and day from the calendar, then the hour and minute wheels.
        pick(wheels(day, hour, minute));
    }

    /**
     * The sub-item screen is built from the form's request. Its result is handed back by hand,
     * because an activity the test builds does not return results to its caller by itself.
     */
    private void chooseSubitem(AddAcceptanceActivity add, String search) {
        add.findViewById(R.id.stv_add_subitem).performClick();
        Intent request = next(add, SubItemActivity.class);
        SubItemActivity sub = Robolectric.buildActivity(SubItemActivity.class, request).setup().get();
        RecyclerView list = sub.findViewById(R.id.rv_subitem_list);
        await(() -> count(list) > 0);
        if (search != null) {
            // Project 0's first branch lists three sub-items; the search must leave exactly one.
            assertEquals(3, count(list));
            ((EditText) sub.findViewById(R.id.edt_subitem_search)).setText(search);
            assertEquals(1, count(list));
        }
        row(list, 0).performClick();
        shadowOf(add).receiveResult(request, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    /** A record with one photo and the first template, submitted directly; then back home. */
    private void submitRecord(int project, Calendar day) {
        ActivityController<AddAcceptanceActivity> form = openForm();
        fill(form.get(), project, null, day, 8, 30);
        addPhoto(form.get());
        chooseLed(form, null);
        // Submits straight from the form, skipping the preview.
        form.get().findViewById(R.id.btn_add_submit).performClick();
        backHome(open(form.get(), SubmitActivity.class));
    }

    private void backHome(SubmitActivity done) {
        done.findViewById(R.id.tv_submit_back).performClick();
        // Delivered to the existing home controller as a new intent, so home's fragments and lists
        // stay the ones the test already holds.
        home.newIntent(next(done, HomeActivity.class));
        settle();
    }

    /** The add cell → the photo choice → album; the photo picked is compressed and uploaded. */
    private void addPhoto(AddAcceptanceActivity add) {
        RecyclerView grid = add.findViewById(R.id.rv_add_pic);
        // The last cell is the add cell, so this requires a grid that is not yet full.
        row(grid, count(grid) - 1).findViewById(R.id.iv_add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_image_pop_picture).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Each photo gets its own file name, so the uploads never overwrite one another.
        File file = new File(add.getCacheDir(), "photo" + ++photos + ".jpg");
        try {
            // A blank 64x48 JPEG written with the JVM's ImageIO serves as the album pick.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Answers the album request as if the user had picked this file.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** The LED row: hotspot on, the screen reports in, first own template, quick-data bar into row 4, "保存并提交". Returns row 4. */
    private String chooseLed(ActivityController<AddAcceptanceActivity> form, String summary) {
        form.get().findViewById(R.id.stv_add_led).performClick();
        Intent toConnect = next(form.get(), LEDConnectActivity.class);
        // The summary goes to the LED screen as ele_measure; it is null when no measurement was
        // taken, and the quick-data step below is skipped.
        assertEquals(1, toConnect.getIntExtra("int_value", 0));
        assertEquals(summary, toConnect.getStringExtra("ele_measure"));
        LEDConnectActivity connect = Robolectric.buildActivity(LEDConnectActivity.class, toConnect).setup().get();
        connect.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        // Runs the broadcast receiver before the screen's report comes in.
        idle();
        EventBus.getDefault().post("success\n");   // the line LEDSocketService posts when the screen reports in
        connect.findViewById(R.id.btn_confirm).performClick();
        LEDModuleActivity modules = open(connect, LEDModuleActivity.class);
        RecyclerView templates = modules.findViewById(R.id.rv_led_module_content);
        // The account's own templates: two of them.
        await(() -> count(templates) == 2);
        if (summary != null) {
            // a tab other than the first, then the library: its first tab is the one lit; back to own templates
            RecyclerView tabs = modules.findViewById(R.id.rv_led_module_title);
            row(tabs, 1).performClick();
            modules.findViewById(R.id.rl_toolbar_right_click_1).performClick();
            assertEquals(modules.getColor(R.color.app_base_color),
                    ((TextView) row(tabs, 0).findViewById(R.id.item_module_title)).getCurrentTextColor());
            modules.findViewById(R.id.rl_toolbar_right_click_1).performClick();
            assertEquals(2, count(templates));
        }
        row(templates, 0).performClick();
        EditLEDActivity edit = open(modules, EditLEDActivity.class);
        settle();
        ViewGroup rows = edit.findViewById(R.id.ly_led_rows);
        // The fourth row edit field, whose text this method returns.
        EditText fourth = (EditText) rows.getChildAt(3);
        if (summary != null) {
            View bar = edit.findViewById(R.id.ly_quick_data);
            // Focus moves away from the fourth row and back, so it is the focused field when the
            // bar is tapped.
            rows.getChildAt(0).requestFocus();
            fourth.requestFocus();
            bar.performClick();
            // The bar inserts the summary, possibly cut short, so the field must hold a prefix of
            // it longer than four characters.
            assertTrue(fourth.getText().length() > 4 && summary.startsWith(fourth.getText().toString()));
        }
        edit.findViewById(R.id.btn_submit).performClick();
        // The edit screen's return is delivered to the form as a new intent.
        form.newIntent(next(edit, AddAcceptanceActivity.class));
        return fourth.getText().toString();
    }

    /** The measurement row: the ruler (a simulated BLE peripheral) measures the values; back from the result to the form. */
    private void measure(ActivityController<AddAcceptanceActivity> form, int... values) {
        // Registers the ruler before the screen scans, so the scan finds it and it sends these
        // readings in order.
        SimulatedRuler.add("ELE-Ruler", RULER, 80).setReadings(values);
        form.get().findViewById(R.id.stv_add_ele_measure_data).performClick();
        Intent toMeasure = next(form.get(), ELEMeasureActivity.class);
        assertEquals(1, toMeasure.getIntExtra("int_value", 0));
        ELEMeasureActivity ruler = Robolectric.buildActivity(ELEMeasureActivity.class, toMeasure).setup().get();
        ruler.findViewById(R.id.rl_toolbar_right).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the item, standing in for a tap on the menu
        // entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.bl_ele));
        Dialog devices = ShadowDialog.getLatestDialog();
        devices.findViewById(R.id.btn_open).performClick();
        // Each advance lets the delayed BLE callbacks for the preceding step run, first the scan,
        // then the connection, then the readings.
        advance();
        row(devices.findViewById(R.id.rv_bluetooth), 0).performClick();
        advance();
        ruler.findViewById(R.id.btn_start).performClick();
        advance();
        ELEMeasureResultActivity result = open(ruler, ELEMeasureResultActivity.class);
        result.findViewById(R.id.rl_toolbar_left_click).performClick();
        form.newIntent(next(result, AddAcceptanceActivity.class));
    }

    // ---------------------------------------------------------------------------------- screens

    private Fragment shown() {
        settle();
        // Whichever fragment the home content frame holds at the moment.
        return home.get().getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
    }

    /** The list of the work tab's page (0 today, 1 the others). */
    private RecyclerView page(int index) {
        Fragment work = home.get().getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
        for (Fragment f : work.getChildFragmentManager().getFragments()) {
            if (f instanceof WorkItemFragment && f.getView() != null && f.requireArguments().getInt("index") == index) {
                return f.getView().findViewById(R.id.rv_work_item);
            }
        }
        return null;
    }

    private static void assertTotals(View data, String... totals) {
        // The order totals must follow: this week, last week, three months, half year.
        int[] ids = {R.id.tv_home_data_in_week, R.id.tv_home_data_last_week, R.id.tv_home_data_three_month, R.id.tv_home_data_half_year};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(totals[i], text(data, ids[i]));
        }
    }

    /** n days back, then back to a day up to 28 (the day wheel spans this month's days). */
    private static Calendar daysAgo(int n) {
        Calendar day = Calendar.getInstance();
        day.add(DATE, -n);
        while (day.get(DAY_OF_MONTH) > 28) {
            day.add(DATE, -1);
        }
        return day;
    }

    /** A date's wheel values (year, month, day), then the others given. */
    private static int[] wheels(Calendar day, int... more) {
        // Calendar months start at 0, so March becomes the wheel value 3.
        return IntStream.concat(IntStream.of(day.get(YEAR), day.get(MONTH) + 1, day.get(DATE)), IntStream.of(more)).toArray();
    }

    /** Turns the shown wheels of the picker on top to these values and confirms. */
    private static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        // Only shown wheels count, so the number of values given must match the visible wheels
        // exactly.
        assertEquals(values.length, wheels.size());
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        ArrayList<View> confirm = new ArrayList<>();
        // The first view with the "确定" text is taken as the confirm button.
        root.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        // Runs the work the confirmation posted, such as the form field update or the chart
        // reload.
        idle();
    }

    /**
     * A shown picker is taken whole. A hidden one falls to the ViewGroup branch, where its
     * children hold no wheels, so it adds nothing.
     */
    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker && view.isShown()) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The pull-to-refresh layout around a work page's list. */
    private static View refreshLayout(RecyclerView list) {
        // Two levels up from the list is the refresh layout that pull drags.
        return (View) list.getParent().getParent();
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The intent the screen started next, which must open a cls. */
    private static Intent next(Activity from, Class<?> cls) {
        // A one-slot array lets the lambda keep the intent it took from the queue.
        Intent[] started = new Intent[1];
        // Each poll removes the intent it returns, so the wait keeps polling until one appears and
        // then keeps that one.
        TestSupport.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), started[0]);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    /** Until done holds (or the wait gives up), then asserts it. */
    private static void await(BooleanSupplier done) {
        TestSupport.waitFor(done);
        // Asserting again after the wait makes a timeout fail here, at the condition that never
        // held.
        assertTrue(done.getAsBoolean());
    }

    /** Until no loading dialog shows (the requests begun have answered). */
    private static void settle() {
        // Idling first lets any loading dialog a click posted appear before the wait looks for
        // one.
        idle();
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    /** Lets a second of the BLE stand-in's delayed callbacks run. */
    private static void advance() {
        // Moves the paused main looper's clock forward one second, so callbacks posted with a
        // delay fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }
}
