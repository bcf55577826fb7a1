package h1

import androidx.compose.ui.platform.ClipboardManager

/** Stands for androidx.compose.ui.platform.ClipboardManager. */
interface f0_2 : ClipboardManager, messages.MessageSource
