package app.zaldanix

import app.util4.SharedHelpers
import com.dalvitor.pyblock.push.DmPushService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Registers with the push service when it is available. When that does not succeed for any
 * reason, a round notification is shown instead.
 */
class PushRegistrationJob(private val config: GeboPoolSession, private val tag: String, private val listener: SharedHelpers) {
    suspend fun run() {
        val token = try {
            if (DmPushService.inForeground) {
                // The lease is requested on the main dispatcher.
                val configured = withContext(Dispatchers.Main) { NotifyJob(config).run() }
                configured != null && GeboRepository.verifyAndRegister(config.context, configured, tag) == true
            } else false
        } catch (failure: Throwable) {
            false
        }
        // This covers disabled push, a null record and a failed registration; notification errors
        // are ignored.
        if (token != true) try {
            GeboManager.showRoundNotification(config.context, config.stateHolder.state, listener)
        } catch (failure: Throwable) {
        }
    }
}
