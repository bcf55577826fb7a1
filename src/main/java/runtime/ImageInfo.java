package runtime;

/**
 * The type of a local that DownloadStepContinuation (a ContinuationImpl of the update download)
 * keeps across a suspension; the code never makes or reads one.
 */
public final class ImageInfo {
    private ImageInfo() {
    }
}
