/*
 * Supplies this device's numeric id and secret, read from the "device_id" and "secret" keys in
 * prefs, and gets a new pair through anonymous registration when none is stored. Forced refreshes
 * are counted in a shared ten-minute timestamp list. The first two in a window return the stored
 * pair after a pause, and the third archives that pair and registers anew. prefs must be assigned
 * before any call, or every lookup yields null.
 */
package app.account

import android.content.SharedPreferences
import com.dalvitor.pyblock.data.model.AnonRegReq
import com.dalvitor.pyblock.data.net.RegistrationApi
import kotlinx.coroutines.delay

object DeviceAuth {
    /**
     * While null, both credential lookups return null and nothing is registered.
     */
    @JvmField var prefs: SharedPreferences? = null

    @Volatile
    private var recentTimestamps: List<Long> = emptyList()

    suspend fun getCredentials(): Pair<Int, String>? {
        return resolveCredentials(false)
    }

    fun getStoredCredentials(): Pair<Int, String>? {
        val id = prefs?.getInt("device_id", 0) ?: 0
        val secret = prefs?.getString("secret", null)
        if (id != 0 && !secret.isNullOrEmpty()) {
            return Pair(id, secret)
        }
        return null
    }

    /**
     * With forceRefresh, calls inside ten minutes go: first waits 1000 ms, second waits 3000 ms,
     * and both return the stored pair; the third clears the list and registers a new device.
     */
    suspend fun resolveCredentials(forceRefresh: Boolean): Pair<Int, String>? {
        val sharedPrefs = prefs ?: return null
        val id = sharedPrefs.getInt("device_id", 0)
        val secret = prefs?.getString("secret", null)
        val hasCredentials = id != 0 && !secret.isNullOrEmpty()
        if (!forceRefresh && hasCredentials) {
            return Pair(id, secret!!)
        }
        if (forceRefresh && hasCredentials) {
            val now = System.currentTimeMillis()
            // Count the refresh requests of the last 10 minutes
            val rapidCount = synchronized(this) {
                // Drops timestamps 600000 ms or older, then appends the current call.
                recentTimestamps = recentTimestamps.filter { now - it < 600000L } + now
                val count = recentTimestamps.size
                if (count >= 3) {
                    recentTimestamps = emptyList()
                }
                count
            }
            if (rapidCount < 3) {
                delay(if (rapidCount == 1) 1000L else 3000L)
                return Pair(id, secret!!)
            }
            // Too many refreshes: keep the current identity in the history (last 5) and register a new device
            val identity = "$id:${secret!!}"
            val archivePrefs = prefs
            if (archivePrefs != null) {
                val previousIdentities = archivePrefs.getString("previous_identities", null)
                    ?.split("\n")
                    ?.filter { !it.isBlank() }
                    ?: emptyList()
                // Removes any earlier copy of the identity, appends it last, and keeps the newest
                // five entries.
                archivePrefs.edit()
                    .putString(
                        "previous_identities",
                        (previousIdentities.filter { it != identity } + identity).takeLast(5).joinToString("\n")
                    )
                    .apply()
            }
        }
        // An exception from the registration call gives null here and leaves the stored pair
        // unchanged.
        val registration = runCatching {
            RegistrationApi.registerAnonymous(AnonRegReq())
        }.getOrNull() ?: return null
        if (registration.ok) {
            val newSecret = registration.secret
            // The new pair is saved and returned only when the reply is ok and carries a non-empty
            // secret.
            if (!newSecret.isNullOrEmpty()) {
                sharedPrefs.edit().putInt("device_id", registration.deviceId).putString("secret", registration.secret).apply()
                return Pair(registration.deviceId, registration.secret!!)
            }
        }
        return null
    }
}
