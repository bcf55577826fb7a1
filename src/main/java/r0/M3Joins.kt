@file:JvmName("M3Joins")

package r0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import p1.color
import p1.textUnit

// The @Composable halves of the material3 joins in r0: each takes the arguments in the form the
// files pass (colours and text units packed, project names for styles) with the default mask, and
// calls the real composable. The Java classes of the names call these.

private val OVERFLOWS = listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible)

/** material3 Text(String, …) with Text's default mask (bit n for the n-th argument, text at bit 0). */
@Composable
fun text(
    text: String,
    modifier: Modifier?,
    color: Long,
    fontSize: Long,
    fontStyle: u1.v_2?,
    fontWeight: u1.z_2?,
    fontFamily: u1.o_2?,
    letterSpacing: Long,
    textDecoration: A1.h_2?,
    textAlign: A1.g_2?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    onTextLayout: Function1<Any?, Any?>?,
    style: p1.H_2?,
    mask: Int,
) {
    Text(
        text,
        if (mask and 2 != 0 || modifier == null) Modifier else modifier,
        if (mask and 4 != 0) Color.Unspecified else color(color),
        if (mask and 8 != 0) TextUnit.Unspecified else textUnit(fontSize),
        if (mask and 16 != 0) null else fontStyle?.real(),
        if (mask and 32 != 0) null else fontWeight?.real() as FontWeight?,
        if (mask and 64 != 0) null else fontFamily?.real(),
        if (mask and 128 != 0) TextUnit.Unspecified else textUnit(letterSpacing),
        if (mask and 256 != 0) null else textDecoration?.a,
        if (mask and 512 != 0) null else textAlign?.real(),
        if (mask and 1024 != 0) TextUnit.Unspecified else textUnit(lineHeight),
        if (mask and 2048 != 0) TextOverflow.Clip else OVERFLOWS[overflow - 1],
        if (mask and 4096 != 0) true else softWrap,
        if (mask and 8192 != 0) Int.MAX_VALUE else maxLines,
        if (mask and 16384 != 0) 1 else minLines,
        if (mask and 32768 != 0 || onTextLayout == null) null else { result -> onTextLayout.invoke(result) },
        if (mask and 65536 != 0 || style == null) LocalTextStyle.current else style.a,
    )
}

/** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap), indeterminate. */
@Composable
fun circularProgress(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int) {
    CircularProgressIndicator(modifier, color(color), strokeWidth.dp, color(trackColor), cap(strokeCap))
}

/** LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize), indeterminate. */
@Composable
fun linearProgress(modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float) {
    LinearProgressIndicator(modifier, color(color), color(trackColor), cap(strokeCap), gapSize.dp)
}

/** Icon(imageVector, contentDescription, modifier, tint). */
@Composable
fun icon(imageVector: U0.e, contentDescription: String?, modifier: Modifier, tint: Long) {
    Icon(imageVector.a, contentDescription, modifier, color(tint))
}

private fun cap(value: Int) = androidx.compose.ui.graphics.StrokeCap.Companion.run { listOf(Butt, Round, Square) }[value]

/** A project slot (a composable lambda of composer and changed) as the real one. */
@Suppress("UNCHECKED_CAST")
private fun slot(block: Any?): (@Composable () -> Unit)? = block as (@Composable () -> Unit)?

/** Scaffold: the content gets its padding under the project name (b0.h0_2). */
@Suppress("UNCHECKED_CAST")
@Composable
fun scaffold(
    modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
    fabPosition: Int, containerColor: Long, contentColor: Long,
    contentWindowInsets: androidx.compose.foundation.layout.WindowInsets?, content: Any,
) {
    val body = D0.e.asFunction<Function3<Any?, Any?, Any?, Any?>>(content)
    val container = color(containerColor)
    androidx.compose.material3.Scaffold(
        modifier ?: Modifier,
        slot(topBar) ?: {},
        slot(bottomBar) ?: {},
        slot(snackbarHost) ?: {},
        slot(floatingActionButton) ?: {},
        androidx.compose.material3.FabPosition.run { listOf(Start, Center, End, EndOverlay) }.getOrElse(fabPosition) { androidx.compose.material3.FabPosition.End },
        container,
        if (contentColor == 0L) androidx.compose.material3.contentColorFor(container) else color(contentColor),
        contentWindowInsets ?: androidx.compose.material3.ScaffoldDefaults.contentWindowInsets,
    ) { padding -> body.invoke(b0.h0_2.of(padding), androidx.compose.runtime.currentComposer, 0) }
}

/** rememberModalBottomSheetState(skipPartiallyExpanded = true), the only form the app uses. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun rememberSheetState(): v0_2 = v0_2(androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true))

/** ModalBottomSheet: a null or zero argument takes the default, except dragHandle (null: none). */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun modalSheet(
    onDismissRequest: Function0<*>, modifier: Modifier?, sheetState: v0_2, sheetMaxWidth: Float,
    shape: androidx.compose.ui.graphics.Shape?, containerColor: Long, contentColor: Long, tonalElevation: Float,
    scrimColor: Long, dragHandle: Any?, content: Any, mask: Int,
) {
    val body = D0.e.asFunction<Function3<Any?, Any?, Any?, Any?>>(content)
    val container = color(containerColor)
    androidx.compose.material3.ModalBottomSheet(
        { onDismissRequest.invoke() },
        modifier ?: Modifier,
        sheetState.a,
        if (sheetMaxWidth == 0f) androidx.compose.material3.BottomSheetDefaults.SheetMaxWidth else sheetMaxWidth.dp,
        shape ?: androidx.compose.material3.BottomSheetDefaults.ExpandedShape,
        container,
        if (contentColor == 0L) androidx.compose.material3.contentColorFor(container) else color(contentColor),
        if (mask and 128 != 0) 0.dp else tonalElevation.dp,
        if (mask and 256 != 0) androidx.compose.material3.BottomSheetDefaults.ScrimColor else color(scrimColor),
        slot(dragHandle),
    ) { body.invoke(b0.y_2.a, androidx.compose.runtime.currentComposer, 0) }
}

/** MaterialTheme(colorScheme, shapes, typography, content): null takes the current value. */
@Composable
fun materialTheme(
    colorScheme: d_2?, shapes: androidx.compose.material3.Shapes?, typography: androidx.compose.material3.Typography?,
    content: Any,
) {
    androidx.compose.material3.MaterialTheme(
        colorScheme?.a ?: androidx.compose.material3.MaterialTheme.colorScheme,
        shapes ?: androidx.compose.material3.MaterialTheme.shapes,
        typography ?: androidx.compose.material3.MaterialTheme.typography,
        slot(content)!!,
    )
}
