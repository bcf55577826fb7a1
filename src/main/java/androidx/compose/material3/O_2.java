package androidx.compose.material3;

/** Stands for CameraX's ImageProxy (an image handed to an analyzer; see H_2). */
public interface O_2 extends AutoCloseable {
}
