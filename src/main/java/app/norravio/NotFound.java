/*
 * MessageActionLambda outcome for a search that found nothing, holding a map of what was tried;
 * equality, hash and text form follow that map.
 */
package app.norravio;

import java.util.LinkedHashMap;

import intrinsics.Intrinsics;

public final class NotFound extends MessageActionLambda {
    public final LinkedHashMap tried;

    public NotFound(LinkedHashMap linkedHashMap) {
        super();
        // Rejecting null here keeps hashCode and toString from failing later on a missing map.
        Intrinsics.checkNotNullParameter("tried", linkedHashMap);
        this.tried = linkedHashMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotFound)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tried, ((NotFound) other).tried)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.tried.hashCode();
    }

    @Override
    public final String toString() {
        return "NotFound(tried=" + this.tried + ")";
    }
}
