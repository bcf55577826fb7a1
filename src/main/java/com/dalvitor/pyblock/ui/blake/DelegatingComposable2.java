/*
 * Captures the arguments of one of two composable calls so the call can be replayed later with a
 * composer and an int. Built from an XbtPayment, it calls Screens.PaymentDetails; built with a
 * String first, it calls ChatComponentsKt.drawVoiceInput. Each constructor fixes variant, and
 * invoke switches on it to cast the shared Object and Function fields back to the types that
 * constructor stored.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import v0.ComposerImpl;
import core.Function;
import core.Unit;
import com.dalvitor.pyblock.data.blake.XbtPayment;

public final class DelegatingComposable2 implements Function2 {

    public final int variant;
    public final String name;
    public final boolean enabled;
    /**
     * Holds an XbtPayment in variant 0 and a UiState in variant 1. Likewise actionCallback is a
     * String in variant 0 and a Function0 in variant 1, so reading a field under the other
     * variant's cast throws ClassCastException.
     */
    public final Object actions;

    public DelegatingComposable2(String str, boolean z, UiState uiState, Function0 actionCallback2, Function0 actionCallback22, Function1 function1, int i) {
        this.variant = 1;
        this.name = str;
        this.enabled = z;
        this.actions = uiState;
        this.actionCallback = actionCallback2;
        this.actionCallback2 = actionCallback22;
        this.textHandler = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).intValue();
                    // The stored mask is never modified: each invoke derives a new value from
                    // changed with its lowest bit set, so repeated calls pass the same flags.
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    XbtPayment xbtPayment = (XbtPayment) this.actions;
                    String str2 = (String) this.actionCallback;
                    Function2 function2 = (Function2) this.actionCallback2;
                    Function2 function22 = (Function2) this.textHandler;
                    Screens.PaymentDetails(xbtPayment, this.name, this.enabled, str2, function2, function22, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    ((Integer) obj2).intValue();
                    int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
                    ChatComponentsKt.drawVoiceInput(this.name, this.enabled, (UiState) this.actions, (Function0) this.actionCallback, (Function0) this.actionCallback2, (Function1) this.textHandler, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public final Object actionCallback;
    public final Function actionCallback2;
    public final Function textHandler;
    public final int changed;

    public DelegatingComposable2(XbtPayment xbtPayment, String str, boolean z, String str2, Function2 function2, Function2 function22, int i) {
        this.variant = 0;
        this.actions = xbtPayment;
        this.name = str;
        this.enabled = z;
        this.actionCallback = str2;
        this.actionCallback2 = function2;
        this.textHandler = function22;
        this.changed = i;
    }
}
