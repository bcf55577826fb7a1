package app.vault;

import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.coroutines.SuspendLambda;
import app.coroutines.scope.CoroutineScope;
import app.shared.Unit;
import callbacks.Function2;

/**
 * Coroutine body that NorravioEventHandler launches on WalletScanner2.dispatcherScope: hands the
 * finished scan to its request (deliverScanResult).
 */
public final class ActivateContinuation extends SuspendLambda implements Function2 {
    public final WalletRequest listener;
    public final ScanResult2 result;
    public int label;

    public ActivateContinuation(WalletRequest listener, ScanResult2 result, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivateContinuation(this.listener, this.result, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ActivateContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.throwOnFailure(obj);
        if (this.label == 0) {
            this.label = 1;
            Object r = ActivateContinuationKt.deliverScanResult(this.listener, this.result, this);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return r;
            }
        }
        return Unit.INSTANCE;
    }
}
