package h1

import androidx.compose.ui.platform.ClipboardManager

/** Stands for androidx.compose.ui.platform.AndroidClipboardManager: the platform's clipboard under the project name. */
class g_2(@JvmField val real: ClipboardManager) : f0_2, messages.PlatformMessageSource, ClipboardManager by real {
    /** getText. */
    fun a(): p1.f_2? = real.getText()?.let { p1.f_2(it) }

    /** setText(text). */
    fun b(text: p1.f_2) = real.setText(text.real)

    override fun equals(other: Any?) = other is g_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
