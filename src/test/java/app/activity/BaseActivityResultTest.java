package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.dalvitor.pyblock.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * MainActivity's base-class path: its constructor registers the POST_NOTIFICATIONS request,
 * onCreate launches it through permissionLauncher (SDK 35, not granted), and a grant reaching the
 * registered callback opens the battery-optimisation prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityResultTest {
    private static void grant(MainActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
        shadow.clearNextStartedActivities();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static void assertBatteryPrompt(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
        // end the composition and run what it posted: work left queued at the test's end wedges
        // the Compose tests that follow in this sandbox
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionResultReachesTheCallbackRegisteredInTheConstructor() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        grant(controller.get());
        assertBatteryPrompt(controller);
    }

    @Test
    public void resultWhileStoppedWaitsForTheNextStart() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        controller.pause().stop();
        grant(controller.get());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.start().resume();
        assertBatteryPrompt(controller);
    }
}
