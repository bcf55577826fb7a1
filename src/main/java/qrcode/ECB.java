/*
 * Wraps one of ZXing's error-correction block groups and reads its block count straight from it.
 */
package qrcode;

/** Stands for ZXing's {@link com.google.zxing.qrcode.decoder.Version.ECB} (held). */
public final class ECB {
    public final com.google.zxing.qrcode.decoder.Version.ECB real;

    public ECB(com.google.zxing.qrcode.decoder.Version.ECB real) {
        this.real = real;
    }

    public int getCount() {
        return real.getCount();
    }
}
