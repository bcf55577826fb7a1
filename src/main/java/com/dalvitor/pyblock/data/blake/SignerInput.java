package com.dalvitor.pyblock.data.blake;

/** What InputSigner needs to sign one input: the spent output's value and script, and its key. */
public final class SignerInput {
    public final long value;
    public final byte[] script;
    public final byte[] privateKey;
    public final boolean compressed;

    public SignerInput(long value, byte[] script, byte[] privateKey, boolean compressed) {
        X3.j_2.f("script", script);
        X3.j_2.f("privateKey", privateKey);
        this.value = value;
        this.script = script;
        this.privateKey = privateKey;
        this.compressed = compressed;
    }
}
