package com.dalvitor.pyblock.data.blake;

import app.util.AppUtils;

/**
 * An error carrying a dynamic message [text] next to a localized label.
 */
public final class TextError extends MeshStatus {

    public final String text;

    /**
     * The parent receives only the localized label; the given string is kept separately in text.
     */
    public TextError(String s) {
        super(AppUtils.getLocalizedString(2131757848));
        this.text = s;
    }
}
