package units;

/** Stands for androidx.compose.ui.unit.TextUnitKt (sp, packed), under the name some files use. */
public final class TextUnits {
    private TextUnits() {
    }

    /** value.sp. */
    public static long sp(int value) {
        return z.c_2.B(value);
    }
}
