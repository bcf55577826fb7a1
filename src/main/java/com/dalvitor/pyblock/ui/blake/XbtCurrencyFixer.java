/*
 * Corrects the payment method held in methodState against what is currently usable, falling back
 * to "ln". f builds a fresh instance with the given continuation and calls invokeSuspend directly.
 * The two checks run in order on the live value; the first can only write "ln", so at most one of
 * them changes it, and any value other than "xbt" and "xbtln" is left alone.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeRentals;

/**
 * Falls back to "ln" when the selected payment method is not usable with the current quote.
 */
public final class XbtCurrencyFixer extends O3.i_2 implements W3.e {

    public final boolean xbtAvailable;

    public final BlakeRentals.Quote quote;

    public final v0.U_2 methodState;

    public XbtCurrencyFixer(boolean xbtAvailable, BlakeRentals.Quote quote, v0.U_2 methodState, M3.c_2 continuation) {
        super(2, continuation);
        this.xbtAvailable = xbtAvailable;
        this.quote = quote;
        this.methodState = methodState;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new XbtCurrencyFixer(this.xbtAvailable, this.quote, this.methodState, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        XbtCurrencyFixer fixer = (XbtCurrencyFixer) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        fixer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        boolean available = this.xbtAvailable;
        v0.U_2 method = this.methodState;
        // Only "xbt" depends on xbtAvailable.
        if (!available && X3.j_2.a((String) method.getValue(), "xbt")) {
            method.setValue("ln");
        }
        // Only "xbtln" depends on the quote, and both getOffersXbtLn and getXbtLnFits must be true
        // to keep it. E.g. xbtAvailable false with a quote that offers and fits still keeps
        // "xbtln".
        if (X3.j_2.a((String) method.getValue(), "xbtln")) {
            BlakeRentals.Quote quote = this.quote;
            if (!quote.getOffersXbtLn() || !quote.getXbtLnFits()) {
                method.setValue("ln");
            }
        }
        return I3.B_2.a;
    }
}
