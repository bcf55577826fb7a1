package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

/** The mesh panels' text button (MeshPanelContent, MeshScreenContent): label, colour, enabled (default true), action. */
public final class BlakeButtons {
    private BlakeButtons() {
    }

    public static void button(String label, long color, boolean enabled, kotlin.jvm.functions.Function0 onClick,
            Composer composer, int changed, int mask) {
        BlakeParts.actionButton(label, color, (mask & 4) != 0 || enabled, null, onClick, composer, 0);
    }

    /** The same button in ScreenContent's order: label, enabled, colour, action. */
    public static void actionButton(String label, boolean enabled, long color, kotlin.jvm.functions.Function0 onClick,
            Composer composer, int changed) {
        BlakeParts.actionButton(label, color, enabled, null, onClick, composer, 0);
    }
}
