/*
 * Stores a delay, a period, a repeat flag and flags. On each two-argument f call it forwards them,
 * with the v0.o_2 composer, to SettingsDialogs.runTimed, and the mode value does not change the
 * call.
 */
package com.dalvitor.pyblock.ui.blake;

public final class TimedEffect implements W3.e {
    public final long delayMillis;
    public final long periodMillis;
    public final boolean repeat;
    public final int changedFlags;
    public final int mode;

    public TimedEffect(long delayMillis, long periodMillis, boolean repeat, int changedFlags, int mode) {
        this.mode = mode;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
        this.repeat = repeat;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                // The second argument must be a non-null Integer, or the cast or getClass throws.
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                // The lowest bit of changedFlags is set before v0.d_2.b0, so 0 becomes 1.
                int updatedFlags = v0.d_2.b0(this.changedFlags | 1);
                long j = this.periodMillis;
                boolean z = this.repeat;
                // The arguments go in the order delayMillis, periodMillis, repeat. The two longs
                // share a type, so swapping them would still compile.
                SettingsDialogs.runTimed(this.delayMillis, j, z, composer, updatedFlags);
                return I3.B_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = v0.d_2.b0(this.changedFlags | 1);
                long j = this.periodMillis;
                boolean z = this.repeat;
                SettingsDialogs.runTimed(this.delayMillis, j, z, composer, updatedFlags);
                return I3.B_2.a;
            }
        }
    }
}
