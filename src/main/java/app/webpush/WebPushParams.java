package app.webpush;

import com.google.crypto.tink.subtle.EllipticCurves;
import java.nio.charset.StandardCharsets;

/**
 * Tink's WebPushConstants (RFC 8291 message encryption: P-256, uncompressed points, the HKDF info
 * strings) under the name WebPushKeyStore uses.
 */
public final class WebPushParams {
    private WebPushParams() {
    }

    public static final EllipticCurves.CurveType CURVE_TYPE = EllipticCurves.CurveType.NIST_P256;
    public static final EllipticCurves.PointFormatType POINT_FORMAT = EllipticCurves.PointFormatType.UNCOMPRESSED;
    public static final byte[] IKM_INFO = "WebPush: info\0".getBytes(StandardCharsets.UTF_8);
    public static final byte[] CEK_INFO = "Content-Encoding: aes128gcm\0".getBytes(StandardCharsets.UTF_8);
    public static final byte[] NONCE_INFO = "Content-Encoding: nonce\0".getBytes(StandardCharsets.UTF_8);
}
