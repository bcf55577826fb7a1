package app.gatt;

import android.app.Activity;

/**
 * Keeps the app's window out of the recents-screen thumbnail. From API 33 the activity can say so
 * itself; below that, MainActivity sets FLAG_SECURE in onPause and clears it in onResume.
 */
public abstract class GattNotifier {

    public static void start(Activity activity) {
        activity.setRecentsScreenshotEnabled(false);
    }
}
