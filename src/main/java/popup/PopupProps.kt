package popup

import androidx.compose.ui.window.PopupProperties

/**
 * Stands for androidx.compose.ui.window.PopupProperties as the files make it, with only the default
 * mask: bits 1, 2, 4 and 8 leave focusable, dismissOnBackPress, dismissOnClickOutside and
 * clippingEnabled at the library's defaults, a clear bit passes false.
 */
class PopupProps(mask: Int) {
    @JvmField
    val real: PopupProperties = PopupProperties(
        focusable = false,
        dismissOnBackPress = mask and 2 != 0,
        dismissOnClickOutside = mask and 4 != 0,
        clippingEnabled = mask and 8 != 0,
    )
}
