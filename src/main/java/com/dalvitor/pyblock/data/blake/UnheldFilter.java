/*
 * Boolean predicate over rune marks, in a mode fixed by the constructor's int. In mode 0 the item
 * is a map entry from a mark id to a LocalMark. It is kept only when the id is not in the given
 * set, the address is null or loaded, and the txid is null or unknown to BlakeWalletSync. In any
 * other mode the item is a BlakeApi.Mark, which is kept when its rune is not in the set.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.Map;
import java.util.Set;

public final class UnheldFilter implements W3.c_2 {
    public final Set vaultBalance;
    public final int nativeTicker;

    public UnheldFilter(Set set, int mode) {
        this.nativeTicker = mode;
        this.vaultBalance = set;
    }

    @Override
    public final Object g(Object item) {
        switch (this.nativeTicker) {
            case 0:
                Map.Entry entry = (Map.Entry) item;
                X3.j_2.f("it", entry);
                Object key = entry.getKey();
                X3.j_2.e("<get-key>(...)", key);
                String markId = (String) key;
                Object value = entry.getValue();
                X3.j_2.e("<get-value>(...)", value);
                BlakeBalanceStore.LocalMark mark = (BlakeBalanceStore.LocalMark) value;
                // The loaded set is read on every call, so results follow the sync state when
                // filtering runs, not when the filter was built.
                Set loaded = BlakeWalletSync.INSTANCE.getLoadedIdsState().getValue();
                Set held = this.vaultBalance;
                X3.j_2.f("held", held);
                X3.j_2.f("loaded", loaded);
                boolean excluded;
                if (!held.contains(markId)) {
                    String address = mark.getAddress();
                    excluded = false;
                    // A mark whose address is not among the loaded ones is excluded outright
                    if (address == null || loaded.contains(address)) {
                        String txid = mark.getTxid();
                        // For example, an unheld mark with a null address is dropped if hasTxid
                        // reports its txid, but kept if its txid is null.
                        if (txid != null && BlakeWalletSync.hasTxid(txid)) {
                            excluded = true;
                        }
                    } else {
                        excluded = true;
                    }
                } else {
                    excluded = true;
                }
                return Boolean.valueOf(!excluded);
            default:
                BlakeApi.Mark apiMark = (BlakeApi.Mark) item;
                X3.j_2.f("it", apiMark);
                return Boolean.valueOf(!this.vaultBalance.contains(apiMark.getRune()));
        }
    }
}
