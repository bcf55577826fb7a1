/*
 * Replays one stored composable call with a saved value, action and change mask. `kind` picks the
 * target: 0 and 1 call `settingsDialog`, and any other value calls `drawPeriodChip`. `f` ignores
 * the incoming integer and always rebuilds the flags from the captured `changedFlags`.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ReplayableContent implements W3.e {
    public final int kind;
    public final long value;
    public final W3.a_2 action;
    public final int changedFlags;

    public ReplayableContent(long value, W3.a_2 action, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object f(Object p1, Object p2) {
        int kind = this.kind;
        v0.o_2 $composer = (v0.o_2) p1;
        ((Integer) p2).intValue();
        // Cases 0 and 1 run the same call with the same arguments, so they behave identically
        // here. Example: `kind` 5 falls to `default` and draws the period chip.
        switch (kind) {
            case 0:
                // The low bit is forced on before `v0.d_2.b0`. Example: `changedFlags` 6 becomes
                // 7, and 7 stays 7.
                SettingsDialogs.settingsDialog(v0.d_2.b0(changedFlags | 1), value, action, $composer);
                return I3.B_2.a;
            case 1:
                SettingsDialogs.settingsDialog(v0.d_2.b0(changedFlags | 1), value, action, $composer);
                return I3.B_2.a;
            default:
                AddressCache.drawPeriodChip(v0.d_2.b0(changedFlags | 1), value, action, $composer);
                return I3.B_2.a;
        }
    }
}
