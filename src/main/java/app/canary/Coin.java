package app.canary;

import app.save.SaveResult;

/** The slot write results WalletStore compares with, under the names it reads them by. */
public final class Coin {
    public static final SaveResult READY = SaveResult.READY;
    public static final SaveResult PENDING = SaveResult.PENDING;

    private Coin() {
    }
}
