package app.canary;

/** Whether the wallets' backups are in order: empty, a wallet not backed up, or an unknown PIN. */
public abstract class BackupState {
}
