/*
 * Immutable record with a required txid, a WizardResult, and optional peerCode, paynymIdx and
 * payPeer. equals compares these five fields. hashCode and toString also include a constant false,
 * which toString labels isNotification and which no field backs.
 */
package com.dalvitor.pyblock.ui.blake;

import compose.ComposeHelpers;
import hash.HashMix;

public final class PendingUncertain {
    public final WizardResult result;
    public final Integer paynymIdx;
    public final String payPeer;
    public final String txid;
    public final String peerCode;

    /**
     * Arguments are (txid, result, peerCode, paynymIdx, payPeer). Only txid is passed to X3.j_2.f;
     * result is stored with no check.
     */
    public PendingUncertain(String str, WizardResult wizardResult, String str2, Integer num, String str3) {
        X3.j_2.f("txid", str);
        this.txid = str;
        this.result = wizardResult;
        this.peerCode = str2;
        this.paynymIdx = num;
        this.payPeer = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingUncertain)) {
            return false;
        }
        PendingUncertain pendingUncertain = (PendingUncertain) obj;
        // result is dereferenced directly here and in hashCode, so a null result makes both
        // methods throw NullPointerException.
        if (!X3.j_2.a(this.txid, pendingUncertain.txid) || !this.result.equals(pendingUncertain.result) || !X3.j_2.a(this.peerCode, pendingUncertain.peerCode) || !X3.j_2.a(this.paynymIdx, pendingUncertain.paynymIdx) || !X3.j_2.a(this.payPeer, pendingUncertain.payPeer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.result.hashCode() + (this.txid.hashCode() * 31)) * 31;
        String str = this.peerCode;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.paynymIdx;
        // The constant false adds the same amount to every instance, so it never tells two records
        // apart. payPeer is added last, without a final multiply by 31.
        int m = HashMix.mixBoolean((hashCode2 + (num == null ? 0 : num.hashCode())) * 31, 31, false);
        String str2 = this.payPeer;
        return m + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PendingUncertain(txid=");
        sb.append(this.txid);
        sb.append(", result=");
        sb.append(this.result);
        sb.append(", peerCode=");
        sb.append(this.peerCode);
        sb.append(", paynymIdx=");
        sb.append(this.paynymIdx);
        sb.append(", isNotification=false, payPeer=");
        return ComposeHelpers.finishString(sb, this.payPeer, ")");
    }
}
