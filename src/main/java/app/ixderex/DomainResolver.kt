package app.ixderex

/**
 * The IxdeRex engine (a payjoin between two wallets over direct messages): built once by
 * [IxdeRexRegistry.getInstance] over the wallet side, the store's preferences and the input
 * reservations. Its steps time out after [Config.timeoutMs].
 */
class DomainResolver(
    @JvmField val syncer: WalletSyncer,
    @JvmField val prefs: WebPushKeyStore,
    @JvmField val reservations: SessionStore,
) {
    /** The engine's timeouts: how long a session waits for the peer's next step. */
    class Config(@JvmField val timeoutMs: Long = 30_000L)

    @JvmField
    val config = Config()

    /** Drops this engine from the registry, so the next [IxdeRexRegistry.getInstance] builds a fresh one. */
    fun unregister() {
        synchronized(IxdeRexRegistry.INSTANCE) {
            if (IxdeRexRegistry.coordinator === this) IxdeRexRegistry.coordinator = null
        }
    }
}
