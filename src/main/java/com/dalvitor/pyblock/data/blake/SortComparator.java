/*
 * One comparator whose type picks the item class and key: Block height, PendingItem seen,
 * DeviceOrder createdAt, SentRecord date or Coin amount. Any other type compares GatewayProfile's
 * patum flag.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Every case passes the second item's key before the first's, which reverses the order the
        // usual argument order would give. An item of the wrong class throws ClassCastException.
        switch (type) {
            case 0:
                return I4.d_2.C(((BlakeApi.Block) second).getHeight(), ((BlakeApi.Block) first).getHeight());
            case 1:
                return I4.d_2.C(((PendingItem) second).seen, ((PendingItem) first).seen);
            case 2:
                String createdAtText = ((BlakeRentals.DeviceOrder) second).getCreatedAt();
                // A null or non-numeric createdAt counts as 0, so such an order compares equal to
                // one created at "0".
                Long createdAt = createdAtText != null ? kotlin.text.StringsKt.toLongOrNull(createdAtText) : null;
                long secondCreated;
                if (createdAt != null) {
                    secondCreated = createdAt.longValue();
                } else {
                    secondCreated = 0;
                }
                long firstCreated = 0;
                String createdAt2Text = ((BlakeRentals.DeviceOrder) first).getCreatedAt();
                Long createdAt2 = createdAt2Text != null ? kotlin.text.StringsKt.toLongOrNull(createdAt2Text) : null;
                if (createdAt2 != null) {
                    firstCreated = createdAt2.longValue();
                }
                return I4.d_2.C(Long.valueOf(secondCreated), Long.valueOf(firstCreated));
            case 3:
                return I4.d_2.C(((SentRecord) second).date, ((SentRecord) first).date);
            case 4:
                return I4.d_2.C(((Coin) second).amount, ((Coin) first).amount);
            default:
                // Null and false both map to false, so only a patum of exactly TRUE sets a profile
                // apart.
                return I4.d_2.C(Boolean.valueOf(X3.j_2.a(((GatewayProfile) second).getPatum(), Boolean.TRUE)), Boolean.valueOf(X3.j_2.a(((GatewayProfile) first).getPatum(), Boolean.TRUE)));
        }
    }
}
