package app.group

import android.graphics.Bitmap
import app.dm.ImageRef
import app.dm.ScreenContentLambda
import com.dalvitor.pyblock.data.net.PrepareRequestJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A group's picture: the square crop the user picked as JPEG bytes (cropAndCompress, through
 * ScreenContentLambda's kind 24 scaler), and a picture link's blob fetched and opened
 * (fetchCompressed: PrepareRequestJob, then EncodeTokenCoroutine's decryption).
 */
object AvatarCompressor {
    /** Side and JPEG quality of the uploaded picture; the files give no figures, so one fixed pair. */
    private const val SIDE = 512
    private const val QUALITY = 80

    @JvmStatic
    fun cropAndCompress(bitmap: Bitmap): ByteArray {
        val holder = X3.v_2()
        holder.b = bitmap
        val scaler = ScreenContentLambda(HashMap<Any?, Any?>(), 24, holder)
        val side = minOf(SIDE, bitmap.width)
        return scaler.f(side, QUALITY) as ByteArray? ?: throw IllegalStateException("jpeg")
    }

    /** The opened picture of [ref], or null when the fetch or the decryption fails. */
    suspend fun fetchCompressed(ref: ImageRef?): ByteArray? {
        if (ref == null) return null
        val blob = withContext(Dispatchers.IO) { PrepareRequestJob(ref.url).run() } ?: return null
        @Suppress("UNCHECKED_CAST")
        return withContext(Dispatchers.Default, EncodeTokenCoroutine(blob, ref, null) as suspend CoroutineScope.() -> ByteArray?)
    }
}
