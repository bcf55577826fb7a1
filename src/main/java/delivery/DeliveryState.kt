package delivery

import android.content.Context
import com.dalvitor.pyblock.data.net.PushRegistrar
import kotlinx.coroutines.CoroutineScope

/** UnifiedPushReceiver's background registration of a new push endpoint: the wallets' addresses go to the backend with the stored endpoint (PushRegistrar). */
class DeliveryState(private val context: Context, private val endpoint: Z4.d_2, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PushRegistrar.syncPendingWallets(context)
    }
}
