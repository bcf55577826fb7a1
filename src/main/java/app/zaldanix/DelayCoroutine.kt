package app.zaldanix

/** IsolatedFetch's wait between lookups (the kind it constructs, 2): kotlinx.coroutines.delay of the given milliseconds. */
class DelayCoroutine(private val kind: Int, completion: Any?) : suspend (Long) -> Unit {
    override suspend fun invoke(delayMillis: Long) = kotlinx.coroutines.delay(delayMillis)
}
