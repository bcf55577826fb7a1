package usecases;

/** Stand-in for CameraX's CameraSelector (CameraX is not on Maven Central): which lens to use. */
public final class LensSelector {
    public static final LensSelector DEFAULT_BACK_CAMERA = new LensSelector(1);

    public final int lensFacing;

    private LensSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
