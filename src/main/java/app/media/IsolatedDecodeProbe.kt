/*
 * Sends a byte array to a binder service and parses the header bytes it returns, falling back to
 * Placeholder whenever a step fails. DecodeClient.decodeLock serializes probes for the whole
 * exchange. The service receives two pipe ends in one transaction, then one thread streams the
 * data in while another reads the reply into a deferred.
 */
package app.media

import android.os.Parcel
import android.os.ParcelFileDescriptor
import app.media2.Placeholder.INSTANCE as Placeholder
import app.media2.ExecuteWrite as ProbeResult
import app.media2.PyBlockMediaUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.withLock

class IsolatedDecodeProbe(private val data: ByteArray) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope): ProbeResult {
        // Inputs larger than this are refused before the lock is taken or any pipe is created.
        if (data.size > 26214384) {
            return Placeholder
        }

        DecodeClient.decodeLock.withLock {
            val binder = DecodeClient.obtainBinder() ?: return Placeholder
            val pipeIn = ParcelFileDescriptor.createPipe()
            val pipeOut = ParcelFileDescriptor.createPipe()
            var sent = false
            val parcel = Parcel.obtain()
            val reply = Parcel.obtain()

            try {
                // The service gets the read end of the input pipe and the write end of the output pipe.
                parcel.writeInterfaceToken("com.dalvitor.pyblock.media.IsolatedDecode")
                parcel.writeFileDescriptor(pipeIn[0].fileDescriptor)
                parcel.writeFileDescriptor(pipeOut[1].fileDescriptor)
                // A thrown transact or an exception carried in the reply yields false instead of
                // propagating.
                sent = try {
                    binder.transact(2, parcel, reply, 0)
                    reply.readException()
                    true
                } catch (_: Throwable) {
                    false
                }
                // The local copies of the ends handed to the service are closed so that only the
                // service holds them.
                pipeIn[0].close()
                pipeOut[1].close()
            } finally {
                parcel.recycle()
                reply.recycle()
            }

            // No worker thread will own the remaining ends on this path, so they are closed here.
            if (!sent) {
                pipeIn[1].close()
                pipeOut[0].close()
                return Placeholder
            }

            Thread(PipeWriter(n4.c_2.of(scope) as i4.y_2, pipeIn, data), "probe-in").start()

            val deferred = i4.A_2.a<ByteArray?>()

            Thread(PipeReader(deferred, n4.c_2.of(scope) as i4.y_2, pipeOut), "probe-out").start()

            val metadata = i4.A_2.G(30_000L) {
                ChannelAwaiter(deferred)(this)
            } as ByteArray?

            // No answer: close the local pipe ends so both worker threads stop.
            if (metadata == null) {
                try { pipeOut[0].close() } catch (_: Throwable) {}
                try { pipeIn[1].close() } catch (_: Throwable) {}
            }

            // Header parsing runs only when reply bytes arrived.
            return if (metadata != null) PyBlockMediaUtils.parseHeader(metadata) else Placeholder
        }
    }
}
