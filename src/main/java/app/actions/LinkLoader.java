/*
 * Starts a background fetch for a link from a two-argument suspend block and returns without
 * suspending. invoke builds a fresh copy through create with the given completion and runs its
 * body at once. The body hands a TaskRunner for the link to GroupSyncManager.executor, and the
 * result later reaches resultState through a ValueSetter.
 */
package app.actions;

import continuation.Completion;
import core.UnitValue;
import functions.PairCallback;
import lambda.SuspendBlock;
import scope.TaskScope;
import state.MutableValue;
import suspension.SuspendMarker;
import app.group.GroupSyncManager;
import tasks.TaskRunner;

public final class LinkLoader extends SuspendBlock implements W3.e {
    public final String link;
    public final MutableValue resultState;

    public LinkLoader(String str, MutableValue mutableValue, Completion completion) {
        super(2, completion);
        this.link = str;
        this.resultState = mutableValue;
    }

    @Override // lambda.SuspendBlock
    public final Completion create(Object obj, Completion completion) {
        return new LinkLoader(this.link, this.resultState, completion);
    }

    @Override // functions.PairCallback
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call ties each run to its own completion; the scope argument is cast
        // but not otherwise used.
        LinkLoader linkLoader = (LinkLoader) create((TaskScope) obj, (Completion) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        linkLoader.invokeSuspend(unit);
        return unit;
    }

    @Override // lambda.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        // The task runs on the shared executor and reports back through resultState.
        ValueSetter updater = new ValueSetter(4, (v0.U_2) this.resultState);
        TaskRunner runner = new TaskRunner(this.link, 10, updater);
        GroupSyncManager.executor.execute(runner);
        // The body returns UnitValue as soon as the task is queued, so it never returns the
        // suspension marker and the caller never waits for the fetch.
        return UnitValue.INSTANCE;
    }

    // Callers take it as W3.e, whose f is the R8 name of invoke.
    @Override
    public final Object f(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
