package com.dalvitor.pyblock.ui.blake;

/**
 * The chat row's cache of the user's own public id (BlakeMessageContent.renderMessage: KeyHandler's
 * id, else the identity's pubkey); only a found, non-empty id is kept.
 */
public final class BlakeChatRow {
    public static volatile String ownIdCache;

    private BlakeChatRow() {
    }
}
