/*
 * VerifyScanCoroutine posts this with "scan" when no result parses, or with the scan's own error
 * text.
 */
package com.dalvitor.pyblock.data.chain;

/**
 * The scan failed to give an answer; nothing was compared.
 */
public final class Failed extends VerifyEvent {
    public final String message;

    public Failed(String str) {
        this.message = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Failed)) return false;
        Failed other = (Failed) obj;
        return X3.j_2.a(message, other.message);
    }

    @Override
    public int hashCode() {
        // message must be non-null, because hashCode dereferences it. Equality rests on message
        // alone.
        return message.hashCode();
    }

    @Override
    public String toString() {
        return "Failed(msg=" + message + ")";
    }
}
