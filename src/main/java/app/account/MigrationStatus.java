package app.account;

/**
 * Outcome of KeystoreMigration: OK when the wallet stores open with this device's keystore, FOREIGN
 * when they were encrypted under another one (a restored backup), UNKNOWN when opening failed for
 * another reason.
 */
public enum MigrationStatus {
    OK,
    FOREIGN,
    UNKNOWN
}
