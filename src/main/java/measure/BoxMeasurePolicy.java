package measure;

/** Stands for androidx.compose.ui.layout.MeasurePolicy (a box's) under the name some files use. */
public interface BoxMeasurePolicy extends layout.MeasurePolicy {
}
