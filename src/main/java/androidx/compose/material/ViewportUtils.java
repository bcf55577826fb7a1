package androidx.compose.material;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import app.util.AppUtils;

public abstract class ViewportUtils {
    public static final RectF NORMALIZED_RECT = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    /**
     * Maps rectF to rectF2 through the square (-1,-1)-(1,1). Rotation and mirroring happen about
     * the origin, which is the rect's centre only in that normalized space, so they must sit
     * between the two setRectToRect steps.
     */
    public static Matrix getRectToRectMatrix(RectF rectF, RectF rectF2, int i, boolean z) {
        Matrix matrix = new Matrix();
        RectF rectF3 = NORMALIZED_RECT;
        matrix.setRectToRect(rectF, rectF3, Matrix.ScaleToFit.FILL);
        matrix.postRotate(i);
        if (z) {
            matrix.postScale(-1.0f, 1.0f);
        }
        Matrix matrix2 = new Matrix();
        matrix2.setRectToRect(rectF3, rectF2, Matrix.ScaleToFit.FILL);
        matrix.postConcat(matrix2);
        return matrix;
    }

    /**
     * Only 0, 90, 180 and 270 are accepted and anything else throws, so callers normalize first.
     */
    public static boolean isRotated90(int i) {
        if (i != 90 && i != 270) {
            if (i != 0 && i != 180) {
                throw new IllegalArgumentException(BlakeHelpers.concatInt(i, "Invalid rotation degrees: "));
            }
            return false;
        }
        return true;
    }

    /**
     * When z is true, size's ratio is taken exactly. Otherwise each side of size gets one pixel of
     * slack, as size2's sides always do. The result is true when the two ratio ranges overlap.
     */
    public static boolean isAspectRatioMatch(Size size, boolean z, Size size2) {
        float f;
        float f2;
        if (z) {
            f = (float) size.getWidth() / size.getHeight();
            f2 = f;
        } else {
            f = (size.getWidth() + 1.0f) / (size.getHeight() - 1.0f);
            f2 = (size.getWidth() - 1.0f) / (size.getHeight() + 1.0f);
        }
        float width = (size2.getWidth() + 1.0f) / (size2.getHeight() - 1.0f);
        if (f < (size2.getWidth() - 1.0f) / (size2.getHeight() + 1.0f) || width < f2) {
            return false;
        }
        return true;
    }

    public static Size sizeOf(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    /**
     * Throws unless i is a multiple of 90. Negative values are fine: -90 normalizes to 270 and
     * swaps width and height.
     */
    public static Size rotateSize(Size size, int i) {
        boolean z;
        if (i % 90 == 0) {
            z = true;
        } else {
            z = false;
        }
        AppUtils.checkArgument("Invalid rotation degrees: " + i, z);
        if (isRotated90(normalizeDegrees(i))) {
            return new Size(size.getHeight(), size.getWidth());
        }
        return size;
    }

    /**
     * Keeps the result in [0, 360) for negative input. For example, -90 % 360 is -90, and adding
     * 360 gives 270.
     */
    public static int normalizeDegrees(int i) {
        return ((i % 360) + 360) % 360;
    }
}
