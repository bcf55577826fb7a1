package messages

/** Stands for androidx.compose.ui.platform.AndroidClipboardManager (setMessage is setText) under CopyToClipboardHandler's name. */
interface PlatformMessageSource : MessageSource {
    fun setMessage(text: p1.f_2) = setText(text.real)
}
