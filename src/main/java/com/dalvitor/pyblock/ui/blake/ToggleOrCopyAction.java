/*
 * In copy mode, hands the message's id to the consumer; otherwise it flips the boolean in the
 * toggle state and does not call the consumer.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.DmMessage;

public final class ToggleOrCopyAction implements W3.a_2 {
    public final W3.c_2 consumer;
    public final boolean copyMode;
    public final v0.U_2 toggleState;
    public final DmMessage source;

    public ToggleOrCopyAction(boolean z, W3.c_2 function1, DmMessage dmMessage, v0.U_2 mutableState) {
        this.copyMode = z;
        this.consumer = function1;
        this.source = dmMessage;
        this.toggleState = mutableState;
    }

    @Override
    public final Object a() {
        DmMessage dmMessage;
        if (this.copyMode) {
            dmMessage = this.source;
            this.consumer.g(dmMessage.id);
        } else {
            // Reads the current value and then writes its negation, so two quick calls return the
            // state to where it started.
            this.toggleState.setValue(Boolean.valueOf(!((Boolean) this.toggleState.getValue()).booleanValue()));
        }
        return I3.B_2.a;
    }
}
