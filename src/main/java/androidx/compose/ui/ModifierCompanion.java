package androidx.compose.ui;

/** Stands for androidx.compose.ui.Modifier.Companion, the empty modifier. */
public final class ModifierCompanion extends H0.l_2 {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();
}
