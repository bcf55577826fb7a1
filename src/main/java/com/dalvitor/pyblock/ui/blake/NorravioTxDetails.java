/*
 * Builds the expanded detail block for one NorravioTx from three arguments: a scope checked under
 * the name "$this$AnimatedVisibility", a composer and an Integer. It opens an outer container and
 * then a padded inner container. Inside, it emits up to four rows through
 * SettingsDialogs.detailRow, each only when its value is present. A divider follows once the inner
 * container is closed, so it sits below all rows but still inside the outer container.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import shared.HashMix;

import com.dalvitor.pyblock.data.norravio.NorravioTx;

import java.util.List;

/** Expanded detail rows of a Norravio transaction, followed by a divider. */
public final class NorravioTxDetails implements W3.f_2 {
    /**
     * Shown through DisplayFormat.formatDateTime in the first row, which appears only when this is
     * above zero; 0 or a negative value drops that row.
     */
    public final long amount;
    public final NorravioTx tx;
    public final Context context;

    public NorravioTxDetails(long amount, NorravioTx tx, Context context) {
        this.amount = amount;
        this.tx = tx;
        this.context = context;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        V.w_2 visibilityScope = (V.w_2) obj;
        v0.o_2 composer = (v0.o_2) obj2;
        ((Integer) obj3).getClass();
        X3.j_2.f("$this$AnimatedVisibility", visibilityScope);
        H0.l_2 modifierCompanion = H0.l_2.a;
        H0.o_2 outerModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
        b0.d_2 verticalArrangement = b0.j_2.c;
        H0.e horizontalAlignment = H0.b_2.L;
        b0.x outerPolicy = b0.v_2.a(verticalArrangement, horizontalAlignment, composer, 0);
        int outerKeyHash = composer.P;
        v0.f0_2 outerLocals = composer.m();
        H0.o_2 outerMaterialized = H0.a_2.d(outerModifier, composer);
        g1.k_2.i0.getClass();
        g1.i_2 nodeFactory = g1.j_2.b;
        // Outer container: l(nodeFactory) runs when O is true, otherwise j0(). Either way, the
        // setters named setMeasurePolicy, setLocals, setKeyHash and setModifier are then applied
        // in that order.
        composer.a0();
        if (composer.O) {
            composer.l(nodeFactory);
        } else {
            composer.j0();
        }
        g1.h_2 setMeasurePolicy = g1.j_2.f;
        v0.d_2.X(setMeasurePolicy, outerPolicy, composer);
        g1.h_2 setLocals = g1.j_2.e;
        v0.d_2.X(setLocals, outerLocals, composer);
        g1.h_2 setKeyHash = g1.j_2.g;
        // The key-hash setter runs only when O is true or L() returns a value different from
        // outerKeyHash, so an unchanged hash is not written again.
        if (composer.O || !X3.j_2.a(composer.L(), outerKeyHash)) {
            HashMix.applyKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash);
        }
        g1.h_2 setModifier = g1.j_2.d;
        v0.d_2.X(setModifier, outerMaterialized, composer);
        // The inner container uses the same arrangement and alignment as the outer one, with a_2.k
        // applied to the c_2.c(..., 1.0F) modifier using 46, 0, 0, 10 and 6.
        H0.o_2 innerModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F), 46, 0.0F, 0.0F, 10, 6);
        b0.x innerPolicy = b0.v_2.a(verticalArrangement, horizontalAlignment, composer, 0);
        int innerKeyHash = composer.P;
        v0.f0_2 innerLocals = composer.m();
        H0.o_2 innerMaterialized = H0.a_2.d(innerModifier, composer);
        composer.a0();
        if (composer.O) {
            composer.l(nodeFactory);
        } else {
            composer.j0();
        }
        v0.d_2.X(setMeasurePolicy, innerPolicy, composer);
        v0.d_2.X(setLocals, innerLocals, composer);
        if (composer.O || !X3.j_2.a(composer.L(), innerKeyHash)) {
            HashMix.applyKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash);
        }
        v0.d_2.X(setModifier, innerMaterialized, composer);
        long amount = this.amount;
        // Each optional row has the same shape: W gets one key when the row is shown and a
        // different key when it is not, and p(false) follows in both branches.
        if (amount > 0L) {
            composer.W(-247091278);
            String sentLabel = app.util4.L_2.u(2131757017, composer);
            List list = DisplayFormat.methodNames;
            SettingsDialogs.detailRow(sentLabel, DisplayFormat.formatDateTime(amount), 0L, composer, 0, 4);
        } else {
            composer.W(930162636);
        }
        composer.p(false);
        NorravioTx norravioTx = this.tx;
        String payment_hash = norravioTx.getPayment_hash();
        if (payment_hash == null) {
            composer.W(930198688);
            composer.p(false);
        } else {
            composer.W(930198689);
            String hashLabel = app.util4.L_2.u(2131757032, composer);
            List list2 = DisplayFormat.methodNames;
            SettingsDialogs.detailRow(hashLabel, DisplayFormat.ellipsize(16, 12, payment_hash), 0L, composer, 0, 4);
            composer.p(false);
        }
        Number fees_paid = norravioTx.getFees_paid();
        // A fee that is null, zero or negative counts as absent. For example, 0 gives no row,
        // while 250 gives a row with formatTimestampParts(context, 250L).
        if (fees_paid == null || fees_paid.longValue() <= 0L) {
            fees_paid = null;
        }
        if (fees_paid == null) {
            composer.W(930322626);
        } else {
            composer.W(930322627);
            long feeValue = fees_paid.longValue();
            String feeLabel = app.util4.L_2.u(2131757029, composer);
            List list3 = DisplayFormat.methodNames;
            Long fee = feeValue;
            SettingsDialogs.detailRow(feeLabel, DisplayFormat.formatTimestampParts(this.context, fee), 0L, composer, 0, 4);
        }
        composer.p(false);
        String preimage = norravioTx.getPreimage();
        // An empty preimage counts as missing, just like null, so it produces no row.
        if (preimage == null || preimage.length() <= 0) {
            preimage = null;
        }
        if (preimage == null) {
            composer.W(930452671);
        } else {
            composer.W(930452672);
            String preimageLabel = app.util4.L_2.u(2131757121, composer);
            List list4 = DisplayFormat.methodNames;
            SettingsDialogs.detailRow(preimageLabel, DisplayFormat.ellipsize(16, 12, preimage), 0L, composer, 0, 4);
        }
        composer.p(false);
        // This balances the inner container; emitting the divider before this call would put it
        // among the padded rows instead of below them.
        composer.p(true);
        b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F), 1), BlakeTheme.dividerColor, O0.q_2.a), composer, 0);
        composer.p(true);
        return I3.B_2.a;
    }
}
