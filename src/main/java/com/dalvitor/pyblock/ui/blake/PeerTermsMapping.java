/*
 * Builds, once at class load, a table from SendStatus ordinals to the case numbers used by
 * switches over send status. Entry 0 maps to 1 and entry 2 maps to 2; every other entry stays 0.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.SendStatus;

/** Ordinal lookup table used by switches over {@link SendState}. */
public abstract class PeerTermsMapping
{
    public static final int[] sendStateSwitchMap;

    static {
        int[] map = new int[SendStatus.values().length];
        try {
            SendStatus state = SendStatus.SENDING;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SendStatus state = SendStatus.SENDING;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        sendStateSwitchMap = map;
    }
}
