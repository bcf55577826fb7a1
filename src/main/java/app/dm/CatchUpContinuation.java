/*
 * A two-argument suspend lambda bound to one ChatViewModel; when run, it reports the sync status
 * "caught up" to that view model and returns Unit.
 */
package app.dm;

import I3.Unit;
import M3.Continuation;
import O3.SuspendLambda;
import W3.Function2;

public final class CatchUpContinuation extends SuspendLambda implements Function2 {
    public final ChatViewModel this$0;

    public CatchUpContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CatchUpContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance on the given continuation and runs it at once, returning Unit
        // whatever invokeSuspend gives back.
        CatchUpContinuation continuation = (CatchUpContinuation) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        ChatViewModel.onSyncStatusChanged(this.this$0, "caught up");
        return Unit.INSTANCE;
    }
}
