/*
 * A two-argument coroutine body that, on each run, may ask a chat view model to subscribe to older
 * messages. It reads three shared state holders (active, paused and uiState) and both reads and
 * writes a fourth, lastRefresh, which holds the time of the last request.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

public final class PeriodicSyncJob extends O3.i_2 implements W3.e {
    public final app.dm.ChatViewModel conversation;
    public final v0.U_2 active;
    public final v0.O0_2 paused;
    public final v0.U_2 uiState;
    public final v0.U_2 lastRefresh;

    public PeriodicSyncJob(app.dm.ChatViewModel conversation, v0.U_2 active, v0.O0_2 paused, v0.U_2 uiState,
            v0.U_2 lastRefresh, M3.c_2 continuation) {
        super(2, continuation);
        this.conversation = conversation;
        this.active = active;
        this.paused = paused;
        this.uiState = uiState;
        this.lastRefresh = lastRefresh;
    }

    @Override
    public final M3.c_2 create(Object o, M3.c_2 continuation) {
        v0.U_2 state = uiState;
        v0.O0_2 pausedState = paused;
        return new PeriodicSyncJob(conversation, active, pausedState, state, lastRefresh, continuation);
    }

    @Override
    public final Object f(Object o, Object o1) {
        // Runs the body once with the unit value and always returns unit, discarding the body's
        // result.
        PeriodicSyncJob job = (PeriodicSyncJob) create((i4.y_2) o, (M3.c_2) o1);
        I3.B_2 unit = I3.B_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(o);
        long currentTimeMillis = System.currentTimeMillis();
        Set ids = conversation.openSubs;
        // Loads older messages at most once every ten seconds while active and idle.
        if ((Boolean) active.getValue() && !(Boolean) paused.getValue()
                && !((app.dm.NostrUiState) uiState.getValue()).loadingEarlier) {
            v0.U_2 last = lastRefresh;
            // For example, with last set to 5000 and now at 16000, the gap is 11000, so a refresh
            // runs. A gap of exactly 10000 does not trigger one.
            if (currentTimeMillis - ((Number) last.getValue()).longValue() > 10000L) {
                // The timestamp is stored before subscribeOlder is called, so a tick within the
                // window is gated even if that call fails.
                last.setValue(currentTimeMillis);
                conversation.subscribeOlder();
            }
        }
        return I3.B_2.a;
    }
}
