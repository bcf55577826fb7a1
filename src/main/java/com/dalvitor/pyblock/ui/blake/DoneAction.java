/*
 * Applies one of two state updates when invoked, chosen by mode. Mode 0 calls source for a String,
 * stores it in valueState, and clears secondState and thirdState to null. Any other mode treats
 * valueState as a Boolean. When that Boolean is true it runs source and ignores the result; when
 * false it nulls the other two states and writes false back.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DoneAction implements W3.a_2 {
    public final int mode;
    public final W3.a_2 source;
    public final v0.U_2 valueState;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;

    public DoneAction(W3.a_2 source, v0.U_2 valueState, v0.U_2 secondState, v0.U_2 thirdState, int mode) {
        this.mode = mode;
        this.source = source;
        this.valueState = valueState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // The source result is cast to String, so a non-String result throws
                // ClassCastException before any state changes.
                String value = (String) this.source.a();
                this.valueState.setValue(value);
                this.secondState.setValue(null);
                this.thirdState.setValue(null);
                return I3.B_2.a;
            default:
                v0.U_2 mutableState = this.valueState;
                // A null valueState would throw on unboxing here.
                if ((Boolean) mutableState.getValue()) {
                    this.source.a();
                } else {
                    this.secondState.setValue(null);
                    mutableState.setValue(Boolean.FALSE);
                    this.thirdState.setValue(null);
                }
                return I3.B_2.a;
        }
    }
}
