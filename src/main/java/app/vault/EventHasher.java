package app.vault;

import kotlin.jvm.functions.Function0;

/** TimeoutPolicy's lazy initializer (kind 0): a handler on the main looper, as app.lambdas.LazyFactory gives. */
public final class EventHasher implements Function0<Object> {
    public final int kind;

    public EventHasher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new app.lambdas.LazyFactory(kind).invoke();
    }
}
