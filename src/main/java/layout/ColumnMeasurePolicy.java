package layout;

/** Stands for androidx.compose.ui.layout.MeasurePolicy under the name some files use (every project measure policy is one). */
public interface ColumnMeasurePolicy extends MeasurePolicy {
}
