/*
 * Wraps a Compose SpanStyle built from the packed, masked argument list that default-parameter
 * call sites pass, and compares wrappers by the wrapped style.
 */
package p1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

/**
 * Stands for androidx.compose.ui.text.SpanStyle: [real] is the real style. The long constructor is
 * SpanStyle's $default form as the files call it: colors and text units packed, a set bit of
 * [mask] keeps that argument's default (bit 0 color … bit 13 shadow, in the parameters' order).
 */
class z_2(@JvmField val real: SpanStyle) {
    /**
     * Each mask bit, from 1 up to 8192, swaps its argument for the library's unset value. For
     * example, mask 3 gives a Color.Unspecified color and a TextUnit.Unspecified font size
     * whatever color and fontSize hold. Untyped arguments are cast to their SpanStyle types, so a
     * wrong type throws ClassCastException when its bit is clear. Packed colors and text units are
     * unpacked through color and textUnit.
     */
    constructor(
        color: Long, fontSize: Long, fontWeight: u1.z_2?, fontStyle: u1.v_2?, fontSynthesis: Any?,
        fontFamily: Any?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
        textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: A1.h_2?,
        shadow: Any?, mask: Int,
    ) : this(
        SpanStyle(
            color = if (mask and 1 != 0) Color.Unspecified else color(color),
            fontSize = if (mask and 2 != 0) TextUnit.Unspecified else textUnit(fontSize),
            fontWeight = if (mask and 4 != 0) null else fontWeight?.real(),
            fontStyle = if (mask and 8 != 0) null else fontStyle?.real(),
            fontSynthesis = if (mask and 16 != 0) null else fontSynthesis as FontSynthesis?,
            fontFamily = if (mask and 32 != 0) null else fontFamily as FontFamily?,
            fontFeatureSettings = if (mask and 64 != 0) null else fontFeatureSettings,
            letterSpacing = if (mask and 128 != 0) TextUnit.Unspecified else textUnit(letterSpacing),
            baselineShift = if (mask and 256 != 0) null else baselineShift as BaselineShift?,
            textGeometricTransform = if (mask and 512 != 0) null else textGeometricTransform as TextGeometricTransform?,
            localeList = if (mask and 1024 != 0) null else localeList as LocaleList?,
            background = if (mask and 2048 != 0) Color.Unspecified else color(background),
            textDecoration = if (mask and 4096 != 0) null else textDecoration?.a,
            shadow = if (mask and 8192 != 0) null else shadow as Shadow?,
        )
    )

    /**
     * Two wrappers are equal when their SpanStyles are equal, so separate wrappers around equal
     * styles match. hashCode uses the same style to keep that contract.
     */
    override fun equals(other: Any?) = other is z_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
