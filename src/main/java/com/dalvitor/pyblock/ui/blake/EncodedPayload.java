/*
 * A UiEvent carrying a byte array with its PixelBundle header, both kept as the references passed
 * in.
 */
package com.dalvitor.pyblock.ui.blake;

public final class EncodedPayload extends UiEvent {
    public final byte[] data;
    public final PixelBundle header;

    public EncodedPayload(byte[] data, PixelBundle header) {
        this.data = data;
        this.header = header;
    }
}
