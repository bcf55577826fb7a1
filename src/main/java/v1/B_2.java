package v1;

/** Stands for androidx.compose.ui.text.input.TextInputServiceAndroid's TextInputCommand (internal to Compose). */
public enum B_2 {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
