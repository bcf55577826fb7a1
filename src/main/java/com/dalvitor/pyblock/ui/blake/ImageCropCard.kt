package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.min

/**
 * The body of ImageDialogs.showImageDialog (ContentCardLayout): the title, the first commit's square crop
 * (CanvasDrawer2 draws it, LaunchPulseSequence's ZoomAnchorHandler pinches and pans [state], a ZoomOffsetState)
 * in the free space less a 20 dp margin, and showShareOptions' row: cancel, and use through VibrateAndPlaceAction,
 * which hands the framed square to [onUse] as a SquareRect.
 */
@Composable
fun ImageCropCard(
    topInset: Float,
    bottomInset: Float,
    title: String,
    image: O0.g_2,
    state: v0.U_2,
    width: Int,
    height: Int,
    onCancel: W3.a_2,
    onUse: W3.c_2,
) {
    Column(Modifier.fillMaxSize().background(Color.Black).padding(top = topInset.dp, bottom = bottomInset.dp)) {
        Text(title, Modifier.padding(16.dp), color = Color.White, fontSize = 16.sp)
        var cropSize = 1f
        BoxWithConstraints(Modifier.weight(1f).fillMaxWidth().clipToBounds()) {
            val margin = with(LocalDensity.current) { 20.dp.toPx() }
            val size = (min(constraints.maxWidth, constraints.maxHeight) - 2 * margin).coerceAtLeast(1f)
            cropSize = size
            Canvas(Modifier.fillMaxSize().pointerInput(width, height, size) { LaunchPulseSequence(a1.C_2(this), width, height, size, state) }) {
                CanvasDrawer2(width, height, size, image, state).g(Q0.d_2.of(this))
            }
        }
        val onPlace = object : W3.a_2 { override fun a(): Any? = VibrateAndPlaceAction(onUse, width, height, cropSize, state).a() }
        ImageDialogs.showShareOptions(onCancel, onPlace, v0.o_2.of(currentComposer), 0)
    }
}
