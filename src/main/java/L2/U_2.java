package L2;

/**
 * A seed waiting for its review (the seed form's pending result): the checked phrase, its
 * passphrase and account. b() wipes it once it is stored or dropped.
 */
public final class U_2 {
    public String phrase;
    public String passphrase;
    public final int account;

    public U_2(String phrase, String passphrase, int account) {
        this.phrase = phrase;
        this.passphrase = passphrase;
        this.account = account;
    }

    public final void b() {
        this.phrase = "";
        this.passphrase = "";
    }
}
