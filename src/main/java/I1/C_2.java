/*
 * Holds the NotificationManagerCompat for a context and passes posting and cancelling, by tag and
 * id, to it.
 */
package I1;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Stands for androidx.core's {@link NotificationManagerCompat} (held): b notify, a cancel. */
public final class C_2 {
    public final NotificationManagerCompat real;

    public C_2(Context context) {
        this.real = NotificationManagerCompat.from(context);
    }

    /**
     * Lint's permission check is suppressed, so nothing here checks notification permission before
     * posting.
     */
    @SuppressWarnings("MissingPermission")
    public void b(String tag, int id, Notification notification) {
        real.notify(tag, id, notification);
    }

    /**
     * The id comes first here, but the library takes the tag first. Both must match the pair given
     * to b.
     */
    public void a(int id, String tag) {
        real.cancel(tag, id);
    }
}
