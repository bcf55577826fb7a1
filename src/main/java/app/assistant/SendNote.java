/*
 * Value pairing a headline with an ArrayList of point strings. Two notes are equal when the
 * headlines match and the lists hold equal elements in the same order.
 */
package app.assistant;

import X3.Intrinsics;

import java.util.ArrayList;

public final class SendNote {
    public final String headline;
    public final ArrayList<String> points;

    public SendNote(String headline, ArrayList points) {
        this.headline = headline;
        this.points = points;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SendNote) && Intrinsics.areEqual(this.headline, ((SendNote) other).headline) && this.points.equals(((SendNote) other).points);
    }

    @Override
    public final int hashCode() {
        // The result is headline hash times 31 plus the list hash. The note keeps the caller's
        // list object, so later edits to that list change this hash.
        return this.points.hashCode() + (this.headline.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SendNote(headline=" + this.headline + ", points=" + this.points + ")";
    }
}
