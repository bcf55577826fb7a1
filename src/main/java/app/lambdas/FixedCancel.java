package app.lambdas;

import android.os.Handler;
import android.os.Looper;

import fr.acinq.secp256k1.Secp256k1;
import kotlin.jvm.functions.Function0;

/**
 * The app's no-argument lambdas that R8 merged into one class, by kind: 7 the secp256k1 context
 * (IdentityVerifier's lazy), 10 the publish wait policy that never gives up (EventPublisher),
 * 19 a handler on the main looper (ReportTimer's lazy), 29 the elapsed-realtime clock in ms
 * (TimeoutPolicy's AttemptTracker, as app.cancel.FixedCancel). functions.FixedCancel and
 * app.control.FixedCancel are the same class under the names those files use.
 */
public class FixedCancel<T> implements Function0<T> {
    public final int kind;

    public FixedCancel(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        switch (this.kind) {
            case 7:
                return (T) Secp256k1.Companion.get();
            case 10:
                return (T) Boolean.FALSE;
            case 29:
                return (T) Long.valueOf(android.os.SystemClock.elapsedRealtime());
            default:
                return (T) new Handler(Looper.getMainLooper());
        }
    }
}
