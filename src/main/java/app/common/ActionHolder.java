package app.common;

/** A holder of one action; only never-constructed kind 24 of app.vault.UiAction names it (it runs the action). */
public final class ActionHolder {
    public final Object action;

    public ActionHolder(Object action) {
        this.action = action;
    }
}
