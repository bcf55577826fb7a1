package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dalvitor.pyblock.R
import org.json.JSONObject

/**
 * Shows a push payload raised on the device itself ({"pyblock":{"txid":…}}, a deposit the chain
 * saw) as a notification on the wallet channel; nothing when notifications are off.
 */
object LocalPush {
    private const val CHANNEL = "pyblock.wallet"

    fun show(context: Context, payload: String) {
        val txid = JSONObject(payload).optJSONObject("pyblock")?.optString("txid").orEmpty()
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        val title = context.getString(R.string.blake_received)
        val system = context.getSystemService(NotificationManager::class.java) ?: return
        if (system.getNotificationChannel(CHANNEL) == null) {
            system.createNotificationChannel(NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val intent = launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(2131558400)
            .setContentTitle(title)
            .setContentText(txid)
            .setContentIntent(intent)
            .setAutoCancel(true)
        try {
            manager.notify(txid.hashCode(), builder.build())
        } catch (ignored: SecurityException) {
        }
    }
}
