/*
 * Immutable record of what is shown for one checked item: a risk tier that must be present, an
 * optional ContentKind, an optional line and aiNote, and the raisedByAi flag.
 */
package app.assistant;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class Shown {
    public final String aiNote;
    public final ContentKind kind;
    public final String line;
    public final boolean raisedByAi;
    public final Risk tier;

    /**
     * Both strings are plain String parameters. The first becomes line and the second becomes
     * aiNote, so swapping them at a call site still compiles.
     */
    public Shown(Risk tier, ContentKind contentKind, String str, String str2, boolean z) {
        this.tier = tier;
        this.kind = contentKind;
        this.line = str;
        this.aiNote = str2;
        this.raisedByAi = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shown)) {
            return false;
        }
        Shown shown = (Shown) obj;
        // tier and kind are compared with ==, while the two strings use null-safe value equality.
        return this.tier == shown.tier && this.kind == shown.kind && Intrinsics.areEqual(this.line, shown.line) && Intrinsics.areEqual(this.aiNote, shown.aiNote) && this.raisedByAi == shown.raisedByAi;
    }

    public final int hashCode() {
        // Only tier is hashed without a null check, so hashing needs a non-null tier; every other
        // field counts as 0 when null.
        int hashCode = this.tier.hashCode() * 31;
        ContentKind contentKind = this.kind;
        int hashCode2 = (hashCode + (contentKind == null ? 0 : contentKind.hashCode())) * 31;
        String str = this.line;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.aiNote;
        return Boolean.hashCode(this.raisedByAi) + ((hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    public final String toString() {
        Risk tier = this.tier;
        ContentKind contentKind = this.kind;
        String str = this.line;
        String str2 = this.aiNote;
        boolean z = this.raisedByAi;
        // The tier is printed under the label risk.
        StringBuilder sb = new StringBuilder("Shown(risk=");
        sb.append(tier);
        sb.append(", kind=");
        sb.append(contentKind);
        sb.append(", line=");
        sb.append(str);
        sb.append(", aiNote=");
        sb.append(str2);
        sb.append(", raisedByAi=");
        return BlakeHelpers.finishWith(sb, z, ")");
    }
}
