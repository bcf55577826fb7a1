package holder;

/** The holder of an action a click runs (VibratingCallback reads it; app.vault.UiAction kind 24 too). */
public final class ActionHolder {
    public Object action;
}
