@file:JvmName("ViewJoins")
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The @Composable half of androidx.compose.ui.viewinterop.a_2 (AndroidView).

/** AndroidView(factory, modifier, update): a null update leaves the view as made. */
@Composable
fun androidView(factory: Function1<*, *>, modifier: Modifier, update: Function1<*, *>?) {
    AndroidView(
        { context: Context -> (factory as Function1<Context, View>).invoke(context) },
        modifier,
        { view: View -> (update as Function1<View, Any?>?)?.invoke(view) },
    )
}
