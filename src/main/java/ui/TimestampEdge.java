package ui;

import androidx.compose.ui.Modifier;

/** Stands for androidx.compose.ui.Modifier under another name (every H0.o_2 is one). */
public interface TimestampEdge extends Modifier {
}
