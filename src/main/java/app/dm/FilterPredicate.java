package app.dm;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    // Selects the lambda variant; every variant delegates to the wrapped function.
    public final int classId;
    public final Function1 target;

    public FilterPredicate(int classId, Function1 target) {
        this.classId = classId;
        this.target = target;
    }

    /**
     * The wrapped function must return a Boolean. Any other result fails the cast, and null fails
     * on unboxing.
     */
    @Override
    public final boolean test(Object obj) {
        return ((Boolean) this.target.invoke(obj)).booleanValue();
    }
}
