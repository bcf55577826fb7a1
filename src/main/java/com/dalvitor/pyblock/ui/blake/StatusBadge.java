package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

/** A finished round's badge (SessionStatusContent): its label and colour as one pair. */
public final class StatusBadge {
    private StatusBadge() {
    }

    public static I3.k_2 resolve(String label, O0.v_2 color, Composer composer, boolean flag) {
        return new I3.k_2(label, color);
    }
}
