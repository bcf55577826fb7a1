/*
 * An event that carries an optional prefill string. Two instances are equal when their prefill
 * values compare equal through X3.j_2.a. hashCode uses the string's hash, or 0 for null, so equal
 * events hash alike.
 */
package com.dalvitor.pyblock.ui.blake;

public final class OpenWithPrefill extends UiEventBase {
    public final String prefill;

    public OpenWithPrefill(String str) {
        this.prefill = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenWithPrefill)) {
            return false;
        }
        OpenWithPrefill openWithPrefill = (OpenWithPrefill) obj;
        return X3.j_2.a(this.prefill, openWithPrefill.prefill);
    }

    @Override
    public final int hashCode() {
        String str = this.prefill;
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Open(prefill=...) with the prefill text inline.
        return Y4.a_2.q(new StringBuilder("Open(prefill="), this.prefill, ")");
    }
}
