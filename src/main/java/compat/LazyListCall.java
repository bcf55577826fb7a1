/*
 * Calls foundation's LazyList from Java with the fourteen arguments in exactly the order
 * LazyListLayouts.LazyList receives them, ending with the composer its caller reads. No argument
 * is altered or defaulted on the way, so anything passed in, including null alignments or
 * arrangements, reaches the library as given.
 */
package compat;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The Java side of {@link LazyListLayouts}: foundation's LazyList with every argument given ($default 0). */
final class LazyListCall {
    private LazyListCall() {
    }

    static void lazyList(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            boolean isVertical, FlingBehavior flingBehavior, boolean userScrollEnabled, int beyondBoundsItemCount,
            Alignment.Horizontal horizontalAlignment, Arrangement.Vertical verticalArrangement,
            Alignment.Vertical verticalAlignment, Arrangement.Horizontal horizontalArrangement,
            Function1<? super LazyListScope, Unit> content, Composer composer) {
        // The trailing zeros give no changed-flag hints, so the callee compares every argument
        // itself, and an empty default mask means no parameter falls back to its library default.
        LazyListKt.LazyList(modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior, userScrollEnabled,
                beyondBoundsItemCount, horizontalAlignment, verticalArrangement, verticalAlignment, horizontalArrangement,
                content, composer, 0, 0, 0);
    }
}
