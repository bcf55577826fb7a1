/*
 * Success branch of NodeResult carrying a NorravioNodeInfo that may be null; equality, hash and
 * the "Ok(...)" text follow that info alone.
 */
package app.norravio;

import com.dalvitor.pyblock.data.norravio.NorravioNodeInfo;
import intrinsics.Intrinsics;

public final class NodeInfoResult extends NodeResult {
    public final NorravioNodeInfo info;

    public NodeInfoResult(NorravioNodeInfo norravioNodeInfo) {
        this.info = norravioNodeInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NodeInfoResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, ((NodeInfoResult) other).info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        NorravioNodeInfo norravioNodeInfo = this.info;
        // A null info hashes to 0, consistent with equals treating two null infos as equal.
        return norravioNodeInfo == null ? 0 : norravioNodeInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "Ok(info=" + this.info + ")";
    }
}
