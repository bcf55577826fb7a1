package app.ec;

import com.google.crypto.tink.subtle.EllipticCurves;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

/** Tink's EllipticCurves point-on-curve check and field modulus under the name WebPushKeyStore uses. */
public final class EcChecks {
    private EcChecks() {
    }

    public static void checkPointOnCurve(ECPoint point, EllipticCurve curve) throws GeneralSecurityException {
        com.google.crypto.tink.internal.EllipticCurvesUtil.checkPointOnCurve(point, curve);
    }

    public static BigInteger modulus(EllipticCurve curve) throws GeneralSecurityException {
        return EllipticCurves.getModulus(curve);
    }
}
