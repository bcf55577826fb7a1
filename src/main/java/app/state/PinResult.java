package app.state;

/** What sealing a PIN into the spaces guard gave (PinGuard.verifyPin): one of PinStatus's values. */
public abstract class PinResult {
}
