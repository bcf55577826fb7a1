package com.dalvitor.pyblock.ui.blake;

/**
 * Stands for Compose's ClipboardManager (LocalClipboardManager), which the contact form
 * (BlakeScreenContent2 mode 0) pastes from.
 */
public interface ClipboardSource extends androidx.compose.ui.platform.ClipboardManager {
}
