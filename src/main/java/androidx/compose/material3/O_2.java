package androidx.compose.material3;

/**
 * Stands for CameraX's ImageProxy (an image handed to an analyzer; see H_2): its size and its planes
 * (the first holds the luminance), closed once analysed.
 */
public interface O_2 extends AutoCloseable {
    int getWidth();

    int getHeight();

    Plane[] getPlanes();

    @Override
    void close();

    /** ImageProxy.PlaneProxy: one plane's bytes and strides. */
    interface Plane {
        java.nio.ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
