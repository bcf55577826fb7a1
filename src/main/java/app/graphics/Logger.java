package app.graphics;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The app's diagnostics log: recent lines kept in memory for the mesh and Tor diagnostics reports
 * (format), each also written to logcat. All loggers share one list. A line given a key is a
 * repeating event (a peer's state, a send failure, a network change): a line with the same key
 * within 30 s of the last one kept is dropped.
 */
public class Logger {
    static final int MAX_LINES = 300;
    static final long KEY_INTERVAL_MS = 30_000L;

    private static final ArrayDeque<String> LINES = new ArrayDeque<>();
    private static final HashMap<String, Long> KEPT_AT = new HashMap<>();

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String message, String key) {
        write(Log.INFO, message, key);
    }

    /** log under the name the GATT callbacks call it by. */
    public void logWithKey(String message, String key) {
        write(Log.INFO, message, key);
    }

    public void info(String message, String key) {
        write(Log.INFO, message, key);
    }

    public void d(String message, String key) {
        write(Log.DEBUG, message, key);
    }

    public void warn(String message, String key) {
        write(Log.WARN, message, key);
    }

    public void warn(String message) {
        write(Log.WARN, message, null);
    }

    /** The report: the header, a blank line, then the kept lines, oldest first. */
    public String format(String header) {
        StringBuilder report = new StringBuilder(header).append("\n\n");
        synchronized (LINES) {
            for (String line : LINES) {
                report.append(line).append('\n');
            }
        }
        return report.toString();
    }

    private void write(int priority, String message, String key) {
        long now = System.currentTimeMillis();
        synchronized (LINES) {
            if (key != null) {
                Long keptAt = KEPT_AT.get(key);
                if (keptAt != null && now - keptAt < KEY_INTERVAL_MS) {
                    return;
                }
                KEPT_AT.put(key, now);
            }
            String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(now));
            LINES.addLast(time + " " + (priority == Log.WARN ? "! " : "") + message);
            while (LINES.size() > MAX_LINES) {
                LINES.removeFirst();
            }
        }
        Log.println(priority, tag, message);
    }
}
