/*
 * Wraps one boolean fixed at construction and returns it from every getValue call.
 */
package app.text3;

import v0.O0_2;

public final class ConstantValue implements O0_2 {
    public final boolean value;

    public ConstantValue(boolean z) {
        this.value = z;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
