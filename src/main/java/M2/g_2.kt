package M2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Movie
import app.media2.O_2
import app.media2.P_2
import kotlinx.coroutines.CoroutineScope

/**
 * Decodes image bytes (run on the IO dispatcher): one still scaled down by powers of two until its
 * longer side is at most sizeHint px, or with frames = 1 a GIF's frames (100 ms apart, at most 60)
 * at full size. Gives O_2, or P_2.a when the platform can't read the format, P_2.b when the bytes
 * are corrupt.
 */
class g_2(private val bytes: ByteArray, private val frames: Int, private val sizeHint: Int) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return P_2.a
        if (frames == 1) gifFrames()?.let { return it }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > sizeHint) sample *= 2
        val still = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return P_2.b
        return O_2(listOf(still), listOf(0))
    }

    @Suppress("DEPRECATION")
    private fun gifFrames(): O_2? {
        val movie = Movie.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val duration = movie.duration()
        if (duration <= 0 || movie.width() <= 0 || movie.height() <= 0) return null
        val times = (0 until duration step 100).take(60)
        val bitmaps = times.map { t ->
            Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888).also {
                movie.setTime(t)
                movie.draw(Canvas(it), 0f, 0f)
            }
        }
        return O_2(bitmaps, times.map { 100 })
    }
}
