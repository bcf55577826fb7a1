/*
 * Failure value naming one absent field. Equality and hash depend only on that field string.
 * RelayFailure.toMessage maps any instance to its own message, checked after BadFieldFailure.
 */
package app.norravio;

public final class MissingFieldFailure extends RelayFailure {
    public final String field;

    public MissingFieldFailure(final String field) {
        this.field = field;
    }

    @Override
    public final boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof MissingFieldFailure)) {
            return false;
        }
        if(!X3.j_2.a(this.field, ((MissingFieldFailure)o).field)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses only field, matching what equals compares.
        return this.field.hashCode();
    }

    @Override
    public final String toString() {
        return "MissingField(field=" + this.field + ")";
    }
}
