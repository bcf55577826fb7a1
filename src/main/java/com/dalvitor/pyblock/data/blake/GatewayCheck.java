/*
 * Immutable value for a gateway session check. host, port and user identify the gateway, token and
 * expiresMs describe the grant, and patum, paysMode and paysAddress carry extra settings. matches
 * compares it with a GatewayProfile, while equals, hashCode and toString cover all eight fields.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class GatewayCheck {
    public final String host;
    public final int port;
    public final String user;
    public final String token;
    /**
     * Compared with System.currentTimeMillis, so it holds epoch milliseconds.
     */
    public final long expiresMs;
    public final boolean patum;
    public final String paysMode;
    public final String paysAddress;

    public GatewayCheck(String host, int port, String user, String token, long expiresMs, boolean patum, String paysMode, String paysAddress) {
        X3.j_2.f("token", token);
        this.host = host;
        this.port = port;
        this.user = user;
        this.token = token;
        this.expiresMs = expiresMs;
        this.patum = patum;
        this.paysMode = paysMode;
        this.paysAddress = paysAddress;
    }

    // True when this check belongs to the profile and stays valid for at least another minute.
    public final boolean matches(GatewayProfile p) {
        X3.j_2.f("p", p);
        // With the 60000 ms margin, expiresMs = now + 59000 fails and now + 61000 passes; token,
        // patum and the pays fields play no part.
        return X3.j_2.a(this.host, p.getHost()) && this.port == p.getPort() && X3.j_2.a(this.user, p.getUser()) && this.expiresMs > System.currentTimeMillis() + 60000;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GatewayCheck)) {
            return false;
        }
        GatewayCheck that = (GatewayCheck) other;
        String otherHost = that.host;
        String ownHost = this.host;
        return X3.j_2.a(ownHost, otherHost) && this.port == that.port && X3.j_2.a(this.user, that.user) && X3.j_2.a(this.token, that.token) && this.expiresMs == that.expiresMs && this.patum == that.patum && X3.j_2.a(this.paysMode, that.paysMode) && X3.j_2.a(this.paysAddress, that.paysAddress);
    }

    @Override
    public final int hashCode() {
        // host.hashCode() is called directly, so hashCode needs a non-null host; a null paysMode
        // or paysAddress counts as 0, and each field is folded in with a factor of 31.
        int result = (A.n_2.g(A.n_2.f(BlakeHelpers.hashMix(BlakeHelpers.hashMix(A.n_2.e(this.port, this.host.hashCode() * 31, 31), 31, this.user), 31, this.token), 31, this.expiresMs), 31, this.patum) + (this.paysMode == null ? 0 : this.paysMode.hashCode())) * 31;
        String address = this.paysAddress;
        return result + (address != null ? address.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GatewayCheck(host=");
        sb.append(this.host);
        sb.append(", port=");
        sb.append(this.port);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", expiresMs=");
        sb.append(this.expiresMs);
        sb.append(", patum=");
        sb.append(this.patum);
        sb.append(", paysMode=");
        sb.append(this.paysMode);
        sb.append(", paysAddress=");
        return Y4.a_2.q(sb, this.paysAddress, ")");
    }
}
