package I1;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * Stands for androidx.core's NotificationCompat.MessagingStyle.Message (R8 name; the real class is
 * final): {@link #real} is the library's message, d its extras.
 */
public final class t_2 {
    public final NotificationCompat.MessagingStyle.Message real;
    public final Bundle d;

    public t_2(CharSequence text, long timestamp, D_2 person) {
        this(new NotificationCompat.MessagingStyle.Message(text, timestamp, person == null ? null : person.toPerson()));
    }

    public t_2(NotificationCompat.MessagingStyle.Message real) {
        this.real = real;
        this.d = real.getExtras();
    }
}
