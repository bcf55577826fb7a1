/*
 * Deferred action that, when invoked, pushes one stored int into a target chosen by kind: the wrap
 * callback of a WrapInfo (0) or of a WrapRecord (1), or a MutableState for any other kind.
 */
package com.dalvitor.pyblock.data.mesh;

import functions.Action;
import state.MutableState;
import values.Unit;

public final class DeferredUpdate implements Action {

    public final Object target;

    public final int value;

    public final int kind;

    public DeferredUpdate(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Shortcut for the MutableState case; kind 2 falls to the default branch of invoke.
     */
    public DeferredUpdate(int value, MutableState state) {
        this.kind = 2;
        this.value = value;
        this.target = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((WrapInfo) this.target).wrap.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                ((WrapRecord) this.target).wrap.invoke(this.value);
                return Unit.INSTANCE;
            default:
                Integer num = this.value;
                ((MutableState) this.target).setValue(num);
                return Unit.INSTANCE;
        }
    }
}
