package app.norravio

import app.tor.NetworkChangeCollector
import app.vault.VaultKeys
import kotlin.jvm.internal.Ref

class StartupTask {
    suspend fun run() {
        // Suspends for as long as unlocked keeps emitting, so run() returns only when it
        // completes.
        VaultKeys.unlocked.collect(
            FlowEmitter.INSTANCE
        )
    }
}
