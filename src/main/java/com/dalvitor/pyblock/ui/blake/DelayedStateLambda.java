package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sends updateCounter a value chosen by which and active.
 */
public final class DelayedStateLambda implements Function0, W3.a_2 {
    public final int which;

    public final boolean active;

    public final v0.Z_2 entry;

    public DelayedStateLambda(boolean active, v0.Z_2 entry, int which) {
        this.which = which;
        this.active = active;
        this.entry = entry;
    }

    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                {
                    // Case 0 passes 5 when active and the default case passes 3. When inactive,
                    // both pass 4.
                    int value = active ? 5 : 4;
                    BlakeTextKt.updateCounter(entry, value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int value = active ? 3 : 4;
                    BlakeTextKt.updateCounter(entry, value);
                    return Unit.INSTANCE;
                }
        }
    }
}
