package com.dalvitor.pyblock.ui.blake;

/**
 * The lines of a DM's session details (ScreenContent kind 11), in the order of their texts there:
 * title, post-quantum on and its note, the three reasons it is off, the classic-last warning, held
 * while waiting for keys.
 */
public enum StatusLine {
    TITLE,
    ON,
    ON_SUB,
    OFF_WAITING,
    OFF_NO_FS,
    OFF_UNSUPPORTED,
    LAST_RX_CLASSIC,
    HELD_WAITING
}
