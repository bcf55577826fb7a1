package app.vault

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process

/**
 * Stops the app's running services. stopAll is SpaceRegistry's scrub when a space is closed: every
 * service of this app that is running is stopped. Which one service stop(ctx) and run(ctx) mean
 * (ExportFileHandler, CleanupHandler kind 6, TaskLambda kind 4, PyBlockApp.onCreate) and the
 * backup writer restoreWallet (TaskLambda kind 6) can't be read from their callers; they are not
 * written.
 */
object ServiceStopper {
    @JvmStatic
    fun stopAll(context: Context) {
        val manager = context.getSystemService(ActivityManager::class.java) ?: return
        @Suppress("DEPRECATION")
        for (info in manager.getRunningServices(Int.MAX_VALUE).orEmpty()) {
            if (info.uid == Process.myUid() && info.service.packageName == context.packageName) {
                context.stopService(Intent().setComponent(info.service))
            }
        }
    }
}
