@file:JvmName("BlakeParts")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import p1.color
import p1.textUnit

// The composables behind the ui/blake holders (BlakeTextStyles, SettingsDialogs, BlakeWidgets, …):
// each holder member takes the form its callers use (defaults resolved there) and hands on to one
// of these. Sizes are the theme's (BlakeTheme.createTextStyle scales them), colours packed longs.

private val OVERFLOWS = listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible)

/** The theme's text style at a size and weight. */
internal fun themeStyle(size: Float, weight: u1.z_2 = u1.z_2.C): TextStyle = BlakeTheme.createTextStyle(size, weight).a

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

/** A line of small text in a colour and size (notes, hints, captions under the screens' fields). */
@Composable
fun noteText(text: String, color: Long, size: Float) {
    Text(text, color = color(color), style = themeStyle(size))
}

/** A note with a bullet before it. */
@Composable
fun bulletLine(text: String, color: Long) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text("\u2022", color = color(color), style = themeStyle(9f))
        Spacer(Modifier.width(6.dp))
        Text(text, color = color(color), style = themeStyle(9f))
    }
}

/** A label on the left and its value on the right, the value in its own colour. */
@Composable
fun detailRow(label: String, value: String, color: Long) {
    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = color(BlakeTheme.colorGray), style = themeStyle(9f))
        Spacer(Modifier.width(10.dp))
        Text(value, color = color(color), style = themeStyle(9f, u1.z_2.n), textAlign = TextAlign.End)
    }
}

/** A bold line that opens a part of a screen. */
@Composable
fun subtitle(text: String, color: Long) {
    Text(text, Modifier.padding(vertical = 4.dp), color = color(color), style = themeStyle(11f, u1.z_2.G))
}

/** The spaced capital header of a section. */
@Composable
fun sectionHeader(title: String, color: Long) {
    Text(
        title.uppercase(), Modifier.padding(top = 12.dp, bottom = 6.dp), color = color(color),
        style = themeStyle(8f, u1.z_2.G).copy(letterSpacing = 1.sp),
    )
}

/** The centred, muted text that stands where a list or result is empty or still coming. */
@Composable
fun emptyState(text: String) {
    Text(
        text, Modifier.fillMaxWidth().padding(vertical = 16.dp), color = color(BlakeTheme.colorGray),
        style = themeStyle(9f), textAlign = TextAlign.Center,
    )
}

/** An error line. */
@Composable
fun errorLabel(text: String) {
    Text(text, Modifier.padding(vertical = 4.dp), color = color(BlakeTheme.colorRed), style = themeStyle(9f))
}

/** A row with a box glyph (☑ / ☐) and a label; a tap calls onToggle. */
@Composable
fun toggleRow(label: String, checked: Boolean, color: Long, onToggle: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(role = Role.Checkbox, onClick = onToggle).padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(if (checked) "\u2611" else "\u2610", color = color(color), style = themeStyle(15f))
        Spacer(Modifier.width(8.dp))
        Text(label, color = color(BlakeTheme.colorLightGray), style = themeStyle(9f))
    }
}

/**
 * The app's text button: filled in its colour for the main action of a screen, else outlined in
 * it. A disabled button is dimmed and does not react.
 */
@Composable
fun blakeButton(label: String, color: Long, modifier: Modifier?, filled: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val tint = color(color).let { if (enabled) it else it.copy(alpha = 0.4f) }
    val shape = BlakeBoxShape.instance
    val base = (modifier ?: Modifier).clip(shape)
    Box(
        (if (filled) base.background(tint, shape) else base.border(1.dp, tint, shape))
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label, color = if (filled) color(BlakeTheme.colorBlack) else tint,
            style = themeStyle(10f, u1.z_2.G).copy(letterSpacing = 1.sp), textAlign = TextAlign.Center,
        )
    }
}

/** A framed one-line (or multi-line) text field with a placeholder; numeric opens the number pad. */
@Composable
fun inputField(
    value: String, placeholder: String, numeric: Boolean, singleLine: Boolean, secret: Boolean, height: Float,
    onChange: (String) -> Unit,
) {
    val style = themeStyle(10f).copy(color = color(BlakeTheme.colorWhite))
    BasicTextField(
        value, onChange,
        Modifier.fillMaxWidth().let { if (height > 0f) it.height(height.dp) else it }
            .border(1.dp, color(BlakeTheme.colorGray), BlakeBoxShape.instance).padding(10.dp),
        textStyle = style,
        keyboardOptions = if (numeric) KeyboardOptions(keyboardType = KeyboardType.Number) else KeyboardOptions.Default,
        singleLine = singleLine,
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
        cursorBrush = SolidColor(color(BlakeTheme.colorAmber)),
        decorationBox = { field ->
            Box {
                if (value.isEmpty()) Text(placeholder, color = color(BlakeTheme.colorGray), style = style)
                field()
            }
        },
    )
}

/** A secret field with a toggle that shows or hides what is typed. */
@Composable
fun secretField(value: String, placeholder: String, visible: Boolean, onToggleVisible: () -> Unit, onChange: (String) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) { inputField(value, placeholder, false, true, !visible, 0f, onChange) }
        Text(
            if (visible) "\u25c9" else "\u25ce", Modifier.clickable(onClick = onToggleVisible).padding(10.dp),
            color = color(BlakeTheme.colorGray), style = themeStyle(12f),
        )
    }
}

/** A tappable row with a title and a chevron. */
@Composable
fun settingsRow(title: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f), color = color(BlakeTheme.colorLightGray), style = themeStyle(10f))
        Text("\u203a", color = color(BlakeTheme.colorGray), style = themeStyle(14f))
    }
}

/** A hairline across the screen. */
@Composable
fun divider(color: Long) {
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp).height(1.dp).background(color(color)))
}

/** A titled part of a screen: its header, then its content. */
@Composable
fun section(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        sectionHeader(title, BlakeTheme.colorAmber)
        content()
    }
}

/** A round badge with the first letter of a name, coloured from the name. */
@Composable
fun avatar(name: String, size: Int, modifier: Modifier?) {
    val hue = ((name.hashCode() % 360) + 360) % 360
    Box(
        (modifier ?: Modifier).size(size.dp).clip(CircleShape).background(Color.hsv(hue.toFloat(), 0.45f, 0.55f)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            name.trim().take(1).uppercase(), color = color(BlakeTheme.colorWhite),
            style = themeStyle(size * 0.4f, u1.z_2.G),
        )
    }
}

/** A small spinner while something loads. */
@Composable
fun loadingIndicator(modifier: Modifier?) {
    CircularProgressIndicator((modifier ?: Modifier).size(18.dp), color = color(BlakeTheme.colorAmber), strokeWidth = 2.dp)
}

/** A label with a spinner before it. */
@Composable
fun loadingLine(text: String, color: Long) {
    Row(Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        loadingIndicator(null)
        Text(text, color = color(color), style = themeStyle(9f))
    }
}
