/*
 * Acts as a one-argument function that takes a Number, looks up items at its int value, discards
 * the element and returns null, so its only observable effect is whatever List.get throws on a bad
 * index.
 */
package app.actions;

import java.util.List;

public final class ListIndexLambda extends X3.k_2 implements W3.c_2 {
    /**
     * Each variant runs the same lookup, so the value passed here does not change the outcome.
     */
    public final int variant;
    public final List items;

    public ListIndexLambda(int variant, List items) {
        super(1);
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object g(Object obj) {
        switch (variant) {
            case 0:
                // intValue truncates, so 2.9 reads index 2. A non-Number argument throws
                // ClassCastException, and an out-of-range index throws from List.get.
                items.get(((Number) obj).intValue());
                return null;
            case 1:
                items.get(((Number) obj).intValue());
                return null;
            case 2:
                items.get(((Number) obj).intValue());
                return null;
            case 3:
                items.get(((Number) obj).intValue());
                return null;
            case 4:
                items.get(((Number) obj).intValue());
                return null;
            default:
                items.get(((Number) obj).intValue());
                return null;
        }
    }
}
