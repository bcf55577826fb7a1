/*
 * An immutable result of a send flow, holding the transaction ids, the amount in sats, whether the
 * maximum was sent, the recipient and a contact value. equals, hashCode and toString all cover the
 * same five fields.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class WizardResult {
    public final long amountSats;
    public final String contactValue;
    public final String recipient;
    public final boolean sentMax;
    public final List txids;

    public WizardResult(List list, long j, boolean z, String str, String str2) {
        X3.j_2.f("recipient", str);
        X3.j_2.f("contactValue", str2);
        this.txids = list;
        this.amountSats = j;
        this.sentMax = z;
        this.recipient = str;
        this.contactValue = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WizardResult)) {
            return false;
        }
        WizardResult wizardResult = (WizardResult) obj;
        if (!X3.j_2.a(this.txids, wizardResult.txids) || this.amountSats != wizardResult.amountSats || this.sentMax != wizardResult.sentMax || !X3.j_2.a(this.recipient, wizardResult.recipient) || !X3.j_2.a(this.contactValue, wizardResult.contactValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in with multiplier 31 in the order txids, amountSats, sentMax,
        // recipient, contactValue. These are the same fields equals compares, so equal results
        // hash equally.
        return this.contactValue.hashCode() + BlakeHelpers.hashMix(A.n_2.g(A.n_2.f(this.txids.hashCode() * 31, 31, this.amountSats), 31, this.sentMax), 31, this.recipient);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WizardResult(txids=");
        sb.append(this.txids);
        sb.append(", amountSats=");
        sb.append(this.amountSats);
        sb.append(", sentMax=");
        sb.append(this.sentMax);
        sb.append(", recipient=");
        sb.append(this.recipient);
        sb.append(", contactValue=");
        // The helper appends the contact value and the closing parenthesis and returns the
        // finished text.
        return Y4.a_2.q(sb, this.contactValue, ")");
    }
}
