/*
 * Clears the cached DecodeClient binder when the linked remote binder dies, so later calls see no
 * binder.
 */
package app.media;

import android.content.Context;
import android.os.IBinder;

public final class BinderDeathListener implements IBinder.DeathRecipient {
    @Override
    public final void binderDied() {
        Context context = DecodeClient.appContext;
        DecodeClient.binder = null;
    }
}
