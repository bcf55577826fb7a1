package h1

import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import v0.P0_2

/**
 * Stands for androidx.compose.ui.platform.CompositionLocalsKt (the Local* values). The files cast
 * what they read to project names, so the locals that they only read are read through a local
 * computed from the platform's one, which hands the platform's value on under the project name.
 */
object i0_2 {
    /** LocalClipboardManager (read as h1.f0_2). */
    @JvmField val d = P0_2(compositionLocalWithComputedDefaultOf { g_2(LocalClipboardManager.currentValue) })

    /** LocalDensity: read as B1.b_2, provided into the real local. */
    @JvmField val f: P0_2 = object : P0_2(compositionLocalWithComputedDefaultOf { B1.b_2.of(LocalDensity.currentValue) }) {
        override fun a(value: Any?): androidx.compose.runtime.ProvidedValue<*> =
            (LocalDensity as androidx.compose.runtime.ProvidableCompositionLocal<Any?>).provides(value)
    }

    /** LocalFocusManager (read as M0.g_2). */
    @JvmField val g = P0_2(compositionLocalWithComputedDefaultOf { M0.g_2.of(LocalFocusManager.currentValue) })

    /** LocalSoftwareKeyboardController (read as h1.L0_2, null where there is none). */
    @JvmField val n = P0_2(compositionLocalWithComputedDefaultOf {
        LocalSoftwareKeyboardController.currentValue?.let { j0_2(it) }
    })

    /** LocalUriHandler (read as h1.Z_2). */
    @JvmField val p = P0_2(compositionLocalWithComputedDefaultOf { Z_2.of(LocalUriHandler.currentValue) })
}
