/*
 * A call style that v_2's j fills from a notification's extras through the library's restore.
 */
package I1;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/** Stands for androidx.core's NotificationCompat.CallStyle (R8 name). */
public final class l_2 extends NotificationCompat.CallStyle implements v_2 {
    @Override
    public void j(Bundle extras) {
        restoreFromCompatExtras(extras);
    }
}
