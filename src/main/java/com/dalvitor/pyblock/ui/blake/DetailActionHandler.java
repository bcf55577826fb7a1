/*
 * Holds the context, selection, scope and eight state holders of the request screen so a request
 * can be started from a no-argument callback. a() hands all of them to
 * BlakeTextStyles.startRequest in constructor order and returns I3.B_2.a; the holders are the same
 * objects the caller passed in, not copies.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/**
 * Starts the request with the captured screen state; both variants run the same call.
 */
public final class DetailActionHandler implements W3.a_2 {

    /**
     * Any value other than 0, negatives included, takes the default branch.
     */
    public final int kind;

    public final Context context;

    /**
     * May be null; handed to startRequest as is.
     */
    public final Integer selection;

    public final n4.c_2 scope;

    public final v0.U_2 loadingState;

    public final v0.U_2 errorState;

    public final v0.U_2 orderState;

    public final v0.U_2 invoiceState;

    public final v0.U_2 statusState;

    public final v0.U_2 methodState;

    public final v0.U_2 amountState;

    public final v0.U_2 resultState;

    public DetailActionHandler(Context context, Integer selection, n4.c_2 scope, v0.U_2 loadingState, v0.U_2 errorState, v0.U_2 orderState, v0.U_2 invoiceState, v0.U_2 statusState, v0.U_2 methodState, v0.U_2 amountState, v0.U_2 resultState, int kind) {
        this.kind = kind;
        this.context = context;
        this.selection = selection;
        this.scope = scope;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.orderState = orderState;
        this.invoiceState = invoiceState;
        this.statusState = statusState;
        this.methodState = methodState;
        this.amountState = amountState;
        this.resultState = resultState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                n4.c_2 scope = this.scope;
                BlakeTextStyles.startRequest(this.context, this.selection, scope, this.loadingState, this.errorState, this.orderState, this.invoiceState, this.statusState, this.methodState, this.amountState, this.resultState);
                return I3.B_2.a;
            default:
                n4.c_2 scope2 = this.scope;
                BlakeTextStyles.startRequest(this.context, this.selection, scope2, this.loadingState, this.errorState, this.orderState, this.invoiceState, this.statusState, this.methodState, this.amountState, this.resultState);
                return I3.B_2.a;
        }
    }
}
