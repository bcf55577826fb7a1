package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import p1.color
import p1.textUnit

/**
 * The app's text composables. Most names are one text in a given style and colour (the files call
 * it under many names): optional modifier, letter spacing (packed TextUnit, 0 for the style's),
 * alignment, and a shrink floor: with minScale above 0 the text stays on one line and its size
 * steps down to minScale of the style's until it fits.
 */
object BlakeTextKt {

    /** A bitcoin payment request in a DM (MessageBubble2): its amount and address; a tap hands the request to [onOpen]. */
    @JvmStatic
    @Composable
    fun bitcoinRequestCard(request: app.payment.PaymentRequest, mine: Boolean, onOpen: W3.c_2) {
        androidx.compose.foundation.layout.Column(
            Modifier.border(1.dp, Color(BlakeTheme.accent.toULong())).clickable { onOpen.invoke(request) }.padding(10.dp)
        ) {
            if (request.sats > 0) Text(BlakeTheme.formatSats(request.sats) + " \u16d2", color = Color(BlakeTheme.accent.toULong()))
            Text(request.address, color = Color(BlakeTheme.textSecondary.toULong()), maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    @Composable
    private fun styled(text: String, style: p1.H_2, color: Long, modifier: Modifier?, letterSpacing: Long,
                       textAlign: A1.g_2?, minScale: Float) {
        var base = style.a
        val spacing = textUnit(letterSpacing)
        if (spacing != TextUnit.Unspecified) base = base.copy(letterSpacing = spacing)
        if (textAlign != null) base = base.copy(textAlign = textAlign.real())
        if (minScale > 0f) {
            ScaledText(text, p1.H_2(base), color, modifier, minScale)
            return
        }
        Text(text = text, modifier = modifier ?: Modifier, color = color(color), style = base)
    }

    @JvmStatic @Composable
    fun styledText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                   textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun StyledText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                   textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun text(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
             textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun Text(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
             textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    /** A styled text that the caller's modifier makes clickable (ActionButtonsContent's buttons). */
    @JvmStatic @Composable
    fun Button(text: String, style: styles.TextStyle, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
               textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style as p1.H_2, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun drawText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                 textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun renderText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                   textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun blakeText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                  textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun BlakeText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                  textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun label(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
              textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun Label(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
              textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun labelText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                  textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun smallText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                  textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun bodyText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                 textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun plainText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                  textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun caption(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun GlyphText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                  textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun iconText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                 textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    /** The frame a tab's screen is drawn in (the wallet route): the full area, content inside it. */
    @JvmStatic @Composable
    fun Content(content: Any) {
        // The files hand in a remembered composable lambda under the project's name (D0.e).
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        Box(Modifier.fillMaxSize()) { body() }
    }

    /** One line that shrinks to fit, down to minScale of the style's size (see ScaledText). */
    @JvmStatic @Composable
    fun renderScaledText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, minScale: Float,
                         maxLines: Int? = null) = ScaledText(text, style, color, modifier, minScale, maxLines)

    /**
     * Material text with every parameter, in its order: colour, sizes and spacing packed as Java holds
     * them (0 for unspecified), font style and decoration as the real values or null, text align
     * boxed, overflow by number (1 clip, 2 ellipsis, 3 visible).
     */
    @JvmStatic @Composable
    fun BlakeText(
        text: String,
        modifier: Modifier? = null,
        color: Long = Color.Unspecified.value.toLong(),
        fontSize: Long = 0L,
        fontStyle: Any? = null,
        fontWeight: u1.z_2? = null,
        fontFamily: u1.o_2? = null,
        letterSpacing: Long = 0L,
        textDecoration: Any? = null,
        textAlign: A1.g_2? = null,
        lineHeight: Long = 0L,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        onTextLayout: ((Any?) -> Any?)? = null,
        style: p1.H_2? = null,
    ) {
        Text(
            text = text,
            modifier = modifier ?: Modifier,
            color = color(color),
            fontSize = textUnit(fontSize),
            fontStyle = fontStyle as FontStyle?,
            fontWeight = fontWeight?.real(),
            fontFamily = fontFamily?.real(),
            letterSpacing = textUnit(letterSpacing),
            textDecoration = textDecoration as TextDecoration?,
            textAlign = textAlign?.real(),
            lineHeight = textUnit(lineHeight),
            overflow = when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = { layout: TextLayoutResult -> onTextLayout?.invoke(layout) },
            style = style?.a ?: androidx.compose.material3.LocalTextStyle.current,
        )
    }

    // Readers and writers of delegated states that the composables' lambdas call (a `by` state read
    // or written outside its composable).

    /** A zoom or scale state's value as a double. */
    @JvmStatic
    fun computeScale(state: v0.U_2): Double = (state.value as Number).toDouble()

    /** A rotation state's value as a double. */
    @JvmStatic
    fun readDouble(state: v0.U_2): Double = (state.value as Number).toDouble()

    /** A zoom state's value as a double. */
    @JvmStatic
    fun readDoubleState(state: v0.U_2): Double = (state.value as Number).toDouble()

    /** A toggle state's value. */
    @JvmStatic
    fun isChecked(state: androidx.compose.runtime.MutableState<*>): Boolean = state.value as Boolean

    /** Sets an int state. */
    @JvmStatic
    fun updateCounter(entry: v0.Z_2, value: Int) {
        entry.i(value)
    }

    /** A Gebo amount as shown (BlakeTextStyles' sats format). */
    @JvmStatic
    fun geboSatsShown(sats: Long): String = BlakeTextStyles.geboSatsShown(sats)

    /**
     * The start screen while the wallet stores are sealed under another device's keystore (a
     * restored backup): what happened, and a button that probes the keystore again.
     */
    @JvmStatic @Composable
    fun ActionCallbackButton(onClick: () -> Unit) {
        Box(Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.Center) {
            androidx.compose.foundation.layout.Column(horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                Text("This wallet was sealed with another device's keystore.")
                androidx.compose.material3.Button(onClick = onClick) { Text("Try again") }
            }
        }
    }

    /** The main screen's header above the tabs' content (ComposeLambda): the app's name. Java calls it as (changed, composer). */
    @JvmStatic
    fun Header(changed: Int, composer: androidx.compose.runtime.Composer) {
        @Suppress("UNCHECKED_CAST")
        (headerContent as Function2<androidx.compose.runtime.Composer, Int, Any?>).invoke(composer, changed)
    }

    private val headerContent: @Composable () -> Unit = { SettingsPanels.Header() }

    @JvmStatic @Composable
    fun DrawText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
            textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun ActionText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
            textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun StyledLabel(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
            textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun MonoText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
            textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun actionLabel(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
            textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    @JvmStatic @Composable
    fun hintText(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
            textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    /** label as the files call it with Kotlin's defaults-method name. */
    @JvmStatic @Composable @JvmName("label\$default")
    fun labelDefault(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, letterSpacing: Long = 0L,
                     textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style, color, modifier, letterSpacing, textAlign, minScale)

    /** A text state's value. */
    @JvmStatic
    fun stringValue(state: v0.U_2): String? = state.value as String?

    /** A flag state's value. */
    @JvmStatic
    fun readFlag(state: v0.U_2): Boolean = state.value as Boolean

    /** Marks a job busy or done: the flag state takes the value and the callback is told it. */
    @JvmStatic
    fun setBusy(callback: (Boolean) -> Unit, state: androidx.compose.runtime.MutableState<in Boolean>, busy: Boolean) {
        state.value = busy
        callback(busy)
    }

    /** Sets a loading flag state. */
    @JvmStatic
    fun setLoading(state: androidx.compose.runtime.MutableState<in Boolean>, loading: Boolean) {
        state.value = loading
    }

    /** Sets a step counter (an int state). */
    @JvmStatic
    fun setStep(entry: v0.Z_2, step: Int) {
        entry.i(step)
    }

    @JvmStatic @Composable
    fun Message(text: String, color: Long = UNSPECIFIED_COLOR) = plainText(text, color)

    @JvmStatic @Composable
    fun body(text: String, color: Long = UNSPECIFIED_COLOR) = plainText(text, color)

    @JvmStatic @Composable
    fun note(text: String, color: Long = UNSPECIFIED_COLOR) = plainText(text, color)

    @JvmStatic @Composable
    fun noteText(text: String, color: Long = UNSPECIFIED_COLOR) = plainText(text, color)

    @JvmStatic @Composable
    fun NoteText(text: String, color: Long = UNSPECIFIED_COLOR) = plainText(text, color)

    @JvmStatic @Composable
    fun StatusText(text: String, color: Long = UNSPECIFIED_COLOR) = plainText(text, color)

    @JvmStatic @Composable
    fun headerText(text: String, color: Long = UNSPECIFIED_COLOR) = plainText(text, color)

    @JvmStatic @Composable
    fun infoRow(label: String, value: String, color: Long = UNSPECIFIED_COLOR) = labelValueRow(label, value, color)

    @JvmStatic @Composable
    fun showText(label: String, value: String, color: Long = UNSPECIFIED_COLOR) = labelValueRow(label, value, color)

    @JvmStatic
    fun SettingDivider(changed: Int, composer: androidx.compose.runtime.Composer) = SettingsDialogs.Divider(changed, composer)

    @JvmStatic
    fun divider(changed: Int, composer: androidx.compose.runtime.Composer) = SettingsDialogs.Divider(changed, composer)

    @JvmStatic
    fun sectionDivider(changed: Int, composer: androidx.compose.runtime.Composer) = SettingsDialogs.Divider(changed, composer)

    @JvmStatic
    fun SettingsDivider(changed: Int, composer: androidx.compose.runtime.Composer) = SettingsDialogs.Divider(changed, composer)

    @JvmStatic
    fun Spinner(changed: Int, composer: androidx.compose.runtime.Composer) = SettingsDialogs.spinner(changed, composer)

    @JvmStatic
    fun busyIndicator(changed: Int, composer: androidx.compose.runtime.Composer) = SettingsDialogs.spinner(changed, composer)

    @JvmStatic
    fun SectionSpacer(changed: Int, composer: androidx.compose.runtime.Composer) = SettingsDialogs.sectionGap(changed, composer)

    @JvmStatic
    fun SectionDivider(modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
        SettingsDialogs.SectionDivider(modifier, composer, changed)

    /** A card around [content], the files' composable lambda (D0.e, which is one). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic @Composable
    fun sectionCard(content: Any) = card(content as @Composable () -> Unit)

    /** [sectionCard] under the name BlakeStateContent calls. */
    @JvmStatic @Composable
    fun HeaderRow(content: Any) = sectionCard(content)

    @JvmStatic @Composable
    fun SettingSwitch(title: String, subtitle: String?, checked: Boolean, enabled: Boolean = true, verticalPadding: Int = 8,
                      onToggle: () -> Any?) = switchRow(title, subtitle, checked, enabled, verticalPadding, onToggle)

    @JvmStatic @Composable
    fun settingToggle(title: String, subtitle: String?, checked: Boolean, enabled: Boolean = true, verticalPadding: Int = 8,
                      onToggle: () -> Any?) = switchRow(title, subtitle, checked, enabled, verticalPadding, onToggle)

    @JvmStatic @Composable
    fun toggleRow(title: String, subtitle: String?, checked: Boolean, enabled: Boolean = true, verticalPadding: Int = 8,
                  onToggle: () -> Any?) = switchRow(title, subtitle, checked, enabled, verticalPadding, onToggle)

    @JvmStatic @Composable
    fun StatTile(value: String, label: String, color: Long = UNSPECIFIED_COLOR, emphasized: Boolean = false) =
        statTile(value, label, color, emphasized)

    @JvmStatic
    fun ActionButton(changed: Int, mask: Int, color: Long, modifier: Modifier?, onClick: Function0<*>, label: String,
                     composer: androidx.compose.runtime.Composer, enabled: Boolean) =
        SettingsDialogs.actionButton(changed, mask, color, modifier, onClick, label, composer, enabled)

    @JvmStatic
    fun actionButton(changed: Int, mask: Int, color: Long, modifier: Modifier?, onClick: Function0<*>, label: String,
                     composer: androidx.compose.runtime.Composer, enabled: Boolean) =
        SettingsDialogs.actionButton(changed, mask, color, modifier, onClick, label, composer, enabled)

    /** The same button, the header and the lines under it, as BlakeScreenContent2's coin picker names them. */
    @JvmStatic
    fun button(changed: Int, mask: Int, color: Long, modifier: Modifier?, onClick: Function0<*>, label: String,
               composer: androidx.compose.runtime.Composer, enabled: Boolean) =
        SettingsDialogs.actionButton(changed, mask, color, modifier, onClick, label, composer, enabled)

    @JvmStatic @Composable
    fun header(text: String) = sectionTitle(text)

    @JvmStatic @Composable
    fun subheader(text: String, color: Long = UNSPECIFIED_COLOR) = plainText(text, color)

    /** material3 Text in the files' full form (BlakeTextStyles.text). */
    @JvmStatic
    fun showText(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: u1.v_2?, fontWeight: u1.z_2?,
                 fontFamily: u1.o_2?, letterSpacing: Long, textDecoration: A1.h_2?, textAlign: A1.g_2?, lineHeight: Long,
                 overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: Any?,
                 composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, mask: Int) =
        BlakeTextStyles.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
            textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask)

    @JvmStatic @Composable
    fun bodyText(text: String, color: Long = UNSPECIFIED_COLOR) = plainText(text, color)

    /** styledText for a real TextStyle. */
    @JvmStatic @Composable
    fun styledLabel(text: String, style: androidx.compose.ui.text.TextStyle, color: Long, modifier: Modifier? = null,
                    letterSpacing: Long = 0L, textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, p1.H_2(style), color, modifier, letterSpacing, textAlign, minScale)

    /** styledText for a style under the name text.TextStyle (a p1.H_2). */
    @JvmStatic @Composable
    fun styledLabel(text: String, style: _root_ide_package_.text.TextStyle, color: Long, modifier: Modifier? = null,
                    letterSpacing: Long = 0L, textAlign: A1.g_2? = null, minScale: Float = 0f) =
        styled(text, style as p1.H_2, color, modifier, letterSpacing, textAlign, minScale)

    /**
     * A settings row (title, subtitle, icon, colour, action, trailing content) in the form the
     * settings screens call it; slots 5 to 7 are passed only as null, null and a small int.
     */
    @JvmStatic @Composable
    fun SettingsRow(title: String, subtitle: String? = null, icon: Function2<Any?, Any?, Any?>? = null,
                    color: Long = UNSPECIFIED_COLOR, onClick: Function0<*>? = null, slot5: Any? = null,
                    slot6: Any? = null, slot7: Int = 0, trailing: Function2<Any?, Any?, Any?>? = null) =
        settingsRow(title, subtitle, icon, color, onClick, trailing)

    /** A menu of BlakeActions (SettingsSectionContent3's language list): title, optional subtitle and header. */
    @JvmStatic @Composable
    fun ActionMenu(items: List<*>, title: String?, subtitle: String? = null, onDismiss: Function0<*>,
                   header: Function2<Any?, Any?, Any?>? = null) = actionSheet(items, title, subtitle, onDismiss, header)

    /** A price in US dollars with cents (SubscriptionScreen's plan and invoice prices). */
    @JvmStatic
    fun formatUsd(value: Double): String = String.format(java.util.Locale.US, "$%,.2f", value)

    /** A settings row with a status line (SettingsSectionContent's push row), in SettingRow's form. */
    @JvmStatic @Composable
    fun statusRow(title: String, subtitle: String? = null, icon: Function2<Any?, Any?, Any?>? = null,
                  color: Long = UNSPECIFIED_COLOR, onClick: Function0<*>? = null, slot5: Any? = null,
                  slot6: Any? = null, slot7: Int = 0, trailing: Function2<Any?, Any?, Any?>? = null) =
        settingsRow(title, subtitle, icon, color, onClick, trailing)

    @JvmStatic @Composable
    fun SettingRow(title: String, subtitle: String? = null, icon: Function2<Any?, Any?, Any?>? = null,
                   color: Long = UNSPECIFIED_COLOR, onClick: Function0<*>? = null, slot5: Any? = null,
                   slot6: Any? = null, slot7: Int = 0, trailing: Function2<Any?, Any?, Any?>? = null) =
        settingsRow(title, subtitle, icon, color, onClick, trailing)

    /** A settings choice list: options are pairs of value and label, selected the current value. */
    @JvmStatic @Composable
    fun SettingChoice(options: List<*>, selected: Any?, onSelect: Function1<Any?, Any?>) =
        choiceList(options, selected, onSelect)
    /** A section's title (ScreenContentLambda's group info sections). */
    @JvmStatic @Composable
    fun sectionTitle(text: String) {
        Text(text, style = androidx.compose.material3.MaterialTheme.typography.titleSmall)
    }

    /** A text button in a colour (the form ScreenContentLambda calls: label, enabled, colour, action). */
    @JvmStatic @Composable
    fun actionButton(label: String, enabled: Boolean, color: Long, onClick: W3.a_2) =
        com.dalvitor.pyblock.ui.blake.actionButton(label, color, enabled, null, onClick)

    /**
     * A card: the icon, a title over a subtitle, the amount at the end and a status line under it
     * (ScreenLambda's carried message, ScreenContentLambda's held payment); highlighted cards get a
     * border in the icon's colour.
     */
    @JvmStatic @Composable
    fun infoCard(icon: U0.e, iconColor: Long, title: String, titleColor: Long, subtitle: String, amount: String,
                 amountColor: Long, status: String, statusColor: Long, highlighted: Boolean, modifier: Modifier? = null) {
        val border = if (highlighted) Modifier.border(1.dp, color(iconColor), androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
            else Modifier
        androidx.compose.foundation.layout.Row(
            (modifier ?: Modifier).then(border).fillMaxWidth().padding(12.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            androidx.compose.material3.Icon(icon.a, contentDescription = null, tint = color(iconColor),
                modifier = Modifier.size(24.dp))
            androidx.compose.foundation.layout.Column(Modifier.weight(1f).padding(horizontal = 10.dp)) {
                Text(title, color = color(titleColor))
                Text(subtitle, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
                Text(status, color = color(statusColor), style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
            }
            Text(amount, color = color(amountColor))
        }
    }

    /** A transaction row (TxRowContent): infoCard's card for a transaction, bordered when incoming; a tap opens it. */
    @JvmStatic @Composable
    fun TransactionRow(icon: U0.e, iconColor: Long, title: String, titleColor: Long, detail: String, amount: String,
                       amountColor: Long, status: String, statusColor: Long, incoming: Boolean, onClick: W3.a_2? = null) =
        infoCard(icon, iconColor, title, titleColor, detail, amount, amountColor, status, statusColor, incoming,
            onClick?.let { Modifier.clickable { it.invoke() } })

    /**
     * A settings section (StateContent): an optional title, an optional header block, then the
     * content; header and content are the project's column-scope composable lambdas (scope,
     * composer, changed).
     */
    @JvmStatic @Composable
    fun Section(title: String?, header: Function3<Any?, Any?, Any?, Any?>? = null, content: Function3<Any?, Any?, Any?, Any?>) {
        val composer = v0.o_2.of(androidx.compose.runtime.currentComposer)
        androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            if (title != null) Text(title, style = androidx.compose.material3.MaterialTheme.typography.titleSmall)
            header?.invoke(b0.y_2.a, composer, 0)
            content.invoke(b0.y_2.a, composer, 0)
        }
    }

    /** A confirmation dialog as GroupLineRenderer calls it: title, message, confirm label, destructive, dismiss label, actions. */
    @JvmStatic @Composable
    fun ConfirmDialog(title: String, message: String, confirmLabel: String, destructive: Boolean = false,
                      dismissLabel: String? = null, onConfirm: Function0<*>, onDismiss: Function0<*>) =
        confirmDialogBox(title, message, confirmLabel, destructive, dismissLabel, onConfirm, onDismiss)

    @JvmStatic @Composable
    fun confirmDialog(title: String, message: String, confirmLabel: String, destructive: Boolean = false,
                      dismissLabel: String? = null, onConfirm: Function0<*>, onDismiss: Function0<*>) =
        confirmDialogBox(title, message, confirmLabel, destructive, dismissLabel, onConfirm, onDismiss)

    // BM: DispatchFunction kind 2 and DispatchLambda kind 2, which no file holds: a label that
    // runs onClick; two actions side by side.
    @JvmStatic @Composable
    fun ActionLabel(label: String, onClick: W3.a_2) =
        com.dalvitor.pyblock.ui.blake.actionButton(label, UNSPECIFIED_COLOR, true, null, onClick)

    @JvmStatic @Composable
    fun ActionButtons(onConfirm: W3.a_2, onDismiss: W3.a_2) = actionPair(onConfirm, onDismiss)

    /** ACT1: ContentLambda's other restart target: the item's number as a line of text. */
    @JvmStatic
    fun IndexedItem(index: Int, changed: Int, composer: v0.o_2) = SettingsDialogs.showSettingsEntry(index.toString(), composer, 0)

    /** DM: an offer's payment reference as shown (app.dm.ScreenContentLambda kind 14): the reference itself. */
    @JvmStatic
    fun formatReference(reference: String?): String = reference ?: ""

    /**
     * DM: a video message's player (app.dm.ScreenContentLambda kind 13, [onClose] a W3.a_2). Until
     * the video is here, a button runs ActionTask2 kind 4 (download, or cancel while it downloads)
     * and shows how far it got; then MediaPlayerContent plays it. The shown position and play state
     * follow the player while it is prepared.
     */
    @JvmStatic
    @Composable
    fun videoPlayer(video: Any?, onClose: Function0<*>) {
        video as app.media2.Video
        val launchScope = androidx.compose.runtime.rememberCoroutineScope()
        val phase = remember(video) { v0.d_2.Q(DownloadPhase.IDLE) }
        val job = remember(video) { v0.d_2.Q(null) }
        val progress = remember(video) { v0.a0_2(0L) }
        val bytes = remember(video) { v0.d_2.Q(null) }
        val refused = remember(video) { v0.d_2.Q(false) }
        val failed = remember(video) { v0.d_2.Q(false) }
        val download = remember(video) {
            ActionTask2(video, n4.c_2.of(launchScope) as i4.y_2, phase, job, progress, bytes, refused, failed)
        }
        val data = bytes.value as ByteArray?
        if (data == null) {
            androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().background(Color.Black).padding(16.dp)) {
                androidx.compose.material3.TextButton(onClick = { onClose.invoke() }) { Text("\u2715", color = Color.White) }
                val label = when {
                    refused.value == true -> androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_could_not_load_video)
                    phase.value != DownloadPhase.IDLE -> androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_downloading,
                        (progress.h() * 100 / maxOf(1, video.video.sizeBytes)).toString())
                    failed.value == true -> androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_download_failed)
                    else -> androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_download)
                }
                androidx.compose.material3.TextButton(onClick = { download.invoke() }, enabled = refused.value != true) { Text(label, color = Color.White) }
            }
            return
        }
        val player = remember(video) { android.media.MediaPlayer() }
        androidx.compose.runtime.DisposableEffect(player) { onDispose { player.release() } }
        val expanded = remember(video) { v0.d_2.Q(false) }
        val error = remember(video) { v0.d_2.Q(false) }
        val aspect = remember(video) { v0.Y_2(16f / 9f) }
        val duration = remember(video) { v0.a0_2(video.video.sizeSeconds * 1000L) }
        val ready = remember(video) { v0.d_2.Q(false) }
        val playing = remember(video) { v0.d_2.Q(false) }
        val position = remember(video) { v0.a0_2(0L) }
        androidx.compose.runtime.LaunchedEffect(player) {
            while (true) {
                if (ready.value == true) runCatching { position.i(player.currentPosition.toLong()); playing.value = player.isPlaying }
                kotlinx.coroutines.delay(250)
            }
        }
        val top = androidx.compose.foundation.layout.WindowInsets.statusBars
        val bottom = androidx.compose.foundation.layout.WindowInsets.navigationBars
        val density = androidx.compose.ui.platform.LocalDensity.current
        val content = MediaPlayerContent(top.getTop(density) / density.density, bottom.getBottom(density) / density.density,
            onClose as W3.a_2, expanded, player, data, error, aspect, duration, ready, playing, position)
        Box(if (expanded.value == true) Modifier.fillMaxSize() else Modifier.fillMaxWidth()) {
            content.f(v0.o_2.of(androidx.compose.runtime.currentComposer), 0)
        }
    }

    /**
     * app.actions' UiAction (case 15, after a profile backup is imported): restarts the app so it
     * starts on the imported identity, through RestartActivity (it ends this process and launches
     * the UI again).
     */
    @JvmStatic
    fun relaunch(context: android.content.Context) {
        context.startActivity(
            android.content.Intent().setClassName(context, "com.dalvitor.pyblock.RestartActivity")
                .putExtra("pid", android.os.Process.myPid())
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    // Restart targets named only by never-created kinds of app.actions' UtxoLambda (7, 9-13).
    @JvmStatic
    fun iconRow(text: String, icon: U0.e, modifier: H0.o_2, onClick: W3.Function0, composer: v0.o_2, changed: Int) {
        // The files hold no body; only UtxoLambda's never-created case 7 names it.
    }

    @JvmStatic
    fun chipList(items: List<*>, selected: IntArray, policy: e1.J_2, modifier: H0.o_2, composer: v0.o_2, changed: Int) {
        // The files hold no body; only UtxoLambda's never-created case 9 names it.
    }

    @JvmStatic
    fun mediaPreview(uri: android.net.Uri, source: app.media.SourceInfo, onDismiss: W3.Function0, content: W3.Function2, composer: v0.o_2, changed: Int) {
        // The files hold no body; only UtxoLambda's never-created case 10 names it.
    }

    /** ACT1: applies a gateway profile (app.actions.ActionCoroutine kind 7). */
    @JvmStatic
    fun applyGatewayProfile(pair: I3.k_2?, profile: com.dalvitor.pyblock.data.blake.GatewayProfile?, name: String?,
                            context: android.content.Context?, onResult: W3.c_2?, status: v0.U_2?, patum: Boolean?, force: Boolean) {
        // The files hold no body; only app.actions.ActionCoroutine's never-constructed kind 7 names it.
    }

    @JvmStatic
    fun linkPreview(url: String, title: String, onOpen: W3.Function0, content: D0.e, composer: v0.o_2, changed: Int) {
        // The files hold no body; only UtxoLambda's never-created case 12 names it.
    }

    @JvmStatic
    fun gatewayCard(profile: com.dalvitor.pyblock.data.blake.GatewayProfile, items: ArrayList<*>, onSelect: W3.Function1, onDismiss: W3.Function0, composer: v0.o_2, changed: Int) {
        // The files hold no body; only UtxoLambda's never-created case 13 names it.
    }

    /**
     * UW: the hidden "vanity" route's screen as ScreenRouteContent calls it (onBack pops the route).
     * The files hold no body for it: its title and a button back.
     */
    @JvmStatic @Composable
    fun ActionRow(onBack: Function0<*>) {
        androidx.compose.foundation.layout.Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.vanity_generator))
            androidx.compose.material3.TextButton(onClick = { onBack.invoke() }) {
                Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_back))
            }
        }
    }

    /** MU: ListComposeLambda's never-created case 3 form: a clickable row with the string [res]. */
    @JvmStatic @Composable
    fun ActionRow(res: Int, onClick: Function0<*>, modifier: Modifier) {
        Text(
            androidx.compose.ui.res.stringResource(res),
            modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(vertical = 12.dp),
        )
    }

    // CAM: app/camera/ComposeCall's never-constructed kinds 4, 6 and 8 (restart blocks) name these.
    /** A sent payment's row: the address over the amount in sats; a tap runs onClick. */
    @JvmStatic @Composable
    fun SentRecordRow(record: com.dalvitor.pyblock.data.blake.SentRecord, selected: Boolean, onChange: Function1<*, *>,
                      onClick: Function0<*>) =
        settingsRow(record.toAddress, record.amountSats.toString(), null, UNSPECIFIED_COLOR, onClick, null)

    /** A row with the name; a tap runs onClick (the screen's dependencies are not read). */
    @JvmStatic @Composable
    fun DependencyRow(name: String, dependencies: Any?, flag: Boolean, onClick: Function0<*>) =
        settingsRow(name, null, null, UNSPECIFIED_COLOR, onClick, null)

    /** A prompt: the text over its two actions (confirm, dismiss). */
    @JvmStatic @Composable
    fun PromptRow(onConfirm: Function0<*>, text: String, flag: Boolean, onDismiss: Function0<*>) {
        androidx.compose.foundation.layout.Column {
            plainText(text, UNSPECIFIED_COLOR)
            actionPair(onConfirm, onDismiss)
        }
    }

    /** An IxdeRex record's row (PeerPanel's kinds 5 and 6): the session, which a tap opens. */
    @JvmStatic
    fun RecordRow(record: Any?, dependencies: Any?, onClick: Any?, composer: v0.o_2, changed: Int) =
        RecordCard(record, dependencies, onClick, composer, changed)

    /** An IxdeRex record's card (ChainScreen, BlakeStateContent): the session; a tap runs [onClick]. */
    @JvmStatic
    fun RecordCard(record: Any?, dependencies: Any?, onClick: Any?, composer: v0.o_2, changed: Int) =
        SettingsPanels.compose(composer) { IxderexRecord(record as app.ixderex.Record, dependencies as ScreenDependencies?, (onClick as Function0<*>?)?.let { { it.invoke() } }) }

    @JvmStatic
    fun recordCard(record: Any?, dependencies: Any?, onClick: Any?, composer: v0.o_2, changed: Int) =
        RecordCard(record, dependencies, onClick, composer, changed)

    // ChainScreen's branch without a seed names it; the files give it no text.
    @JvmStatic
    fun disabledNotice(changed: Int, composer: v0.o_2) {
    }

    /** A long value (a key, an id) for a line of text: its first 8 and last 6 characters. */
    @JvmStatic
    fun formatValue(value: String?): String = value.orEmpty().let { if (it.length > 18) it.take(8) + "\u2026" + it.takeLast(6) else it }

    // Only WalletActionTask's never-constructed variant 1 names it; the files hold no body for it.
    @JvmStatic
    fun performBlakeAction(context: android.content.Context, force: Boolean, result: Any?, error: Any?, session: Any?, input: Any?,
                           scope: Any?, config: Any?, extra: Any?, authenticator: Any?, key: String?, first: String?, second: String?,
                           third: String?, fourth: String?, text: String?, flag: Boolean, interactive: Boolean) {
    }


    // The settings page's section list and panels (app.actions.StateContent, tag 2): each holds the settings
    // contents and rows of its section (SettingsPanels).
    @JvmStatic fun SectionPicker(onSelect: Any?, composer: v0.o_2, changed: Int) =
        SettingsPanels.compose(composer) { SettingsPanels.Picker(onSelect as W3.c_2) }
    @JvmStatic fun IntroPanel(changed: Int, composer: v0.o_2) = SettingsPanels.compose(composer) { SettingsPanels.Security() }
    @JvmStatic fun StatusPanel(changed: Int, composer: v0.o_2) = SettingsPanels.compose(composer) { SettingsPanels.Wallet() }
    @JvmStatic fun SummaryPanel(changed: Int, composer: v0.o_2) = SettingsPanels.compose(composer) { SettingsPanels.Chat() }
    @JvmStatic fun DetailsPanel(changed: Int, composer: v0.o_2) = SettingsPanels.compose(composer) { SettingsPanels.Assistant() }
    /** The push section: whether a push distributor is saved, and its name (bits is not read). */
    @JvmStatic fun ProfilePanel(enabled: Boolean, value: String?, bits: Int, composer: v0.o_2, changed: Int) =
        SettingsPanels.compose(composer) { SettingsPanels.Push(enabled, value) }
    @JvmStatic fun OptionsPanel(changed: Int, composer: v0.o_2) = SettingsPanels.compose(composer) { SettingsPanels.Connection() }
    @JvmStatic fun HistoryPanel(changed: Int, composer: v0.o_2) = SettingsPanels.compose(composer) { SettingsPanels.Language() }
    // ACT1: StateContent's tag 2 names it; the files hold no body for it.
    @JvmStatic fun ActionsPanel(changed: Int, composer: v0.o_2) {}
    @JvmStatic fun InfoPanel(changed: Int, composer: v0.o_2) = SettingsPanels.compose(composer) { SettingsPanels.About() }
    @JvmStatic fun EntryRow(value: String?, dependencies: Any?, amount: Long?, enabled: Boolean, onAction: Any?, composer: v0.o_2, changed: Int) {}

    // UB: PenaltyComposables' block-ETA panel: the panel's inner padding (no file gives its colours).
    @JvmStatic
    fun panel(modifier: Modifier): H0.o_2 = H0.o_2.of(modifier.padding(12.dp))

    // UB: only SettingsToggleAction's never-constructed kinds 15 and 16 (after the chat connects or disconnects) name it; nothing says what it tells.
    @JvmStatic
    fun notifyChanged(context: android.content.Context) {
    }

    // MU: never-constructed restart cases name these (ComposeCaseLambda 3, ParamActionInvoker 3/4, PickerWrapper 0).
    /** The files hold no body; only ComposeCaseLambda's never-created case 3 names it. */
    @JvmStatic @Composable
    fun CoinRefRow(coin: Any?) {
    }

    /** The files hold no body; only ParamActionInvoker's never-created case 3 names it. */
    @JvmStatic @Composable
    fun ChannelPanel(client: Any?) {
    }

    /** The files hold no body; only ParamActionInvoker's never-created case 4 names it. */
    @JvmStatic @Composable
    fun ChannelList(client: Any?) {
    }

    /** The security panel's menu (HeaderBar; R8's argument order): SecurityPanels.Menu. */
    @JvmStatic
    fun menuOptions(changed: Int, onClose: W3.a_2, onPick: W3.c_2, composer: v0.o_2, enabled: Boolean) {
        val content: @Composable () -> Unit = { SecurityPanels.Menu(onClose, onPick, enabled) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<androidx.compose.runtime.Composer, Int, Any?>).invoke(composer, changed)
    }

    /** The security panel's panic or duress PIN form (HeaderBar): SecurityPanels.CodeForm. */
    @JvmStatic @Composable
    fun codeSetup(kind: app.security.CodeKind, onDone: W3.c_2) = SecurityPanels.CodeForm(kind, onDone)

    /** The security panel's trap code form (HeaderBar): SecurityPanels.CodeForm without a kind. */
    @JvmStatic @Composable
    fun trapSetup(onDone: W3.c_2) = SecurityPanels.CodeForm(null, onDone)

    // BM: ReplyBubble.emojiSheet's dialog over the sheet when a sticker above the user's tier is picked; the files give
    // no text for it, so it says "Locked" (the app's one such string) with an OK that closes it.
    @JvmStatic @Composable
    fun LockedStickerDialog(onClose: W3.a_2) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { onClose.a() },
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = { onClose.a() }) {
                    Text(androidx.compose.ui.res.stringResource(android.R.string.ok))
                }
            },
            text = { Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.utxo_select_locked)) },
        )
    }

    // MU: MessageUtils.chatScreen's header, locked lounge notice and list overlay.
    /** The chat tab's title in the header row. */
    @JvmStatic @Composable
    fun headerTitle(modifier: Modifier?) {
        Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_chat), modifier ?: Modifier,
            style = androidx.compose.material3.MaterialTheme.typography.titleMedium)
    }

    /** Three dots of size/4 in a size-high row after padding (colour 0 = the theme's variant colour); Java calls it in R8's order. */
    @JvmStatic
    fun progressDots(size: Float, padding: Float, changed: Int, defaults: Int, color: Long, modifier: Modifier?,
                     composer: androidx.compose.runtime.Composer) {
        val content: @Composable () -> Unit = {
            val dotColor = if (color == 0L) androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
                else color(color)
            androidx.compose.foundation.layout.Row(
                (modifier ?: Modifier).padding(start = padding.dp).size((size * 2).dp, size.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                repeat(3) {
                    Box(Modifier.size((size / 4).dp).background(dotColor, androidx.compose.foundation.shape.CircleShape))
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<androidx.compose.runtime.Composer, Int, Any?>).invoke(composer, changed)
    }

    /** The locked lounge's info dialog: its title and an OK that dismisses it. */
    @JvmStatic @Composable
    fun lockedInfoDialog(onDismiss: Function0<*>) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { onDismiss.invoke() },
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = { onDismiss.invoke() }) { Text("OK") }
            },
            text = { Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_lounge_locked)) },
        )
    }

    /** The list's jump-to-latest chip: "↓", with the count of new posts when there are any; a tap runs onClick. */
    @JvmStatic @Composable
    fun jumpToLatestButton(count: Int, onClick: Function0<*>, modifier: Modifier) {
        androidx.compose.material3.SmallFloatingActionButton(onClick = { onClick.invoke() }, modifier = modifier) {
            Text(if (count > 0) "\u2193 $count" else "\u2193")
        }
    }

    // forms only never-constructed restart blocks name (SettingToggleRow, TextStyleRenderer, ShowBlockDialog).
    /** A setting with a switch: the title over the subtitle; toggling runs onToggle. */
    @JvmStatic @Composable
    fun ToggleRow(title: String, subtitle: String, checked: Boolean, enabled: Boolean = true, verticalPadding: Int = 0,
                  onToggle: Function0<*>) {
        switchRow(title, subtitle, checked, enabled, verticalPadding) { onToggle.invoke() }
    }

    /** StyledText with a minimum scale and no letter spacing. */
    @JvmStatic @Composable
    fun StyledText(text: String, style: p1.H_2, color: Long, modifier: Modifier?, minScale: Float, textAlign: A1.g_2? = null) =
        styled(text, style, color, modifier, 0L, textAlign, minScale)

    /** The files hold no body; only never-constructed ShowBlockDialog names it. */
    @JvmStatic
    fun BlockDialog(label: String?, subtitle: String?, hint: String?, index: Int, content: Function1<*, *>?,
                    composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
    }

    // Only never-constructed ScreenLambda (kinds 2 and 4) names these.
    /** A button with the label in the colour; a click runs onClick (the form of WalletScreensKt.ActionButton). */
    @JvmStatic @Composable
    fun TextButton(label: String, color: Long, filled: Boolean = false, onClick: Function0<*>) {
        ActionButton(label, color(color), filled) { onClick.invoke() }
    }

    /** The label and its value on one line, the value in the colour. */
    @JvmStatic @Composable
    fun LabeledButton(label: String, value: String, color: Long, enabled: Boolean = true) {
        labelValueRow(label, value, color)
    }

    // Only never-constructed ScreenContentWrapper and SectionContent name these.
    /** A row with the label; a tap runs onClick (the chat and the tag are not shown). */
    @JvmStatic @Composable
    fun tagRow(viewModel: app.dm.ChatViewModel?, label: String, tag: ChainTag?, onClick: W3.a_2) {
        settingsRow(label, null, null, UNSPECIFIED_COLOR, onClick, null)
    }

    /** The files hold no body; only never-constructed SectionContent names it. */
    @JvmStatic
    fun sectionHeader(changed: Int, composer: androidx.compose.runtime.Composer) {
    }

    // restart targets that only ui/blake restart lambdas no file constructs name (the files hold no body for them).
    /** BlakeTextWrapper's target: a setting's label with its switch; a tap runs onClick. */
    @JvmStatic @Composable
    fun settingRow(label: String, checked: Boolean, enabled: Boolean, onClick: W3.a_2) =
        switchRow(label, null, checked, enabled, 0) { onClick.a() }

    /** The files hold no body; only ComposeFlagsInvoker (never constructed) names it. */
    @JvmStatic
    fun drawToggleRow(first: Boolean, second: Boolean, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only ContentRecomposer (never constructed) names it. */
    @JvmStatic
    fun Label(visible: Boolean, label: String?, value: Int, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only ContentSlot (never constructed) names it. */
    @JvmStatic
    fun Text(size: Float, color: Long, composer: runtime.Composer, changed: Int) {
    }

    /** The files hold no body; only DeferredCall2 (never constructed) names it. */
    @JvmStatic
    fun EntryCard(icon: graphics.IconImage?, keyId: Long, label: String?, ts: Long, body: String?, url: String?, at: Long,
                  raw: String?, createdAt: Long, editable: Boolean, action: callbacks.ActionCallback?, composer: state.UiComposer,
                  changed: Int, changed1: Int, rank: Int) {
    }

    /** The files hold no body; only DelegatingRenderer (never constructed) names it. */
    @JvmStatic
    fun ToggleRow(tag: String?, enabled: Boolean, active: Boolean, action: W3.a_2?, composer: v0.o_2, changed: Int, index: Int) {
    }

    /** The files hold no body; only FeedContent (never constructed) names it. */
    @JvmStatic
    fun feedSection(items: List<*>?, subtitle: String?, title: String?, onItemClick: Function0<*>?, content: Function2<*, *, *>?,
                    composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
    }

    /** The files hold no body; only FieldStyleLambda (never constructed) names it. */
    @JvmStatic
    fun renderFieldStyle(modifier: Modifier?, valueAlpha: Float, start: lambdas.ComposableLambda?, end: lambdas.ComposableLambda?,
                         composer: runtime.Composer, changed: Int, changed1: Int) {
    }

    /** The files hold no body; only FloatFlagComposable (never constructed) names it. */
    @JvmStatic
    fun renderFlag(amount: Float, enabled: Boolean, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only ComposeRestarter's kind 0 (never constructed) names it. */
    @JvmStatic
    fun renderBlakeText(content: W3.c_2?, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only ComposeRestarter's kinds 1 and 2 (never constructed) name it. */
    @JvmStatic
    fun renderBlakeTextAlt(content: W3.c_2?, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only FlowCollectorAdapter's kind 0 (never constructed) names it. */
    @JvmStatic
    fun ChatSection(vm: app.dm.ChatViewModel?, body: W3.a_2?, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only FlowCollectorAdapter's kind 1 (never constructed) names it. */
    @JvmStatic
    fun ChatBar(vm: app.dm.ChatViewModel?, body: W3.a_2?, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only ComposableCallWrapper's kind 1 (never constructed) names it. */
    @JvmStatic
    fun TextWithContent(first: Long, second: Long, third: Long, content: W3.e?, composer: v0.o_2, changed: Int) {
    }

    /** DeferredCall's kind 0 (never constructed): a text button with the label; a tap runs onClick while enabled. */
    @JvmStatic @Composable
    fun ChatButton(text: String, onClick: Function0<*>, enabled: Boolean, content: androidx.compose.runtime.internal.ComposableLambda?) =
        actionButton(text, UNSPECIFIED_COLOR, enabled, null) { onClick.invoke() }

    /** The files hold no body; only DelegatingComposable's kind 1 (never constructed) names it. */
    @JvmStatic
    fun renderList(items: List<*>?, timestamp: Long, content: functions.Function1?, composer: runtime.Composer, changed: Int) {
    }

    /** The files hold no body; only ForwardingComposeLambda (never constructed) names it. */
    @JvmStatic
    fun TaggedText(name: String?, dependencies: ScreenDependencies?, composer: v0.o_2, changed: Int) {
    }

    /** An icon in a colour (0 = Color.Unspecified's packing: the content colour), size dp wide (ChatComponentsKt.drawIcon). */
    @JvmStatic @Composable
    fun iconGlyph(icon: U0.e, tint: Long, size: Float) {
        androidx.compose.material3.Icon(icon.a, contentDescription = null, tint = color(tint), modifier = Modifier.size(size.dp))
    }

    /** The files hold no body; only CodeResultHandler (never constructed) names it. */
    @JvmStatic
    fun submitCode(context: android.content.Context?, enabled: Boolean, progress: v0.U_2?, error: v0.U_2?, result: v0.U_2?,
                   step: v0.U_2?, scope: n4.c_2?, message: v0.U_2?, done: v0.U_2?, authenticator: BiometricAuthenticator?,
                   promptTitle: String?, promptSubtitle: String?, promptNegative: String?, successMessage: String?,
                   failureMessage: String?, code: String?, first: Boolean, second: Boolean) {
    }


    // suspend functions only continuation classes that no file creates name (BlakeContinuationB, BlakeContinuationD,
    // ContinuationState); the files hold no body for them.
    /** The files hold no body; only BlakeContinuationB names it. */
    @JvmStatic
    suspend fun collectMarks(flow: Any?, state: Any?, seen: Any?): Any? = Unit

    /** The files hold no body; only BlakeContinuationD names it. */
    @JvmStatic
    suspend fun loadSessions(session: Any?): Any? = Unit

    /** The files hold no body; only ContinuationState names it. */
    @JvmStatic
    suspend fun downloadVideo(owner: Any?, data: Any?, block: Any?): Any? = Unit

    // Only never-constructed ScreenCommands and SettingsSectionWrapper name these; the files hold no body for them.
    /** The files hold no body; only never-constructed ScreenCommands names it. */
    @JvmStatic
    fun renderCommands(first: W3.c_2?, context: android.content.Context?, enabled: Boolean, scope: n4.c_2?, callbacks: W3.a_2?,
                       second: v0.U_2?, third: v0.U_2?, fourth: v0.U_2?, fifth: v0.U_2?, sixth: v0.U_2?, seventh: v0.U_2?,
                       eighth: v0.U_2?, ninth: v0.U_2?, tenth: v0.U_2?, eleventh: v0.U_2?, twelfth: v0.U_2?, thirteenth: v0.U_2?,
                       fourteenth: v0.U_2?, fifteenth: v0.U_2?, sixteenth: v0.U_2?, seventeenth: v0.U_2?, composer: v0.o_2,
                       changed: Int) {
    }

    /**
     * The app update's state (SettingsSectionWrapper, in the settings' ABOUT section): the version on
     * offer, its download, its failure; once ready, the install (UnknownSourcesSettingsAction 1),
     * and while installs from this app are not allowed, the system setting for them (variant 0).
     */
    @JvmStatic
    fun DownloadRow(state: app.apk.DownloadState?, installer: ApkInstaller?, callback: W3.a_2?, composer: v0.o_2, changed: Int) =
        SettingsPanels.compose(composer) {
            val label = app.apk.AppUpdater.currentVersion()?.let { "${it.latestVersionName} (${it.latestVersionCode})" } ?: ""
            val status = when (state) {
                is app.apk.Available -> androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.update_available, label)
                is app.apk.Downloading, is app.apk.Verifying -> androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.apk_downloading_update, label)
                is app.apk.Ready -> androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.apk_update_ready, label)
                is app.apk.Failed -> androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.update_failed, state.reason.name)
                else -> null
            }
            if (status != null) Text(status)
            if (installer != null && state is app.apk.Ready) {
                settingsRow(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.apk_tap_install_update), null, null, UNSPECIFIED_COLOR,
                    UnknownSourcesSettingsAction(installer, 1), null)
            }
            if (installer != null && installer.installPermission.value == true) {
                settingsRow(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.update_allow_installs), null, null,
                    UNSPECIFIED_COLOR, UnknownSourcesSettingsAction(installer, 0), null)
            }
        }


    /** ActionRowLambda's kind 1 (a restart lambda no file constructs): the title over the description; a tap runs onAction. */
    @JvmStatic @Composable
    fun actionRow(title: String, description: String?, onAction: functions.ActionCallback?) =
        settingsRow(title, description, null, UNSPECIFIED_COLOR, onAction, null)


    /** The files hold no body; only ComposeDispatcher's kind 0 (never constructed) names it. */
    @JvmStatic
    fun drawTextRow(value: Int, text: String?, composer: v0.o_2, changed: Int) {
    }

    // InfoSectionContent kind 0 (never constructed): the row of its title and description with the action label calling onAction
    @JvmStatic @Composable
    fun infoRow(title: String, description: String, actionLabel: String, onAction: () -> Unit) =
        BlakeComposables.drawActionRow(title, description, actionLabel, onAction)

    // LabelComposableWrapper's restart target (never constructed): the label as a text button calling onClick.
    @JvmStatic @Composable
    fun BlakeLabel(label: String, delay: Long, style: Int, duration: Long, enabled: Boolean, onClick: () -> Any?) =
        actionButton(label, UNSPECIFIED_COLOR, enabled, null, onClick)

    // RenderCall's restart target (never constructed): the title over the subtitle; a tap runs onClick while enabled.
    @JvmStatic @Composable
    fun ListItem(title: String, subtitle: String?, enabled: Boolean, selected: Boolean, size: Int = 0, onClick: (() -> Any?)?) =
        settingsRow(title, subtitle, null, UNSPECIFIED_COLOR, if (enabled) onClick else null, null)

    // ListLambda's restart target (never constructed); the files hold no body.
    @JvmStatic @Composable
    fun StatsPanel(items: java.util.ArrayList<*>?, timeout: Long, count: Int?, amount: Double?, enabled: Boolean, selected: Boolean = false) {
    }

    // ParamsComposable's restart target (never constructed); the files hold no body.
    @JvmStatic @Composable
    fun renderParam(description: String?, label: String?, delay: Long, onDelayChanged: ((Any?) -> Any?)? = null) {
    }

    // LabelledActionContent's kind 0 (never constructed): the text in the tint as a row; a tap runs onAction.
    @JvmStatic @Composable
    fun selectableLabel(text: String, selected: Boolean, tint: Long, onAction: () -> Any?) =
        settingsRow(text, null, null, tint, onAction, null)

    // ParamComposableLambda's kind 2 (never constructed): a blank square of the size in dp.
    @JvmStatic @Composable
    fun SizedSpacer(size: Float, modifier: H0.o_2?) =
        androidx.compose.foundation.layout.Spacer((modifier ?: Modifier).size(size.dp))

    // PaddingComposeLambda's kind 1 (never constructed, R8's form); the files hold no body.
    @JvmStatic
    fun PaddedRow(horizontalPadding: Float, verticalPadding: Float, changed: Int, defaults: Int, color: Long,
                  modifier: H0.o_2?, composer: v0.o_2) {
    }

    // RecomposeWrapper's default kind (never constructed): a text field labelled title holding value; edits go to onChange.
    @JvmStatic @Composable
    fun labeledField(title: String, value: String, onChange: (String) -> Any?) =
        androidx.compose.material3.OutlinedTextField(value = value, onValueChange = { onChange(it) }, label = { Text(title) })

    // ParticipantScreenContent's content slot (nothing constructs it) hands all its states on to this body (R8's
    // form, scope, composer and changed last); the files hold no body for it.
    @JvmStatic
    fun participantScreenBody(
        enabled: Boolean, pollMs: Long, onRefresh: v0.U_2?, liveSource: String?,
        hasFeed: Boolean, prefs: android.content.SharedPreferences?, keyRefresh: String?, viewModel: W.d_2?,
        context: android.content.Context?, node: NorravioPageModel?, s1: v0.U_2?, s2: v0.U_2?,
        s3: v0.U_2?, s4: v0.U_2?, s5: v0.U_2?, s6: v0.U_2?,
        s7: v0.U_2?, s8: v0.U_2?, s9: v0.U_2?, s10: v0.U_2?,
        s11: v0.U_2?, s12: v0.U_2?, s13: v0.U_2?, s14: v0.U_2?,
        s15: v0.U_2?, s16: v0.U_2?, s17: v0.U_2?, s18: v0.U_2?,
        s19: v0.U_2?, s20: v0.U_2?, s21: v0.U_2?, s22: v0.U_2?,
        pollEnabled: Long, t1: v0.U_2?, t2: v0.U_2?, t3: v0.U_2?,
        t4: v0.U_2?, t5: v0.U_2?, t6: v0.U_2?, t7: v0.U_2?,
        t8: v0.U_2?, t9: v0.U_2?, nav: W.G_2?, dialogState: v0.U_2?,
        dependencies: ScreenDependencies?, onClick: v0.U_2?, onDismiss: v0.U_2?, items: List<*>?,
        participants: List<*>?, pollStart: Long, history: List<*>?, onSelect: v0.U_2?,
        refreshState: v0.U_2?, scope: b0.s_2?, composer: v0.o_2, changed: Int
    ) {
    }

    // InlineToggleContent's restart target (never constructed, R8's form); the files hold no body.
    @JvmStatic
    fun InlineToggle(amount: Int, changed: Int, composer: v0.o_2, enabled: Boolean) {
    }

    // MultiStepCall's kinds 0 and 1 (nothing constructs MultiStepCall, R8's form); the files hold no body.
    @JvmStatic
    fun IconRow(changed: Int, defaults: Int, value: Long, modifier: H0.o_2?, onDone: Function0<*>?, label: String?,
                composer: v0.o_2, flag: Boolean) {
    }

    @JvmStatic
    fun LabelRow(changed: Int, defaults: Int, value: Long, modifier: H0.o_2?, onDone: Function0<*>?, label: String?,
                 composer: v0.o_2, flag: Boolean) {
    }

    // Targets only ArgsForwardingLambda (a restart lambda no file constructs) names.
    /** The files hold no body; only ArgsForwardingLambda's kind 9 (never constructed) names it. */
    @JvmStatic
    fun renderBadge(content: W3.a_2?, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only ArgsForwardingLambda's kind 10 (never constructed) names it. */
    @JvmStatic
    fun renderChip(content: W3.a_2?, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only ArgsForwardingLambda's kind 12 (never constructed) names it. */
    @JvmStatic
    fun renderColumn(content: W3.a_2?, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only ArgsForwardingLambda's kinds 13, 14 (never constructed) name it. */
    @JvmStatic
    fun renderDivider(content: W3.a_2?, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only ArgsForwardingLambda's kind 16 (never constructed) names it. */
    @JvmStatic
    fun renderEmpty(content: W3.a_2?, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only ArgsForwardingLambda's kind 11 (never constructed) names it. */
    @JvmStatic
    fun renderRow(content: W3.a_2?, composer: v0.o_2, changed: Int) {
    }

    // Targets only ComposeSwitchLambda (a restart lambda no file constructs) names.
    /** The files hold no body; only ComposeSwitchLambda's kind 6 (never constructed) names it (R8's order: flags, composer). */
    @JvmStatic
    fun PeerRow(changed: Int, composer: v0.o_2) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kinds 7, 8, 9 (never constructed) name it (R8's order: flags, composer). */
    @JvmStatic
    fun MessageRow(changed: Int, composer: v0.o_2) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kind 11 (never constructed) names it (R8's order: flags, composer). */
    @JvmStatic
    fun DetailRow(changed: Int, composer: v0.o_2) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kinds 12, 13 (never constructed) name it (R8's order: flags, composer). */
    @JvmStatic
    fun StatusRow(changed: Int, composer: v0.o_2) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kind 16 (never constructed) names it (R8's order: flags, composer). */
    @JvmStatic
    fun Banner(changed: Int, composer: v0.o_2) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kinds 17, 18 (never constructed) name it (R8's order: flags, composer). */
    @JvmStatic
    fun Chip(changed: Int, composer: v0.o_2) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kind 10 (never constructed) names it (R8's order: flags, composer). */
    @JvmStatic
    fun SettingsRow(changed: Int, composer: v0.o_2) {
    }


    /** The files hold no body; only ComposeDelegate's kind 1 (never constructed) names it. */
    @JvmStatic
    fun ActionCard(title: String?, subtitle: String?, detail: String?, flag: Boolean, extra: String?, onConfirm: Function0<*>?,
                   onDismiss: Function0<*>?, composer: v0.o_2, changed: Int, defaults: Int) {
    }

    /** The files hold no body; only ComposeDelegate's kind 2 (never constructed) names it (R8's order: flags first). */
    @JvmStatic
    fun BlockPenaltyRow(changed: Int, name: String?, subtitle: String?, detail: String?, flag: Boolean, extra: String?,
                        penalty: PoolFeed.BlockPenalty?, handler: PenaltyRowHandler?, composer: v0.o_2, changed1: Int) {
    }

    /** A coin section's header (UtxoListContent): its title and coin count over its total; a tap opens or closes it. */
    @JvmStatic @Composable
    fun UtxoSectionHeader(title: String, total: Long, count: Int, color: Long, expanded: Boolean, onToggle: W3.a_2) {
        settingsRow((if (expanded) "\u25be " else "\u25b8 ") + "$title ($count)", BlakeTextStyles.formatSats(total), null, color, onToggle, null)
    }

    // rows only never-constructed UtxoActionLambda (kinds 1 and 0) and UtxoListContent name.
    /** A coin's row: its value over its outpoint (txid:vout); a tap runs onClick. */
    @JvmStatic @Composable
    fun UtxoRow(utxo: com.dalvitor.pyblock.data.blake.BlakeApi.Utxo, tipHeight: Int, selected: Boolean, onClick: W3.a_2) {
        settingsRow(BlakeTextStyles.formatSats(utxo.value), utxo.txid + ":" + utxo.vout, null, UNSPECIFIED_COLOR, onClick, null)
    }

    /** A row with the text; a tap runs onClick. */
    @JvmStatic @Composable
    fun PassphraseRow(autoForward: Boolean, text: String, selectedIndex: Int, onClick: W3.a_2) {
        settingsRow(text, null, null, UNSPECIFIED_COLOR, onClick, null)
    }

    // Only never-constructed ScreenLambda2 and TextRowContent name these.
    /** The files hold no body; only never-constructed ScreenLambda2 (kind 0) names it. */
    @JvmStatic
    fun RenderActionTarget(content: ActionTarget?, composer: v0.o_2, changed: Int) {
    }

    /** The files hold no body; only never-constructed ScreenLambda2 (its other kind) names it. */
    @JvmStatic
    fun RenderActionTargetAlt(content: ActionTarget?, composer: v0.o_2, changed: Int) {
    }

    /** A row of the title over the subtitle (the style, fraction and highlight have no part the files show). */
    @JvmStatic @Composable
    fun textRow(title: String, subtitle: String?, style: TextRowStyle?, fraction: Float, highlighted: Boolean,
                modifier: Modifier? = null) {
        settingsRow(title, subtitle, null, UNSPECIFIED_COLOR, null, null)
    }

    // The mining panels' parts (BlakePoolPanel, BlakeCarouselScreen). The files hold no bodies for
    // them: each is the plainest form its call shows, on the widgets of WaviclesWidgets.kt.
    /** A stat: the value over its label; bit 4 of the mask leaves the colour unspecified, bit 8 alignEnd false. */
    @JvmStatic @Composable
    fun StatCell(value: String, label: String, color: Long = UNSPECIFIED_COLOR, alignEnd: Boolean = false) =
        statColumn(value, label, color, alignEnd)

    /** The card surface of a pool panel section. */
    @JvmStatic
    fun cardModifier(modifier: Modifier): H0.o_2 = H0.o_2.of(com.dalvitor.pyblock.ui.blake.cardModifier(modifier))

    /** The card surface of a carousel section. */
    @JvmStatic
    fun themedModifier(modifier: Modifier): H0.o_2 = H0.o_2.of(com.dalvitor.pyblock.ui.blake.cardModifier(modifier))

    /** A block's card in the pool panel's list: the card surface with [gap] between the card and its rows. */
    @JvmStatic
    fun rowModifier(modifier: Modifier, gap: Float): H0.o_2 =
        H0.o_2.of(com.dalvitor.pyblock.ui.blake.cardModifier(modifier).padding(horizontal = gap.dp))

    /**
     * A block's maturity note: null for a mature block or one without maturity details, else the
     * height it matures at, when it is spendable and the height its coins relay from. [height] is
     * the block's own, which a maturity height at or below it makes mature.
     */
    @JvmStatic
    fun maturityStatus(maturity: PoolFeed.BlockMaturity?, height: Int): BlockMaturityNote? {
        val m = maturity?.getOrNull() ?: return null
        if (m.mature == true) return null
        val until = m.immatureUntilHeight?.takeIf { it > height }
        if (until == null && m.spendableEtaTs == null && m.relayUntilHeight == null) return null
        return BlockMaturityNote(until, m.spendableEtaTs, m.relayUntilHeight)
    }

    /** A runner's line: its identity and the shares it had accepted. */
    @JvmStatic
    fun runnerItem(runner: com.dalvitor.pyblock.data.blake.PrimeRunner): String =
        (runner.identity ?: "\u2014") + " \u00b7 " + (runner.accepted ?: 0)

    /** The carousel's node runners: a title with the registered count and the runners' hashrate (GH/s), then one line each. */
    @JvmStatic @Composable
    fun RunnersSection(items: ArrayList<*>, color: Long, registered: Int?, hashrateGhs: Double?, compact: Boolean = false,
                       highlighted: Boolean = false) {
        androidx.compose.foundation.layout.Column(com.dalvitor.pyblock.ui.blake.cardModifier(Modifier.fillMaxWidth())) {
            Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_node_runners), color = p1.color(color))
            val figures = listOfNotNull(
                registered?.let { androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_runners_registered, it) },
                hashrateGhs?.let { String.format(java.util.Locale.US, "%.2f GH/s", it) },
            )
            if (figures.isNotEmpty()) Text(figures.joinToString(" \u00b7 "), fontSize = androidx.compose.ui.unit.TextUnit(10f, androidx.compose.ui.unit.TextUnitType.Sp))
            for (item in items) Text(item.toString(), fontSize = androidx.compose.ui.unit.TextUnit(10f, androidx.compose.ui.unit.TextUnitType.Sp))
        }
    }

    /**
     * A carousel block's row: its height, finder, reward and age, the datum mark with the gateway's
     * name, then its penalty and maturity lines (PenaltyComposables.renderBlockPenalty).
     */
    @JvmStatic @Composable
    fun BlockRow(height: Int, finder: String, reward: String, age: String, builtOnDatum: Boolean, gatewayName: String?,
                 penalty: PoolFeed.BlockPenalty?, maturity: BlockMaturityNote?) {
        androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth()) {
                Text("#$height", modifier = Modifier.weight(1f))
                Text(reward)
            }
            val via = if (builtOnDatum) " \u00b7 " + (gatewayName?.takeIf { it.isNotEmpty() } ?: "datum") else ""
            Text(listOf(finder + via, age).filter { it.isNotEmpty() }.joinToString(" \u00b7 "),
                fontSize = androidx.compose.ui.unit.TextUnit(9f, androidx.compose.ui.unit.TextUnitType.Sp))
            PenaltyComposables.renderBlockPenalty(penalty, maturity, v0.o_2.of(androidx.compose.runtime.currentComposer), 0)
        }
    }

    // The join wizard's parts (PeerTermsContent): the pools fetched, the step marker and the back/next
    // bar, a pool's row, our coin, the pools our coins fit, the fee question and a gap.
    @JvmStatic
    fun currentPeers(pools: v0.U_2): List<*>? = pools.value as List<*>?

    @JvmStatic
    fun renderStepIndicator(step: Int, changed: Int, composer: v0.o_2) = ConnectionPanel.stepIndicator(step, composer)

    @JvmStatic
    fun renderSpacer(changed: Int, composer: v0.o_2) = ConnectionPanel.spacer(composer)

    @JvmStatic @Composable
    fun renderActionButton(onBack: W3.a_2?, nextLabel: String?, enabled: Boolean, onNext: W3.a_2) =
        actionBar(onBack, nextLabel, enabled, onNext)

    @JvmStatic @Composable
    fun renderTermsRow(terms: com.dalvitor.pyblock.data.gebo.Terms, selected: Boolean, onClick: W3.a_2) =
        termsRow(terms, onClick, selected)

    @JvmStatic @Composable
    fun renderCoinRef(coin: app.zaldanix.CoinRef) = coinRow(coin)

    @JvmStatic @Composable
    fun renderPeerCards(context: android.content.Context, pools: List<*>, coins: java.util.ArrayList<*>, mine: Boolean) =
        poolCards(pools, coins)

    @JvmStatic @Composable
    fun renderCoinAction(question: com.dalvitor.pyblock.data.blake.FeeNeedsConfirm, onConfirm: W3.a_2, onDismiss: W3.a_2) =
        feeDialog(question, onConfirm, onDismiss)

    // LN: the Lightning pay screen's (MeshCourier) heading and link buttons.
    /** A large text: the amount of the invoice to pay, shrunk to fit down to [minScale]. */
    @JvmStatic @Composable
    fun blakeHeading(text: String, style: p1.H_2, color: Long, modifier: Modifier? = null, minScale: Float = 0f,
                     textAlign: A1.g_2? = null) =
        styled(text, style, color, modifier, 0L, textAlign, minScale)

    /** A button; the primary one (the scanner) in the accent colour. */
    @JvmStatic @Composable
    fun blakeLinkButton(label: String, primary: Boolean, filled: Boolean, onClick: W3.a_2) =
        actionButton(label, if (primary) BlakeTheme.accent else UNSPECIFIED_COLOR, true, null) { onClick.a() }
}
