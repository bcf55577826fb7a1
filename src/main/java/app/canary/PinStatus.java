package app.canary;

import app.util.AppUtils;

/**
 * Outcome of [PinGuard.verifyPin].
 */
public final class PinStatus extends AppUtils {

    /**
     * Stateless markers compared by identity; verifyPin returns exactly one of them.
     */
    public static final PinStatus NOT_APPLICABLE = new PinStatus();
    public static final PinStatus REJECTED = new PinStatus();
    public static final PinStatus DURESS_TRIGGERED = new PinStatus();
    public static final PinStatus ACCEPTED = new PinStatus();
}
