package app.canary;

/** Where creating a wallet stands: one of the PIN steps, or the wallet created. */
public abstract class CreateState {
}
