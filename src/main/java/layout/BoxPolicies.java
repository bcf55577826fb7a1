package layout;

/** Stands for androidx.compose.foundation.layout.BoxKt, under the name some files use. */
public final class BoxPolicies {
    private BoxPolicies() {
    }

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
    public static e1.E_2.Of boxMeasurePolicy(androidx.compose.ui.Alignment alignment, boolean propagateMinConstraints) {
        return (e1.E_2.Of) b0.o_2.e(alignment, propagateMinConstraints);
    }
}
