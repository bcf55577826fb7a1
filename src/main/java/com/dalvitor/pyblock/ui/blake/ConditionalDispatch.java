/*
 * No-argument action that passes payload.id to callback, but only if enabled was true at
 * construction; otherwise invoking it does nothing.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.DmMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalDispatch implements Function0 {
    public final boolean enabled;
    public final Function1 callback;
    public final DmMessage payload;

    public ConditionalDispatch(boolean z, Function1 function1, DmMessage dmMessage) {
        this.enabled = z;
        this.callback = function1;
        this.payload = dmMessage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // enabled is final, so a disabled instance stays inert for its whole life and a new
        // instance is needed to enable the call.
        if (this.enabled) {
            this.callback.invoke(this.payload.id);
        }
        return Unit.INSTANCE;
    }
}
