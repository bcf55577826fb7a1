package lambdas;

import kotlin.coroutines.Continuation;

/**
 * Stands for kotlin.coroutines.jvm.internal.SuspendLambda. The runtime calls the real
 * create(Object, Continuation); this hands it on to the create that the decompiled lambdas write,
 * with the runtime's scope and continuation adapted to the project's names (n4.c_2.of, M3.c_2.of).
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements M3.c_2<Object> {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return create(n4.c_2.of(value), (app.context.Continuation) M3.c_2.of(completion));
    }

    /** Overridden by each lambda, as the real create; the real one throws when it is not. */
    public app.context.Continuation create(Object value, app.context.Continuation completion) {
        return (app.context.Continuation) super.create(value, completion);
    }
}
