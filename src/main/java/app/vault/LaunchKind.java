package app.vault;

import java.util.Arrays;
import java.util.List;

/**
 * How MainActivity starts another activity. A SHARE or a RESULT launch leaves the app on purpose,
 * so the lock timers give it a longer window than any OTHER launch.
 */
public enum LaunchKind {
    SHARE,
    RESULT,
    OTHER;

    /** Intent actions that hand content to another app. */
    public static final List<String> shareActions = Arrays.asList(
            "android.intent.action.SEND", "android.intent.action.SEND_MULTIPLE", "android.intent.action.SENDTO");
}
