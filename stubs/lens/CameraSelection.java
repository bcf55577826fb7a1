package lens;

/** Stand-in for CameraX's default lens choice (CameraX is not on Maven Central): the back camera. */
public final class CameraSelection {
    public static final CameraSelection defaultValue = new CameraSelection(usecases.LensSelector.DEFAULT_BACK_CAMERA);

    public final usecases.LensSelector selector;

    private CameraSelection(usecases.LensSelector selector) {
        this.selector = selector;
    }
}
