package format;

/** R8 string-building outlines CrashReport's signal and backtrace lines use: a prefixed number, a wrapped text. */
public final class DelayedTask {
    private DelayedTask() {
    }

    public static String prefixed(long value, String prefix) {
        return prefix + value;
    }

    public static String wrap(String open, String text, String close) {
        return open + text + close;
    }
}
