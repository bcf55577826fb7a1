package app.push;

import app.dm.SwitchLambda;
import app.dm.TaskRunner;

import java.util.Set;

/**
 * The snapshot of app state the parser needs, built once in loadConfig.
 */
public final class PushConfig {
    /** Our own public key as hex, or "" when there is no key. */
    public final String decodedData;

    /** Our secret key, or null when none could be loaded. */
    public final byte[] rawData;

    /**
     * Never null; it is empty when nothing is blocked or the stored set can't be read.
     */
    public final Set<String> blockedPeers;

    public final TaskRunner settings;
    /**
     * Seconds since the epoch, taken once when the config was built.
     */
    public final long now;
    public final NotificationLabels labels;
    public final boolean pushEnabled;
    public final boolean soundEnabled;
    public final boolean vibrateEnabled;
    public final SwitchLambda linkIntent;

    public PushConfig(String decodedData, byte[] rawData, Set<String> blockedPeers,
                      TaskRunner settings, long now, NotificationLabels labels,
                      boolean pushEnabled, boolean soundEnabled, boolean vibrateEnabled,
                      SwitchLambda linkIntent) {
        this.decodedData = decodedData;
        this.rawData = rawData;
        this.blockedPeers = blockedPeers;
        this.settings = settings;
        this.now = now;
        this.labels = labels;
        this.pushEnabled = pushEnabled;
        this.soundEnabled = soundEnabled;
        this.vibrateEnabled = vibrateEnabled;
        this.linkIntent = linkIntent;
    }
}
