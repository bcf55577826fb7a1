@file:JvmName("BlakeParts")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.asImageBitmap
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

/** The packed value of Color.Unspecified: a text drawn in it takes the surrounding content colour. */
val UNSPECIFIED_COLOR: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()

/** A line of text in a colour (the surrounding text style). */
@Composable
fun plainText(text: String, color: Long) {
    Text(text, color = color(color))
}

/** A label and its value on one line, the value at the end in the given colour. */
@Composable
fun labelValueRow(label: String, value: String, color: Long) {
    androidx.compose.foundation.layout.Row(
        androidx.compose.ui.Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
    ) {
        Text(label, modifier = Modifier.weight(1f, fill = false))
        Spacer(Modifier.size(8.dp))
        Text(value, color = color(color))
    }
}

/** A title over a message, shown for delayMillis; then onDone runs. */
@Composable
fun titledMessage(title: String, message: String, delayMillis: Long, onDone: () -> Unit) {
    androidx.compose.runtime.LaunchedEffect(title, message) {
        kotlinx.coroutines.delay(delayMillis)
        onDone()
    }
    androidx.compose.foundation.layout.Column(Modifier.padding(16.dp)) {
        Text(title, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
        Spacer(Modifier.size(4.dp))
        Text(message)
    }
}

/** A thin full-width rule between parts of a screen. */
@Composable
fun thinDivider(modifier: Modifier?) {
    androidx.compose.material3.HorizontalDivider((modifier ?: Modifier).padding(vertical = 6.dp), thickness = 1.dp)
}

/** A small indeterminate progress indicator. */
@Composable
fun busyIndicator(modifier: Modifier?) {
    androidx.compose.material3.CircularProgressIndicator((modifier ?: Modifier).size(20.dp), strokeWidth = 2.dp)
}

/** A section: its title, then its content. */
@Composable
fun titledSection(title: String, content: @Composable () -> Unit) {
    androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(title, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
        Spacer(Modifier.size(6.dp))
        content()
    }
}

/** A bordered card around content. */
@Composable
fun card(content: @Composable () -> Unit) {
    androidx.compose.material3.OutlinedCard(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        androidx.compose.foundation.layout.Column(Modifier.padding(12.dp)) { content() }
    }
}

/** A setting with a switch: title, optional subtitle, the switch at the end. */
@Composable
fun switchRow(title: String, subtitle: String?, checked: Boolean, enabled: Boolean, verticalPadding: Int, onToggle: () -> Any?) {
    androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth().padding(vertical = verticalPadding.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
            Text(title)
            if (!subtitle.isNullOrEmpty()) Text(subtitle, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
        }
        androidx.compose.material3.Switch(checked = checked, onCheckedChange = { onToggle() }, enabled = enabled)
    }
}

/** A figure over its label; emphasized figures are bold. */
@Composable
fun statTile(value: String, label: String, color: Long, emphasized: Boolean) {
    androidx.compose.foundation.layout.Column(Modifier.padding(8.dp)) {
        Text(value, color = color(color),
            fontWeight = if (emphasized) androidx.compose.ui.text.font.FontWeight.Bold else null)
        Text(label, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
    }
}

/** A text button in a colour. */
@Composable
fun actionButton(label: String, color: Long, enabled: Boolean, modifier: Modifier?, onClick: () -> Any?) {
    androidx.compose.material3.TextButton(onClick = { onClick() }, modifier = modifier ?: Modifier, enabled = enabled) {
        Text(label, color = if (enabled) color(color) else androidx.compose.ui.graphics.Color.Unspecified)
    }
}

/** A rune drawn from its strokes (ReactionIcon.shapes, a 0..100 box) at sizeDp, in a colour. */
@Composable
fun runeGlyph(icon: ReactionIcon, color: Long, sizeDp: Float, modifier: Modifier?) {
    val tint = color(color)
    androidx.compose.foundation.Canvas((modifier ?: Modifier).size(sizeDp.dp)) {
        val scale = size.minDimension / 100f
        val width = (size.minDimension * 0.09f).coerceAtLeast(1f)
        for (stroke in icon.shapes) {
            val s = stroke as FloatArray
            drawLine(
                tint, androidx.compose.ui.geometry.Offset(s[0] * scale, s[1] * scale),
                androidx.compose.ui.geometry.Offset(s[2] * scale, s[3] * scale), width,
                cap = androidx.compose.ui.graphics.StrokeCap.Round,
            )
        }
    }
}

/** A peer's row in a list: its nickname (in a colour) over a subtitle, its short id at the end; a click runs onClick. */
@Composable
fun peerRow(peerId: String, nickname: String, color: Long, highlighted: Boolean, subtitle: String?, dimmed: Boolean,
            onClick: () -> Any?) {
    androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 6.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
            Text(nickname, color = color(color),
                fontWeight = if (highlighted) androidx.compose.ui.text.font.FontWeight.Bold else null)
            if (!subtitle.isNullOrEmpty()) Text(subtitle, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
        }
        Text(peerId.take(8), style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
            color = if (dimmed) androidx.compose.ui.graphics.Color.Gray else androidx.compose.ui.graphics.Color.Unspecified)
    }
}

/** A round avatar for a name: its first letter on a colour taken from the name's hash, sizeDp wide. */
@Composable
fun nameAvatar(name: String, sizeDp: Int, modifier: Modifier?) {
    val hue = Math.floorMod(name.hashCode(), 360).toFloat()
    androidx.compose.foundation.layout.Box(
        (modifier ?: Modifier).size(sizeDp.dp).then(
            Modifier.background(
                androidx.compose.ui.graphics.Color.hsv(hue, 0.45f, 0.55f), androidx.compose.foundation.shape.CircleShape,
            ),
        ),
        contentAlignment = androidx.compose.ui.Alignment.Center,
    ) {
        Text(name.trim().take(1).uppercase(), color = androidx.compose.ui.graphics.Color.White,
            fontSize = androidx.compose.ui.unit.TextUnit(sizeDp * 0.45f, androidx.compose.ui.unit.TextUnitType.Sp))
    }
}

/** Sets an int state (the Kotlin screens' top-level form of BlakeTextKt.updateCounter). */
fun updateCounter(entry: v0.Z_2, value: Int) = BlakeTextKt.updateCounter(entry, value)

/**
 * A settings row: an optional icon, the title over an optional subtitle, optional trailing
 * content at the end; a tap runs onClick when there is one. icon and trailing are the project's
 * two-argument composable lambdas (composer, changed).
 */
@Composable
fun settingsRow(title: String, subtitle: String?, icon: Function2<Any?, Any?, Any?>?, color: Long,
                onClick: Function0<*>?, trailing: Function2<Any?, Any?, Any?>?) {
    val composer = v0.o_2.of(androidx.compose.runtime.currentComposer)
    val base = Modifier.fillMaxWidth()
    androidx.compose.foundation.layout.Row(
        (if (onClick != null) base.then(Modifier.clickable { onClick() }) else base).padding(vertical = 10.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        if (icon != null) {
            icon.invoke(composer, 0)
            Spacer(Modifier.size(10.dp))
        }
        androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
            Text(title, color = color(color))
            if (!subtitle.isNullOrEmpty()) Text(subtitle, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
        }
        trailing?.invoke(composer, 0)
    }
}

/** A list of choices, each a pair of value and label: the selected one is marked, a tap hands its value to onSelect. */
@Composable
fun choiceList(options: List<*>, selected: Any?, onSelect: Function1<Any?, Any?>) {
    androidx.compose.foundation.layout.Column {
        for (option in options) {
            val pair = option as I3.k_2
            androidx.compose.foundation.layout.Row(
                Modifier.fillMaxWidth().clickable { onSelect(pair.b) }.padding(vertical = 6.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                androidx.compose.material3.RadioButton(selected = pair.b == selected, onClick = { onSelect(pair.b) })
                Text(pair.n.toString())
            }
        }
    }
}

/** A transfer's progress: a bar filled done/total over the two counts (MeshInfoContent's mesh transfer). */
@Composable
fun progressRow(done: Long, total: Long) {
    androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        androidx.compose.material3.LinearProgressIndicator(
            progress = { if (total > 0) (done.toFloat() / total).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.fillMaxWidth(),
        )
        Text("$done / $total", style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
    }
}

/** A confirmation dialog: title, message, the confirm button (in the error colour when destructive) and a dismiss button. */
@Composable
fun confirmDialogBox(title: String, message: String, confirmLabel: String, destructive: Boolean, dismissLabel: String?,
                     onConfirm: Function0<*>, onDismiss: Function0<*>) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = { onConfirm() }) {
                Text(confirmLabel, color = if (destructive) androidx.compose.material3.MaterialTheme.colorScheme.error
                    else androidx.compose.ui.graphics.Color.Unspecified)
            }
        },
        dismissButton = {
            androidx.compose.material3.TextButton(onClick = { onDismiss() }) {
                Text(dismissLabel ?: androidx.compose.ui.res.stringResource(android.R.string.cancel))
            }
        },
        title = { Text(title) },
        text = { Text(message) },
    )
}

// BM: two actions side by side, the confirm one then the dismiss one (the restart dispatchers'
// two-action composables that no file holds).
@Composable
fun actionPair(onConfirm: Function0<*>, onDismiss: Function0<*>) {
    androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        androidx.compose.material3.TextButton(onClick = { onDismiss() }) {
            Text(androidx.compose.ui.res.stringResource(android.R.string.cancel))
        }
        androidx.compose.material3.TextButton(onClick = { onConfirm() }) {
            Text(androidx.compose.ui.res.stringResource(android.R.string.ok))
        }
    }
}

// BM: runes drawn over each other in one box of sizeDp (a peer's sigil as its avatar).
@Composable
fun runeStack(runes: List<*>, color: Long, sizeDp: Float, modifier: Modifier?) {
    androidx.compose.foundation.layout.Box((modifier ?: Modifier).size(sizeDp.dp)) {
        for (rune in runes) runeGlyph(rune as ReactionIcon, color, sizeDp, null)
    }
}

// BM: a small round dot in a colour.
@Composable
fun statusDot(color: Long, modifier: Modifier?) {
    androidx.compose.foundation.layout.Box(
        (modifier ?: Modifier).size(6.dp).background(color(color), androidx.compose.foundation.shape.CircleShape),
    )
}

// BM: a sheet of BlakeActions: optional title, subtitle and header content (the project's
// (composer, changed) lambda), then one button per action (destructive ones in the error colour);
// a tap runs the action and closes the sheet.
@Composable
fun actionSheet(items: List<*>, title: String?, subtitle: String?, onDismiss: Function0<*>, header: Function2<Any?, Any?, Any?>?) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {},
        title = { if (title != null) Text(title) },
        text = {
            androidx.compose.foundation.layout.Column {
                if (!subtitle.isNullOrEmpty()) Text(subtitle, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
                // The dialog composes in its own composition: the header takes that composer.
                header?.invoke(v0.o_2.of(androidx.compose.runtime.currentComposer), 0)
                for (item in items) {
                    val action = item as BlakeAction
                    androidx.compose.material3.TextButton(onClick = { action.run.invoke(); onDismiss() }) {
                        Text(action.label, color = if (action.destructive) androidx.compose.material3.MaterialTheme.colorScheme.error
                            else androidx.compose.ui.graphics.Color.Unspecified)
                    }
                }
            }
        },
    )
}

// BM: a status row's icon: 0 pending (Refresh), 1 failed (Warning), 2 confirmed (CheckCircle).
@Composable
fun statusIcon(kind: Int) {
    val icons = androidx.compose.material.icons.Icons.Filled
    val vector = when (kind) {
        0 -> icons.Refresh
        1 -> icons.Warning
        else -> icons.CheckCircle
    }
    androidx.compose.material3.Icon(vector, contentDescription = null, modifier = Modifier.size(20.dp))
}

// BM: a screen the files hold no body for: its title centred, and a button running onAction when
// there is one (the wallet and mining tabs' bodies).
@Composable
fun placeholderScreen(title: String, actionLabel: String?, onAction: Function0<*>?) {
    androidx.compose.foundation.layout.Column(
        Modifier.fillMaxSize(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        Text(title, style = androidx.compose.material3.MaterialTheme.typography.titleMedium)
        if (actionLabel != null && onAction != null) {
            androidx.compose.material3.TextButton(onClick = { onAction() }) { Text(actionLabel) }
        }
    }
}

/** A small spinner beside a line of text (BlakeWidgets.loading). */
@Composable
fun loadingRow(text: String, color: Long) {
    androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        busyIndicator(null)
        Spacer(Modifier.size(8.dp))
        Text(text, color = color(color))
    }
}

// BM: content in the modifier; when heldBack, a lock to tap first (a stranger's picture).
@Composable
fun heldBackContent(heldBack: Boolean, modifier: Modifier?, content: Function2<Any?, Any?, Any?>) {
    val composer = v0.o_2.of(androidx.compose.runtime.currentComposer)
    val shown = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(!heldBack) }
    androidx.compose.foundation.layout.Box(modifier ?: Modifier, contentAlignment = androidx.compose.ui.Alignment.Center) {
        if (shown.value) {
            content.invoke(composer, 0)
        } else {
            androidx.compose.material3.IconButton(onClick = { shown.value = true }) {
                androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Lock, contentDescription = null)
            }
        }
    }
}

// plain forms for composables only never-constructed restart blocks name (TitledDialogWrapper,
// TextLambda, ScreenContent2, ScopedContentUpdater, ScreenBlockInvoker, ToggleComposable).
/** A dialog with its title over content (the project's (composer, changed) lambda); dismissing runs onDismiss. */
@Composable
fun titledDialog(title: String, onDismiss: Function0<*>, content: Function2<Any?, Any?, Any?>) {
    val composer = v0.o_2.of(androidx.compose.runtime.currentComposer)
    androidx.compose.material3.AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {},
        title = { Text(title) },
        text = { content.invoke(composer, 0) },
    )
}

/** A bottom sheet with its title over content (the project's (composer, changed) lambda); dismissing runs onDismiss. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun titledSheet(title: String, onDismiss: Function0<*>, content: Function2<Any?, Any?, Any?>) {
    val composer = v0.o_2.of(androidx.compose.runtime.currentComposer)
    androidx.compose.material3.ModalBottomSheet(onDismissRequest = { onDismiss() }) {
        androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(title, style = androidx.compose.material3.MaterialTheme.typography.titleMedium)
            Spacer(Modifier.size(8.dp))
            content.invoke(composer, 0)
        }
    }
}

/** A text in a colour at a font size (sp). */
@Composable
fun sizedText(text: String, color: Long, sizeSp: Float) {
    Text(text, color = color(color), fontSize = androidx.compose.ui.unit.TextUnit(sizeSp, androidx.compose.ui.unit.TextUnitType.Sp))
}

/** A full-width text field: its hint while empty, a border in a colour, heightDp tall when above 0. */
@Composable
fun formField(value: String, hint: String, borderColor: Long, heightDp: Float, onChange: (String) -> Any?) {
    androidx.compose.foundation.text.BasicTextField(
        value, { onChange(it) },
        Modifier.fillMaxWidth().then(if (heightDp > 0f) Modifier.size(androidx.compose.ui.unit.Dp.Unspecified, heightDp.dp) else Modifier)
            .border(1.dp, color(borderColor)).padding(10.dp),
        textStyle = androidx.compose.ui.text.TextStyle(color = color(BlakeTheme.textPrimary)),
        cursorBrush = androidx.compose.ui.graphics.SolidColor(color(BlakeTheme.accent)),
        decorationBox = { inner -> if (value.isEmpty() && hint.isNotEmpty()) Text(hint, color = color(BlakeTheme.mutedText)); inner() },
    )
}

/** A one-line secret field: dots unless [visible]; the eye at its end runs [onToggle]. */
@Composable
fun secretFormField(value: String, hint: String, visible: Boolean, onToggle: () -> Any?, onChange: (String) -> Any?) {
    androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().border(1.dp, color(BlakeTheme.outline)).padding(10.dp)) {
        androidx.compose.foundation.text.BasicTextField(
            value, { onChange(it) }, Modifier.weight(1f), singleLine = true,
            textStyle = androidx.compose.ui.text.TextStyle(color = color(BlakeTheme.textPrimary)),
            visualTransformation = if (visible) androidx.compose.ui.text.input.VisualTransformation.None
            else androidx.compose.ui.text.input.PasswordVisualTransformation(),
            decorationBox = { inner -> if (value.isEmpty()) Text(hint, color = color(BlakeTheme.mutedText)); inner() },
        )
        Text(if (visible) "\u25c9" else "\u25cb", Modifier.clickable { onToggle() }, color = color(BlakeTheme.mutedText))
    }
}

/** A text in a colour after a gap of topDp. */
@Composable
fun spacedText(text: String, color: Long, topDp: Float, bold: Boolean) {
    if (topDp > 0f) Spacer(Modifier.size(0.dp, topDp.dp))
    Text(text, color = color(color), fontWeight = if (bold) androidx.compose.ui.text.font.FontWeight.Bold else null)
}

/** A round progress indicator filled to progress (0..1) in a colour, sizeDp wide. */
@Composable
fun progressRing(progress: Float, color: Long, sizeDp: Float, modifier: Modifier?) {
    androidx.compose.material3.CircularProgressIndicator(
        progress = { progress },
        modifier = (modifier ?: Modifier).size(sizeDp.dp),
        color = color(color),
    )
}

/** A row of count tabs, selected marked; each tab's label is labels(index). */
@Composable
fun segmentedTabs(selected: Int, count: Int, labels: Function1<Any?, Any?>) {
    androidx.compose.material3.TabRow(selectedTabIndex = selected) {
        for (index in 0 until count) {
            androidx.compose.material3.Tab(selected = index == selected, onClick = {},
                text = { Text(labels.invoke(index).toString()) })
        }
    }
}

/** A switch showing checked (it takes no input). */
@Composable
fun switchView(checked: Boolean) {
    androidx.compose.material3.Switch(checked = checked, onCheckedChange = null)
}

// SettingsDialogs.IconActionButton (UtxoActionLambda's kind 2).
/** An icon button showing icon (the project's (composer, changed) lambda); a click runs onClick. */
@Composable
fun iconButton(enabled: Boolean, onClick: Function0<*>, icon: Function2<Any?, Any?, Any?>) {
    val composer = v0.o_2.of(androidx.compose.runtime.currentComposer)
    androidx.compose.material3.IconButton(onClick = { onClick() }, enabled = enabled) { icon.invoke(composer, 0) }
}

// The set-up wizard's parts (PaymentScreenLambda through BlakeTextStyles).
/** A checkbox showing checked; a tap hands the new value to onChange. */
@Composable
fun checkBox(checked: Boolean, onChange: (Boolean) -> Any?) {
    androidx.compose.material3.Checkbox(checked = checked, onCheckedChange = { onChange(it) })
}

/** The words numbered from 1, three a row. */
@Composable
fun numberedWords(words: List<*>) {
    words.chunked(3).forEachIndexed { row, three ->
        androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
            three.forEachIndexed { i, word ->
                Text("${row * 3 + i + 1}. $word", Modifier.weight(1f), color = color(BlakeTheme.textPrimary))
            }
        }
    }
}

/** content as a QR code sizeDp wide over its caption, faded when dimmed. */
@Composable
fun qrImage(content: String, caption: String, sizeDp: Float, dimmed: Boolean) {
    val bitmap = androidx.compose.runtime.remember(content) {
        qr.QrCodes.render(512, 0xFF000000.toInt(), 0xFFFFFFFF.toInt(), content, true)
    }
    androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth(), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
        if (bitmap != null) {
            androidx.compose.foundation.Image(
                bitmap.asImageBitmap(), caption, Modifier.size(sizeDp.dp), alpha = if (dimmed) 0.3f else 1f,
            )
        }
        Text(caption, color = color(BlakeTheme.mutedText))
    }
}
