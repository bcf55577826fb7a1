/*
 * Immutable value of ten fields (state, reason, token, group id, name, admin, admin device,
 * expiry, auto flag and token id), compared, hashed and printed over all of them.
 */
package app.group;

import compose.ComposeHelpers;
import hashing.HashMix;
import runtime.Intrinsics;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class GroupLinkPreview {
    public final String state;
    public final String reason;
    public final String token;
    public final String gid;
    public final String name;
    public final String admin;
    public final String adminDevice;
    public final long expires;
    public final boolean auto;
    public final String tokenId;

    /**
     * Shortcut for an invalid preview: state "invalid", the given reason, every other string
     * empty, expires 0 and auto false.
     */
    public GroupLinkPreview(String reason) {
        this("invalid", reason, "", "", "", "", "", 0, false, "");
    }

    /**
     * state and reason are the only parameters not null-checked here; the other six strings must
     * be non-null.
     */
    public GroupLinkPreview(String state, String reason, String token, String gid, String name, String admin, String adminDevice, long expires, boolean auto, String tokenId) {
        Intrinsics.checkNotNullParameter("token", token);
        Intrinsics.checkNotNullParameter("gid", gid);
        Intrinsics.checkNotNullParameter("name", name);
        Intrinsics.checkNotNullParameter("admin", admin);
        Intrinsics.checkNotNullParameter("adminDevice", adminDevice);
        Intrinsics.checkNotNullParameter("tokenId", tokenId);
        this.state = state;
        this.reason = reason;
        this.token = token;
        this.gid = gid;
        this.name = name;
        this.admin = admin;
        this.adminDevice = adminDevice;
        this.expires = expires;
        this.auto = auto;
        this.tokenId = tokenId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof GroupLinkPreview)) return false;

        GroupLinkPreview that = (GroupLinkPreview) other;
        if (!Intrinsics.areEqual(this.state, that.state)) return false;
        if (!Intrinsics.areEqual(this.reason, that.reason)) return false;
        if (!Intrinsics.areEqual(this.token, that.token)) return false;
        if (!Intrinsics.areEqual(this.gid, that.gid)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.admin, that.admin)) return false;
        if (!Intrinsics.areEqual(this.adminDevice, that.adminDevice)) return false;
        if (this.expires != that.expires) return false;
        if (this.auto != that.auto) return false;
        return Intrinsics.areEqual(this.tokenId, that.tokenId);
    }

    @Override
    public final int hashCode() {
        // reason is hashed with a null guard, adding 0 when it is null; every other string field
        // goes straight to hashCode or hashMix.
        int result = this.state.hashCode() * 31;
        String str = this.reason;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        result =
                BlakeHelpers.hashMix(result, 31, this.token);
        result =
                BlakeHelpers.hashMix(result, 31, this.gid);
        result =
                BlakeHelpers.hashMix(result, 31, this.name);
        result =
                BlakeHelpers.hashMix(result, 31, this.admin);
        result =
                BlakeHelpers.hashMix(result, 31, this.adminDevice);
        // The long and boolean fields go through HashMix helpers that take the running hash first
        // and the value last.
        result = HashMix.combineLong(result, 31, this.expires);
        result = HashMix.combineBoolean(result, 31, this.auto);
        // tokenId is added last without the 31 multiplier, the same closing step the other records
        // here use for their last field.
        return this.tokenId.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Every field is printed in declaration order, and a null reason comes out as the text
        // null, as StringBuilder.append does for a null String.
        StringBuilder sb = new StringBuilder("GroupLinkPreview(state=");
        sb.append(this.state);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", gid=");
        sb.append(this.gid);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", admin=");
        sb.append(this.admin);
        sb.append(", adminDevice=");
        sb.append(this.adminDevice);
        sb.append(", expires=");
        sb.append(this.expires);
        sb.append(", auto=");
        sb.append(this.auto);
        sb.append(", tokenId=");
        return ComposeHelpers.appendSuffix(sb, this.tokenId, ")");
    }
}
