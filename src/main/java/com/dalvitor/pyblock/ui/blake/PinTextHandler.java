/*
 * Stores a typed string into one slot of a shared `w_2` state and then resets a second
 * `MutableState`, acting as a one-argument callback that returns `Unit`. The value of `classId`
 * decides whether that reset writes false or null.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function1;
import intrinsics.Intrinsics;
import common.Unit;
import F0.w_2;
import runtime.MutableState;

public final class PinTextHandler implements Function1 {
    /**
     * A value of 0 makes `invoke` reset `valueState` to `Boolean.FALSE`, and any other value
     * resets it to null.
     */
    public final int classId;
    public final w_2 state;
    public final int index;
    public final MutableState valueState;

    public PinTextHandler(w_2 walletKeys, int i, MutableState mutableState, int i2) {
        this.classId = i2;
        this.state = walletKeys;
        this.index = i;
        this.valueState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches reject a null argument and write it to `state` at `index` in the same way,
        // and they differ only in the reset value. For example, `classId` 0 writes FALSE, while
        // `classId` 3 writes null.
        switch (this.classId) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter("it", str);
                this.state.set(this.index, str);
                this.valueState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter("it", str2);
                this.state.set(this.index, str2);
                this.valueState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
