package i2;

import androidx.navigation.NavBackStackEntry;

/**
 * Stands for androidx.navigation.NavBackStackEntry (final in the library; held): {@code n} its
 * destination. Two names of one entry are equal.
 */
public final class i_2 {
    public final NavBackStackEntry real;
    public final x n;

    public i_2(NavBackStackEntry real) {
        this.real = real;
        this.n = x.of(real.getDestination());
    }

    public static i_2 of(NavBackStackEntry real) {
        return real == null ? null : new i_2(real);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i_2 && ((i_2) other).real.equals(real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }
}
