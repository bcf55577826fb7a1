package app.crash;

/** The app's own last uncaught-exception record (CrashHandler's last-java-crash.txt) as CrashReport reads it. */
public final class LastJavaCrash {
    public final long time;
    public final Integer pid;
    public final String thread;
    public final String text;

    public LastJavaCrash(long time, Integer pid, String thread, String text) {
        this.time = time;
        this.pid = pid;
        this.thread = thread;
        this.text = text;
    }
}
