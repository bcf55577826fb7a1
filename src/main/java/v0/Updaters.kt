@file:JvmName("Updaters")

package v0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Updater.set (inline, Kotlin-only) for the Java joins: v0.d_2.X and the outline A.n_2.u. */
fun set(composer: Composer, value: Any?, block: Function2<Any?, Any?, Unit>) {
    Updater<Any?>(composer).set(value, block)
}
