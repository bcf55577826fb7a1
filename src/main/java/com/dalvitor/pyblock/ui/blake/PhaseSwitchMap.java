/*
 * Builds, once when the class loads, an int table indexed by NoticeType ordinal, where each of the
 * first six ordinals k holds k + 1.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.PeerVerdict;
import com.dalvitor.pyblock.data.mesh.NoticeType;

// Ordinal lookup tables for switches over the mesh enums.
public abstract class PhaseSwitchMap {
    /**
     * Indexed by NoticeType ordinal and holds 1 to 6; any slot whose write was skipped stays 0.
     */
    public static final int[] $SwitchMap$com$dalvitor$pyblock$data$mesh$MeshState;

    static {
        // Sized from values().length, so NoticeType needs at least six constants. With fewer, a
        // write past the end throws ArrayIndexOutOfBoundsException, which these catches do not
        // handle.
        int[] states = new int[NoticeType.values().length];
        // Each write has its own try, so a NoSuchFieldError skips only that slot and leaves it 0.
        try {
            states[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NoticeType created = NoticeType.CREATED;
            states[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NoticeType created = NoticeType.CREATED;
            states[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NoticeType created = NoticeType.CREATED;
            states[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            NoticeType created = NoticeType.CREATED;
            states[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            NoticeType created = NoticeType.CREATED;
            states[5] = 6;
        } catch (NoSuchFieldError e) {}
        // The table is published only after all six writes have run.
        $SwitchMap$com$dalvitor$pyblock$data$mesh$MeshState = states;
        int[] fields = new int[PeerVerdict.values().length];
        try {
            fields[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PeerVerdict name = PeerVerdict.NAME;
            fields[9] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
