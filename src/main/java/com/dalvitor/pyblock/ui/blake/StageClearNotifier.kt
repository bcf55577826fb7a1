package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import audio.SoundEffects
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// Fires the stage-clear effects (haptic pulse, fanfare and a new Flash on
// stageFlow) whenever a block higher than any seen before arrives.
//
// The first height seen only seeds highestStage, so the effects do not fire
// for it.
object StageClearNotifier {
    // Each clear publishes a new Flash stamped with the current time.
    internal val stageEvents = MutableStateFlow<Flash?>(null)
    /** Read-only view of [stageEvents]; null until the first clear. */
    val stageFlow: StateFlow<Flash?> = stageEvents.asStateFlow()

    // Highest block height seen so far; 0 until the first one arrives.
    var highestStage: Int = 0

    /**
     * Serialized so concurrent callers never race on highestStage.
     */
    @Synchronized
    fun onStageClear(height: Int, stratum: String?) {
        val prev = highestStage
        // prev > 0 makes the first reported height only a seed, and equal or lower heights never
        // fire. With prev 100, height 101 fires but height 100 does not.
        val isNew = prev > 0 && height > prev
        // Kept at the maximum even when nothing fires, so a lower height never lowers the bar.
        highestStage = maxOf(prev, height)
        if (!isNew) return

        // Double-pulse: one sharp tick + bigger follow-up.
        val timings    = longArrayOf(  0, 12, 40, 22)
        // Timings and amplitudes pair up index by index, and a zero amplitude is a pause. Repeat
        // index -1 plays the pattern once.
        val amplitudes = intArrayOf (  0, 120,  0, 200)
        if (Haptics.enabled) {
            val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
            if (vibrator != null) {
                // Vibration errors are swallowed so the fanfare and the Flash still go out.
                runCatching {
                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
                }
            }
        }
        SoundEffects.play("stageclear", 0.85f)

        // A null stratum becomes an empty name.
        stageEvents.value = Flash(
            System.currentTimeMillis(),
            height,
            stratum?.uppercase().orEmpty(),
        )
    }

    /** Fetches the latest block and reports its height and stratum to [onStageClear]. */
    suspend fun pollLatestBlock() {
        // A null block leaves highestStage untouched.
        val block: PoolFeed.Block? = BlakeFeed.fetchLatestBlock()
        if (block != null) {
            onStageClear(block.height, block.stratum)
        }
    }
}
