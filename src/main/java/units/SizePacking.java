package units;

/** Stands for androidx.compose.ui.geometry.SizeKt (Size(width, height), packed), under the name some files use. */
public final class SizePacking {
    private SizePacking() {
    }

    /** Size(width, height). */
    public static long packFloats(float width, float height) {
        return N0.Packing.pack(width, height);
    }
}
