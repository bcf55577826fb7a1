/*
 * Pairs a map from address string to a list of Utxo values with a failed flag. Equality, hashing
 * and toString all cover both fields, so two results match only when the maps are equal and the
 * flags agree.
 */
package com.dalvitor.pyblock.data.net;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.Map;

public final class BatchResult {
    public final Map<String, java.util.List<com.dalvitor.pyblock.data.model.Utxo>> byAddress;
    public final boolean failed;

    public BatchResult(Map<String, java.util.List<com.dalvitor.pyblock.data.model.Utxo>> byAddress, boolean failed) {
        this.byAddress = byAddress;
        this.failed = failed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatchResult)) {
            return false;
        }
        BatchResult batchResult = (BatchResult) obj;
        return this.byAddress.equals(batchResult.byAddress) && this.failed == batchResult.failed;
    }

    public final int hashCode() {
        // Combines the two hashes as map hash times 31 plus Boolean.hashCode, which is 1231 for
        // true and 1237 for false; an empty map with failed true gives 0 * 31 + 1231 = 1231.
        int hashCode = this.byAddress.hashCode() * 31;
        return Boolean.hashCode(this.failed) + hashCode;
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Batch(byAddress=");
        sb2.append(this.byAddress);
        sb2.append(", failed=");
        return BlakeHelpers.appendAndClose(sb2, this.failed, ")");
    }
}
