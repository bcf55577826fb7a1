/*
 * Addresses subtype carrying the received Terms; toString prints it as Got(terms=…).
 */
package app.zaldanix;

import app.util4.Addresses;
import com.dalvitor.pyblock.data.gebo.Terms;

import kotlin.jvm.internal.Intrinsics;

public final class GotTerms extends Addresses {
    public final Terms terms;

    public GotTerms(Terms terms) {
        this.terms = terms;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            // Two distinct objects are equal only when both are GotTerms and their terms are
            // equal, compared null-safely.
            return (obj instanceof GotTerms) && Intrinsics.areEqual(this.terms, ((GotTerms) obj).terms);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Delegates to Terms.hashCode, so equal terms hash alike.
        return this.terms.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "Got(terms=" + this.terms + ")";
    }
}
