/*
 * Restarts DM push after boot by handing the application context to PyblockUtils.startDmPush.
 */
package com.dalvitor.pyblock.push;

import app.utils.PyblockUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts the DM push service once the device has booted.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action returns at once without starting anything.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) return;
        try {
            boolean running = DmPushService.running;
            Context applicationContext = context.getApplicationContext();
            PyblockUtils.startDmPush(applicationContext);
        } catch (Throwable e) {
            // Every Throwable is passed to captureFailure instead of escaping onReceive.
            PyblockUtils.captureFailure(e);
        }
    }
}
