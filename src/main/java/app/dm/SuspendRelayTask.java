/*
 * Coroutine body that passes the app, the stored set and the timestamp to
 * DmStore.forgetRumorsLocked. create rebuilds the task with the same values and ignores its scope
 * argument. f runs the new copy's invokeSuspend directly, without suspending.
 */
package app.dm;

import java.util.LinkedHashSet;

public final class SuspendRelayTask extends O3.i_2 implements W3.e {
    public final ChatViewModel relay;
    /**
     * Passed to forgetRumorsLocked as is; every copy that create makes shares this same set
     * object.
     */
    public final LinkedHashSet set;
    public final long timestamp;

    public SuspendRelayTask(ChatViewModel chatViewModel, LinkedHashSet linkedHashSet, long j, M3.c_2 continuation) {
        super(2, continuation);
        this.relay = chatViewModel;
        this.set = linkedHashSet;
        this.timestamp = j;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new SuspendRelayTask(this.relay, this.set, this.timestamp, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        SuspendRelayTask suspendRelayTask = (SuspendRelayTask) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        suspendRelayTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSuspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        x4.r_2 dmStore = DmStore.json;
        DmStore.forgetRumorsLocked(this.relay.requireApp(), this.set, this.timestamp);
        return I3.B_2.a;
    }
}
