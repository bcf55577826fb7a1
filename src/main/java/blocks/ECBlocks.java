/*
 * Wraps a ZXing error-correction block set: the constructor copies its block groups, in order,
 * into project ECB wrappers once. The codeword count per block is read straight from the held
 * object each time.
 */
package blocks;

import qrcode.ECB;

/** Stands for ZXing's {@link com.google.zxing.qrcode.decoder.Version.ECBlocks} (held); {@code blocks} its ECBs. */
public final class ECBlocks {
    public final com.google.zxing.qrcode.decoder.Version.ECBlocks real;
    public final ECB[] blocks;

    public ECBlocks(com.google.zxing.qrcode.decoder.Version.ECBlocks real) {
        this.real = real;
        com.google.zxing.qrcode.decoder.Version.ECB[] ecbs = real.getECBlocks();
        this.blocks = new ECB[ecbs.length];
        for (int i = 0; i < ecbs.length; i++) {
            blocks[i] = new ECB(ecbs[i]);
        }
    }

    public int getEcCodewordsPerBlock() {
        return real.getECCodewordsPerBlock();
    }
}
