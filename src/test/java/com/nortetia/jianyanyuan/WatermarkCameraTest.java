package com.nortetia.jianyanyuan;

import static com.nortetia.jianyanyuan.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.baidu.location.SimulatedPlaces;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.add.AddAcceptanceActivity;
import com.nortetia.jianyanyuan.activity.tools.watermark_camera.AutoFitTextureView;
import com.nortetia.jianyanyuan.activity.tools.watermark_camera.NearPoiActivity;
import com.nortetia.jianyanyuan.activity.tools.watermark_camera.WatermarkCameraActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowToast;

import jianyan.server.StubServer;

/**
 * Native graphics mode draws and decodes real pixels, which the luminance count on the saved photo
 * needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraStandIn.Session.class, CameraStandIn.Frame.class, ShadowImageReader.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkCameraTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    // Runs before each test. All permissions are granted so the screen does not stop to ask for
    // them. Of the three places, the first two lie within a few hundred metres of the fix used
    // below and the third lies far away.
    @Before
    public void devices() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        CameraStandIn.install(app);
        SimulatedPlaces.clear();
        SimulatedPlaces.add("建设大厦", "北京市海淀区中关村大街1号", 39.9830, 116.3160);
        SimulatedPlaces.add("科技园停车场", "北京市海淀区中关村大街3号", 39.9850, 116.3170);
        SimulatedPlaces.add("远郊工地", "北京市昌平区", 40.2000, 116.2000);
    }

    // A GPS fix with 5 m accuracy and the current time, passed to the registered listeners; the
    // idle then runs what they posted to the main looper.
    private static void fix(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        LocationManager manager = ApplicationProvider.getApplicationContext().getSystemService(LocationManager.class);
        // The fix is handed to location listeners that the activity under test registered.
        shadowOf(manager).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Kept so a test can drive the camera through pause, stop and destroy.
    private ActivityController<WatermarkCameraActivity> opened;

    private WatermarkCameraActivity openCamera(Intent intent) {
        opened = Robolectric.buildActivity(WatermarkCameraActivity.class, intent).setup();
        WatermarkCameraActivity camera = opened.get();
        shadowOf(Looper.getMainLooper()).idle();
        CameraStandIn.showPreview((AutoFitTextureView) camera.findViewById(R.id.texture));
        waitFor(() -> "0".equals(CameraStandIn.previewing));
        assertEquals("0", CameraStandIn.previewing);
        return camera;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(Activity a, int id) {
        // The drawable's source resource id, which lets an icon be compared with an R.mipmap
        // constant.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stillWithOverlayIsSavedAndReturnedToTheAcceptanceForm() throws IOException {
        // Also points the app's static addresses at the stub; stopped in finally.
        StubServer server = TestSupport.startServer();
        try {
            AddAcceptanceActivity form = Robolectric.buildActivity(AddAcceptanceActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView pics = form.findViewById(R.id.rv_add_pic);
            // The add cell at position 0 opens a dialog, and its watermark-camera item starts the
            // camera for a result.
            pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_pic).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_image_pop_water_camera).performClick();
            ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(WatermarkCameraActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(101, started.requestCode);
            assertEquals(1, started.intent.getIntExtra("from", 0));

            WatermarkCameraActivity camera = openCamera(started.intent);
            // The content field starts out filled with the "tip" extra.
            assertEquals(started.intent.getStringExtra("tip"), text(camera, R.id.edt_camera_content));
            fix(39.9831, 116.3161);
            // The fix is about 14 m from the first place and about 220 m from the second, so the
            // first place's address is the one shown.
            assertEquals("北京市海淀区中关村大街1号", text(camera, R.id.edt_camera_address));
            // No-break spaces are removed before the date is matched as four digits, dot, two
            // digits, dot, two digits.
            assertTrue(text(camera, R.id.tv_camera_data).replace("\u00A0", "").matches("\\d{4}\\.\\d\\d\\.\\d\\d"));
            assertTrue(text(camera, R.id.tv_camera_time).matches("\\d\\d:\\d\\d:\\d\\d"));

            // Three taps step the flash through on, off and auto in that order, one icon for each
            // state.
            int[] flash = new int[3];
            for (int i = 0; i < 3; i++) {
                camera.findViewById(R.id.rl_toolbar_right_click1).performClick();
                flash[i] = icon(camera, R.id.iv_toolbar_right_img1);
            }
            assertArrayEquals(new int[]{R.mipmap.ic_camera_flash_on, R.mipmap.ic_camera_flash_off,
                    R.mipmap.ic_camera_flash_auto}, flash);
            // The switch button moves the preview to camera "1".
            camera.findViewById(R.id.camera_switch).performClick();
            waitFor(() -> "1".equals(CameraStandIn.previewing));
            assertEquals("1", CameraStandIn.previewing);

            ((EditText) camera.findViewById(R.id.edt_camera_content)).setText("3号楼 钢筋隐蔽验收");
            // The first tap takes the shot and shows the success icon; the second saves the photo
            // and finishes the screen.
            camera.findViewById(R.id.camera_take_picture).performClick();
            waitFor(() -> icon(camera, R.id.camera_take_picture) == R.mipmap.ic_tack_pic_success);
            camera.findViewById(R.id.camera_take_picture).performClick();
            waitFor(camera::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
            Intent result = shadowOf(camera).getResultIntent();
            String path = result.getStringExtra("bitmap_byte");
            File saved = new File(path);
            // The photo is saved in jianyan/mark_camera under external storage, under a name
            // ending in .jpg.
            assertEquals(new File(Environment.getExternalStorageDirectory(), "jianyan/mark_camera"), saved.getParentFile());
            assertTrue(saved.getName().endsWith(".jpg"));
            byte[] head = new byte[2];
            try (FileInputStream in = new FileInputStream(saved)) {
                assertEquals(2, in.read(head));
            }
            // FF D8 is the JPEG start-of-image marker.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
            // the overlay (time, date, tip, address) sits bottom left: its white text is on the saved photo
            Bitmap photo = BitmapFactory.decodeFile(path);
            // Counts pixels brighter than 0.8 luminance in the left two-thirds of the lower
            // two-thirds; for a 600x900 photo that means x from 0 to 399 and y from 300 to 899.
            int light = 0;
            for (int x = 0; x < photo.getWidth() * 2 / 3; x++) {
                for (int y = photo.getHeight() / 3; y < photo.getHeight(); y++) {
                    light += Color.luminance(photo.getPixel(x, y)) > 0.8f ? 1 : 0;
                }
            }
            assertTrue(light > 1000);
            // The last shot now shows as a thumbnail, and tapping it opens the system image
            // gallery.
            assertTrue(camera.findViewById(R.id.camera_image_list).isClickable());
            assertTrue(((ImageView) camera.findViewById(R.id.camera_image_list)).getDrawable() != null);
            camera.findViewById(R.id.camera_image_list).performClick();
            Intent gallery = shadowOf(camera).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, gallery.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());

            // The result is handed to the form by hand. The form uploads the file, and the stub
            // stores it as /images/1.jpg, while the list keeps the local path.
            shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, result);
            waitFor(() -> server.store().image("/images/1.jpg") != null);
            assertEquals(path, ((BaseQuickAdapter<?, ?>) pics.getAdapter()).getItem(0));
            assertNotNull(server.store().image("/images/1.jpg"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void nearbyPlaceIsPickedIntoTheAddress() {
        // HomeActivity is opened with int_value 1; tapping the first device row starts the camera
        // for a result.
        Intent guest = new Intent(app, HomeActivity.class).putExtra("int_value", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, guest).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView devices = home.findViewById(R.id.rv_device);
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(WatermarkCameraActivity.class.getName(), open.getComponent().getClassName());

        WatermarkCameraActivity camera = openCamera(open);
        camera.findViewById(R.id.edt_camera_address).performClick();
        // Before any fix, tapping the address starts nothing.
        assertNull(shadowOf(camera).getNextStartedActivityForResult());
        fix(39.9831, 116.3161);
        camera.findViewById(R.id.edt_camera_address).performClick();
        ShadowActivity.IntentForResult started = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(NearPoiActivity.class.getName(), started.intent.getComponent().getClassName());
        // Only the two places close to the fix are offered; the far one is left out.
        assertEquals(new ArrayList<>(Arrays.asList("建设大厦", "科技园停车场")),
                started.intent.getStringArrayListExtra("poi"));

        NearPoiActivity near = Robolectric.buildActivity(NearPoiActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市海淀区中关村大街1号", text(near, R.id.tv_address));
        RecyclerView list = near.findViewById(R.id.rv_poi);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(near.isFinishing());
        shadowOf(camera).receiveResult(started.intent, shadowOf(near).getResultCode(), shadowOf(near).getResultIntent());
        assertEquals("科技园停车场", text(camera, R.id.edt_camera_address));

        // leaving the camera ends its location updates
        camera.findViewById(R.id.rl_toolbar_left_click).performClick();
        // After the back button, the lifecycle is driven to destroy, and no location listener may
        // remain afterwards.
        opened.pause().stop().destroy();
        assertEquals(new ArrayList<>(), shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners());
    }

    @Test
    public void shotIsNotSavedWhenItsFolderCannotBeMade() throws IOException {
        File jianyan = new File(Environment.getExternalStorageDirectory(), "jianyan");
        // A plain file named mark_camera sits where the save folder would go, so the folder cannot
        // be created.
        assertTrue(jianyan.mkdirs() && new File(jianyan, "mark_camera").createNewFile()); // a file where the folder goes
        // Any uncaught exception, on any thread, is collected rather than ending the test run; the
        // old handler is put back in finally.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            WatermarkCameraActivity camera = openCamera(new Intent(app, WatermarkCameraActivity.class).putExtra("from", 1));
            camera.findViewById(R.id.camera_take_picture).performClick();
            waitFor(() -> icon(camera, R.id.camera_take_picture) == R.mipmap.ic_tack_pic_success);
            camera.findViewById(R.id.camera_take_picture).performClick();
            // Stops waiting as soon as there is a crash or the screen finishes, whichever comes
            // first.
            waitFor(() -> !crashes.isEmpty() || camera.isFinishing());
            assertEquals(new ArrayList<Throwable>(), crashes);
            assertEquals("文件创建失败,请检查权限", ShadowToast.getTextOfLatestToast());
            // Since the save failed, the screen stays open and returns no result.
            assertFalse(camera.isFinishing());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
