/*
 * Bundles the inputs for one seed operation: a strict-mode flag, the requested word count, the
 * word string, a passphrase and a password. All fields are final and set once in the constructor.
 */
package app.mnemonic;

public final class SeedRequest {
    public final boolean strictMode;
    public final String passphrase;
    public final String password;
    public final int wordCount;
    public final String words;

    public SeedRequest(boolean strictMode, int wordCount, String words, String passphrase, String password) {
        X3.j_2.f("words", words);
        X3.j_2.f("passphrase", passphrase);
        X3.j_2.f("password", password);
        this.words = words;
        this.passphrase = passphrase;
        this.wordCount = wordCount;
        this.strictMode = strictMode;
        this.password = password;
    }
}
