package I1;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Stands for androidx.core's {@link NotificationCompat.Builder} with the fields R8 made public,
 * set directly by the app: x_2 the notification (icon, when, flags), e title, f text, g content
 * intent, h priority, i show-when, l sub-text, o group, p category, r visibility, s public
 * version, u timeout, y silent, b actions; c sets a flag, a builds (the fields go through the
 * builder's setters first).
 */
public class g_2 extends NotificationCompat.Builder {
    public final Notification x_2 = new Notification();
    public final ArrayList<NotificationCompat.Action> b = new ArrayList<>();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int h;
    public boolean i = true;
    public NotificationCompat.Style k;
    public CharSequence l;
    public String o;
    public String p;
    public int r;
    public Notification s;
    public long u;
    public boolean y;

    public g_2(Context context, String channelId) {
        super(context, channelId);
        x_2.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength */
    public static CharSequence b(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    /** setFlag(mask, true) */
    public void c(int mask) {
        x_2.flags |= mask;
    }

    /** setStyle */
    public void d(NotificationCompat.Style style) {
        k = style;
        setStyle(style);
    }

    /** build */
    public Notification a() {
        setSmallIcon(x_2.icon);
        setWhen(x_2.when);
        setAutoCancel((x_2.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        setOngoing((x_2.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setOnlyAlertOnce((x_2.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        setContentTitle(e);
        setContentText(f);
        setContentIntent(g);
        setPriority(h);
        setShowWhen(i);
        setSubText(l);
        setGroup(o);
        setCategory(p);
        setVisibility(r);
        setPublicVersion(s);
        if (u > 0) {
            setTimeoutAfter(u);
        }
        setSilent(y);
        if (k != null) {
            setStyle(k);
        }
        clearActions();
        for (NotificationCompat.Action action : b) {
            addAction(action);
        }
        return build();
    }
}
