package I1;

import android.os.Bundle;

/** Stands for androidx.core's NotificationCompat.Style (R8 name) as the files restore one: j is restoreFromCompatExtras. */
public interface v_2 {
    void j(Bundle extras);
}
