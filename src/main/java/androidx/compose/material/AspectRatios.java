package androidx.compose.material;

import app.util.AppUtils;

import sizing.ResolutionSizes;

import android.util.Rational;
import android.util.Size;

public abstract class AspectRatios {
    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_3_4 = new Rational(3, 4);
    public static final Rational RATIO_16_9 = new Rational(16, 9);
    public static final Rational RATIO_9_16 = new Rational(9, 16);

    /**
     * A null ratio gives false. An exact ratio match is accepted at any size. Any other resolution
     * must be at least MINIMUM_SIZE in area and must have a 16-aligned side that the ratio
     * predicts to within 16 pixels.
     */
    public static boolean isValidResolution(Rational rational, Size resolution) {
        boolean z;
        Size minimumSize = ResolutionSizes.MINIMUM_SIZE;
        if (rational != null) {
            // Rational keeps fractions in reduced form, so 1920x1080 equals 16:9.
            if (rational.equals(new Rational(resolution.getWidth(), resolution.getHeight()))) {
                z = true;
            } else if (resolution.getWidth() * resolution.getHeight() < ResolutionSizes.area(minimumSize)) {
                z = false;
            } else {
                int width = resolution.getWidth();
                int height = resolution.getHeight();
                // The inverse ratio turns a height into a width.
                Rational rational2 = new Rational(rational.getDenominator(), rational.getNumerator());
                // When both sides are aligned, each side is checked against the other side reduced
                // by 16. Either check passing is enough.
                if (width % 16 == 0 && height % 16 == 0) {
                    int max = Math.max(0, width - 16);
                    if (!isAlignedCandidate(Math.max(0, height - 16), width, rational) && !isAlignedCandidate(max, height, rational2)) {
                        z = false;
                    } else {
                        z = true;
                    }
                } else if (width % 16 == 0) {
                    z = isAlignedCandidate(height, width, rational);
                } else {
                    boolean z2 = false;
                    if (height % 16 == 0) {
                        z2 = true;
                    }
                    if (!z2) {
                        z = false;
                    } else {
                        z = isAlignedCandidate(width, height, rational2);
                    }
                }
            }
        } else {
            z = false;
        }
        return z;
    }

    /**
     * i2 must be a multiple of 16 or requireTrue fails. The result is true when i scaled by the
     * ratio lands strictly inside (max(0, i2-16), i2+16). Example: ratio 16:9 with i=1080 gives
     * 1920, which falls inside (1904, 1936) for i2=1920.
     */
    public static boolean isAlignedCandidate(int i, int i2, Rational rational) {
        AppUtils.requireTrue(i2 % 16 == 0);
        double numerator = (double) (rational.getNumerator() * i) / rational.getDenominator();
        if (numerator > Math.max(0, i2 - 16) && numerator < i2 + 16) {
            return true;
        }
        return false;
    }
}
