package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A chat message's inline markdown as the message view renders it: markup removed, bold as a
 * span, an https link clickable with its host shown, any other target left as plain text.
 */
@RunWith(RobolectricTestRunner::class)
class MarkdownRendererTest {
    @Test
    fun rendersBoldAndOnlyHttpsLinks() {
        val rendered = MarkdownRenderer.parseCached(0xFF00FF00L shl 32,
            "**pay** [invoice](https://pay.example/x) or [that](http://bad.example)").real

        assertEquals("pay invoice ⟨pay.example⟩ or that ⟨http://bad.example⟩", rendered.text)
        val bold = rendered.spanStyles.single { it.item.fontWeight == FontWeight.Bold }
        assertEquals("pay", rendered.text.substring(bold.start, bold.end))
        val links = rendered.getLinkAnnotations(0, rendered.length)
        assertEquals(1, links.size)
        assertEquals("https://pay.example/x", (links[0].item as LinkAnnotation.Url).url)
        assertEquals("invoice", rendered.text.substring(links[0].start, links[0].end))
        assertTrue(MarkdownRenderer.parseCached(0xFF00FF00L shl 32, "**pay** [invoice](https://pay.example/x) or [that](http://bad.example)").real === rendered)
    }
}
