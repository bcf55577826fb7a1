package com.dalvitor.pyblock.ui.blake;

import app.push.PushRegistration;
import app.zaldanix.GeboRepository;

import com.dalvitor.pyblock.data.gebo.GeboSession;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * One-shot check that may raise the login alert. Nothing happens unless $sessionState is true.
 */
public final class PendingStateChecker extends O3.i_2 implements W3.e {
    public final v0.c0_2 $sessionState;
    public final v0.U_2 $loginAlertState$delegate;

    public PendingStateChecker(v0.c0_2 sessionState, v0.U_2 mutableState, M3.c_2 continuation) {
        super(2, continuation);
        this.$sessionState = sessionState;
        this.$loginAlertState$delegate = mutableState;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new PendingStateChecker(this.$sessionState, this.$loginAlertState$delegate, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        PendingStateChecker pendingStateChecker = (PendingStateChecker) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        pendingStateChecker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        if ((Boolean) this.$sessionState.getValue()) {
            v0.c0_2 pendingLogin = PushRegistration.pendingLogin;
            boolean booleanValue = (Boolean) pendingLogin.getValue();
            // pendingLogin is cleared before the check, so each pending login is considered at
            // most once, even when no alert results.
            pendingLogin.setValue(Boolean.FALSE);
            if (booleanValue) {
                // Count sessions that are not done yet
                Iterable iterable = (Iterable) ((Map) GeboRepository.INSTANCE.getWallets().getValue()).values();
                boolean isCollection = iterable instanceof Collection;
                int i = 0;
                // For an empty collection, the loop is skipped and i stays 0.
                if (!isCollection || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Only sessions not yet done are counted. If the count wraps past
                        // Integer.MAX_VALUE to a negative value, Z3.a_2.c0() runs, and "throw
                        // null" raises NullPointerException if that call returns.
                        if (!((GeboSession.State) it.next()).getDone() && (i = i + 1) < 0) {
                            Z3.a_2.c0();
                            throw null;
                        }
                    }
                }
                // The alert becomes done when gebo is enabled or at least one session is
                // unfinished. Otherwise the alert state is not changed.
                if ((Boolean) GeboRepository.INSTANCE.getEnabled().getValue() || i > 0) {
                    StatusKind statusKind = StatusKind.done;
                    this.$loginAlertState$delegate.setValue(statusKind);
                }
            }
        }
        return I3.B_2.a;
    }
}
