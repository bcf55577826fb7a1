/*
 * Immutable snapshot of one channel: identifiers, peer key and alias, balances, flags, a Failure2
 * status with its raw text, funding and closing transaction ids, confirmation and maturity counts,
 * and an int index. Every field except index is a reference that the constructor accepts as null.
 * displayPeer turns the peer fields into one label. equals, hashCode and toString each walk all
 * eighteen fields in the same constructor order, so a new field has to be added to all three to
 * keep equal objects hashing alike.
 */
package app.norravio;

public final class ChannelInfo {
    public final Boolean active;
    public final Long blocksTilMaturity;
    /**
     * ValueMapper kind 1 negates this value and reads null as 0.
     */
    public final Long capacitySat;
    public final String channelPoint;
    public final String closingTxid;
    public final Long confirmations;
    public final String fundingTxid;
    /**
     * This is the only primitive field, so it is never null; ValueMapper kind 2 returns it as an
     * Integer.
     */
    public final int index;
    public final String initiator;
    public final Boolean isPublic;
    public final Long localSat;
    public final String peerAlias;
    public final String peerPubkey;
    public final Long remoteSat;
    public final String shortChannelId;
    public final Failure2 status;
    public final String statusRaw;
    public final Long unspendableLocalSat;

    /**
     * The arguments come in a different order from the field declarations above, and this argument
     * order is the one equals, hashCode and toString follow.
     */
    public ChannelInfo(String channelPoint, String shortChannelId, String peerPubkey, String peerAlias, Long capacitySat, Long localSat, Long remoteSat, Long unspendableLocalSat, Boolean active, Boolean isPublic, Failure2 status, String statusRaw, String fundingTxid, Long confirmations, String initiator, String closingTxid, Long blocksTilMaturity, int index) {
        this.channelPoint = channelPoint;
        this.shortChannelId = shortChannelId;
        this.peerPubkey = peerPubkey;
        this.peerAlias = peerAlias;
        this.capacitySat = capacitySat;
        this.localSat = localSat;
        this.remoteSat = remoteSat;
        this.unspendableLocalSat = unspendableLocalSat;
        this.active = active;
        this.isPublic = isPublic;
        this.status = status;
        this.statusRaw = statusRaw;
        this.fundingTxid = fundingTxid;
        this.confirmations = confirmations;
        this.initiator = initiator;
        this.closingTxid = closingTxid;
        this.blocksTilMaturity = blocksTilMaturity;
        this.index = index;
    }

    // Alias if set, else the shortened pubkey, else a dash.
    public final String displayPeer() {
        String alias = this.peerAlias;
        if (alias != null) {
            // An empty alias is treated like a missing one, so "" falls through to the pubkey
            // instead of giving a blank label.
            if (alias.length() <= 0) {
                alias = null;
            }
            if (alias != null) {
                return alias;
            }
        }
        String pubkey = this.peerPubkey;
        if (pubkey != null) {
            // A pubkey of 15 characters or fewer is returned whole; a longer one is shortened into
            // two pieces joined by an ellipsis character.
            if (pubkey.length() > 15) {
                pubkey = f4.k_2.X0(8, pubkey) + "\u2026" + f4.k_2.Y0(6, pubkey);
            }
            if (pubkey != null) {
                return pubkey;
            }
        }
        // This is reached only when the alias is null or empty and the pubkey is null, and the
        // label is then an em dash.
        return "\u2014";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) is false.
        if (!(obj instanceof ChannelInfo)) {
            return false;
        }
        ChannelInfo channelInfo = (ChannelInfo) obj;
        if (!X3.j_2.a(this.channelPoint, channelInfo.channelPoint)) {
            return false;
        }
        if (!X3.j_2.a(this.shortChannelId, channelInfo.shortChannelId)) {
            return false;
        }
        if (!X3.j_2.a(this.peerPubkey, channelInfo.peerPubkey)) {
            return false;
        }
        if (!X3.j_2.a(this.peerAlias, channelInfo.peerAlias)) {
            return false;
        }
        if (!X3.j_2.a(this.capacitySat, channelInfo.capacitySat)) {
            return false;
        }
        if (!X3.j_2.a(this.localSat, channelInfo.localSat)) {
            return false;
        }
        if (!X3.j_2.a(this.remoteSat, channelInfo.remoteSat)) {
            return false;
        }
        if (!X3.j_2.a(this.unspendableLocalSat, channelInfo.unspendableLocalSat)) {
            return false;
        }
        if (!X3.j_2.a(this.active, channelInfo.active)) {
            return false;
        }
        if (!X3.j_2.a(this.isPublic, channelInfo.isPublic)) {
            return false;
        }
        if (!X3.j_2.a(this.status, channelInfo.status)) {
            return false;
        }
        if (!X3.j_2.a(this.statusRaw, channelInfo.statusRaw)) {
            return false;
        }
        if (!X3.j_2.a(this.fundingTxid, channelInfo.fundingTxid)) {
            return false;
        }
        if (!X3.j_2.a(this.confirmations, channelInfo.confirmations)) {
            return false;
        }
        if (!X3.j_2.a(this.initiator, channelInfo.initiator)) {
            return false;
        }
        if (!X3.j_2.a(this.closingTxid, channelInfo.closingTxid)) {
            return false;
        }
        if (!X3.j_2.a(this.blocksTilMaturity, channelInfo.blocksTilMaturity)) {
            return false;
        }
        // index is compared last and by value because it is the one primitive field.
        return this.index == channelInfo.index;
    }

    public final int hashCode() {
        // Each step adds the next field's hash, or 0 for a null, and multiplies the sum by 31;
        // index is added at the end without a multiply. With every field null or zero except index
        // 7, and a status hashing to s, the result is s·31^7 + 7 in wrapping int arithmetic.
        int result = (this.channelPoint == null ? 0 : this.channelPoint.hashCode()) * 31;
        result = (result + (this.shortChannelId == null ? 0 : this.shortChannelId.hashCode())) * 31;
        result = (result + (this.peerPubkey == null ? 0 : this.peerPubkey.hashCode())) * 31;
        result = (result + (this.peerAlias == null ? 0 : this.peerAlias.hashCode())) * 31;
        result = (result + (this.capacitySat == null ? 0 : this.capacitySat.hashCode())) * 31;
        result = (result + (this.localSat == null ? 0 : this.localSat.hashCode())) * 31;
        result = (result + (this.remoteSat == null ? 0 : this.remoteSat.hashCode())) * 31;
        result = (result + (this.unspendableLocalSat == null ? 0 : this.unspendableLocalSat.hashCode())) * 31;
        result = (result + (this.active == null ? 0 : this.active.hashCode())) * 31;
        result = (result + (this.isPublic == null ? 0 : this.isPublic.hashCode())) * 31;
        // status is hashed without a null check, unlike the other fields, so this line needs a
        // non-null status.
        result = (this.status.hashCode() + result) * 31;
        result = (result + (this.statusRaw == null ? 0 : this.statusRaw.hashCode())) * 31;
        result = (result + (this.fundingTxid == null ? 0 : this.fundingTxid.hashCode())) * 31;
        result = (result + (this.confirmations == null ? 0 : this.confirmations.hashCode())) * 31;
        result = (result + (this.initiator == null ? 0 : this.initiator.hashCode())) * 31;
        result = (result + (this.closingTxid == null ? 0 : this.closingTxid.hashCode())) * 31;
        result = (result + (this.blocksTilMaturity == null ? 0 : this.blocksTilMaturity.hashCode())) * 31;
        return Integer.hashCode(this.index) + result;
    }

    /**
     * Lists every field in constructor order under the NorravioChannel label.
     */
    public final String toString() {
        // Null fields are appended as the text null.
        StringBuilder sb = new StringBuilder("NorravioChannel(channelPoint=");
        sb.append(this.channelPoint);
        sb.append(", shortChannelId=");
        sb.append(this.shortChannelId);
        sb.append(", peerPubkey=");
        sb.append(this.peerPubkey);
        sb.append(", peerAlias=");
        sb.append(this.peerAlias);
        sb.append(", capacitySat=");
        sb.append(this.capacitySat);
        sb.append(", localSat=");
        sb.append(this.localSat);
        sb.append(", remoteSat=");
        sb.append(this.remoteSat);
        sb.append(", unspendableLocalSat=");
        sb.append(this.unspendableLocalSat);
        sb.append(", active=");
        sb.append(this.active);
        sb.append(", isPublic=");
        sb.append(this.isPublic);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", statusRaw=");
        sb.append(this.statusRaw);
        sb.append(", fundingTxid=");
        sb.append(this.fundingTxid);
        sb.append(", confirmations=");
        sb.append(this.confirmations);
        sb.append(", initiator=");
        sb.append(this.initiator);
        sb.append(", closingTxid=");
        sb.append(this.closingTxid);
        sb.append(", blocksTilMaturity=");
        sb.append(this.blocksTilMaturity);
        sb.append(", index=");
        sb.append(this.index);
        sb.append(")");
        return sb.toString();
    }
}
