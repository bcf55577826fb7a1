/*
 * Creates five shared RecoveryStep instances; the static initializer then assigns four of them to
 * BackupState's static fields, and third is not assigned to any of them.
 */
package app.canary;

public final class RecoveryStep extends CheckOutcome {
    public static final RecoveryStep first = new RecoveryStep();
    public static final RecoveryStep second = new RecoveryStep();
    public static final RecoveryStep third = new RecoveryStep();
    public static final RecoveryStep fourth = new RecoveryStep();
    public static final RecoveryStep fifth = new RecoveryStep();

    static {
        BackupState.SAVED = fourth;
        BackupState.WALLET_NOT_BACKED_UP = second;
        BackupState.EMPTY = first;
        BackupState.UNKNOWN_PIN = fifth;
    }
}
