package graphics;

/** Stands for androidx.compose.ui.graphics.Color.Companion's colours (packed), under the name some files use. */
public final class Color {
    public static final long Black = O0.v_2.b;

    private Color() {
    }
}
