package layout;

/** Stands for androidx.compose.foundation.layout.RowKt and ColumnKt, under the name some files use. */
public final class ColumnHelper {
    private ColumnHelper() {
    }

    /** rowMeasurePolicy(arrangement, alignment). */
    public static b0.n0 measurePolicy(androidx.compose.foundation.layout.Arrangement.Horizontal arrangement,
            androidx.compose.ui.Alignment.Vertical alignment, androidx.compose.runtime.Composer composer, int changed) {
        return b0.m0.b(arrangement, alignment, composer, changed);
    }

    /** columnMeasurePolicy(arrangement, alignment). */
    public static b0.x rememberLayout(androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.ui.Alignment.Horizontal alignment, androidx.compose.runtime.Composer composer, int changed) {
        return b0.v_2.a(arrangement, alignment, composer, changed);
    }

    /** columnMeasurePolicy(arrangement, alignment). */
    public static b0.x columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.ui.Alignment.Horizontal alignment, androidx.compose.runtime.Composer composer, int changed) {
        return b0.v_2.a(arrangement, alignment, composer, changed);
    }
}
