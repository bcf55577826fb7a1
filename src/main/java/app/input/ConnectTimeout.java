package app.input;

/** A receiver of one text value; only never-constructed kind 20 of app.vault.UiAction names it. */
public interface ConnectTimeout {
    void accept(String value);
}
