/*
 * Keeps one wrapper per QR version number in a synchronized cache. Each wrapper is built from the
 * library's Version, with its private ecBlocks array copied into wrappers.
 */
package qrcode;

import blocks.ECBlocks;

/**
 * Stands for ZXing's {@link com.google.zxing.qrcode.decoder.Version} (final in the library; held,
 * one name per version); {@code ecBlocks} its blocks by level ordinal.
 */
public final class Version {
    /**
     * The index is the version number minus one, so slots 0..39 hold versions 1..40.
     */
    private static final Version[] VERSIONS = new Version[40];

    public final com.google.zxing.qrcode.decoder.Version real;
    public final ECBlocks[] ecBlocks;

    private Version(com.google.zxing.qrcode.decoder.Version real) {
        this.real = real;
        // The library keeps this array private, so it is read reflectively; the order is kept,
        // with one wrapper per entry.
        com.google.zxing.qrcode.decoder.Version.ECBlocks[] blocks = (com.google.zxing.qrcode.decoder.Version.ECBlocks[])
                qrencoder.Internals.get(real, com.google.zxing.qrcode.decoder.Version.class, "ecBlocks");
        this.ecBlocks = new ECBlocks[blocks.length];
        for (int i = 0; i < blocks.length; i++) {
            ecBlocks[i] = new ECBlocks(blocks[i]);
        }
    }

    /**
     * Synchronized so two threads asking for the same version get the same wrapper; for example,
     * version 7 lands in slot 6.
     */
    public static synchronized Version of(com.google.zxing.qrcode.decoder.Version real) {
        int i = real.getVersionNumber() - 1;
        if (VERSIONS[i] == null) {
            VERSIONS[i] = new Version(real);
        }
        return VERSIONS[i];
    }

    public static Version getVersionForNumber(int versionNumber) {
        return of(com.google.zxing.qrcode.decoder.Version.getVersionForNumber(versionNumber));
    }

    public int getVersionNumber() {
        return real.getVersionNumber();
    }

    public int getTotalCodewords() {
        return real.getTotalCodewords();
    }
}
