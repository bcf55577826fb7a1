/*
 * Failure value naming one field. Equality and hash depend only on that field string.
 * RelayFailure.toMessage gives it the same message as EventMarker.third.
 */
package app.norravio;

public final class BadFieldFailure extends RelayFailure {
    public final String field;

    public BadFieldFailure(final String field) {
        this.field = field;
    }

    @Override
    public final boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof BadFieldFailure)) {
            return false;
        }
        if(!X3.j_2.a(this.field, ((BadFieldFailure)o).field)) {
            return false;
        }
        return true;
    }

    /**
     * Uses only field, the same value equals compares, so equal instances hash alike.
     */
    @Override
    public final int hashCode() {
        return this.field.hashCode();
    }

    @Override
    public final String toString() {
        return "BadField(field=" + this.field + ")";
    }
}
