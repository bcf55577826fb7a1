package app.canary;

/** Whether the wallets' backups are in order: empty, a wallet not backed up, or an unknown PIN. */
public abstract class BackupState {
    // CheckPasswordTask's outcomes under MnemonicValidation's names, set when RecoveryStep loads
    // (its instances are made there): the code set, a space open, a PIN that is no PIN, the app
    // password unknown. A PIN already in use has no name here.
    public static CheckOutcome SAVED;
    public static CheckOutcome WALLET_NOT_BACKED_UP;
    public static CheckOutcome EMPTY;
    public static CheckOutcome UNKNOWN_PIN;

    static {
        try {
            Class.forName("app.canary.RecoveryStep");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
