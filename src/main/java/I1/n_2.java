/*
 * A decorated custom-view style that is restored from a notification's extras when v_2's j is
 * called.
 */
package I1;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/** Stands for androidx.core's NotificationCompat.DecoratedCustomViewStyle (R8 name). */
public final class n_2 extends NotificationCompat.DecoratedCustomViewStyle implements v_2 {
    @Override
    public void j(Bundle extras) {
        restoreFromCompatExtras(extras);
    }
}
