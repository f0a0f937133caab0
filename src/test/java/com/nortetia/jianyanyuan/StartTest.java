/*
 * Checks that the app's launcher intent opens LoginActivity inside JianYanApplication, with the
 * phone field, the password field and the login button all shown.
 */
package com.nortetia.jianyanyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.nortetia.jianyanyuan.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheLoginScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        // The intent the package manager builds for the activity that the manifest marks as
        // launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Closing the scenario in the try block shuts the activity down once the checks are done.
        try (ActivityScenario<Activity> scenario = ActivityScenario.launch(launch)) {
            scenario.onActivity(activity -> {
                assertTrue(activity instanceof LoginActivity);
                // The manifest must name JianYanApplication as the application class.
                assertTrue(activity.getApplication() instanceof JianYanApplication);
                assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_login_phone).getVisibility());
                assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_login_password).getVisibility());
                assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
            });
        }
    }
}
