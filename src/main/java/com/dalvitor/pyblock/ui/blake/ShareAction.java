package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/** The receive screen's Share (PaymentScreenLambda mode 2, kind 28): the invoice's text goes to the system share sheet. */
public final class ShareAction implements W3.a_2 {
    public final app.norravio.Invoice invoice;
    public final Context context;
    public final int kind;

    public ShareAction(app.norravio.Invoice invoice, Context context, int kind) {
        this.invoice = invoice;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        BlakeTextStyles.shareText(this.context, this.invoice.paymentRequest);
        return I3.B_2.a;
    }
}
