/*
 * Immutable bundle of the inputs for one wallet request: a Context, word string, passphrase,
 * integer index and label.
 */
package app.vault;

import android.content.Context;
import app.checks.Intrinsics;

public final class WalletRequest {
    public final Context context;
    public final String words;
    public final String passphrase;
    public final int index;
    public final String label;

    /**
     * Only words and passphrase are null-checked; context and label may be null and index is not
     * range-checked.
     */
    public WalletRequest(Context context, String words, String passphrase, int index, String label) {
        Intrinsics.checkParameterIsNotNull("words", words);
        Intrinsics.checkParameterIsNotNull("passphrase", passphrase);
        this.context = context;
        this.words = words;
        this.passphrase = passphrase;
        this.index = index;
        this.label = label;
    }
}
