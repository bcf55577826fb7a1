package app.canary;

/**
 * What a password and PIN check gave (CheckPasswordTask's RecoveryStep values); MnemonicValidation
 * reads it among the backup states, so it is one of them.
 */
public abstract class CheckOutcome extends BackupState {
}
