/*
 * Pairs a code string with a System.nanoTime stamp taken at construction, so two requests made
 * from the same code normally compare unequal and hash differently; each instance acts as a
 * distinct value even when code repeats or is null.
 */
package app.norravio;

import hashing.HashMix;
import intrinsics.Intrinsics;

public final class LinkRequest {
    public final String code;
    public final long nonce = System.nanoTime();

    public LinkRequest(String code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkRequest)) {
            return false;
        }
        LinkRequest linkRequest = (LinkRequest) other;
        if (!Intrinsics.areEqual(this.code, linkRequest.code)) {
            return false;
        }
        if (this.nonce != linkRequest.nonce) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.code;
        // Combines as code hash times 31 plus Long.hashCode(nonce), with a null code counting as
        // 0; for code "a" (hash 97) and nonce 5 the result is 97*31+5 = 3012.
        return Long.hashCode(this.nonce) + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LinkRequest(code=");
        sb.append(this.code);
        sb.append(", nonce=");
        return HashMix.finishWithLong(this.nonce, ")", sb);
    }
}
