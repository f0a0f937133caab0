/*
 * Drives the volume, area and arc calculator screens under Robolectric: each test reaches the
 * calculator hub through HomeActivity's tools list, opens one calculator by its list position and
 * feeds values through `solve`. `solve` checks each result by reading back the five input fields.
 * Stored results are checked straight in the tjjsls table of TijijisuanDB, which `saved` opens
 * through the same static handle the activities use. Each test first marks external storage as
 * mounted so that the database file and its history exist. Toasts are counted across a whole test,
 * so the asserted counts include every earlier toast in that test.
 */
package com.nortetia.jianyanyuan;

import static com.nortetia.jianyanyuan.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.tools.volume_area.AreaComputeActivity;
import com.nortetia.jianyanyuan.activity.tools.volume_area.AreaDetailActivity;
import com.nortetia.jianyanyuan.activity.tools.volume_area.AreaHistoryActivity;
import com.nortetia.jianyanyuan.activity.tools.volume_area.ArcShapeActivity;
import com.nortetia.jianyanyuan.activity.tools.volume_area.VolumeAndAreaActivity;
import com.nortetia.jianyanyuan.activity.tools.volume_area.VolumeComputeActivity;
import com.nortetia.jianyanyuan.db.TijijisuanDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Locale;

/** The volume, area and arc calculators, reached from the device tab's tools tile 1. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Input field ids in screen order; `solve` fills and reads back `values.length` of them, so a
     * call may pass at most five values.
     */
    private static final int[] EDT = {R.id.edt_volume_compute_value1, R.id.edt_volume_compute_value2,
            R.id.edt_volume_compute_value3, R.id.edt_volume_compute_value4, R.id.edt_volume_compute_value5};

    @Before
    public void sdCard() {
        // TijijisuanDB keeps its file on the SD card when one is mounted (Robolectric's is a temp folder).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Lays the list out, clicks the cell at an adapter position and returns the Intent that click
     * started from `from`, or null if it started nothing.
     */
    private static Intent tap(Activity from, int listId, int position) {
        // A cell that was never laid out has no view holder, so findViewHolderForAdapterPosition
        // would return null and the click would throw; the 20000-pixel height keeps every position
        // bound.
        RecyclerView list = from.findViewById(listId);
        // Tall enough to hold every cell, so each one has its view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Reads from the activity's own shadow, so it only sees starts made through `from`.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Builds the home screen with int_value 1, taps the tools list's second cell and builds the
     * hub from the Intent that tap produced.
     */
    private static VolumeAndAreaActivity hub() {
        Intent home = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class).putExtra("int_value", 1);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Runs the work HomeActivity posted while starting, so its lists are filled before they
        // are tapped.
        idle();
        Intent next = tap(activity, R.id.rv_tools, 1);
        assertEquals(VolumeAndAreaActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VolumeAndAreaActivity.class, next).setup().get();
    }

    /**
     * Asserts that the Intent targets the expected class before building it, so a wrong list
     * position fails here and not as a cast error later.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks the mode, types the values (null leaves a field empty), taps 计算 and returns the five fields. */
    private static String solve(Activity a, int mode, String... values) {
        // The mode is tapped before typing because a mode switch empties the fields; reversing the
        // order would wipe the values just entered.
        a.findViewById(mode).performClick();
        for (int i = 0; i < values.length; i++) {
            // A null skips the field, so it keeps whatever is already there; tests clear first
            // when they want a field left blank.
            if (values[i] != null) {
                ((EditText) a.findViewById(EDT[i])).setText(values[i]);
            }
        }
        a.findViewById(R.id.btn_compute).performClick();
        StringBuilder out = new StringBuilder();
        // Fields are joined by single spaces, so empty fields still leave their separators: three
        // empty fields read as two spaces.
        for (int i = 0; i < values.length; i++) {
            out.append(i == 0 ? "" : " ").append(((EditText) a.findViewById(EDT[i])).getText());
        }
        return out.toString();
    }

    /**
     * The resource id the formula picture was created from, used to show that a mode switch
     * changes the picture.
     */
    private static int formula(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_volume_formula)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the stored name of the first row whose type and bean text match exactly, or null
     * when there is none, which makes a later startsWith call fail.
     */
    private static String saved(String type, String beans) {
        // Called only for its effect of opening the database, so that the static sDB is set before
        // the query runs.
        TijijisuanDB.getDB(ApplicationProvider.getApplicationContext());
        try (Cursor c = TijijisuanDB.sDB.rawQuery("select name from tjjsls where type = ? and beans = ?",
                new String[] {type, beans})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * A cube of side 2 gives 2³ = 8.000 and is stored with the name prefix 立方体-体积. Given only the
     * volume 27, the side comes back as 3.000. The second mode gives 6·2² = 24.000. A sphere of
     * radius 3 gives 4/3·π·27 = 113.097.
     */
    @Test
    public void volumeSolvesEachWayKeepsHistoryAndTheHubCloses() {
        VolumeAndAreaActivity hub = hub();
        int t1 = R.id.rb_volume_compute_type1, t2 = R.id.rb_volume_compute_type2,
                t3 = R.id.rb_volume_compute_type3, t4 = R.id.rb_volume_compute_type4, t5 = R.id.rb_volume_compute_type5;

        // Position 0 of the hub's list is the cube, 9 the sphere, 5 the hollow cylinder, 15 the
        // ellipsoid, 11 the spherical cap, 12 the torus and 2 the prism, as the assertions below
        // rely on.
        VolumeComputeActivity cube = open(VolumeComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 0));
        assertEquals("正方体", text(cube, R.id.tv_toolbar_title));
        int volumePicture = formula(cube);
        assertEquals("2 8.000", solve(cube, t1, "2", null));
        assertTrue(saved("type_volume", "菱长a：2，体积V：8.000").startsWith("立方体-体积  "));
        // Clears the side and the result, so that only the volume is given and the side is what
        // gets solved.
        cube.findViewById(R.id.btn_clear).performClick();
        assertEquals("3.000 27", solve(cube, t1, null, "27"));
        assertEquals("2 24.000", solve(cube, t2, "2", null));
        // The second mode shows a different formula picture than the one recorded under mode one.
        assertNotEquals(volumePicture, formula(cube));
        cube.findViewById(R.id.btn_clear).performClick();
        // A lone dot is not a number, so nothing is computed, the field keeps its dot and the 请输入值
        // toast appears.
        assertEquals(". ", solve(cube, t2, ".", null));
        assertEquals("请输入值", ShadowToast.getTextOfLatestToast());
        cube.findViewById(R.id.btn_clear).performClick();
        // Computing with every field empty shows a second toast; the count of 2 covers both
        // rejected inputs since the test began.
        cube.findViewById(R.id.btn_compute).performClick();
        assertEquals(2, ShadowToast.shownToastCount());

        VolumeComputeActivity sphere = open(VolumeComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 9));
        assertEquals("3 113.097", solve(sphere, t1, "3", null));
        sphere.findViewById(R.id.btn_clear).performClick();
        assertEquals("3.000 113.097", solve(sphere, t1, null, "113.097"));

        // 空心圆柱: V = πh(R² − r²); 体积2: V = 2π·p·t·h with the mean radius p and the wall thickness t.
        VolumeComputeActivity tube = open(VolumeComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 5));
        // π·2·(3² − 0²) = 56.549; the same three values solved backwards at the next step bring
        // back 3.000.
        assertEquals("2 3 0 56.549", solve(tube, t1, "2", "3", "0", null));
        tube.findViewById(R.id.btn_clear).performClick();
        assertEquals("2 3.000 0 56.549", solve(tube, t1, "2", null, "0", "56.549"));
        // The second mode's answer 50.265 equals 2π·2·2·2.
        assertEquals("3 2 2 2 50.265", solve(tube, t2, "3", "2", "2", "2", null));
        assertEquals("均半径p", text(tube, R.id.tv_volume_compute_txt2));

        // Mended slips: ellipsoid surface (a = b gives the sphere's 4πr²), spherical cap 曲面积 2πrh = π(d²/4 + h²),
        // the prism's lateral area on the shown row 5.
        VolumeComputeActivity ellipsoid = open(VolumeComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 15));
        // With a = b = 1, 4π·1² = 12.566.
        assertEquals("1 1 12.566", solve(ellipsoid, t5, "1", "1", null));
        VolumeComputeActivity cap = open(VolumeComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 11));
        // Radius 2 and height 1 give 2π·2·1 = 12.566; at the next step diameter 3.464 (3.464² ≈
        // 12) and height 1 give π(12/4 + 1) = 12.566 again.
        assertEquals("2 1 12.566", solve(cap, t3, "2", "1", null));
        assertEquals("3.464 1 12.566", solve(cap, t4, "3.464", "1", null));
        cap.findViewById(R.id.btn_clear).performClick();
        // Backwards from the area 12.566 with d = 3.464, the height comes out as 1.000.
        assertEquals("3.464 1.000 12.566", solve(cap, t4, "3.464", null, "12.566"));
        // Switching to 曲面积2 or 表面积2 empties the fields, as every other mode switch does.
        assertEquals("2 1 12.566", solve(cap, t3, "2", "1", null));
        // Only the mode is tapped, so the three fields read back empty after the switch from 曲面积
        // to the fourth mode.
        assertEquals("  ", solve(cap, t4, null, null, null));
        VolumeComputeActivity torus = open(VolumeComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 12));
        // 2π²·1²·3 = 59.218.
        assertEquals("1 3 59.218", solve(torus, t1, "1", "3", null));
        assertEquals("  ", solve(torus, t4, null, null, null));
        VolumeComputeActivity prism = open(VolumeComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 2));
        // The perimeter 3 + 4 + 5 = 12 times the height 2 gives the lateral area 24.000.
        assertEquals("3 4 5 2 24.000", solve(prism, t5, "3", "4", "5", "2", null));
        assertEquals("侧面积S1", text(prism, R.id.tv_volume_compute_txt5));

        // The hub's back control finishes it.
        hub.findViewById(R.id.rl_toolbar_left_click).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void areaSolvesCircleAndTrapezoid() {
        VolumeAndAreaActivity hub = hub();
        // Switching the hub to area mode retitles it and refills its list, so the same positions
        // now open area screens.
        hub.findViewById(R.id.rb_type_area).performClick();
        assertEquals("面积计算", text(hub, R.id.tv_toolbar_title));

        AreaComputeActivity circle = open(AreaComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 9));
        assertEquals("圆形", text(circle, R.id.tv_toolbar_title));
        // Radius 1 gives π = 3.142, stored under the name prefix 圆形-面积1; the area 12.566 gives
        // back the radius 2.000.
        assertEquals("1 3.142", solve(circle, R.id.rb_volume_compute_type1, "1", null));
        assertTrue(saved("type_area", "半径r：1，面积F：3.142").startsWith("圆形-面积1  "));
        circle.findViewById(R.id.btn_clear).performClick();
        assertEquals("2.000 12.566", solve(circle, R.id.rb_volume_compute_type1, null, "12.566"));

        AreaComputeActivity trapezoid = open(AreaComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 8));
        // (2 + 4)/2·3 = 9.000; given the area 9, the height is solved as 3.000.
        assertEquals("2 4 3 9.000", solve(trapezoid, R.id.rb_volume_compute_type1, "2", "4", "3", null));
        trapezoid.findViewById(R.id.btn_clear).performClick();
        assertEquals("2 4 3.000 9", solve(trapezoid, R.id.rb_volume_compute_type1, "2", "4", null, "9"));
        trapezoid.findViewById(R.id.btn_clear).performClick();
        // The dot blocks the computation exactly as on the volume screen, and the empty compute
        // below brings the toast count to two.
        assertEquals("2 4 . 9", solve(trapezoid, R.id.rb_volume_compute_type1, "2", "4", ".", "9"));
        assertEquals("请输入值", ShadowToast.getTextOfLatestToast());
        trapezoid.findViewById(R.id.btn_clear).performClick();
        trapezoid.findViewById(R.id.btn_compute).performClick();
        assertEquals(2, ShadowToast.shownToastCount());

        // 部分圆环 面积2 takes the mean diameter Rpj: a·π/360·Rpj·i, the same area as 面积1 gives for R = 3, r = 2.
        AreaComputeActivity part = open(AreaComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 14));
        // 90/360·π·(3² − 2²) = 0.25·π·5 = 3.927.
        assertEquals("90 3 2 3.927", solve(part, R.id.rb_volume_compute_type1, "90", "3", "2", null));
        // 90·π/360·5·1 = 3.927, matching the line above.
        assertEquals("90 5 1 3.927", solve(part, R.id.rb_volume_compute_type5, "90", "5", "1", null));
    }

    /**
     * A comma locale is set for the whole JVM here and restored in the finally block, so later
     * tests in the run are unaffected.
     */
    @Test
    public void aValueWrittenBackIsReadAgainUnderACommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            VolumeAndAreaActivity hub = hub();
            VolumeComputeActivity cube = open(VolumeComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 0));
            // The solved side is written back as 3.000 with a dot even under the German locale.
            assertEquals("3.000 27", solve(cube, R.id.rb_volume_compute_type1, null, "27"));
            // Computing again re-reads 3.000 as three, so the volume field shows 3³ = 27.000; if
            // it were misread, this value would differ.
            cube.findViewById(R.id.btn_compute).performClick();
            assertEquals("27.000", ((EditText) cube.findViewById(EDT[1])).getText().toString());

            hub.findViewById(R.id.rb_type_area).performClick();
            AreaComputeActivity circle = open(AreaComputeActivity.class, tap(hub, R.id.rv_volume_area_list, 9));
            // The same round trip for the circle: the radius 2.000 is read back and gives 12.566
            // again.
            assertEquals("2.000 12.566", solve(circle, R.id.rb_volume_compute_type1, null, "12.566"));
            circle.findViewById(R.id.btn_compute).performClick();
            assertEquals("12.566", ((EditText) circle.findViewById(EDT[1])).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Builds the tjjsls table with only id, name and beans at schema version 1, in the folder and
     * under the file name TijijisuanDB uses, before the app touches it.
     */
    @Test
    public void anOlderHistoryFileIsRebuiltOnUpdate() {
        // Left by an earlier version of the app, without the type column; the app starts afresh.
        File dir = new File(Environment.getExternalStorageDirectory(), "1Fai/体积计算");
        dir.mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(dir, TijijisuanDB.DATA_NAEM), null);
        old.execSQL("create table tjjsls (id integer PRIMARY KEY autoincrement, name VARCHAR, beans VARCHAR)");
        // Marks the file with user version 1 so that opening it through TijijisuanDB sees that
        // number.
        old.setVersion(1);
        old.close();
        // Clears the cached static handle so that the next getDB opens this file again, and does
        // not reuse a database from an earlier test.
        ReflectionHelpers.setStaticField(TijijisuanDB.class, "mDB", null);

        VolumeComputeActivity cube = open(VolumeComputeActivity.class, tap(hub(), R.id.rv_volume_area_list, 0));
        assertEquals("2 8.000", solve(cube, R.id.rb_volume_compute_type1, "2", null));
        // The row can only be found by its type if the table now has a type column.
        assertTrue(saved("type_volume", "菱长a：2，体积V：8.000").startsWith("立方体-体积  "));
    }

    /**
     * A radius of 10 and a central angle of 60° give, in order, the sagitta 10 − 10·cos30°, the
     * apothem 10·cos30°, the chord 10, the arc 10π/3, the circumference 20π, the sector area
     * 100π/6 and the circle area 100π. Each value is parsed and compared within 1e-9.
     */
    @Test
    public void arcFromRadiusAndAngleConvertsAndShowsInHistory() {
        VolumeAndAreaActivity hub = hub();
        hub.findViewById(R.id.rb_type_area).performClick();
        ArcShapeActivity arc = open(ArcShapeActivity.class, tap(hub, R.id.rv_volume_area_list, 0));

        // With both fields empty, the screen asks for parameters.
        arc.findViewById(R.id.btn_compute).performClick();
        assertEquals("请输入参数", ShadowToast.getTextOfLatestToast());
        ((EditText) arc.findViewById(R.id.edt_arc_value1)).setText(".");
        ((EditText) arc.findViewById(R.id.edt_arc_value2)).setText("60");
        // A dot in the radius field is refused with a second toast and leaves the first result
        // empty.
        arc.findViewById(R.id.btn_compute).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", text(arc, R.id.tv_area_result1));
        ((EditText) arc.findViewById(R.id.edt_arc_value1)).setText("10");
        ((EditText) arc.findViewById(R.id.edt_arc_value2)).setText("60");
        arc.findViewById(R.id.btn_compute).performClick();
        int[] results = {R.id.tv_area_result1, R.id.tv_area_result2, R.id.tv_area_result3, R.id.tv_area_result4,
                R.id.tv_area_result5, R.id.tv_area_result6, R.id.tv_area_result7};
        double[] expected = {10 - 10 * Math.cos(Math.PI / 6), 10 * Math.cos(Math.PI / 6), 10, 10 * Math.PI / 3,
                20 * Math.PI, 100 * Math.PI / 6, 100 * Math.PI};
        for (int i = 0; i < results.length; i++) {
            assertEquals(expected[i], Double.parseDouble(text(arc, results[i])), 1e-9);
        }

        // 半径 弦长: the angle comes out in degrees and turns into d°m′s″ and back.
        arc.findViewById(R.id.tv_area_selector_value).performClick();
        // Picks the radius-and-chord mode in the selector; the second field's hint turns to 弦长.
        arc.findViewById(R.id.ck_area_value2).performClick();
        assertEquals("弦长", ((EditText) arc.findViewById(R.id.edt_arc_value2)).getHint().toString());
        ((EditText) arc.findViewById(R.id.edt_arc_value1)).setText("10");
        ((EditText) arc.findViewById(R.id.edt_arc_value2)).setText("12");
        arc.findViewById(R.id.btn_compute).performClick();
        // Radius 10 and chord 12 give an angle of 2·asin(12/20) = 73.7397952917°.
        assertEquals(73.7397952917, Double.parseDouble(text(arc, R.id.tv_area_result3)), 1e-9);
        // The first toggle shows degrees, minutes and seconds; the second returns to decimal
        // degrees rounded to four places.
        arc.findViewById(R.id.tv_exchange).performClick();
        assertEquals("73°44′23.28″", text(arc, R.id.tv_area_result3));
        arc.findViewById(R.id.tv_exchange).performClick();
        assertEquals("73.7398", text(arc, R.id.tv_area_result3));

        // The toolbar's right control opens the history of arc calculations.
        arc.findViewById(R.id.rl_toolbar_right_click1).performClick();
        AreaHistoryActivity history = open(AreaHistoryActivity.class, shadowOf(arc).getNextStartedActivity());
        RecyclerView rows = history.findViewById(R.id.rv_history_data);
        // The history fills asynchronously; both calculations made above must be listed before the
        // last row is read.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        // The last row is the radius-and-chord calculation, as the chord 12.0 and radius 10.0 on
        // its detail screen confirm.
        int last = rows.getAdapter().getItemCount() - 1;
        AreaDetailActivity detail = open(AreaDetailActivity.class, tap(history, R.id.rv_history_data, last));
        assertEquals("12.0", ((SuperTextView) detail.findViewById(R.id.stv_area_detail_cl)).getRightString());
        assertEquals("10.0", ((SuperTextView) detail.findViewById(R.id.stv_area_detail_r)).getRightString());
    }
}
