package I1;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * Two androidx.core styles merged under one R8 name: kind 0 is NotificationCompat.BigTextStyle,
 * kind 1 InboxStyle; {@link #real} is the library's style.
 */
public final class f_2 implements v_2 {
    public final NotificationCompat.Style real;

    public f_2(int kind) {
        this.real = kind == 0 ? new BigText() : new Inbox();
    }

    @Override
    public void j(Bundle extras) {
        ((v_2) real).j(extras);
    }

    private static final class BigText extends NotificationCompat.BigTextStyle implements v_2 {
        @Override
        public void j(Bundle extras) {
            restoreFromCompatExtras(extras);
        }
    }

    private static final class Inbox extends NotificationCompat.InboxStyle implements v_2 {
        @Override
        public void j(Bundle extras) {
            restoreFromCompatExtras(extras);
        }
    }
}
