/*
 * Applies a caller-supplied predicate to the live session that GeboRepository.sessions holds for a
 * pool id, without suspending. It returns false when no session is registered. The lookup happens
 * when the coroutine runs, not when it is built, so the answer reflects the map at that moment.
 */
package app.zaldanix;

import app.async.CoroutineScope;
import app.context.Continuation;
import app.core.Unit;
import app.coroutines.CoroutineSingletons;
import app.functions.Function1;
import app.functions.Function2;
import app.suspend.SuspendLambda;

public final class PoolContainsCheck extends SuspendLambda implements Function2 {
    public final String poolId;
    /**
     * The predicate receives a GeboPoolSession and must return a Boolean.
     */
    public final Function1 predicate;

    public PoolContainsCheck(String poolId, Function1 predicate, Continuation continuation) {
        super(2, continuation);
        this.poolId = poolId;
        this.predicate = predicate;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PoolContainsCheck(this.poolId, this.predicate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PoolContainsCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        GeboPoolSession session = (GeboPoolSession) GeboRepository.sessions.get(this.poolId);
        if (session != null) {
            // The predicate's Boolean is unboxed here and boxed again as the coroutine's Object
            // result.
            return ((Boolean) this.predicate.invoke(session)).booleanValue();
        }
        return false;
    }
}
