/*
 * IntUnaryOperator that subtracts one but never goes below zero: 5 gives 4, 0 gives 0.
 */
package app.assistant;

import java.util.function.IntUnaryOperator;

public final class ClampedDecrement implements IntUnaryOperator {
    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int op) {
        int i = op - 1;
        if (i < 0) {
            return 0;
        }
        return i;
    }
}
