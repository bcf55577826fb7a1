package app.save;

/**
 * What writing a space's state to its slot gave (WalletStore.saveIfChanged): READY, written;
 * PENDING, the state did not fit and is to be written again without the fork sections; FAILED, not
 * written.
 */
public enum SaveResult {
    READY,
    PENDING,
    FAILED
}
