/*
 * Carries one KeyStream value as a kind of EpochInfo.
 */
package app.media2;

import app.mnemonic.KeyStream;

public final class ContentState extends EpochInfo {
    public final KeyStream value;

    public ContentState(KeyStream value) {
        this.value = value;
    }
}
