/*
 * Exposes foundation's LazyList as a static composable that Java and Kotlin can call, handing
 * every parameter through LazyListCall together with the composer of the calling composition.
 */
package compat

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Stands for foundation's internal LazyList composable (androidx.compose.foundation.lazy), which
 * LazyColumn and LazyRow call, with its arguments in the same order; [LazyListCall] reaches the
 * library function, internal to Kotlin, from Java.
 */
object LazyListLayouts {
    /**
     * The four alignment and arrangement parameters are nullable because LazyColumn fills only
     * horizontalAlignment and verticalArrangement and LazyRow only the other pair, leaving the
     * unused two null; they are passed on unchanged.
     */
    @Composable
    @JvmStatic
    fun LazyList(
        modifier: Modifier,
        state: LazyListState,
        contentPadding: PaddingValues,
        reverseLayout: Boolean,
        isVertical: Boolean,
        flingBehavior: FlingBehavior,
        userScrollEnabled: Boolean,
        beyondBoundsItemCount: Int,
        horizontalAlignment: Alignment.Horizontal?,
        verticalArrangement: Arrangement.Vertical?,
        verticalAlignment: Alignment.Vertical?,
        horizontalArrangement: Arrangement.Horizontal?,
        content: LazyListScope.() -> Unit,
    ) {
        // currentComposer can only be read inside a composable, so it is taken here and handed to
        // the Java side, which runs in the caller's composition.
        LazyListCall.lazyList(
            modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior, userScrollEnabled,
            beyondBoundsItemCount, horizontalAlignment, verticalArrangement, verticalAlignment,
            horizontalArrangement, content, currentComposer,
        )
    }
}
