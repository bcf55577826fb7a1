package runtime;

import androidx.compose.runtime.Composer;

/** Stands for androidx.compose.runtime.Updater (as v0.d_2.X). */
public final class Updater {
    private Updater() {
    }

    /** Updater.set(value, block) on the node the composer is at. */
    public static void set(Object block, Object value, Composer composer) {
        v0.d_2.X(block, value, composer);
    }
}
