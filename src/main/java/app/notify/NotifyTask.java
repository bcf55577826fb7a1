/*
 * Holds one notification request and sends it over Binder as a one-way call, writing the fields
 * into a Parcel in a fixed order that the receiving service must read back in the same order.
 */
package app.notify;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.NotifyService;
import app.ipc.NotifyServiceProxy;

/**
 * One queued notification for a side-channel service: package name, id, tag and the
 * notification itself.
 */
public final class NotifyTask {

  public final String packageName;
  public final int notificationId;
  public final String tag;
  public final Notification notification;

  public NotifyTask(String packageName, int notificationId, String tag, Notification notification) {
    this.packageName = packageName;
    this.notificationId = notificationId;
    this.tag = tag;
    this.notification = notification;
  }

  /**
   * Casts service to NotifyServiceProxy, so any other implementation throws ClassCastException;
   * the parcel is recycled in the finally block even when transact throws.
   */
  public final void send(NotifyService service) throws RemoteException {
    NotifyServiceProxy proxy = (NotifyServiceProxy) service;
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken(NotifyService.DESCRIPTOR);
      parcel.writeString(packageName);
      parcel.writeInt(notificationId);
      parcel.writeString(tag);
      // The 1 or 0 flag tells the reader whether a Notification follows, so a null notification is
      // sent as just 0.
      if (notification != null) {
        parcel.writeInt(1);
        notification.writeToParcel(parcel, 0);
      } else {
        parcel.writeInt(0);
      }
      // One-way call, so there is no reply parcel.
      proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public final String toString() { return "NotifyTask[packageName:" + packageName + "" + notificationId + ", tag:" +tag + "]"; }

}
