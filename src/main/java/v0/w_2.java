/*
 * Builds a dynamic composition local through compositionLocalOf and keeps it in P0_2's real field.
 */
package v0;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.SnapshotMutationPolicy;

import kotlin.jvm.functions.Function0;

/** Stands for androidx.compose.runtime.DynamicProvidableCompositionLocal: compositionLocalOf(policy, defaultFactory), made as (defaultFactory, policy). */
public final class w_2 extends P0_2 {
    public w_2(Function0 defaultFactory, O_2 policy) {
        // Swaps the arguments into the library's (policy, defaultFactory) order; the cast fails
        // unless policy is a SnapshotMutationPolicy.
        super(CompositionLocalKt.compositionLocalOf((SnapshotMutationPolicy) (Object) policy, defaultFactory));
    }
}
