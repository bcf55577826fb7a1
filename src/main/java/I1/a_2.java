package I1;

import android.app.Notification;
import android.app.Service;

import androidx.core.app.ServiceCompat;

/**
 * Stands for androidx.core's ServiceCompat version branches (R8 name): g is the API 34 and f the
 * API 29 startForeground with a service type; both are ServiceCompat.startForeground, which picks
 * the same platform call for that level.
 */
public final class a_2 {
    private a_2() {
    }

    public static void g(Service service, int id, Notification notification, int foregroundServiceType) {
        ServiceCompat.startForeground(service, id, notification, foregroundServiceType);
    }

    public static void f(Service service, int id, Notification notification, int foregroundServiceType) {
        ServiceCompat.startForeground(service, id, notification, foregroundServiceType);
    }
}
