package layout;

/** Stands for androidx.compose.ui.layout.MeasurePolicy under the name some files use (the same type as e1.E_2). */
public interface MeasurePolicy extends e1.E_2 {
}
