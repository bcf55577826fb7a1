package androidx.compose.ui;

/** Stands for androidx.compose.ui.Alignment.Vertical (a row's alignment) under the name some files use (the same type as H0.f_2). */
public interface HorizontalAlignment extends H0.f_2 {
}
