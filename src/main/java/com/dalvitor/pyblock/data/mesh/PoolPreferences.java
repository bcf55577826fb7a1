/*
 * Immutable contact record of fingerprint, name, verification time, method and a nullable chat
 * link, where withChatLink derives a copy with a new link and equals, hashCode and toString cover
 * all five fields.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class PoolPreferences {

    public final String name;

    public final String chatLink;

    public final String fingerprint;

    public final String method;

    public final long verifiedAt;

    /**
     * Parameter order is fingerprint, name, verifiedAt, method, chatLink; only fingerprint and
     * method go through X3.j_2.f.
     */
    public PoolPreferences(String fingerprint, String name, long verifiedAt, String method, String chatLink) {
        X3.j_2.f("fingerprint", fingerprint);
        X3.j_2.f("method", method);
        this.fingerprint = fingerprint;
        this.name = name;
        this.verifiedAt = verifiedAt;
        this.method = method;
        this.chatLink = chatLink;
    }

    /**
     * Copies fingerprint, name, verifiedAt and method from the source and replaces only chatLink,
     * leaving the source unchanged; passing null gives a copy without a link, whose hashCode then
     * takes 0 for that term.
     */
    public static PoolPreferences withChatLink(PoolPreferences poolPreferences, String chatLink) {
        String name = poolPreferences.name;
        String fingerprint = poolPreferences.fingerprint;
        X3.j_2.f("fingerprint", fingerprint);
        String method = poolPreferences.method;
        X3.j_2.f("method", method);
        return new PoolPreferences(fingerprint, name, poolPreferences.verifiedAt, method, chatLink);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoolPreferences)) {
            return false;
        }
        PoolPreferences poolPreferences = (PoolPreferences) obj;
        if (!X3.j_2.a(this.fingerprint, poolPreferences.fingerprint) || !X3.j_2.a(this.name, poolPreferences.name) || this.verifiedAt != poolPreferences.verifiedAt || !X3.j_2.a(this.method, poolPreferences.method) || !X3.j_2.a(this.chatLink, poolPreferences.chatLink)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCodeHashMix = BlakeHelpers.hashMix(A.n_2.f(BlakeHelpers.hashMix(this.fingerprint.hashCode() * 31, 31, this.name), 31, this.verifiedAt), 31, this.method);
        String str = this.chatLink;
        // chatLink may be null and then contributes 0; fingerprint is read directly, so it needs a
        // non-null value.
        return hashCodeHashMix + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Contact(fingerprint=");
        sb.append(this.fingerprint);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", verifiedAt=");
        sb.append(this.verifiedAt);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(", chatLink=");
        return Y4.a_2.q(sb, this.chatLink, ")");
    }
}
