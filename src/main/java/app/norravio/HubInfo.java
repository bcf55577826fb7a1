/*
 * Value holder for three sets and a creation time, with equality and hashing over all four.
 */
package app.norravio;

import java.util.Set;

public final class HubInfo {
    public final long createdAt;
    public final Set encryptions;
    public final Set methods;
    public final Set notifications;

    /**
     * The sets are stored as passed, so a caller that keeps one and mutates it changes this
     * object's equality and hash.
     */
    public HubInfo(Set methods, Set encryptions, Set notifications, long createdAt) {
        this.methods = methods;
        this.encryptions = encryptions;
        this.notifications = notifications;
        this.createdAt = createdAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HubInfo)) {
            return false;
        }
        HubInfo hubInfo = (HubInfo) obj;
        if (!X3.j_2.a(this.methods, hubInfo.methods)) {
            return false;
        }
        if (!X3.j_2.a(this.encryptions, hubInfo.encryptions)) {
            return false;
        }
        if (!X3.j_2.a(this.notifications, hubInfo.notifications)) {
            return false;
        }
        return this.createdAt == hubInfo.createdAt;
    }

    public final int hashCode() {
        // Folds methods, encryptions, notifications and then createdAt as ((m·31 + e)·31 + n)·31 +
        // Long.hashCode(createdAt); the sets are dereferenced directly, so all three must be
        // non-null.
        return Long.hashCode(this.createdAt) + ((this.notifications.hashCode() + ((this.encryptions.hashCode() + (this.methods.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "NorravioHubInfo(methods=" + this.methods + ", encryptions=" + this.encryptions + ", notifications=" + this.notifications + ", createdAt=" + this.createdAt + ")";
    }
}
