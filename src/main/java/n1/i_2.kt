/*
 * Exposes Compose's OnClick semantics action key to Java callers as field b.
 */
package n1

import androidx.compose.ui.semantics.SemanticsActions

/** Stands for androidx.compose.ui.semantics.SemanticsActions. */
object i_2 {
    @JvmField val b = SemanticsActions.OnClick
}
