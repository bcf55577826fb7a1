package logging;

import android.util.Log;

/**
 * Stand-in for CameraX's Logger (CameraX is not on Maven Central): the camera code's messages go
 * to logcat under their tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }
}
