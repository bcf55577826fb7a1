package app.ipc;

import android.app.Notification;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stands for INotificationSideChannel.Stub.Proxy (package-private in androidx.core): the service's
 * binder in {@code remote}; the calls hand on to the library's proxy over the same binder.
 */
public final class NotifyServiceProxy implements NotifyService {
    public final IBinder remote;
    private final android.support.v4.app.INotificationSideChannel real;

    public NotifyServiceProxy(IBinder remote) {
        this.remote = remote;
        this.real = android.support.v4.app.INotificationSideChannel.Stub.asInterface(remote);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void notify(String packageName, int id, String tag, Notification notification) throws RemoteException {
        real.notify(packageName, id, tag, notification);
    }

    @Override
    public void cancel(String packageName, int id, String tag) throws RemoteException {
        real.cancel(packageName, id, tag);
    }

    @Override
    public void cancelAll(String packageName) throws RemoteException {
        real.cancelAll(packageName);
    }
}
