/*
 * Value holding a scam check outcome as three strings: risk, kind and reason. Equality compares
 * all three through Intrinsics.areEqual.
 */
package app.assistant;

import X3.Intrinsics;
import Y4.ComposeHelpers;
import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class ScamVerdict {
    public final String kind;
    public final String reason;
    public final String risk;

    /**
     * The parameter order is risk, kind, reason, which differs from the field declaration order,
     * so callers must pass risk first.
     */
    public ScamVerdict(String risk, String kind, String reason) {
        this.risk = risk;
        this.kind = kind;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScamVerdict)) {
            return false;
        }
        ScamVerdict scamVerdict = (ScamVerdict) other;
        return Intrinsics.areEqual(this.risk, scamVerdict.risk) && Intrinsics.areEqual(this.kind, scamVerdict.kind) && Intrinsics.areEqual(this.reason, scamVerdict.reason);
    }

    @Override
    public final int hashCode() {
        // Risk times 31 and kind go through BlakeHelpers.hashStep, and reason's hash is added.
        // hashCode is called directly on risk and reason, so both must be non-null here.
        return this.reason.hashCode() + BlakeHelpers.hashStep(this.risk.hashCode() * 31, 31, this.kind);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScamVerdict(risk=");
        sb.append(this.risk);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", reason=");
        return ComposeHelpers.appendTail(sb, this.reason, ")");
    }
}
