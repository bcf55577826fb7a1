/*
 * Overwrites four held values with one of four fixed presets chosen by kind, and returns Unit so
 * it can be used as a no-argument callback through either a() or invoke(). Only kind 1 writes
 * values of the types the field names suggest: a URL string, a true flag, the default relays
 * joined one per line, and a false flag. The other kinds write empty strings, nulls and Booleans
 * into different slots, so each slot must accept whatever type its kind writes.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.dm.RelayPool;

public final class FormStateReset implements W3.a_2 {
    public final int kind;
    public final v0.U_2 urlState;
    public final v0.U_2 enabledState;
    public final v0.U_2 textState;
    public final v0.U_2 loadingState;

    public FormStateReset(v0.U_2 urlState, v0.U_2 enabledState, v0.U_2 textState, v0.U_2 loadingState, int kind) {
        this.kind = kind;
        this.urlState = urlState;
        this.enabledState = enabledState;
        this.textState = textState;
        this.loadingState = loadingState;
    }

    // PanelContent takes it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 sets the first two slots to empty strings, nulls the third and sets the
            // fourth to true.
            case 0:
                this.urlState.setValue("");
                this.enabledState.setValue("");
                this.textState.setValue(null);
                this.loadingState.setValue(Boolean.TRUE);
                break;
            case 1:
                {
                    // The URL is a fixed literal, not taken from RelayPool.
                    this.urlState.setValue("wss://relay.example:8443");
                    Boolean bool = Boolean.TRUE;
                    this.enabledState.setValue(bool);
                    // Default relays, one per line
                    String relayList = J3.m_2.F0(RelayPool.DEFAULT_RELAYS, "\n", null, null, null, 62);
                    this.textState.setValue(relayList);
                    Boolean bool2 = Boolean.FALSE;
                    this.loadingState.setValue(bool2);
                    break;
                }
            case 2:
                {
                    // Kind 2 writes true to the first slot, false to the third, and nulls the
                    // second and fourth.
                    Boolean bool3 = Boolean.TRUE;
                    this.urlState.setValue(bool3);
                    this.enabledState.setValue(null);
                    Boolean bool4 = Boolean.FALSE;
                    this.textState.setValue(bool4);
                    this.loadingState.setValue(null);
                    break;
                }
            default:
                {
                    // Any kind other than 0, 1 or 2, negatives included, lands here: false, an
                    // empty string, then two nulls.
                    Boolean bool5 = Boolean.FALSE;
                    this.urlState.setValue(bool5);
                    this.enabledState.setValue("");
                    this.textState.setValue(null);
                    this.loadingState.setValue(null);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
