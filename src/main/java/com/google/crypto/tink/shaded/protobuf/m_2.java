package com.google.crypto.tink.shaded.protobuf;

/** Stands for Tink's shaded protobuf {@link CodedOutputStream} (R8 name): x0 is computeUInt32SizeNoTag. */
public final class m_2 {
    private m_2() {
    }

    public static int x0(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
