package sizing;

import android.util.Size;

/**
 * Stand-in for CameraX's SizeUtil (CameraX is not on Maven Central): the smallest resolution whose
 * aspect ratio is matched within 16-pixel alignment (VGA), and a size's area.
 */
public final class ResolutionSizes {
    public static final Size MINIMUM_SIZE = new Size(640, 480);

    private ResolutionSizes() {
    }

    public static int area(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
