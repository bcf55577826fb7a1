/*
 * Pairs an amount with raw script bytes; it defines no equals, so instances compare by identity.
 */
package com.dalvitor.pyblock.data.blake;

public final class ScriptOutput {
    public final byte[] script;
    public final long value;

    public ScriptOutput(long j, byte[] bArr) {
        X3.j_2.f("script", bArr);
        this.value = j;
        this.script = bArr;
    }
}
