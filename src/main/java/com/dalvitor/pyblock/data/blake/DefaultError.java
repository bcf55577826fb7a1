package com.dalvitor.pyblock.data.blake;

import app.util.AppUtils;

/**
 * Shared error instance carrying a localized default message.
 */
public final class DefaultError extends MeshStatus {

    public static final DefaultError INSTANCE;

    static {
        // The message is looked up once, when the class is initialized.
        INSTANCE = new DefaultError(AppUtils.getLocalizedString(2131758309));
    }

    public DefaultError(String s) {
        super(s);
    }
}
