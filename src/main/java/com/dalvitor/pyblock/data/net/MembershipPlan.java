/*
 * Immutable record of one membership plan's pricing, with value equality over all seven fields.
 * The constructor passes only id and fiat to j_2.f; tier, xbtSats and xbtUsd are stored as given,
 * and the two bitcoin fields may be null.
 */
package com.dalvitor.pyblock.data.net;

import X3.j_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import A.n_2;

/**
 * One membership plan: its id, tier, fiat currency, USD price, optional
 * bitcoin price and length in days.
 */
public final class MembershipPlan {
    public final String id;
    public final String tier;
    public final String fiat;
    public final double priceUsd;
    /**
     * Bitcoin price in satoshis, or null when the plan has none.
     */
    public final Long xbtSats;
    public final Double xbtUsd;
    public final int days;

    public MembershipPlan(String id, String tier, String fiat, double priceUsd, Long xbtSats,
                          Double xbtUsd, int days) {
        j_2.f("id", id);
        j_2.f("fiat", fiat);
        this.id = id;
        this.tier = tier;
        this.fiat = fiat;
        this.priceUsd = priceUsd;
        this.xbtSats = xbtSats;
        this.xbtUsd = xbtUsd;
        this.days = days;
    }

    /**
     * Fields are checked in declaration order. priceUsd uses Double.compare, so two NaN prices
     * count as equal while 0.0 and -0.0 do not.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MembershipPlan)) {
            return false;
        }
        MembershipPlan membershipPlan = (MembershipPlan) obj;
        String str = membershipPlan.id;
        if (!j_2.a(this.id, str)) {
            return false;
        }
        if (!j_2.a(this.tier, membershipPlan.tier)) {
            return false;
        }
        if (!j_2.a(this.fiat, membershipPlan.fiat)) {
            return false;
        }
        if (Double.compare(this.priceUsd, membershipPlan.priceUsd) != 0) {
            return false;
        }
        if (!j_2.a(this.xbtSats, membershipPlan.xbtSats)) {
            return false;
        }
        if (!j_2.a(this.xbtUsd, membershipPlan.xbtUsd)) {
            return false;
        }
        if (this.days != membershipPlan.days) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id, tier and fiat are folded first through BlakeHelpers.hashMix with 31, then priceUsd
        // is combined through n_2.c.
        int mix = BlakeHelpers.hashMix(BlakeHelpers.hashMix(this.id.hashCode() * 31, 31, this.tier), 31, this.fiat);
        int combine = n_2.c(this.priceUsd, mix, 31);
        Long l = this.xbtSats;
        // Each nullable field adds 0 when null. The running total is multiplied by 31 before the
        // next field, and days is added last.
        int hashCode = (combine + (l == null ? 0 : l.hashCode())) * 31;
        Double d = this.xbtUsd;
        return Integer.hashCode(this.days) + ((hashCode + (d != null ? d.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Lists every field in order, for example MembershipPlan(id=..., tier=..., fiat=...,
        // priceUsd=9.99, xbtSats=null, xbtUsd=null, days=30).
        StringBuilder sb = new StringBuilder("MembershipPlan(id=");
        sb.append(this.id);
        sb.append(", tier=");
        sb.append(this.tier);
        sb.append(", fiat=");
        sb.append(this.fiat);
        sb.append(", priceUsd=");
        sb.append(this.priceUsd);
        sb.append(", xbtSats=");
        sb.append(this.xbtSats);
        sb.append(", xbtUsd=");
        sb.append(this.xbtUsd);
        sb.append(", days=");
        return org.pelrador.a_2.b(sb, this.days, ")");
    }
}
