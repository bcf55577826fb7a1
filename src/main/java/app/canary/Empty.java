package app.canary;

/**
 * Idle backup state.
 */
public final class Empty extends BackupState {
    /**
     * There are no fields and equals is not overridden, so always use this one shared instance.
     */
    public static final Empty instance = new Empty();
}
