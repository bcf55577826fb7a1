package app.dm

import android.content.Intent
import kotlinx.coroutines.CompletableDeferred

/** One intent SyncDispatcher waits on; identity matters (one object is launched once). */
class IntentRequest(@JvmField val intent: Intent) {
    @JvmField
    val result: CompletableDeferred<Intent?> = CompletableDeferred()
}
