package app.norravio

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The wallet relay pool's lazy clients (RelayPool.defaultInitializer / secondInitializer), by kind
 * as ServiceFactory (the merged initializer that holds them, out of the build with its other
 * kinds) numbers them: 8 the relay client (a ping every 30 s, connect within 10 s), which
 * ProxyResolver also hands to TorManager.clientFor for the Tor route; 9 the direct session over
 * that same client (ProbeMode.DIRECT).
 */
class LazyFactory<T>(private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        when (kind) {
            8 -> A4.y_2(OkHttpClient.Builder().pingInterval(30L, TimeUnit.SECONDS).connectTimeout(10L, TimeUnit.SECONDS))
            else -> HttpSession(RelayPool.defaultInitializer.value, ProbeMode.DIRECT)
        } as T
}
