package k3;

/** Stands for ZXing's {@link com.google.zxing.ResultPoint}, with the coordinates the app's copies read as fields. */
public class ResultPoint extends com.google.zxing.ResultPoint {
    public final float x;
    public final float y;

    public ResultPoint(float x, float y) {
        super(x, y);
        this.x = x;
        this.y = y;
    }

    public static ResultPoint of(com.google.zxing.ResultPoint p) {
        return p instanceof ResultPoint ? (ResultPoint) p : new ResultPoint(p.getX(), p.getY());
    }
}
