package app.media

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Parcel
import android.os.ParcelFileDescriptor
import app.decode.DecodeResult
import app.decode.DecodeResults
import app.decode.DecodedFrames
import app.decode.readUint16Le
import app.frames.AnimatedKeyStream
import com.dalvitor.pyblock.media.IsolatedDecodeService
import i4.A_2
import i4.q_2
import r4.d_2
import java.util.ArrayList

// Shared binder client that connects to IsolatedDecodeService.
object DecodeClient {
    val bindLock = d_2.a()
    val decodeLock = d_2.a()

    @Volatile
    @JvmField var binder: IBinder? = null

    @Volatile
    @JvmField var appContext: Context? = null

    @JvmField var pendingBind: q_2<IBinder?>? = null

    val serviceConnection = ServiceConnector()

    /** True in the ":decode" child process that IsolatedDecodeService runs in. */
    @JvmStatic
    fun isDecodeProcess(context: Context): Boolean {
        val name = if (android.os.Build.VERSION.SDK_INT >= 28) android.app.Application.getProcessName()
        else (context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager)
            ?.runningAppProcesses?.firstOrNull { it.pid == android.os.Process.myPid() }?.processName
        return name != null && name.endsWith(":decode")
    }

    /** RestartProvider's address: "content://<package>.restart". */
    @JvmStatic
    fun restartProviderUri(context: Context): android.net.Uri =
        android.net.Uri.parse("content://" + context.packageName + ".restart")

    @JvmStatic suspend fun obtainBinder(): IBinder? {
        // f in the finally pairs with this call, so every exit, including the early null returns,
        // reaches it.
        bindLock.d(null)
        try {
            val existing = binder
            if (existing != null && existing.isBinderAlive) return existing

            val ctx = appContext ?: return null
            val deferred = A_2.a<IBinder?>()
            // The deferred is stored before bindService runs and is cleared again if binding
            // fails, so no stale one is left behind.
            pendingBind = deferred

            val bound = runCatching {
                val intent = Intent(ctx, IsolatedDecodeService::class.java)
                // Any exception from bindService counts the same as a false result.
                ctx.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            }.getOrDefault(false)
            if (!bound) {
                pendingBind = null
                return null
            }
            return A_2.G(10_000L) { deferred.await() }
        } finally {
            bindLock.f(null)
        }
    }

    @JvmStatic suspend fun decodeImage(
        binder: IBinder,
        imageBytes: ByteArray,
        maxWidth: Int,
        maxHeight: Int,
    ): DecodeResult {
        // The service receives the read end of inputPipe and the write end of resultPipe; this
        // side keeps the other two.
        val inputPipe = ParcelFileDescriptor.createPipe()  // [read, write]
        val resultPipe = ParcelFileDescriptor.createPipe() // [read, write]

        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.dalvitor.pyblock.media.IsolatedDecode")
            data.writeFileDescriptor(inputPipe[0].fileDescriptor)
            data.writeFileDescriptor(resultPipe[1].fileDescriptor)
            data.writeInt(maxWidth)
            data.writeInt(maxHeight)

            val ok = try {
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
                reply.readException()
                true
            } catch (e: Throwable) {
                false
            }

            // Binder passes the service its own descriptors, so the local copies are closed; this
            // lets the result reader see end-of-stream once the service closes its end.
            inputPipe[0].close()
            resultPipe[1].close()

            if (!ok) {
                inputPipe[1].close()
                resultPipe[0].close()
                return DecodeResults.Failed
            }
        } finally {
            data.recycle()
            reply.recycle()
        }

        // Writing runs on its own thread so a full pipe blocks that thread rather than this
        // coroutine, while the reader drains results concurrently.
        Thread(PipeWriter(inputPipe, imageBytes), "decode-in").start()

        val resultDeferred = A_2.a<ByteArray?>()
        Thread(PipeReader(resultDeferred, resultPipe), "decode-out").start()

        val resultBytes = A_2.G(20_000L) { resultDeferred.await() }

        // Without result bytes, both local ends are still open; runCatching keeps a failing close
        // from escaping.
        if (resultBytes == null) {
            runCatching { resultPipe[0].close() }
            runCatching { inputPipe[1].close() }
        }

        // Twelve bytes is the fixed header: five marker bytes, one type byte and three u16 fields
        // at offsets 6, 8 and 10.
        if (resultBytes != null && resultBytes.size >= 12) {
            val isFanout = resultBytes[0] == 0x50.toByte() &&
                resultBytes[1] == 0x42.toByte() &&
                resultBytes[2] == 0x44.toByte() &&
                resultBytes[3] == 0x58.toByte() &&
                resultBytes[4] == 0x01.toByte()

            if (isFanout) {
                when ((resultBytes[5].toInt() and 0xFF)) {
                    0 -> {
                        // Header: u16 frame count, two u16 dimensions; then per frame a u32LE delay
                        // followed by numFrames × h × 4 bytes.
                        val maxSize = readUint16Le(6, resultBytes)
                        val numFrames = readUint16Le(8, resultBytes)
                        val h = readUint16Le(10, resultBytes)
                        val hash = 4L

                        // Frame count must be 1..60; both other fields must be 1..maxHeight.
                        val inRange = ((maxSize >= 1)
                                && (maxSize <= 60)
                                && (numFrames >= 1)
                                && (h >= 1)
                                && (numFrames <= maxHeight)
                                && (h <= maxHeight))
                        // Computed as Long to avoid Int overflow; e.g. 100 × 50 × 4 = 20 000 bytes
                        // per frame.
                        val frameStride = numFrames.toLong() * h * hash
                        // Frame data is capped at 40 MiB and must fill the reply exactly.
                        val lenMatches = maxSize * frameStride <= 41943040L &&
                            resultBytes.size.toLong() == (hash + frameStride) * maxSize + 12

                        if (inRange && lenMatches) {
                            val delays = IntArray(maxSize)
                            val crcs = ArrayList<ByteArray>(maxSize)
                            var offset = 12
                            for (fi in 0 until maxSize) {
                                // Read u32LE duration_ms
                                val rawD = (resultBytes[offset].toInt() and 0xFF) or
                                    ((resultBytes[offset + 1].toInt() and 0xFF) shl 8) or
                                    ((resultBytes[offset + 2].toInt() and 0xFF) shl 16) or
                                    ((resultBytes[offset + 3].toInt() and 0xFF) shl 24)
                                // A delay with the top bit set reads as a negative Int and clamps
                                // to 20.
                                delays[fi] = rawD.coerceIn(20, 10000)
                                offset += 4
                                crcs.add(resultBytes.copyOfRange(offset, offset + frameStride.toInt()))
                                offset += frameStride.toInt()
                            }
                            return DecodedFrames(AnimatedKeyStream(numFrames, h, delays, crcs))
                        }
                    }
                    1 -> {
                        // Header-only reply
                        if (resultBytes.size == 12) return DecodeResults.ContentMetadata
                    }
                }
            }
        }

        return DecodeResults.Failed
    }
}
