package androidx.compose.material;

import android.graphics.RectF;
import android.util.Rational;

import java.util.Comparator;

/**
 * Orders ratios so that those whose fitted rect covers boundsRect come first, smallest area first
 * among them. When neither of two ratios covers boundsRect, the one with the larger overlap comes
 * first.
 */
public final class AspectRatioComparator implements Comparator<Rational> {
    public final RectF boundsRect;
    public final Rational targetRatio;

    /**
     * A null second ratio falls back to 4:3. targetRatio must be assigned before rectForRatio
     * runs, because that method reads it.
     */
    public AspectRatioComparator(Rational rational, Rational rational2) {
        Rational rational3;
        if (rational2 == null) {
            rational3 = new Rational(4, 3);
        } else {
            rational3 = rational2;
        }
        this.targetRatio = rational3;
        this.boundsRect = rectForRatio(rational);
    }

    /**
     * Both rects start at the origin, so the smaller width times the smaller height is their
     * overlap area.
     */
    public static float intersectionArea(RectF r, RectF r2) {
        return (r.width() < r2.width() ? r.width() : r2.width()) * (r.height() < r2.height() ? r.height() : r2.height());
    }

    /**
     * Fits the ratio inside targetRatio's box. A wider ratio keeps the target width and a narrower
     * one keeps the target height. With target 4:3, the ratio 16:9 gives 4 x (9*4/16) = 4 x 2.25,
     * and 3:4 gives (3*3/4) x 3 = 2.25 x 3.
     */
    public final RectF rectForRatio(Rational rational) {
        float floatValue = rational.floatValue();
        Rational rational2 = this.targetRatio;
        if (floatValue == rational2.floatValue()) {
            return new RectF(0.0f, 0.0f, rational2.getNumerator(), rational2.getDenominator());
        }
        if (rational.floatValue() > rational2.floatValue()) {
            return new RectF(0.0f, 0.0f, rational2.getNumerator(), ((float) rational.getDenominator() * rational2.getNumerator()) / rational.getNumerator());
        }
        return new RectF(0.0f, 0.0f, ((float) rational.getNumerator() * rational2.getDenominator()) / rational.getDenominator(), rational2.getDenominator());
    }

    @Override // java.util.Comparator
    public final int compare(Rational rational, Rational rational2) {
        boolean z;
        boolean z2;
        int signum;
        Rational rational3 = rational;
        Rational rational4 = rational2;
        if (!rational3.equals(rational4)) {
            RectF rectForRatio = rectForRatio(rational3);
            RectF rectForRatio2 = rectForRatio(rational4);
            RectF rectF = this.boundsRect;
            // Covering means at least as wide and at least as tall as boundsRect.
            if (rectForRatio.width() >= rectF.width() && rectForRatio.height() >= rectF.height()) {
                z = true;
            } else {
                z = false;
            }
            if (rectForRatio2.width() >= rectF.width() && rectForRatio2.height() >= rectF.height()) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (z && z2) {
                float width = rectForRatio.width() * rectForRatio.height();
                float width2 = rectForRatio2.width();
                signum = (int) Math.signum(width - (rectForRatio2.height() * width2));
            } else if (z) {
                signum = -1;
            } else if (z2) {
                signum = 1;
            } else {
                // Negated so that the larger overlap with the bounds sorts first.
                signum = -((int) Math.signum(intersectionArea(rectForRatio, rectF) - intersectionArea(rectForRatio2, rectF)));
            }
            return signum;
        }
        return 0;
    }
}
