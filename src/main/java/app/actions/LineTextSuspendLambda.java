package app.actions;

import com.dalvitor.pyblock.data.groups.GroupLine;

import I3.Unit;
import M3.Continuation;
import N3.CoroutineSingletons;
import O3.SuspendLambda;
import W3.Function2;

/* Copies the text of the given group line into the text state, if there is a line. */
public final class LineTextSuspendLambda extends SuspendLambda implements W3.e {
    public final GroupLine line;
    public final v0.U_2 textState;

    /**
     * Arity 2 matches invoke(scope, continuation).
     */
    public LineTextSuspendLambda(GroupLine line, v0.U_2 textState, Continuation continuation) {
        super(2, continuation);
        this.line = line;
        this.textState = textState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LineTextSuspendLambda(this.line, this.textState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs on a fresh copy and finishes synchronously. invokeSuspend never suspends
        // here, so Unit is returned directly.
        LineTextSuspendLambda lambda = (LineTextSuspendLambda) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(result);
        GroupLine line = this.line;
        // A null line leaves the text state unchanged.
        if (line != null) {
            String text = line.getText();
            this.textState.setValue(text);
        }

        return Unit.INSTANCE;
    }

    // Callers take it as W3.e, whose f is the R8 name of invoke.
    @Override
    public final Object f(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
