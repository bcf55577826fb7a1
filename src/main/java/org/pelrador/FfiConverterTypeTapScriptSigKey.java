/*
 * Converts TapScriptSigKey to and from the native buffer as two strings, the x-only key first and
 * then the leaf hash, with no variant number before them.
 */
package org.pelrador;

import java.nio.ByteBuffer;

/** Serializes TapScriptSigKey: the x-only public key, then the leaf hash. */
public final class FfiConverterTypeTapScriptSigKey implements FfiConverterRustBuffer<TapScriptSigKey> {
    public static final FfiConverterTypeTapScriptSigKey INSTANCE = new FfiConverterTypeTapScriptSigKey();

    private FfiConverterTypeTapScriptSigKey() {
    }

    @Override
    public TapScriptSigKey read(ByteBuffer buf) {
        // Java evaluates arguments left to right, so the first string read becomes the x-only key,
        // matching the order write uses.
        return new TapScriptSigKey(FfiConverterString.INSTANCE.read(buf), FfiConverterString.INSTANCE.read(buf));
    }

    @Override
    public long allocationSize_I7RO_PI(TapScriptSigKey value) {
        // With no tag bytes, the size is just the sum of the two string sizes.
        return FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getXonlyPubkey())
            + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getTapLeafHash());
    }

    @Override
    public void write(TapScriptSigKey value, ByteBuffer buf) {
        FfiConverterString.INSTANCE.write(value.getXonlyPubkey(), buf);
        FfiConverterString.INSTANCE.write(value.getTapLeafHash(), buf);
    }
}
