/*
 * Keeps the latest Entitlements in tierState and answers tier questions from it, with "free" while
 * nothing is loaded. refresh fetches entitlements on the IO dispatcher. When the fetch returns
 * null, every piece of state stays as it was. On success it stores them, launches a DateContent
 * job with the app context, writes the lives balance clamped at zero, and refills the free
 * allowance when the server time says a reset is due.
 */
package app.account

import app.util.AppUtils
import com.dalvitor.pyblock.data.model.Entitlements
import com.dalvitor.pyblock.data.net.DateContent
import com.dalvitor.pyblock.data.net.EntitlementsFetcher
import com.dalvitor.pyblock.data.net.PushRegistrar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import v0.O_2
import v0.c0_2
import v0.d_2
import kotlin.math.max

object SubscriptionManager {
    @JvmField val tierState: c0_2 = d_2.P(null, O_2.D)

    @JvmStatic fun getTier(): String {
        return (tierState.value as Entitlements?)?.tier ?: "free"
    }

    @JvmStatic fun getPaidTier(): String? {
        val tier = getTier()
        return if (tier == "free") null else tier
    }

    @JvmStatic fun hasPaidPlan(): Boolean {
        // Only "pro" and "whale" count as paid, whereas getPaidTier returns every tier that is not
        // "free".
        return getTier() == "pro" || getTier() == "whale"
    }

    @JvmStatic fun isWhale(): Boolean {
        return getTier() == "whale"
    }

    suspend fun refresh() {
        val entitlements = withContext(Dispatchers.IO) { EntitlementsFetcher().fetch() }
        if (entitlements != null) {
            tierState.value = entitlements
            val appContext = AppUtils.appContext
            if (appContext != null) {
                PushRegistrar.scope.launch(block = DateContent(appContext.applicationContext, null))
            }
            val livesBalance = entitlements.livesBalance
            val serverTime = entitlements.serverTime
            AppSettings.cacheState.i(max(0, livesBalance))
            // A server time of zero or less skips the refill check entirely.
            if (serverTime > 0L) {
                // Refill the free allowance once the server time has passed the stored reset time
                if (serverTime >= AppSettings.prefs.getLong("freeNextResetSec", 0L)) {
                    val syncState = AppSettings.syncState
                    // max keeps a balance already above 3 instead of lowering it.
                    syncState.i(max(syncState.h(), 3))
                    AppSettings.prefs.edit().putLong("freeNextResetSec", serverTime + 86400L).putInt("free", syncState.h()).apply()
                }
            }
        }
    }
}
