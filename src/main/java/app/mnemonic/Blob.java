package app.mnemonic;

/** One soft colour blob of a cover image (ImageCodec): centre, radius, RGB colour and strength. */
public final class Blob {
    public final double x;
    public final double y;
    public final double radius;
    public final float[] color;
    public final double intensity;

    public Blob(double x, double y, double radius, float[] color, double intensity) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.color = color;
        this.intensity = intensity;
    }
}
