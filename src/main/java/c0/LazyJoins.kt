@file:JvmName("LazyJoins")
@file:Suppress("UNCHECKED_CAST")

package c0

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The @Composable halves of the lazy list joins (c0.B_2, z.c_2.d and f): the Java names call these.

@Composable
fun rememberListState(): y_2 = y_2(rememberLazyListState())

/** The files' content (a Function1 over the list scope) handed the scope under the project name. */
private fun content(content: Function1<*, *>): LazyListScope.() -> Unit =
    { (content as Function1<Any?, Any?>).invoke(h_2.of(this)) }

/** LazyColumn with the default mask (bit 3 reverseLayout, 4 arrangement, 5 alignment, 6 fling, 7 userScrollEnabled). */
@Composable
fun lazyColumn(
    modifier: Modifier, state: y_2, contentPadding: PaddingValues, reverseLayout: Boolean,
    arrangement: Arrangement.Vertical?, alignment: Alignment.Horizontal?, fling: FlingBehavior?,
    userScrollEnabled: Boolean, body: Function1<*, *>, mask: Int,
) {
    LazyColumn(
        modifier, state.a, contentPadding,
        if (mask and 8 != 0) false else reverseLayout,
        if (mask and 16 != 0 || arrangement == null) (if (reverseLayout) Arrangement.Bottom else Arrangement.Top) else arrangement,
        if (mask and 32 != 0 || alignment == null) Alignment.Start else alignment,
        if (mask and 64 != 0 || fling == null) ScrollableDefaults.flingBehavior() else fling,
        if (mask and 128 != 0) true else userScrollEnabled,
        content(body),
    )
}

/** LazyRow with every argument given (a null arrangement, alignment or fling takes the default). */
@Composable
fun lazyRow(
    modifier: Modifier, state: y_2, contentPadding: PaddingValues, reverseLayout: Boolean,
    arrangement: Arrangement.Horizontal?, alignment: Alignment.Vertical?, fling: FlingBehavior?,
    userScrollEnabled: Boolean, body: Function1<*, *>,
) {
    LazyRow(
        modifier, state.a, contentPadding, reverseLayout,
        arrangement ?: (if (reverseLayout) Arrangement.End else Arrangement.Start),
        alignment ?: Alignment.Top,
        fling ?: ScrollableDefaults.flingBehavior(),
        userScrollEnabled,
        content(body),
    )
}
