package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's card shape, taken as Compose takes it (a Shape asked for its outline): a rounded box
 * whose corner radius is 8 dp, but never more than a quarter of the shorter side.
 */
class BlakeBoxShapeTest {
    private fun radiusOf(size: Size, density: Float): Float {
        val shape: Shape = BlakeBoxShape.instance
        val outline = shape.createOutline(size, LayoutDirection.Ltr, Density(density))
        assertTrue(outline is Outline.Rounded)
        val rect = (outline as Outline.Rounded).roundRect
        assertEquals(size.width, rect.width, 0f)
        assertEquals(size.height, rect.height, 0f)
        return rect.topLeftCornerRadius.x
    }

    @Test
    fun radiusFollowsDensityUpToAQuarterOfTheShorterSide() {
        assertEquals(16f, radiusOf(Size(200f, 100f), 2f), 0f)
        // sides of 20 and 100 cap the radius at 5, whatever the density makes of 8 dp
        assertEquals(5f, radiusOf(Size(20f, 100f), 3f), 0f)
        assertEquals(2.5f, radiusOf(Size(40f, 10f), 1f), 0f)
    }
}
