/*
 * Predicate over map entries that answers true when the entry's value has the same wrapId as the
 * held WrapInfo key; kind 0 reads values as WrapInfo and any other kind reads them as WrapRecord.
 */
package com.dalvitor.pyblock.data.mesh;

import functions.Callback;
import intrinsics.Intrinsics;
import java.util.Map;

public final class EntryMatcher implements Callback {

    public final int kind;

    public final WrapInfo key;

    public EntryMatcher(WrapInfo key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry);
                // A value of the other type fails this cast with ClassCastException.
                return Boolean.valueOf(Intrinsics.areEqual(((WrapInfo) entry.getValue()).wrapId, this.key.wrapId));
            default:
                Map.Entry entry2 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter("it", entry2);
                return Boolean.valueOf(Intrinsics.areEqual(((WrapRecord) entry2.getValue()).wrapId, this.key.wrapId));
        }
    }
}
