package layout;

/** Stands for androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical under the name some files use (the same type as b0.e). */
public interface RowLayout extends b0.e {
}
