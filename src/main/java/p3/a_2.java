package p3;

/** Stands for ZXing's {@link com.google.zxing.common.detector.WhiteRectangleDetector}; {@code b()} is detect(). */
public final class a_2 {
    public final com.google.zxing.common.detector.WhiteRectangleDetector real;

    public a_2(o3.BitMatrix image) throws k3.NotFoundException {
        try {
            this.real = new com.google.zxing.common.detector.WhiteRectangleDetector(image.real);
        } catch (com.google.zxing.NotFoundException e) {
            throw k3.NotFoundException.getNotFoundInstance();
        }
    }

    public k3.ResultPoint[] b() throws k3.NotFoundException {
        com.google.zxing.ResultPoint[] found;
        try {
            found = real.detect();
        } catch (com.google.zxing.NotFoundException e) {
            throw k3.NotFoundException.getNotFoundInstance();
        }
        k3.ResultPoint[] points = new k3.ResultPoint[found.length];
        for (int i = 0; i < found.length; i++) {
            points[i] = k3.ResultPoint.of(found[i]);
        }
        return points;
    }
}
