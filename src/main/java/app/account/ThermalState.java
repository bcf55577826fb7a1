/*
 * Holds the process-wide overheating flag, false until ThermalListener reports.
 */
package app.account;

import v0.O_2;
import v0.c0_2;

public final class ThermalState {
    public static final c0_2 thermalState;

    static {
        thermalState = v0.d_2.P(Boolean.FALSE, O_2.D);
    }
}
