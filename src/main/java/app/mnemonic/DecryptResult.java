package app.mnemonic;

/** The outcome of reading a seed back from an image: {@link DecryptSuccess} or {@link DecryptFailure}. */
public abstract class DecryptResult {
}
