package layout;

/** Stands for androidx.compose.foundation.layout.RowKt, under the name some files use. */
public final class RowPolicies {
    private RowPolicies() {
    }

    /** rowMeasurePolicy(arrangement, alignment). */
    public static b0.n0 rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Horizontal arrangement,
            androidx.compose.ui.Alignment.Vertical alignment, androidx.compose.runtime.Composer composer, int changed) {
        return b0.m0.b(arrangement, alignment, composer, changed);
    }
}
