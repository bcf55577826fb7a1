package app.util4;

import androidx.navigation.NavOptions;

/**
 * Stands for androidx.navigation.NavOptions.Builder: launchSingleTop {@code a}, restoreState
 * {@code b}, popUpTo id {@code c}, its inclusive {@code d} and saveState {@code e}.
 */
public final class F_2 {
    public boolean a;
    public boolean b;
    public int c = -1;
    public boolean d;
    public boolean e;

    /** build(). */
    public NavOptions a() {
        return new NavOptions.Builder().setLaunchSingleTop(a).setRestoreState(b).setPopUpTo(c, d, e).build();
    }
}
