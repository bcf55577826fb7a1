package h1;

/**
 * Stands for androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat, internal to
 * Compose: the project never makes one. DispatchTask3 kind 6 (its semantics change checker) reads it.
 */
public abstract class E_2 {
    /** view. */
    public t_2 d;

    /** checkingForSemanticsChanges. */
    public boolean J;

    /** checkForSemanticsChanges(). */
    public abstract void i();
}
