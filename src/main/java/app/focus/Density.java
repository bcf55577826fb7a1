package app.focus;

/** Stands for androidx.compose.ui.focus.FocusManager under the name app.vault.UiAction kind 28 casts to. */
public interface Density extends androidx.compose.ui.focus.FocusManager {
}
