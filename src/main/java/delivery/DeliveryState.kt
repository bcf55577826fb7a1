package delivery

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * UnifiedPushReceiver's background registration of a new push endpoint (InitPushJob): the wallets'
 * addresses go to the backend with the stored endpoint, then the identity event and the identity.
 */
class DeliveryState(private val context: Context, private val endpoint: Z4.d_2, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        com.dalvitor.pyblock.data.net.InitPushJob(context).run(scope)
    }
}
