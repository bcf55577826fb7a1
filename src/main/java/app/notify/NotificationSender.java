package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The app's notifications by tag: notify(id, tag) and cancel(id, tag) take down the one posted
 * under that id and tag (a DM notification once its chat is answered or expired); show posts a
 * one-off pool notice.
 */
public final class NotificationSender {
    public final Context context;

    public NotificationSender(Context context) {
        this.context = context;
    }

    public void cancel(int id, String tag) {
        NotificationManagerCompat.from(this.context).cancel(tag, id);
    }

    public void notify(int id, String tag) {
        cancel(id, tag);
    }

    /** Posts a notice on the pool channel; nothing when notifications are off. */
    public static void show(Context context, String title, String text, PendingIntent intent) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) {
            return;
        }
        NotificationManager system = context.getSystemService(NotificationManager.class);
        if (system.getNotificationChannel("pyblock.gebo.rounds") == null) {
            system.createNotificationChannel(new NotificationChannel("pyblock.gebo.rounds", title, NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "pyblock.gebo.rounds")
                .setSmallIcon(2131558400)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(intent)
                .setAutoCancel(true);
        try {
            manager.notify(title.hashCode(), builder.build());
        } catch (SecurityException ignored) {
        }
    }
}
