/*
 * Holds a device state, a dismiss callback and a flags value, and when invoked as a two-argument
 * function it calls SettingsDialogs.showSettingsDialog again with those captured values. Each
 * branch of the classId switch does the same work, so every instance behaves alike.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.BluetoothStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposer implements Function2 {
    public final BluetoothStatus $deviceState;
    public final Function0 $onDismiss;
    /**
     * Flags value captured when the instance was built; it is adjusted on each invocation rather
     * than passed through unchanged.
     */
    public final int $$changed;
    public final int classId;

    public ScreenRecomposer(BluetoothStatus deviceState,
                     Function0 onDismiss,
                     int changed,
                     int classId) {
        this.classId = classId;
        this.$deviceState = deviceState;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        switch (classId) {
            case 0:
                v0.o_2 composer = (v0.o_2) $composer;
                // Sets the lowest bit of the captured flags, passes the result to v0.d_2.b0, and
                // uses what comes back as the flags argument for the dialog.
                int changed = v0.d_2.b0($$changed | 1);
                BluetoothStatus deviceState = $deviceState;
                Function0 onDismiss = $onDismiss;
                SettingsDialogs.showSettingsDialog(deviceState, onDismiss, composer, changed);
                return Unit.INSTANCE;
            default:
                v0.o_2 composer2 = (v0.o_2) $composer;
                int changed2 = v0.d_2.b0($$changed | 1);
                BluetoothStatus deviceState2 = $deviceState;
                Function0 onDismiss2 = $onDismiss;
                SettingsDialogs.showSettingsDialog(deviceState2, onDismiss2, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
