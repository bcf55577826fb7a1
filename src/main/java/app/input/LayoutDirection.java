package app.input;

/** Stands for androidx.compose.ui.platform.SoftwareKeyboardController under the name app.vault.UiAction kind 28 reads. */
public interface LayoutDirection extends androidx.compose.ui.platform.SoftwareKeyboardController {
}
