package app.ipc;

/** Stands for androidx.core's {@link android.support.v4.app.INotificationSideChannel} (a side-channel service). */
public interface NotifyService extends android.support.v4.app.INotificationSideChannel {
}
