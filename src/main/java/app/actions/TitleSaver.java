/*
 * Suspend block that records a title as GroupSyncManager.syncToken and schedules a
 * GroupActionFunction built from the same title with tag 27. invoke() creates a copy bound to the
 * given completion and runs the body at once. Nothing in the body suspends, so it returns
 * UnitValue.INSTANCE directly.
 */
package app.actions;

import com.dalvitor.pyblock.ui.blake.GroupActionFunction;

import continuation.Completion;
import core.UnitValue;
import functions.PairCallback;
import lambda.SuspendBlock;
import scope.TaskScope;
import suspension.SuspendMarker;
import app.group.GroupSyncManager;

public final class TitleSaver extends SuspendBlock implements PairCallback {
    public final String title;

    public TitleSaver(String str, Completion continuation) {
        super(2, continuation);
        this.title = str;
    }

    @Override // lambda.SuspendBlock
    public final Completion create(Object obj, Completion continuation) {
        return new TitleSaver(this.title, continuation);
    }

    @Override // functions.PairCallback
    public final Object invoke(Object obj, Object obj2) {
        TitleSaver titleSaver = (TitleSaver) create((TaskScope) obj, (Completion) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        titleSaver.invokeSuspend(unit);
        return unit;
    }

    @Override // lambda.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        // syncToken is a static field shared across runs, so each run overwrites the previous
        // title. It is set before the task is scheduled.
        GroupSyncManager.syncToken = this.title;
        GroupSyncManager.scheduleTask(new GroupActionFunction(this.title, 27));
        return UnitValue.INSTANCE;
    }
}
