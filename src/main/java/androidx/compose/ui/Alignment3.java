package androidx.compose.ui;

/** Stands for androidx.compose.ui.BiasAlignment (a box's alignment) under the name some files use (the same type as H0.g_2). */
public interface Alignment3 extends H0.g_2 {
}
