package os;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

/** Stands for androidx.core's {@link HandlerCompat} (its API 28 form): createAsync. */
public final class HandlerCompat28 {
    private HandlerCompat28() {
    }

    public static Handler createAsync(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
