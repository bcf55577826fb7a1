package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * A voice note's waveform (AudioRecorder's levels, one unsigned byte per bin) as bars; the bars
 * before [progress] (0..1) are drawn brighter. ChatComponentsKt.drawWaveform hands on here.
 */
@Composable
fun WaveformBars(levels: ByteArray, progress: Float, modifier: Modifier) {
    val played = androidx.compose.material3.LocalContentColor.current
    val rest = played.copy(alpha = 0.35f)
    Canvas(modifier) {
        if (levels.isEmpty()) return@Canvas
        val slot = size.width / levels.size
        val barWidth = (slot * 0.6f).coerceAtLeast(1f)
        val split = (progress.coerceIn(0f, 1f) * levels.size).toInt()
        for (i in levels.indices) {
            val level = (levels[i].toInt() and 0xff) / 255f
            val h = (size.height * level).coerceAtLeast(barWidth)
            drawRoundRect(
                color = if (i < split) played else rest,
                topLeft = Offset(i * slot + (slot - barWidth) / 2f, (size.height - h) / 2f),
                size = Size(barWidth, h),
                cornerRadius = CornerRadius(barWidth / 2f, barWidth / 2f),
            )
        }
    }
}
