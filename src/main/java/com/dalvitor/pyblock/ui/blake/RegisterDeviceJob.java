/*
 * A coroutine body that registers a wrapped key with a content provider. If the space registry is
 * not open, it first cancels any active model download and schedules that download's deletion. It
 * then calls I4.d_2.p0, sends the key version and a copy of the key bytes through the provider's
 * "put" call, and returns true only when the reply's "ok" flag is set. The wrapped key is wiped on
 * every path that returns.
 */
package com.dalvitor.pyblock.ui.blake;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Arrays;

public final class RegisterDeviceJob extends O3.i_2 implements W3.e {
    public final Activity activity;
    public final app.canary.WrappedKey req;

    public RegisterDeviceJob(Activity activity, app.canary.WrappedKey req, M3.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.req = req;
    }

    @Override
    public final M3.c_2 create(Object o, M3.c_2 continuation) {
        return new RegisterDeviceJob(activity, req, continuation);
    }

    @Override
    public final Object f(Object o, Object o1) {
        return ((RegisterDeviceJob) create((i4.y_2) o, (M3.c_2) o1)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        try {
            N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
            a.a_2.c0(o);
            Activity activity = this.activity;
            app.canary.WrappedKey wrapped = req;
            app.canary.SpaceRegistry registry = app.canary.SpaceRegistry.INSTANCE;
            // When the registry is already open, nothing is sent: the keys are wiped and false is
            // returned.
            boolean open = app.canary.SpaceRegistry.isOpen();
            boolean registered = false;
            if (!open) {
                try {
                    l4.W_2 state = app.assistant.worker.ModelDownloadController.stateFlow;
                    Context applicationContext = activity.getApplicationContext();
                    X3.j_2.e("getApplicationContext(...)", applicationContext);
                    // Only a job that was actually cancelled gets a ModelDeleter launched for it.
                    // Failures here go to a.a_2.q and do not stop registration.
                    i4.p0 job = app.assistant.worker.ModelDownloadController.cancelActiveJob();
                    if (job != null) {
                        app.assistant.worker.ModelDeleter task = new app.assistant.worker.ModelDeleter(job, applicationContext, null);
                        i4.A_2.v(app.assistant.worker.ModelDownloadController.scope, null, null, task, 3);
                    }
                } catch (Throwable e1) {
                    a.a_2.q(e1);
                }
                Context applicationContext = activity.getApplicationContext();
                X3.j_2.e("getApplicationContext(...)", applicationContext);
                I4.d_2.p0(applicationContext);
                // Hands a copy of the key to the content provider and wipes the copy afterwards.
                byte[] keyBytes = wrapped.key;
                byte[] copy = Arrays.copyOf(keyBytes, keyBytes.length);
                X3.j_2.e("copyOf(...)", copy);
                Object result;
                Throwable failure;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("i", wrapped.version);
                    bundle.putByteArray("k", copy);
                    BaseBundle reply = activity.getContentResolver().call(I4.d_2.P0(activity), "put", null, bundle);
                    // A null reply counts as not stored.
                    result = reply != null && reply.getBoolean("ok");
                } catch (Throwable e2) {
                    try {
                        // A failed provider call becomes a wrapped result, which the check below
                        // maps to false instead of propagating it.
                        result = a.a_2.q(e2);
                    } catch (Throwable e3) {
                        failure = e3;
                        J3.l_2.j0(copy);
                        throw failure;
                    }
                }
                boolean stored;
                try {
                    Boolean fallback = Boolean.FALSE;
                    // A result that is an I3.m_2 failure wrapper falls back to FALSE.
                    stored = (Boolean) (result instanceof I3.m_2 ? fallback : result);
                } catch (Throwable e2) {
                    failure = e2;
                    J3.l_2.j0(copy);
                    throw failure;
                }
                // The copy is wiped on both the success path and the throwing paths above.
                J3.l_2.j0(copy);
                // The wrapped key is wiped before its result is checked, so a failed store leaves
                // no key material behind either.
                wrapped.wipeKeys();
                if (!stored) {
                    return registered;
                }
                // On success, an A.h_2 runnable with code 10 is posted to the UI thread before
                // true is returned.
                activity.runOnUiThread(new A.h_2(10, activity));
                registered = true;
                return registered;
            }
            wrapped.wipeKeys();
            return registered;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable unchecked by casting it to an inferred type parameter, so
     * invokeSuspend needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
