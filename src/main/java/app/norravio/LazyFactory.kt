package app.norravio

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The wallet relay pool's lazy clients (RelayPool.defaultInitializer / secondInitializer), merged
 * into one initializer by kind: 8 the direct session (ProbeMode.DIRECT), 9 the base client that
 * ProxyResolver hands to TorManager.clientFor for the Tor route.
 */
class LazyFactory<T>(private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        when (kind) {
            8 -> HttpSession(relayClient(), ProbeMode.DIRECT)
            else -> relayClient()
        } as T

    private fun relayClient(): A4.y_2 =
        A4.y_2(
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                // Zero disables the read timeout, so a quiet relay socket is not dropped.
                .readTimeout(0, TimeUnit.MILLISECONDS),
        )
}
