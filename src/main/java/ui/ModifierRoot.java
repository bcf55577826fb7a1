package ui;

/** Stands for androidx.compose.ui.Modifier.Companion, the empty modifier, under the name some files use. */
public final class ModifierRoot extends H0.l_2 {
    public static final ModifierRoot INSTANCE = new ModifierRoot();

    private ModifierRoot() {
    }
}
