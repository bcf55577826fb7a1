package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The voice waveform draws one rounded bar per level through the DrawScope joins (Q0.d_2): bars
 * whose centre lies before the progress point take the played colour, the others the remaining one.
 */
@RunWith(RobolectricTestRunner::class)
class WaveformDrawerTest {
    private class Bar(val color: Color, val topLeft: Offset, val size: Size, val radius: CornerRadius)

    /** A draw scope of the given size that records the rounded rectangles drawn into it. */
    private class Recorder(width: Float, height: Float, private val base: CanvasDrawScope = CanvasDrawScope()) :
        DrawScope by base {
        val bars = ArrayList<Bar>()

        init {
            base.drawContext.size = Size(width, height)
            base.drawContext.density = Density(1f)
            base.drawContext.layoutDirection = LayoutDirection.Ltr
        }

        override fun drawRoundRect(
            color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle,
            alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode,
        ) {
            bars.add(Bar(color, topLeft, size, cornerRadius))
        }
    }

    private fun assertPair(a: Float, b: Float, actualA: Float, actualB: Float) {
        assertEquals(a, actualA, 0.001f)
        assertEquals(b, actualB, 0.001f)
    }

    @Test
    fun barsSplitAtProgressAndScaleWithLevels() {
        val played = Color.Red.value.toLong()
        val remaining = Color.Blue.value.toLong()
        val scope = Recorder(400f, 100f)
        // four levels: full, half (128/255), the 0.08 floor for silence, full
        WaveformDrawer(byteArrayOf(-1, -128, 0, -1), 0.5f, played, remaining).invoke(Q0.d_2.of(scope))

        assertEquals(4, scope.bars.size)
        // slots of 100, bars 60 wide, radius half the width
        assertEquals(listOf(Color.Red, Color.Red, Color.Blue, Color.Blue), scope.bars.map { it.color })
        assertPair(60f, 100f, scope.bars[0].size.width, scope.bars[0].size.height)
        assertPair(0f, 0f, scope.bars[0].topLeft.x, scope.bars[0].topLeft.y)
        assertPair(30f, 30f, scope.bars[0].radius.x, scope.bars[0].radius.y)
        val half = 128f / 255f * 100f
        assertPair(100f, (100f - half) / 2, scope.bars[1].topLeft.x, scope.bars[1].topLeft.y)
        assertPair(60f, 8f, scope.bars[2].size.width, scope.bars[2].size.height)
        assertPair(300f, 0f, scope.bars[3].topLeft.x, scope.bars[3].topLeft.y)
    }
}
