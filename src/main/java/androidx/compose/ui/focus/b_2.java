package androidx.compose.ui.focus;

/** Stands for the focus manager R8 named b_2: a(direction, force, refresh) clears the focus (app.vault.UiAction kind 28). */
public interface b_2 extends FocusManager {
    default void a(int focusDirection, boolean force, boolean refreshFocusEvents) {
        clearFocus(force);
    }
}
