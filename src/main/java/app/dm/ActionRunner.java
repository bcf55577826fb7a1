package app.dm;

import android.app.KeyguardManager;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.serialization.json.Json;

/**
 * Small actions kept as objects, by kind: 1 the parsed JSON of a queued retry's event (its lazy
 * json), 16 whether a video transcode was cancelled, 20 whether the device has a secure lock
 * screen, 24 the group engine's change listener (publishes the groups snapshot). A kotlin Function0 (W3.a_2): a() runs the kind.
 */
public final class ActionRunner implements W3.a_2 {
    public final int kind;
    public final Object target;

    public ActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object a() {
        return run();
    }

    @Override
    public Object run() {
        switch (this.kind) {
            case 1:
                return Json.Default.parseToJsonElement(((RetryEntry) this.target).event);
            case 16:
                return ((AtomicBoolean) this.target).get();
            case 20: {
                KeyguardManager keyguard = (KeyguardManager) this.target;
                return keyguard != null && keyguard.isDeviceSecure();
            }
            case 24:
                app.group.GroupSyncManager.publishSnapshot((app.group.GroupEngine) this.target);
                return I3.B_2.a;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
