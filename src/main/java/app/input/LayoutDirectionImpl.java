package app.input;

/** The keyboard controller as app.vault.UiAction kind 28 calls it: apply() hides the software keyboard. */
public interface LayoutDirectionImpl extends LayoutDirection {
    default void apply() {
        hide();
    }
}
