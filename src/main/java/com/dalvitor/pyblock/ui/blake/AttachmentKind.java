package com.dalvitor.pyblock.ui.blake;

/** What the attach menu picks (CallbackDispatcher kinds 22 to 24, BlakeComposable's menu): a photo, a GIF file or a payment. */
public enum AttachmentKind {
    PHOTO,
    GIF_FILE,
    PAY
}
