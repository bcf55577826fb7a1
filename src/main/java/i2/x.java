package i2;

import androidx.navigation.NavDestination;

/** Stands for androidx.navigation.NavDestination (held): {@code E} its route. */
public final class x {
    public final NavDestination real;
    public final String E;

    public x(NavDestination real) {
        this.real = real;
        this.E = real.getRoute();
    }

    public static x of(NavDestination real) {
        return real == null ? null : new x(real);
    }
}
