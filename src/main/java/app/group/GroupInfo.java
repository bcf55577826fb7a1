/*
 * Immutable snapshot of one group's details, compared by value across all thirteen fields.
 * hashCode folds the fields in the same order equals checks them, and toString shows only the
 * epoch and member count.
 */
package app.group;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.ArrayList;

import app.hash.HashMix;

public final class GroupInfo {
    public final String id;
    public final long epoch;
    public final ArrayList members;
    public final Integer threshold;
    public final boolean muted;
    public final boolean locked;
    public final long createdAt;
    public final long updatedAt;
    public final boolean archived;
    public final long expiresAt;
    public final String title;
    public final String picture;
    public final String creator;

    public GroupInfo(String id, long epoch, ArrayList members, Integer threshold, boolean muted, boolean locked, long createdAt, long updatedAt, boolean archived, long expiresAt, String title, String picture, String creator) {
        this.id = id;
        this.epoch = epoch;
        this.members = members;
        this.threshold = threshold;
        this.muted = muted;
        this.locked = locked;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.archived = archived;
        this.expiresAt = expiresAt;
        this.title = title;
        this.picture = picture;
        this.creator = creator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupInfo)) {
            return false;
        }
        GroupInfo groupInfo = (GroupInfo) obj;
        // id, members and title are compared with equals directly, so they must be non-null.
        // threshold, picture and creator go through X3.j_2.a.
        return this.id.equals(groupInfo.id) && this.epoch == groupInfo.epoch && this.members.equals(groupInfo.members) && X3.j_2.a(this.threshold, groupInfo.threshold) && this.muted == groupInfo.muted && this.locked == groupInfo.locked && this.createdAt == groupInfo.createdAt && this.updatedAt == groupInfo.updatedAt && this.archived == groupInfo.archived && this.expiresAt == groupInfo.expiresAt && this.title.equals(groupInfo.title) && X3.j_2.a(this.picture, groupInfo.picture) && X3.j_2.a(this.creator, groupInfo.creator);
    }

    @Override
    public final int hashCode() {
        // The visible steps follow (running + fieldHash) * 31, and a null threshold or picture
        // contributes 0. Fields are folded in declaration order, matching equals.
        int withEpoch = HashMix.mixLong(this.id.hashCode() * 31, 31, this.epoch);
        int withMembers = (this.members.hashCode() + withEpoch) * 31;
        Integer threshold = this.threshold;
        int withTitle = BlakeHelpers.mixString(HashMix.mixLong(HashMix.mixBoolean(HashMix.mixLong(HashMix.mixLong(HashMix.mixBoolean(HashMix.mixBoolean((withMembers + (threshold == null ? 0 : threshold.hashCode())) * 31, 31, this.muted), 31, this.locked), 31, this.createdAt), 31, this.updatedAt), 31, this.archived), 31, this.expiresAt), 31, this.title);
        String picture = this.picture;
        // creator is hashed without a null check, so hashCode requires it to be non-null.
        return this.creator.hashCode() + ((withTitle + (picture != null ? picture.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Only the epoch and member count are printed, e.g. "Info(epoch=3, members=5)"; the title,
        // creator and member values never appear.
        int size = this.members.size();
        StringBuilder sb = new StringBuilder("Info(epoch=");
        sb.append(this.epoch);
        sb.append(", members=");
        sb.append(size);
        sb.append(")");
        return sb.toString();
    }
}
