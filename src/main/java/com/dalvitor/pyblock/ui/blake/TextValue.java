/*
 * A BaseMeshState carrying a single String, kept exactly as given, null included.
 */
package com.dalvitor.pyblock.ui.blake;

public final class TextValue extends BaseMeshState {
    public final String text;

    public TextValue(String str) {
        this.text = str;
    }
}
