package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;

/** The helpers and composables of the ui/blake screens that the files call on BlakeUi. */
public final class BlakeUi {
    private BlakeUi() {
    }

    /** Wipes the secret bytes a state holds, then drops them. */
    public static void resetState(MutableState bytesState) {
        byte[] bytes = (byte[]) bytesState.getValue();
        if (bytes != null) {
            J3.l_2.j0(bytes);
        }
        bytesState.setValue(null);
    }
}
