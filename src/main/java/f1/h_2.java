package f1;

import androidx.compose.ui.modifier.ProvidableModifierLocal;

/**
 * Stands for androidx.compose.ui.modifier.ProvidableModifierLocal (R8 name; final in the library,
 * so this holds the real one in {@code a}). MessageUtils reads b0.w0_2.a under it.
 */
public final class h_2 {
    public final ProvidableModifierLocal a;

    public h_2(ProvidableModifierLocal real) {
        this.a = real;
    }
}
