package app.ui

import androidx.lifecycle.LifecycleOwner
import app.account.SubscriptionManager
import kotlinx.coroutines.CoroutineScope

/** MainActivity.onResume's refresh: the perks tier (entitlements) is fetched again on each return. */
class RefreshOnResume(private val owner: LifecycleOwner, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        runCatching { SubscriptionManager.refresh() }
    }
}
