package com.nortetia.jianyanyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.nortetia.jianyanyuan.activity.HomeActivity;
import com.nortetia.jianyanyuan.activity.device.DeviceFragment;
import com.nortetia.jianyanyuan.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheLoginScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try (ActivityScenario<Activity> scenario = ActivityScenario.launch(launch)) {
            scenario.onActivity(activity -> {
                assertTrue(activity instanceof LoginActivity);
                assertTrue(activity.getApplication() instanceof JianYanApplication);
                assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_login_phone).getVisibility());
                assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_login_password).getVisibility());
                assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
            });
        }
    }

    @Test
    public void guestHomeOpensOnTheDeviceTab() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class).putExtra("int_value", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_home_content) instanceof DeviceFragment);
        home.findViewById(R.id.rb_home_bottom_mine).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
