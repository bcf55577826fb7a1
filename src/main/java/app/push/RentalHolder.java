package app.push;

import v0.O_2;
import v0.c0_2;

/**
 * Compose state for the rental tab asked for by the "pyblock_open_rental" extra; null when none
 * is pending.
 */
public abstract class RentalHolder {

    public static final c0_2 rentalTab = v0.d_2.P(null, O_2.D);
}
