package ui;

/** Stands for androidx.compose.ui.Modifier.Companion, the empty modifier, under the name some files use. */
public final class BaseModifier extends H0.l_2 {
    public static final BaseModifier INSTANCE = new BaseModifier();

    private BaseModifier() {
    }
}
