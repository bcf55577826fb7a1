/*
 * Packs one of two deferred calls into a Function0, chosen by which constructor built it. invoke
 * later either hands value to a MeshRouter or stores value as text in a MutableState.
 */
package com.dalvitor.pyblock.data.mesh;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A deferred action: either handing a probe reply to a {@code MeshRouter} or writing a number
 * as text into a {@code MutableState}.
 */
public final class DeferredAction implements Function0<Object> {
    /**
     * 0 means the router constructor and 1 the state constructor; invoke treats any kind other
     * than 0 as the state case.
     */
    public final int kind;
    public final long value;
    public final Object target;

    public DeferredAction(long value, MutableState mutableState) {
        this.kind = 1;
        this.value = value;
        this.target = mutableState;
    }

    public DeferredAction(MeshRouter meshRouter, long value) {
        this.kind = 0;
        this.target = meshRouter;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MeshRouter router = (MeshRouter) this.target;
                long addr = this.value;
                // onProbeReply runs while holding the router's monitor.
                synchronized (router) {
                    router.onProbeReply(addr);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Decimal text, so value 42 stores the string "42".
                String text = String.valueOf(this.value);
                ((MutableState) this.target).setValue(text);
                return Unit.INSTANCE;
            }
        }
    }
}
