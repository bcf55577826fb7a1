/*
 * Immutable result that splits recipients into send, expired and away lists, with order-sensitive
 * value equality over the three lists.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;

public final class SendPlan {
    public final ArrayList sendList;
    public final ArrayList expiredList;
    public final ArrayList awayList;

    /**
     * The lists are stored as given, not copied, and must be non-null because equals and hashCode
     * dereference them.
     */
    public SendPlan(ArrayList sendRecipients, ArrayList expiredRecipients, ArrayList awayRecipients) {
        this.sendList = sendRecipients;
        this.expiredList = expiredRecipients;
        this.awayList = awayRecipients;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendPlan)) {
            return false;
        }
        SendPlan w = (SendPlan) other;
        if (!this.sendList.equals(w.sendList)) {
            return false;
        }
        if (!this.expiredList.equals(w.expiredList)) {
            return false;
        }
        if (!this.awayList.equals(w.awayList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals (send * 31 + expired) * 31 + away, the usual 31-multiplier mixing over the three
        // fields in order.
        return this.awayList.hashCode() + (this.expiredList.hashCode() + this.sendList.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Plan(send=" + this.sendList + ", expired=" + this.expiredList + ", away=" + this.awayList + ")";
    }
}
