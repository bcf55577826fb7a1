package log;

/** The diagnostics log's add, under this name (logging.Log2's Tor logger). */
public final class EventLog {
    private EventLog() {
    }

    public static void add(String message, String key) {
        logging.Log2.tor.log(message, key);
    }
}
