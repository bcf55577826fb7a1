package compat;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Stands for androidx.core's WindowCompat per-API forms (Api30Impl, Api35Impl):
 * setDecorFitsSystemWindows, which the library picks by SDK level on this host.
 */
public final class WindowApis {
    private WindowApis() {
    }

    public static void setDecorFitsApi35(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    public static void setDecorFitsApi30(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
