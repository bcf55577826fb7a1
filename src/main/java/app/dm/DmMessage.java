/*
 * Immutable value type for one direct message: an id, a peer, a mine flag, text, a creation time,
 * optional expiry, edit and write times, the id it replies to and a delivery status. Instances
 * never change after construction. copy and the masked constructor build new ones, using bit flags
 * to choose which values come from an existing message or become null. equals, hashCode and
 * toString each cover all ten fields.
 */
package app.dm;

import java.util.Objects;

import app.common.LambdaSwitch;

public final class DmMessage {

    public final String id;

    public final String peer;

    public final boolean mine;

    public final String text;

    public final long createdAt;

    public final Long expiresAt;

    /**
     * The masked constructor always stores null here, so only the full constructor or copy can set
     * an edit time.
     */
    public final Long editedAt;

    public final Long writtenAt;

    public final String replyTo;

    public final DeliveryStatus delivery;

    /**
     * A single shared serializer, built once when the class loads from LambdaSwitch cases 7 and 8.
     */
    public static final H.a_2 SERIALIZER = I4.d_2.B(new LambdaSwitch(7), new LambdaSwitch(8));

    /**
     * A set bit in i keeps the original value and ignores the matching argument: 2 for peer, 8 for
     * text, 32 for expiresAt, 64 for editedAt and 512 for delivery. id, mine, createdAt, writtenAt
     * and replyTo always come from dmMessage. For example, i = 610 (2+32+64+512) with str2 = "hi"
     * returns dmMessage with only its text replaced by "hi".
     */
    public static DmMessage copy(DmMessage dmMessage, String str, String str2, Long l, Long l2, DeliveryStatus deliveryStatus, int i) {
        if ((i & 2) != 0) {
            str = dmMessage.peer;
        }
        String str4 = (i & 8) != 0 ? dmMessage.text : str2;
        Long l3 = (i & 32) != 0 ? dmMessage.expiresAt : l;
        Long l4 = (i & 64) != 0 ? dmMessage.editedAt : l2;
        DeliveryStatus deliveryStatus2 = (i & 512) != 0 ? dmMessage.delivery : deliveryStatus;
        return new DmMessage(dmMessage.id, str, dmMessage.mine, str4, dmMessage.createdAt, l3, l4, dmMessage.writtenAt, dmMessage.replyTo, deliveryStatus2);
    }

    /**
     * Stores all ten values exactly as given, with no null or range checks. copy and the masked
     * constructor both end here.
     */
    public DmMessage(String str, String str2, boolean z, String str3, long j, Long l, Long l2, Long l3, String str4, DeliveryStatus deliveryStatus) {
        this.id = str;
        this.peer = str2;
        this.mine = z;
        this.text = str3;
        this.createdAt = j;
        this.expiresAt = l;
        this.editedAt = l2;
        this.writtenAt = l3;
        this.replyTo = str4;
        this.delivery = deliveryStatus;
    }

    /**
     * A set bit in i replaces the matching argument with null: 32 for expiresAt, 128 for
     * writtenAt, 256 for replyTo and 512 for delivery. editedAt is null in every case. For
     * example, i = 896 (128+256+512) keeps expiresAt but leaves writtenAt, replyTo and delivery
     * null.
     */
    public DmMessage(String str, String str2, boolean z, String str3, long j, Long l, Long l3, String str4, DeliveryStatus deliveryStatus, int i) {
        this(str, str2, z, str3, j, (i & 32) != 0 ? null : l, null, (i & 128) != 0 ? null : l3, (i & 256) != 0 ? null : str4, (i & 512) != 0 ? null : deliveryStatus);
    }

    public final String getId() {
        return id;
    }

    /**
     * getMine and isMine both return the same field.
     */
    public final boolean getMine() {
        return mine;
    }

    public final boolean isMine() {
        return mine;
    }

    public final String getText() {
        return text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DmMessage)) {
            return false;
        }
        DmMessage other = (DmMessage) o;
        // Every field is compared. Nullable ones go through Objects.equals, so two nulls match,
        // and delivery is compared by reference.
        if (!Objects.equals(id, other.id)) {
            return false;
        }
        if (!Objects.equals(peer, other.peer)) {
            return false;
        }
        if (mine != other.mine) {
            return false;
        }
        if (!Objects.equals(text, other.text)) {
            return false;
        }
        if (createdAt != other.createdAt) {
            return false;
        }
        if (!Objects.equals(expiresAt, other.expiresAt)) {
            return false;
        }
        if (!Objects.equals(editedAt, other.editedAt)) {
            return false;
        }
        if (!Objects.equals(writtenAt, other.writtenAt)) {
            return false;
        }
        if (!Objects.equals(replyTo, other.replyTo)) {
            return false;
        }
        return delivery == other.delivery;
    }

    @Override
    public final int hashCode() {
        // Mixes the same ten fields as equals, multiplying by 31 at each step. The nullable Longs,
        // replyTo and delivery add 0 when they are null.
        int result = id.hashCode() * 31;
        result = (result + peer.hashCode()) * 31;
        result = (result + Boolean.hashCode(mine)) * 31;
        result = (result + text.hashCode()) * 31;
        result = (result + Long.hashCode(createdAt)) * 31;
        result = (result + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31;
        result = (result + (editedAt == null ? 0 : editedAt.hashCode())) * 31;
        result = (result + (writtenAt == null ? 0 : writtenAt.hashCode())) * 31;
        result = (result + (replyTo == null ? 0 : replyTo.hashCode())) * 31;
        return result + (delivery != null ? delivery.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DMMessage(id=" + id + ", peer=" + peer + ", mine=" + mine + ", text=" + text + ", createdAt=" + createdAt
                + ", expiresAt=" + expiresAt + ", editedAt=" + editedAt + ", writtenAt=" + writtenAt + ", replyTo="
                + replyTo + ", delivery=" + delivery + ")";
    }

}
