/*
 * Robolectric tests of the activity-result path: a test activity registers a permission request in
 * its constructor against its base class's registry and lifecycle, launches it, and a simulated
 * answer must reach the callback. One test answers while the activity is resumed and expects the
 * grant at once. The other answers while it is stopped and expects the result to be held until the
 * next start.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import androidx.lifecycle.o_2;
import androidx.lifecycle.x;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.contract.ResultContract;
import app.result.LifecycleContainer;
import app.result.RegistrationObserver;
import app.result.ResultLauncher;

import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's base-class path (MainActivity itself is not in the build yet): the activity
 * registers a permission request in its constructor with the same steps MainActivity's constructor
 * takes, launches it through its ResultLauncher, and the result reaches the registered callback.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityResultTest {
    public static final class PermissionActivity extends BaseActivity {
        /**
         * Collects each value the registered callback receives, in order, so the tests can check
         * what arrived and when.
         */
        final List<Object> results = new ArrayList<>();
        final ResultLauncher permissionLauncher;

        public PermissionActivity() {
            ResultContract contract = new ResultContract(5);
            ResultRegistry registry = activityResultRegistry;
            // Each registration takes a fresh key from the shared counter, and that key ties
            // together the registry entry, the observer and the launcher.
            String key = "activity_rq#" + nextRequestId.getAndIncrement();
            x lifecycle = lifecycleRegistry;
            // Registration is allowed only while the lifecycle is below STARTED, and a constructor
            // runs early enough for that.
            assertTrue(lifecycle.d.compareTo(o_2.STARTED) < 0);
            registry.registerKey(key);
            LinkedHashMap containers = registry.keyToLifecycleContainers;
            LifecycleContainer container = (LifecycleContainer) containers.get(key);
            // Keeps one container per key: an existing one is reused, otherwise a new one is bound
            // to this activity's lifecycle. The observer is added to both the lifecycle and the
            // container before the container is stored.
            if (container == null) container = new LifecycleContainer(lifecycle);
            RegistrationObserver observer = new RegistrationObserver(registry, key, results::add, contract);
            container.lifecycle.a(observer);
            container.observers.add(observer);
            containers.put(key, container);
            // Uses the same registry, key and contract, so launch dispatches through the
            // registration above.
            permissionLauncher = new ResultLauncher(registry, key, contract, 0);
        }
    }

    private static void answer(PermissionActivity activity, int grant) {
        // Takes the request Robolectric recorded for the last launch and checks that it asked for
        // the notification permission before feeding back one result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant});
    }

    @Test
    public void permissionResultReachesTheCallbackRegisteredInTheConstructor() {
        // setup drives the activity to RESUMED, so the observer is active when the answer arrives.
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        assertEquals(o_2.RESUMED, activity.lifecycleRegistry.d);

        activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        answer(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(List.of(Boolean.TRUE), activity.results);
    }

    @Test
    public void resultWhileStoppedWaitsForTheNextStart() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        // Stopping before the answer drops the lifecycle below STARTED, so the result must be held
        // rather than delivered.
        controller.pause().stop();

        answer(activity, PackageManager.PERMISSION_DENIED);
        assertTrue(activity.results.isEmpty());

        // Starting again lets the observer deliver the held denial as false.
        controller.start();
        assertEquals(List.of(Boolean.FALSE), activity.results);
    }
}
