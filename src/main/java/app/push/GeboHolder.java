package app.push;

import v0.O_2;
import v0.c0_2;

/**
 * Compose state for the Gebo sheet. A tap on the Gebo round notification (extra
 * "pyblock_open_gebo") sets it, and the sheet closes it again.
 */
public abstract class GeboHolder {

    // Starts closed.
    public static final c0_2 geboSheetOpen = v0.d_2.P(Boolean.FALSE, O_2.D);
}
