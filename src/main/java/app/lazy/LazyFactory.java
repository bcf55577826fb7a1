package app.lazy;

import kotlin.jvm.functions.Function0;

/** Stands for kotlin.LazyKt (lazy) under the name TimeoutPolicy uses; the value comes as I3.p_2. */
public final class LazyFactory {
    public static I3.p_2 create(Function0 initializer) {
        return new I3.p_2.Of(kotlin.LazyKt.lazy(initializer));
    }
}
