package com.dalvitor.pyblock.ui.blake;

import app.dm.StatusKind;

// Switch map from StatusKind ordinals to app.actions.ScreenContent kind 4's case labels (1 online, 2 away).
public abstract class jc {
    public static final int[] $SwitchMap$com$dalvitor$pyblock$ui$blake$Uh;

    static {
        int[] ordinals = new int[StatusKind.values().length];
        ordinals[StatusKind.ONLINE.ordinal()] = 1;
        ordinals[StatusKind.AWAY.ordinal()] = 2;
        $SwitchMap$com$dalvitor$pyblock$ui$blake$Uh = ordinals;
    }
}
