package app.crypto;

import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.EllipticCurves;
import com.google.crypto.tink.subtle.Hkdf;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

/**
 * Tink's EllipticCurves point coding and coordinate check, Bytes.concat and HKDF-SHA256 under the
 * name WebPushKeyStore uses (an R8 class of merged Tink helpers); each hands on to Tink.
 */
public final class Curve25519 {
    private Curve25519() {
    }

    public static byte[] encodePoint(EllipticCurves.CurveType curve, EllipticCurves.PointFormatType format, ECPoint point)
            throws GeneralSecurityException {
        return EllipticCurves.pointEncode(curve, format, point);
    }

    public static ECPoint decodePoint(byte[] encoded, EllipticCurves.CurveType curve, EllipticCurves.PointFormatType format)
            throws GeneralSecurityException {
        return EllipticCurves.pointDecode(curve, format, encoded);
    }

    /** EllipticCurves.getY: throws when x is no valid coordinate of the curve. */
    public static BigInteger validateCoordinate(BigInteger x, boolean lsb, EllipticCurve curve) throws GeneralSecurityException {
        return EllipticCurves.getY(x, lsb, curve);
    }

    public static byte[] concat(byte[]... chunks) throws GeneralSecurityException {
        return Bytes.concat(chunks);
    }

    /** HKDF with HMAC-SHA256. */
    public static byte[] deriveKey(int size, byte[] ikm, byte[] salt, byte[] info) throws GeneralSecurityException {
        return Hkdf.computeHkdf("HMACSHA256", ikm, salt, info, size);
    }
}
