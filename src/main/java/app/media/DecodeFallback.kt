/*
 * Passes a slice of the byte array to DecodeClient.decodeImage under DecodeClient.decodeLock,
 * after rejecting oversized buffers.
 */
package app.media

import app.media2.DecodeFailure
import app.media2.DecodeResult
import kotlinx.coroutines.sync.withLock

class DecodeFallback(
    private val data: ByteArray,
    private val offset: Int,
    private val size: Int
) {
    suspend operator fun invoke(
        scope: kotlinx.coroutines.CoroutineScope
    ): DecodeResult {
        // The check uses the whole array's length, not size, so a small slice of a large array is
        // still rejected.
        if (data.size > 8388608) {
            return DecodeFailure.TooLarge
        }

        return DecodeClient.decodeLock.withLock {
            // If no binder can be obtained, the call returns ServiceUnavailable without decoding.
            val binder = DecodeClient.obtainBinder() ?: return DecodeFailure.ServiceUnavailable
            DecodeClient.decodeImage(binder, data, offset, size)
        }
    }
}
