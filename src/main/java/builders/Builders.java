/*
 * Hands the initializer to Kotlin's lazy, which runs it once, on first value access, synchronized
 * by default.
 */
package builders;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Stands for kotlin.LazyKt: build(initializer) is lazy(initializer). */
public final class Builders {
    private Builders() {
    }

    public static Lazy build(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }
}
