/*
 * Stores a byte array in a SafetyStateBase subtype after passing it to X3.j_2.f.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.jvm.internal.Intrinsics;

public final class RawBytes extends SafetyStateBase {
    public final byte[] bytes;
    public RawBytes(byte[] bytes) {
        X3.j_2.f("bytes", bytes);
        this.bytes = bytes;
    }
}
