package androidx.compose.ui;

/** Stands for androidx.compose.ui.Alignment.Horizontal under the name some files use (the same type as H0.e). */
public interface Alignment2 extends H0.e {
}
