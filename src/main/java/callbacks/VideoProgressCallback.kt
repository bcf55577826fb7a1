package callbacks

import kotlinx.coroutines.launch

/**
 * The video pipeline's progress as ChatVideoLoader hands it to MediaTools.transcodeVideo: each
 * fraction done (0..1) is set on [progress] from [scope].
 */
class VideoProgressCallback(private val scope: n4.c_2, kind: Int, private val progress: v0.U_2) : (Float) -> Unit {
    override fun invoke(done: Float) {
        (scope as kotlinx.coroutines.CoroutineScope).launch { progress.value = done }
    }
}
