/*
 * A BaseMeshState subtype that carries one EncodedMedia, stored as given in the public source
 * field.
 */
package com.dalvitor.pyblock.ui.blake;

import app.media2.EncodedMedia;

public final class SettingsHolder extends BaseMeshState {
    public final EncodedMedia source;

    public SettingsHolder(EncodedMedia encodedMedia) {
        this.source = encodedMedia;
    }
}
