/*
 * Record of one sent payment with id, time, amount, destination, spent coin ids and two flags,
 * compared and hashed over all seven fields.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import hashing.HashMix;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SentRecord {
    public final long amountSats;
    public final long date;
    public final String id;
    public final boolean notification;
    public final boolean ricochet;
    public final List spentCoinIds;
    public final String toAddress;

    /**
     * id and toAddress are checked for null and throw at once; spentCoinIds is stored as given and
     * may be null.
     */
    public SentRecord(String str, long j, long j2, String str2, List list, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "toAddress");
        this.id = str;
        this.date = j;
        this.amountSats = j2;
        this.toAddress = str2;
        this.spentCoinIds = list;
        this.ricochet = z;
        this.notification = z2;
    }

    public final long getDate() {
        return this.date;
    }

    public final String getId() {
        return this.id;
    }

    public final int hashCode() {
        // Folds id, then date, then amountSats, then toAddress, then spentCoinIds and ricochet
        // through the mixing helpers, and finally adds notification's hash.
        int iF = HashMix.mixLong(this.id.hashCode() * 31, 31, this.date);
        long j = this.amountSats;
        return Boolean.hashCode(this.notification) + HashMix.mixBoolean(HashMix.mixHash(this.spentCoinIds, BlakeHelpers.hashMix(HashMix.mixLong(iF, 31, j), 31, this.toAddress), 31), 31, this.ricochet);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("SentRecord(id=");
        sb.append(this.id);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", amountSats=");
        sb.append(this.amountSats);
        sb.append(", toAddress=");
        sb.append(this.toAddress);
        sb.append(", spentCoinIds=");
        sb.append(this.spentCoinIds);
        sb.append(", ricochet=");
        sb.append(this.ricochet);
        sb.append(", notification=");
        // The final flag and the closing parenthesis are added by
        // BlakeHelpers.appendBoolAndString.
        return BlakeHelpers.appendBoolAndString(sb, this.notification, ")");
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SentRecord)) {
                return false;
            }
            SentRecord sentRecord = (SentRecord) other;
            String str = sentRecord.id;
            // The list is compared with a null-safe equals, so a null list only matches another
            // null list.
            return Intrinsics.areEqual(this.id, str) && this.date == sentRecord.date && this.amountSats == sentRecord.amountSats && Intrinsics.areEqual(this.toAddress, sentRecord.toAddress) && Intrinsics.areEqual(this.spentCoinIds, sentRecord.spentCoinIds) && this.ricochet == sentRecord.ricochet && this.notification == sentRecord.notification;
        }
        return true;
    }
}
