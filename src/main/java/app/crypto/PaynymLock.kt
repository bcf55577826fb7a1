package app.crypto

import kotlinx.coroutines.sync.Mutex

/** The lock the PayNym receive scan holds while it registers the payment addresses it found. */
object PaynymLock {
    @JvmField
    val lock: Mutex = Mutex()
}
