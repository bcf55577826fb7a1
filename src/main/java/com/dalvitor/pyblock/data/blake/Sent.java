/*
 * Send result carrying a via string, with equality and hash based on that string alone.
 */
package com.dalvitor.pyblock.data.blake;

public final class Sent extends SendResult {
    public final String via;

    public Sent(String via) {
        this.via = via;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Sent)) return false;
        Sent sent = (Sent) other;
        // Instances with equal via values are equal whatever their identity.
        if (!X3.j_2.a(this.via, sent.via)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses only via, which keeps it consistent with equals.
        return this.via.hashCode();
    }

    @Override
    public final String toString() {
        return "Sent(via=" + this.via + ")";
    }
}
