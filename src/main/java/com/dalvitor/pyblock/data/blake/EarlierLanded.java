/*
 * Mesh status saying a transaction already landed, built from its txid, with equality and hashing
 * based on that txid alone.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.R;

import kotlin.jvm.internal.Intrinsics;

import strings.ComposeHelpers;
import app.util.AppUtils;

public final class EarlierLanded extends MeshStatus {
    public final String txid;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EarlierLanded)) {
            return false;
        }
        return Intrinsics.areEqual(this.txid, ((EarlierLanded) obj).txid);
    }

    public final int hashCode() {
        return this.txid.hashCode();
    }

    public final String toString() {
        return ComposeHelpers.appendAndClose(new StringBuilder("EarlierLanded(txid="), this.txid, ")");
    }

    public EarlierLanded(String str) {
        // The displayed message runs the txid through f4.k_2.X0 with 16 before formatting
        // blakeEarlierLanded, while the txid field stores str unchanged.
        super(AppUtils.getLocalizedString(R.string.blakeEarlierLanded, f4.k_2.X0(16, str)));
        this.txid = str;
    }
}
