package com.nortetia.jianyanyuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import jianyan.server.StubServer;

/**
 * The app's start here, with Robolectric as its host: brings up the backend's stand-in (stubs/server) at the
 * address of the one setting jianyan.server (host:port, default this machine's 127.0.0.1:8090) and points the
 * app at it, launches the launcher activity that the manifest declares (the Application class first) and writes
 * a screenshot of the first screen to target/start.png.
 * Run: mvn -B test -Dtest=AppStart [-Djianyan.server=127.0.0.1:8090]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() {
        String address = System.getProperty("jianyan.server", "127.0.0.1:8090");
        StubServer server = StubServer.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
        TestSupport.pointAppAt(address);
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try (ActivityScenario<Activity> scenario = ActivityScenario.launch(launch)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            scenario.onActivity(activity -> screenshot(activity, "target/start.png"));
        } finally {
            server.stop();
        }
    }

    static void screenshot(Activity activity, String path) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
