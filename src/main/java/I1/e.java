/*
 * A big-picture style that loads its settings from a notification's extras when v_2's j is called.
 */
package I1;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/** Stands for androidx.core's NotificationCompat.BigPictureStyle (R8 name). */
public final class e extends NotificationCompat.BigPictureStyle implements v_2 {
    @Override
    public void j(Bundle extras) {
        restoreFromCompatExtras(extras);
    }
}
