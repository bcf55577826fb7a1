package app.text;

/** Stands for androidx.compose.ui.text.TextStyle under the name some files use: p1.H_2 is one. */
public interface TextStyle {
}
