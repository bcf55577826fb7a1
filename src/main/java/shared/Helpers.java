package shared;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

/** Stands for the task executor's main-handler factory: createHandler is HandlerCompat.createAsync (a handler whose messages are asynchronous). */
public final class Helpers {
    private Helpers() {
    }

    public static Handler createHandler(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
