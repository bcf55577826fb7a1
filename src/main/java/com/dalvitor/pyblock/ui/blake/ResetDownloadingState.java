/*
 * Coroutine body that moves downloadState from DownloadPhase.DOWNLOADING to CHECKING and leaves
 * any other phase as it is. f builds a fresh instance through create and calls invokeSuspend on it
 * directly, returning without suspending.
 */
package com.dalvitor.pyblock.ui.blake;

/** Moves a download state that is still DOWNLOADING back to CHECKING. */
public final class ResetDownloadingState extends O3.i_2 implements W3.e {
    public final v0.U_2 downloadState;

    public ResetDownloadingState(v0.U_2 downloadState, M3.c_2 continuation) {
        super(2, continuation);
        this.downloadState = downloadState;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // Each call yields a new instance holding the same downloadState, so every run reads and
        // writes one shared state.
        return new ResetDownloadingState(this.downloadState, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ResetDownloadingState state = (ResetDownloadingState) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        state.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        v0.U_2 downloadState = this.downloadState;
        if ((DownloadPhase) downloadState.getValue() == DownloadPhase.DOWNLOADING) {
            downloadState.setValue(DownloadPhase.CHECKING);
        }
        return I3.B_2.a;
    }
}
