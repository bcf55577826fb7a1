package app.canary;

import app.state.PinResult;

/**
 * Outcome of [PinGuard.verifyPin].
 */
public final class PinStatus extends PinResult {

    /**
     * Stateless markers compared by identity; verifyPin returns exactly one of them.
     */
    public static final PinStatus NOT_APPLICABLE = new PinStatus();
    public static final PinStatus REJECTED = new PinStatus();
    public static final PinStatus DURESS_TRIGGERED = new PinStatus();
    public static final PinStatus ACCEPTED = new PinStatus();

    /** The names CheckPasswordTask compares with: a PIN of the wrong form, and a failed seal. */
    public static final PinStatus INVALID = NOT_APPLICABLE;
    public static final PinStatus FAILED = REJECTED;
}
