package androidx.compose.material3;

/**
 * Stands for CameraX's ImageAnalysisNonBlockingAnalyzer (R8 placed it here; CameraX is not served
 * from Maven Central): the project never makes one. DispatchTask3 kind 20 (its posted-image Runnable)
 * reads it.
 */
public abstract class H_2 {
    /** mAnalyzerLock. */
    public final Object T = new Object();

    /** mCachedImage. */
    public O_2 U;

    /** mPostedImage. */
    public O_2 V;

    /** analyze(image). */
    public abstract void f(O_2 image);
}
