package offsets;

/** Stands for androidx.compose.ui.unit.IntOffsetKt (IntOffset(x, y), packed), under the name some files use. */
public final class IntPacking {
    private IntPacking() {
    }

    /** IntOffset(x, y): x in the high half, y in the low half. */
    public static long packInts(int x, int y) {
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
