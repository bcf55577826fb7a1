/*
 * Failure carrying raw text under the fixed code 5 from Failure2. Equality and hash use only raw,
 * so two instances can differ only in their text.
 */
package app.norravio;

public final class OtherFailure extends Failure2 {
    public final String raw;

    public OtherFailure(final String raw) {
        // Every instance gets code 5, whatever raw holds.
        super(5);
        this.raw = raw;
    }

    @Override
    public final boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof OtherFailure)) {
            return false;
        }
        if(!X3.j_2.a(this.raw, ((OtherFailure)o).raw)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.raw.hashCode();
    }

    @Override
    public final String toString() {
        return "Other(raw=" + this.raw + ")";
    }
}
