package layout;

/** Stands for androidx.compose.foundation.layout.ColumnKt, under the name some files use. */
public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    /** columnMeasurePolicy(arrangement, alignment). */
    public static b0.x columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.ui.Alignment.Horizontal alignment, androidx.compose.runtime.Composer composer, int changed) {
        return b0.v_2.a(arrangement, alignment, composer, changed);
    }
}
