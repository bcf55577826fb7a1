/*
 * Value holding a member id, an integer role and a list of devices, compared and hashed over all
 * three.
 */
package app.group;

import hashing.HashMix;
import runtime.Intrinsics;

import java.util.ArrayList;

/** A group member with its role and devices. */
public final class Member {
    public final String id;
    public final int role;
    public final ArrayList devices;

    /**
     * Parameter order is role, id, devices, which differs from the field order; only id is
     * null-checked.
     */
    public Member(int role, String id, ArrayList devices) {
        Intrinsics.checkNotNullParameter("id", id);
        this.id = id;
        this.role = role;
        this.devices = devices;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof Member)) return false;

        Member that = (Member) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        return this.role == that.role
                && this.devices.equals(that.devices);
    }

    @Override
    public final int hashCode() {
        // id seeds the hash times 31, role is mixed in by combineInt, and the devices list hash is
        // added last.
        return this.devices.hashCode() + HashMix.combineInt(this.role, this.id.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Member(id=" + this.id + ", role=" + this.role + ", devices=" + this.devices + ")";
    }
}
