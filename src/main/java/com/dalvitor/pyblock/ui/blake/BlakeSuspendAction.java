package com.dalvitor.pyblock.ui.blake;

/**
 * Restart blocks of ui/blake composables, by kind: 5 MainScreenKt.TabBar(nav controller, route),
 * 21 PenaltyComposables.renderPenaltyLink(info, notice); each composes again with the caller's flags.
 */
public final class BlakeSuspendAction implements W3.e {
    public final Object first;
    public final Object second;
    public final int changedFlags;
    public final int kind;

    public BlakeSuspendAction(Object first, Object second, int changedFlags, int kind) {
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        int flags = v0.d_2.b0(this.changedFlags | 1);
        if (this.kind == 5) {
            MainScreenKt.TabBar((app.util4.D_2) this.first, (String) this.second, (v0.o_2) composer, flags);
        } else {
            PenaltyComposables.renderPenaltyLink((HousePenalty) this.first, (HousePenalty.Notice) this.second, (v0.o_2) composer, flags);
        }
        return I3.B_2.a;
    }
}
