package app.actions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** The block TaskDispatcher (variant 0) launches for a picked group photo: imageLoadTask decodes it into the bitmap state. */
class OwnPrekeyCompanion(
    private val errorText: String,
    private val context: Context,
    private val uri: Uri,
    private val loading: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val bitmapState: MutableState<Bitmap?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        imageLoadTask(errorText, context, uri, loading, errorState, bitmapState)
    }
}
