package messages

import androidx.compose.ui.platform.ClipboardManager

/** Stands for androidx.compose.ui.platform.ClipboardManager under the name CopyToClipboardHandler uses. */
interface MessageSource : ClipboardManager
