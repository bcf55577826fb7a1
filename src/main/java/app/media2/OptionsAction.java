/*
 * Wraps a raw list of options with value equality. Two instances are equal when their lists are
 * equal, and the hash is the list's hash, so mutating the stored list changes both results.
 */
package app.media2;

import java.util.ArrayList;

public final class OptionsAction extends PyBlockMediaUtils {
    public final ArrayList options;

    public OptionsAction(ArrayList arrayList) {
        this.options = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionsAction) || !this.options.equals(((OptionsAction) obj).options)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.options.hashCode();
    }

    /**
     * The text says AskSource rather than the class name.
     */
    public final String toString() {
        return "AskSource(options=" + this.options + ")";
    }
}
