/*
 * Wraps the encoded envelope bytes of a Deposit mesh message as a MeshCodec3 subtype, with hash
 * and text form built from the array contents.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;

/**
 * Deposit message wrapping an encoded envelope.
 */
public final class DepositMessage extends MeshCodec3 {
    public final byte[] envelope;

    public DepositMessage(byte[] envelope) {
            this.envelope = envelope;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DepositMessage)) return false;
            DepositMessage otherDirectDepositMessage = (DepositMessage) other;
            if (!X3.j_2.a(envelope, otherDirectDepositMessage.envelope)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Arrays.hashCode hashes the bytes themselves, so separate arrays with the same
            // contents give the same hash.
            return Arrays.hashCode(envelope);
        }

        @Override
        public String toString() {
            // Arrays.toString lists every byte, so the text grows with the envelope, for example
            // "Deposit(envelope=[1, 2])".
            return "Deposit(envelope=" + Arrays.toString(envelope) + ")";
        }
    }
