/*
 * Pairs a group item with its decoded JSON payload and a capped deadline, and reads the payload's
 * t field as a token and its v field as a version.
 */
package app.group;

import com.dalvitor.pyblock.data.groups.GroupItem;

public final class ItemRef {
    public final GroupItem item;
    public final x4.y_2 payload;
    public final long deadline;

    public ItemRef(GroupItem item, x4.y_2 payload, long deadline) {
        this.item = item;
        this.payload = payload;
        this.deadline = deadline;
    }

    public final String getToken() {
        x4.r_2 codec = GroupItemUtils.codec;
        return GroupItemUtils.getString("t", this.payload);
    }

    /**
     * A missing or unreadable v counts as version 1.
     */
    public final long getVersion() {
        x4.r_2 codec = GroupItemUtils.codec;
        Long version = GroupItemUtils.getLong("v", this.payload);
        return version != null ? version.longValue() : 1L;
    }
}
