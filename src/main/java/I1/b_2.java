/*
 * Builds a notification action from an icon, a title and an intent, and copies any given extras
 * into the action's own bundle.
 */
package I1;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

/** Stands for androidx.core's {@link NotificationCompat.Action}, in R8's constructor form. */
public final class b_2 extends NotificationCompat.Action {
    public b_2(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInput[] remoteInputs,
               RemoteInput[] dataOnlyRemoteInputs) {
        super(icon, title, intent);
        // Null extras leave the library's bundle unchanged. putAll adds the keys and replaces any
        // key of the same name.
        if (extras != null) {
            getExtras().putAll(extras);
        }
    }
}
