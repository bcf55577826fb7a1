package app.mesh.task

import kotlinx.coroutines.sync.Semaphore

/** kotlinx.coroutines' Semaphore under the name TxBroadcastGate's limiter uses: FixedCancel(n) holds n permits. */
class FixedCancel(permits: Int) : Semaphore by Semaphore(permits)
