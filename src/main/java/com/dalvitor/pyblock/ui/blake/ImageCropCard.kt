package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The body of ImageDialogs.showImageDialog (ContentCardLayout): the title, the image fitted in the
 * free space with pinch-zoom and pan (ZoomOffsetState in [state]) under a square frame, and the
 * cancel / use buttons; use hands the framed square, in bitmap pixels, to [onUse] as a SquareRect.
 */
@Composable
fun ImageCropCard(
    topInset: Float,
    bottomInset: Float,
    title: String,
    image: ImageBitmap,
    state: MutableState<Any?>,
    width: Int,
    height: Int,
    onCancel: () -> Unit,
    onUse: (Any?) -> Any?,
) {
    Column(Modifier.fillMaxSize().background(Color.Black).padding(top = topInset.dp, bottom = bottomInset.dp)) {
        Text(title, Modifier.padding(16.dp), color = Color.White, fontSize = 16.sp)
        var fit = 1f
        var frame = 0f
        BoxWithConstraints(Modifier.weight(1f).fillMaxWidth().clipToBounds(), contentAlignment = Alignment.Center) {
            val density = LocalDensity.current
            val boxW = constraints.maxWidth.toFloat()
            val boxH = constraints.maxHeight.toFloat()
            fit = min(boxW / width, boxH / height)
            frame = min(width, height) * fit
            val zoomed = state.value as ZoomOffsetState
            Image(
                image, title,
                Modifier.fillMaxSize()
                    .pointerInput(width, height) {
                        detectTransformGestures { _, pan, zoomChange, _ ->
                            val now = state.value as ZoomOffsetState
                            val zoom = (now.zoom * zoomChange).coerceIn(1f, 8f)
                            // The frame stays inside the image: the offset is limited by how far
                            // the zoomed image reaches past it.
                            val maxX = (width * fit * zoom - frame) / 2f
                            val maxY = (height * fit * zoom - frame) / 2f
                            state.value = ZoomOffsetState(zoom, (now.offsetX + pan.x).coerceIn(-maxX, maxX),
                                (now.offsetY + pan.y).coerceIn(-maxY, maxY))
                        }
                    }
                    .graphicsLayer(scaleX = zoomed.zoom, scaleY = zoomed.zoom, translationX = zoomed.offsetX,
                        translationY = zoomed.offsetY),
                contentScale = ContentScale.Fit,
            )
            with(density) { Box(Modifier.size(frame.toDp()).border(2.dp, Color.White)) }
        }
        Row2(onCancel) {
            val now = state.value as ZoomOffsetState
            val scale = fit * now.zoom
            val side = (frame / scale).roundToInt().coerceIn(1, min(width, height))
            val cx = width / 2f - now.offsetX / scale
            val cy = height / 2f - now.offsetY / scale
            val x = (cx - side / 2f).roundToInt().coerceIn(0, width - side)
            val y = (cy - side / 2f).roundToInt().coerceIn(0, height - side)
            onUse(SquareRect(x, y, side))
        }
    }
}

@Composable
private fun Row2(onCancel: () -> Unit, onUse: () -> Unit) {
    androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
    ) {
        Box(Modifier.weight(1f)) {
            ActionButton(androidx.compose.ui.res.stringResource(2131756061), Color(BlakeTheme.accentColor.toULong()), false, onCancel)
        }
        Box(Modifier.weight(1f)) {
            ActionButton(androidx.compose.ui.res.stringResource(2131756063), Color(BlakeTheme.okColor.toULong()), false, onUse)
        }
    }
}
