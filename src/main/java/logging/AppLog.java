package logging;

/** The diagnostics log's log, under this name (Log2's mesh logger). */
public final class AppLog {
    private AppLog() {
    }

    public static void log(String message, String key) {
        Log2.mesh.log(message, key);
    }
}
