@file:JvmName("BlakeParts")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import p1.color
import p1.textUnit

// The composables behind the ui/blake holders (BlakeTextStyles, SettingsDialogs, BlakeWidgets, …):
// each holder member takes the form its callers use and hands on to one of these.

private val OVERFLOWS = listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible)

/** material3 Text of an annotated string with inline content. */
@Suppress("UNCHECKED_CAST")
@Composable
fun annotatedText(
    text: p1.f_2, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: u1.v_2?, fontWeight: u1.z_2?,
    fontFamily: u1.o_2?, letterSpacing: Long, textDecoration: A1.h_2?, textAlign: A1.g_2?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<*, *>?,
    onTextLayout: Function1<Any?, Any?>?, style: p1.H_2,
) {
    Text(
        text.real, modifier ?: Modifier, color(color), textUnit(fontSize), fontStyle?.real(), fontWeight?.real(),
        fontFamily?.real(), textUnit(letterSpacing), textDecoration?.a, textAlign?.real(), textUnit(lineHeight),
        OVERFLOWS.getOrElse(overflow - 1) { TextOverflow.Clip }, softWrap, maxLines, minLines,
        (inlineContent ?: emptyMap<String, InlineTextContent>()) as Map<String, InlineTextContent>,
        { onTextLayout?.invoke(it) }, style.a,
    )
}

/** An empty gap of a width and height (dp) between the parts of a screen. */
@Composable
fun gap(width: Float, height: Float) {
    Spacer(Modifier.size(width.dp, height.dp))
}

/** A text in its style and colour that accessibility reads by its own description. */
@Composable
fun describedText(text: String, contentDescription: String, style: p1.H_2, color: Long, modifier: Modifier?) {
    Text(
        text, (modifier ?: Modifier).semantics { this.contentDescription = contentDescription }, color = color(color),
        style = style.a,
    )
}
