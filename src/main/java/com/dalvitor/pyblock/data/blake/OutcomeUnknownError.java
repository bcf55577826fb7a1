/*
 * Mesh status for a transaction whose outcome is unknown, identified by its txid. Its equality and
 * hash use only txid.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.R;
import helpers.ComposeHelpers;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

public final class OutcomeUnknownError extends MeshStatus {
    public final String txid;

    public OutcomeUnknownError(String str) {
        // The message is resolved through AppUtils.getLocalizedString each time an instance is
        // built.
        super(AppUtils.getLocalizedString(R.string.blake_err_outcome_unknown));
        // Throws at once on a null txid, so equals and hashCode can use it without null checks.
        Intrinsics.checkNotNullParameter(str, "txid");
        this.txid = str;
    }

    public final int hashCode() {
        return this.txid.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces text in the form OutcomeUnknown(txid=...), with ComposeHelpers.appendClosing
        // adding txid and the closing parenthesis.
        return ComposeHelpers.appendClosing(new StringBuilder("OutcomeUnknown(txid="), this.txid, ")");
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutcomeUnknownError)) {
            return false;
        }
        // The localized message is not compared; two instances with the same txid are equal.
        return Intrinsics.areEqual(this.txid, ((OutcomeUnknownError) other).txid);
    }
}
