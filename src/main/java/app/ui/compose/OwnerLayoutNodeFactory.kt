/*
 * Supplies a layout node on demand: each call casts the held view to Owner, builds an AppTheme
 * from the stored values, and returns its layout node. The cast throws if the view is not an
 * Owner.
 */
package app.ui.compose

import android.content.Context
import android.view.View
import androidx.compose.ui.node.Owner

class OwnerLayoutNodeFactory(
    private val context: Context,
    private val initializer: (Any?) -> Unit,
    private val state: v0.n_2,
    private val parentContext: E0.n_2,
    private val flags: Int,
    private val view: View,
) : () -> Any {

    override fun invoke(): Any {
        val owner = view as Owner
        return AppTheme(context, initializer, state, parentContext, flags, owner).getLayoutNode()
    }
}
