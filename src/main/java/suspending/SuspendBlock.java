package suspending;

import kotlin.coroutines.Continuation;

/**
 * Stands for kotlin.coroutines.jvm.internal.SuspendLambda. The runtime calls the real
 * create(Object, Continuation); this hands it on to the create that the decompiled lambdas write,
 * with the runtime's scope and continuation adapted to the project's names (n4.c_2.of, M3.c_2.of).
 */
public abstract class SuspendBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements M3.c_2<Object> {
    public SuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return create(n4.c_2.of(value), (continuations.ResumeHandle) M3.c_2.of(completion));
    }

    /** Overridden by each lambda, as the real create; the real one throws when it is not. */
    public continuations.ResumeHandle create(Object value, continuations.ResumeHandle completion) {
        return (continuations.ResumeHandle) super.create(value, completion);
    }
}
