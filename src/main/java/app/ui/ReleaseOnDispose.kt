package app.ui

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectScope
import app.media2.StickerUtils
import app.media2.TranslationNote

/**
 * What MultiLambda's DisposableEffects (kinds 21 and 23) return: on dispose a video player is
 * released, and a voice note's row stops the shared playback when it is that note playing.
 */
class ReleaseOnDispose(private val kind: Int, private val target: Any?) : v0.D_2 {
    constructor(scope: DisposableEffectScope, player: MediaPlayer) : this(0, player)

    override fun dispose() {
        when (val t = target) {
            is MediaPlayer -> runCatching { t.release() }
            is TranslationNote -> if (StickerUtils.soundPath == t.url) StickerUtils.releaseResources()
        }
    }
}
