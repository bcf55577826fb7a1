package com.dalvitor.pyblock.ui.blake

import android.os.VibrationEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.CoreUtils as Haptics
import norravio.NorravioError
import app.norravio.NorravioNodeCaps
import app.norravio.NorravioNodeException

val presetAmounts = listOf<Long?>(null, 1L, 2L, 5L, 10L)

// Runs `block` and wraps its result in a ChannelCloseSuccess, or maps a thrown
// NorravioNodeException / other Exception to a ChannelCloseError. When haptics are
// enabled, a short waveform is played for success and a longer one for failure.
suspend fun <T> runNorravioCall(block: suspend () -> T): ChannelCloseResult {
    try {
        val result: ChannelCloseResult = ChannelCloseSuccess(block())
        // Timings and amplitudes pair up by index and must be the same length. Each waveform opens
        // with a 0 ms silent step.
        val timings = longArrayOf(0L, 12L, 40L, 22L)
        val amplitudes = intArrayOf(0, 120, 0, 200)
        if (!Haptics.enabled) {
            return result
        }
        // Devices without a vibrator skip haptics silently.
        val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
        if (vibrator != null) {
            // runCatching keeps a vibration failure from reaching the catch below and turning a
            // successful call into an error. Repeat index -1 plays the waveform once.
            runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
        }
        return result
    } catch (e: NorravioNodeException) {
        val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
        val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
        if (Haptics.enabled) {
            val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
            if (vibrator != null) {
                runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
            }
        }
        // The node's own error and its retryable flag are passed through. This clause sits before
        // the generic one, so these exceptions keep their detail.
        return ChannelCloseError(e.error, e.retryable)
    } catch (e: Exception) {
        val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
        val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
        if (Haptics.enabled) {
            val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
            if (vibrator != null) {
                runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
            }
        }
        // Any other exception becomes a generic error that is never marked retryable.
        return ChannelCloseError(NorravioError.generic(), false)
    }
}

@Composable
fun drawActionRow(title: String, subtitle: String, symbol: String, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .border(1.dp, BlakeTheme.colorAmber.copy(alpha = 0.5f), BoxShape)
            .semantics(mergeDescendants = true) {}
            .clickable { onClick() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BlakeText(symbol, BlakeTheme.getTextStyle(16.0f, FontWeight.Bold), BlakeTheme.colorAmber, modifier = Modifier.size(24.dp), textAlign = TextAlign.Center)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            BlakeText(title, BlakeTheme.getTextStyle(11.0f, FontWeight.Bold), BlakeTheme.colorAmber, letterSpacing = 1.sp)
            VerticalSpace(3)
            Text(subtitle, color = BlakeTheme.colorGray, style = BlakeTheme.getTextStyle(8.0f, FontWeight.Normal))
        }
        BlakeText("\u203a", BlakeTheme.getTextStyle(14.0f, FontWeight.Normal), BlakeTheme.colorMuted)
    }
}

@Composable
fun drawActionSection(caps: NorravioNodeCaps, onConnect: () -> Unit, onOpen: () -> Unit, onReceive: () -> Unit) {
    Text(stringResource(2131757301), color = BlakeTheme.colorGray, style = BlakeTheme.getTextStyle(8.0f, FontWeight.Normal))
    VerticalSpace(12)
    val methods: Set<String> = caps.methods
    // The connect row needs both channel-open support and the advertised norravio_connect_peer
    // method.
    if (caps.supportsChannelOpen() && methods.contains("norravio_connect_peer")) {
        drawActionRow(stringResource(2131757252), stringResource(2131757253), "\u21c4", onConnect)
        VerticalSpace(10)
    }
    if (caps.supportsChannelOpen()) {
        drawActionRow(stringResource(2131757318), stringResource(2131757319), "+", onOpen)
        VerticalSpace(10)
    }
    if (caps.supportsOnchainAddress()) {
        drawActionRow(stringResource(2131757286), stringResource(2131757287), "\u2193", onReceive)
        VerticalSpace(10)
    }
    // Note shown only when the node can close channels.
    if (caps.supportsChannelOpen() && methods.contains("norravio_close_channel")) {
        Text(stringResource(2131757238), color = BlakeTheme.colorGray, style = BlakeTheme.getTextStyle(8.0f, FontWeight.Normal))
    }
}

@Composable
fun drawDurationSummary(duration: Long?, lastSeen: Long?, total: Long?, height: Int = 5) {
    val context: android.content.Context = LocalContext.current
    // Null or negative inputs count as zero, so the bar gets no negative segment widths.
    val clampedDuration: Long = maxOf(0L, duration ?: 0L)
    val clampedLastSeen: Long = maxOf(0L, lastSeen ?: 0L)
    // The total is raised to at least the sum of the clamped parts, so the segments never overflow
    // the bar: total 100, duration 80, lastSeen 40 gives 120.
    val fullDuration: Long = maxOf(total ?: 0L, clampedDuration + clampedLastSeen)
    val description = stringResource(2131757231, Formatters.format(context, duration), Formatters.format(context, lastSeen))
    Box(Modifier
        .fillMaxWidth(1.0f)
        .height(height.dp)
        .background(BlakeTheme.colorAmberFaint, RectangleShape)
        .semantics { contentDescription = description }) {
        ProgressBarLayout(fullDuration, clampedDuration, clampedLastSeen)
    }
}
