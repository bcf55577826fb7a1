package compat;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

/** R8's API 30 outline CrashReport calls: ActivityManager.getHistoricalProcessExitReasons for the package, all records of any pid. */
public final class EpochInfo {
    private EpochInfo() {
    }

    public static List<ApplicationExitInfo> historicalExitReasons(ActivityManager activityManager, String packageName) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
