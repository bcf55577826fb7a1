/*
 * Value holder for a verification record: identity, a device list, creation and expiry times, and
 * an id. equals compares all five fields and accepts nulls in the object ones. hashCode calls id
 * and identity directly, so both must be non-null for hashing.
 */
package app.dm;

import app.helpers.ComposeHelpers;
import java.util.List;
import java.util.Objects;
import support.DataSupport;

public final class Verified {
    public final long createdAt;
    public final List devices;
    public final long expiresAt;
    public final String id;
    public final String identity;

    /**
     * The parameters come in a different order from the fields: both times first, then identity,
     * id and devices. Since identity and id are both Strings, swapping them still compiles.
     */
    public Verified(long createdAt, long expiresAt, String identity, String id, List devices) {
        this.identity = identity;
        this.devices = devices;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Verified)) {
            return false;
        }
        Verified verified = (Verified) obj;
        return Objects.equals(this.identity, verified.identity) && Objects.equals(this.devices, verified.devices) && this.createdAt == verified.createdAt && this.expiresAt == verified.expiresAt && Objects.equals(this.id, verified.id);
    }

    @Override
    public final int hashCode() {
        // identity.hashCode() and id.hashCode() are called directly, so a Verified with either one
        // null fails here, even though equals treats nulls without error.
        return this.id.hashCode() + DataSupport.hashLong(DataSupport.hashLong(DataSupport.hashObject(this.devices, this.identity.hashCode() * 31, 31), 31, this.createdAt), 31, this.expiresAt);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.finishString(new StringBuilder("Verified(identity=").append(this.identity).append(", devices=").append(this.devices)
                .append(", createdAt=").append(this.createdAt).append(", expiresAt=").append(this.expiresAt).append(", id="), this.id, ")");
    }
}
