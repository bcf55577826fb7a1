/*
 * Immutable value record tying a SeedKey to its script type and its change and index numbers.
 * Equality and hashing cover all four fields and lean on SeedKey for the key, and toString embeds
 * the key's own string form.
 */
package app.vault;

import app.checks.Intrinsics;
import app.common.HashMix;

public final class SeedKeyEntry {
    public final ScriptType script;
    public final SeedKey key;
    public final int change;
    public final int index;

    public SeedKeyEntry(ScriptType script, SeedKey seedKey, int change, int index) {
        Intrinsics.checkParameterIsNotNull("script", script);
        Intrinsics.checkParameterIsNotNull("key", seedKey);
        this.script = script;
        this.key = seedKey;
        this.change = change;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeedKeyEntry)) {
            return false;
        }
        SeedKeyEntry other = (SeedKeyEntry) obj;
        if (this.script != other.script) {
            return false;
        }
        // The key goes through Intrinsics.areEqual, unlike the reference check used for script.
        if (!Intrinsics.areEqual(this.key, other.key)) {
            return false;
        }
        if (this.change != other.change) {
            return false;
        }
        return this.index == other.index;
    }

    @Override
    public final int hashCode() {
        // Computes (script hash × 31 + key hash) × 31, folds change in through HashMix.mixInt,
        // then adds Integer.hashCode(index), which is the index itself; an index of 3 adds 3.
        return Integer.hashCode(this.index) + HashMix.mixInt(this.change, (this.key.hashCode() + (this.script.hashCode() * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SeedKeyEntry(script=");
        sb.append(this.script);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", change=");
        sb.append(this.change);
        sb.append(", index=");
        sb.append(this.index);
        sb.append(")");
        return sb.toString();
    }
}
