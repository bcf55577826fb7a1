package app.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import i4.i0_2;

// On a dead binding the connection is unbound; a failing unbind is ignored.
public final class ServiceConnector implements ServiceConnection {
    /**
     * The binding died; the cached binder is no longer usable.
     */
    @Override
    public final void onBindingDied(ComponentName name) {
        Context context = DecodeClient.appContext;
        DecodeClient.binder = null;
        try {
            Context context2 = DecodeClient.appContext;
            if (context2 != null) {
                // After a binding dies the framework does not reconnect it, so it is unbound here.
                // A new bind is needed to reach the service again.
                context2.unbindService(this);
            }
        } catch (Throwable th) {
            a.a_2.q(th);
        }
    }

    /**
     * The service returned no binder.
     */
    @Override
    public final void onNullBinding(ComponentName name) {
        // The waiter is completed with null and then cleared, so it is never completed twice.
        i0_2 resultReceiver = DecodeClient.pendingBind;
        if (resultReceiver != null) {
            resultReceiver.X(null);
        }
        DecodeClient.pendingBind = null;
    }

    /**
     * Service is connected — store the binder.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        Context context = DecodeClient.appContext;
        DecodeClient.binder = binder;
        if (binder != null) {
            try {
                // linkToDeath throws if the service has already died. The binder is still stored
                // and handed to the waiter.
                binder.linkToDeath(new BinderDeathListener(), 0);
            } catch (Throwable th) {
                a.a_2.q(th);
            }
        }
        // The waiter gets the binder even when it is null.
        i0_2 resultReceiver = DecodeClient.pendingBind;
        if (resultReceiver != null) {
            resultReceiver.X(binder);
        }
        DecodeClient.pendingBind = null;
    }

    /**
     * The service disconnected; the binder is dropped but the connection stays bound.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Context context = DecodeClient.appContext;
        // The connection stays bound, and the framework may call onServiceConnected again once the
        // service restarts.
        DecodeClient.binder = null;
    }
}
